/*
 * Shows the compact entry of one class in a small borderless window. The constructor loads
 * settings and language strings, builds the content through elementeGeben, packs the frame and
 * only then places it, because the placement methods read the packed width and height. The header
 * row holds the tab image, an optional documentation link and a close label, and dragging the
 * header moves the window. The window is clamped to the area spanned by all screen devices stored
 * in bildschirme.
 */
package obnora.view;

import bluej.extensions.BlueJ;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import obnora.controller.BrowserStarter;
import obnora.controller.Einstellungen;
import obnora.controller.ImageBackgroundBorder;
import obnora.controller.KlassenElemente;
import obnora.controller.KlassenElementeSignatur;
import obnora.controller.KlassenElementeUML;
import obnora.controller.Sprachmanager;

/**
 * Das Anzeigefeld zeigt den Kompakteintrag einer Klasse in einem eigenen
 * Fenster an.
 */
public class Anzeigefeld extends JFrame {
	/**
	 * Absolute resource paths, resolved by Class.getResource from the root of the class path.
	 */
	private static final String IMAGEPATH = "/res/images/";
	private static final String ICON = IMAGEPATH + "icon.gif";
	private static final String HEADLEFT = IMAGEPATH + "left.jpg";
	private static final String BACKGROUND = IMAGEPATH + "background.jpg";
	private static final String EXIT = IMAGEPATH + "exit.jpg";
	private static final long serialVersionUID = 2008080801L;
	private Class<?> klasse;
	private Einstellungen einstellungen;
	private Sprachmanager sprachmanager;
	private BlueJ bluej;
	/**
	 * Screen devices are read once in the constructor, and both position methods take the far
	 * edges of their bounds.
	 */
	private GraphicsDevice[] bildschirme;

	/**
	 * Erstellt das Anzeigefeld mit den Klassen-Kompakteinträgen und
	 * der Reiter-Kopfleiste.
	 * 
	 * @param xPosition
	 *            Die X-Position, an der die linke Kante des Anzeigefeldes
	 *            plaziert werden soll.
	 * @param yPosition
	 *            Die Y-Position, um die das Anzeigefeld vertikal zentriert
	 *            werden soll.
	 * @param klasse
	 *            Die Klasse, von der der Kompakteintrag genutzt werden soll.
	 * @param bluej
	 *            Wird für die Sprachklasse benutzt und für die Erzeugung von
	 *            Einstellungen.
	 */
	public Anzeigefeld(int xPosition, int yPosition, Class<?> klasse,
			BlueJ bluej) {
		einstellungen = new Einstellungen(bluej);
		sprachmanager = Sprachmanager.instanzGeben(bluej);
		this.bluej = bluej;
		this.klasse = klasse;
		// Without a native title bar, the header row provides moving and closing.
		setUndecorated(true);
		bildschirme = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getScreenDevices();

		setTitle(sprachmanager.stringGeben("obnora.name"));
		setIconImage(new ImageIcon(Anzeigefeld.class.getResource(ICON))
				.getImage());
		setContentPane(elementeGeben());

		// pack must come before setLocation, because the position methods clamp with getWidth and
		// getHeight, which only hold the real size after packing.
		pack();
		setLocation(xPositionBerechnen(xPosition),
				yPositionBerechnen(yPosition));
		setVisible(true);
		toFront();
		repaint();

	}

	/**
	 * Erzeugt die Reiter-Kopfleiste, den Kompakteintrag und gibt diese zurück.
	 * 
	 * @return Die Gesamtbenutzeroberfläche des Anzeigefensters.
	 */
	private JComponent elementeGeben() {
		JPanel aeusseresFeld = new GradientPanel();
		aeusseresFeld.setLayout(new BoxLayout(aeusseresFeld, BoxLayout.PAGE_AXIS));
		aeusseresFeld.setOpaque(false);

		// die oberste Zeile des Bildschirms
		Box buttonFeld = Box.createHorizontalBox();
		buttonFeld.setOpaque(false);
		// If the background image cannot be read, the error is printed and the border is set to
		// null, so the header shows no image.
		ImageBackgroundBorder hintergrund = null;
		try {
			hintergrund = new ImageBackgroundBorder(ImageIO.read(Anzeigefeld.class.getResource(BACKGROUND)));
		} catch (IOException e) {
			System.out.println(e);
		}
		buttonFeld.setBorder(hintergrund);
		buttonFeld.setCursor(new Cursor(Cursor.MOVE_CURSOR));

		// Verschieben des Fensters mittels D&D
		buttonFeld.addMouseMotionListener(new MouseMotionListener() {
			// Offset of the pointer inside the header, updated on every plain move; a drag starts
			// from the last offset recorded.
			int deltaX = 0;
			int deltaY = 0;

			@Override
			public void mouseDragged(MouseEvent e) {
					// New position = header screen position - starting offset + current offset, so
					// the grabbed point follows the pointer: grabbing at x 30 and dragging to x 45
					// shifts the window 15 pixels right.
					Anzeigefeld.this.setLocation(e.getComponent()
							.getLocationOnScreen().x
							- deltaX + e.getX(), e.getComponent()
							.getLocationOnScreen().y
							- deltaY + e.getY());
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				deltaX = e.getX();
				deltaY = e.getY();
			}
		});

		// Reiter anzeigen
		buttonFeld.add(new JLabel(new ImageIcon(Anzeigefeld.class.getResource(HEADLEFT))));

		// Hinzufügen der Dokumentationsanzeige,
		// wenn eine Dokumentationsdatei vorhanden ist
		if (gibtEsDoku()) {
			// Added only when gibtEsDoku finds the file, so a click here reaches htmlLaden only
			// when a documentation URI exists.
			JLabel docButton = new JLabel(sprachmanager.stringGeben("obnora.dokumentation"));
			docButton.setForeground(Color.GREEN);
			docButton.setFont(new Font("Dialog", Font.BOLD, 10));

			docButton.addMouseListener(new MouseListener() {
				@Override
				public void mouseClicked(MouseEvent e) {
					Anzeigefeld.this.htmlLaden();
				}

				@Override
				public void mouseEntered(MouseEvent e) {
				}

				@Override
				public void mouseExited(MouseEvent e) {
				}

				@Override
				public void mousePressed(MouseEvent e) {
				}

				@Override
				public void mouseReleased(MouseEvent e) {
				}

			});

			docButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			buttonFeld.add(docButton);
			buttonFeld.add(Box.createHorizontalStrut(10));
		}

		// The glue takes up the free width, pushing the close label to the right edge.
		buttonFeld.add(Box.createHorizontalGlue());

		JLabel exitButton = new JLabel(new ImageIcon(Anzeigefeld.class.getResource(EXIT)));
		// A fixed preferred size keeps the close label at 17 by 15 pixels in the horizontal box.
		exitButton.setPreferredSize(new Dimension(17, 15));
		exitButton.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Anzeigefeld.this.verstecken();
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}
		});
		exitButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		buttonFeld.add(exitButton);

		aeusseresFeld.add(buttonFeld);

		// Den Kompakteintrag hinzufügen

		KlassenElemente elemente = null;
		// The settings select the layout for the class members: signature view or UML view.
		if (einstellungen.signaturAnsicht()) {
			elemente = new KlassenElementeSignatur(klasse, einstellungen,sprachmanager);
		} else {
			elemente = new KlassenElementeUML(klasse, einstellungen,sprachmanager);
		}
		// Scrolls vertically only when needed and never horizontally; the pane and its viewport
		// are made non-opaque so the GradientPanel behind them stays visible.
		JScrollPane scrollElement = new JScrollPane(elemente.inhaltGeben(),
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollElement.setOpaque(false);
		scrollElement.getViewport().setOpaque(false);
		aeusseresFeld.add(scrollElement);

		return aeusseresFeld;
	}

	/**
	 * Verwendet den BrowserStarter, um die Dokumentation zu öffnen.
	 */
	public void htmlLaden() {
		// Precondition: documentation must exist, because htmlDatei returns null otherwise and
		// calling toString on null throws.
		new BrowserStarter(bluej).urlAnzeigen(htmlDatei().toString());
	}

	/**
	 * Ermittelt die Dokumentationsdatei für die angezeigte Klasse.
     * 
     * @return Ort und Name der Datei oder null, wenn keine vorhanden ist
	 */
	private URI htmlDatei() {

		final char trennzeichen = '/';

		// Example: class "a.b.Konto" maps to "/doc/a/b/Konto.html", looked up from the class-path
		// root because of the leading slash.
		String packetDateiname = klasse.getName().replace('.', trennzeichen);
		String dateipfad = trennzeichen + "doc" + trennzeichen + packetDateiname
				+ ".html";

		URI uri = null;
		try {
			// getResource returns null when no such resource exists, and uri then stays null.
			URL url = klasse.getResource(dateipfad);
			// nicht alle klassen besitzen ein hml-datei
			if (url != null)
				uri = url.toURI();

		} catch (URISyntaxException e) {
			System.err.println(e);
		}

		return uri;
	}

	/**
	 * Prüft, ob eine Dokumentationsdatei für die Klasse existiert.
	 * 
	 * @return Dokumentation vorhanden
	 */
	private boolean gibtEsDoku() {
		URI uri = htmlDatei();
		if (uri != null && "file".equals(uri.getScheme())) {
			// A file URI is turned into a File to test whether it exists on disk; without a URI, or
			// with one inside a jar archive that the browser cannot open, the result is false.
			File datei = new File(uri);
			return datei.exists();
		}
		return false;
	}

	/**
	 * Versteckt sich.
	 */
	public void verstecken() {
		dispose();
		setVisible(false);
	}

	/**
	 * Anhand der übergebenen X-Position wird die tatsächliche X-Position des
	 * Anzeigeelements berechnet, sodass das gesamte Element sichtbar ist.
	 * 
	 * @param xPosition
	 *            Die derzeitige X-Position.
	 * @return Die X-Position, die verwendet werden soll.
	 */
	private int xPositionBerechnen(int xPosition) {
		// Berechnung der Bildschirmbreite und minimalen X-Kordinate für
		// Dualview-Bildschirme
		int minXKoordinate = 0;
		// The minimum starts at 0 and drops only for screens placed at negative coordinates;
		// the limit is the right edge of the screen that reaches furthest right.
		int bildschirmbreite = 0;
		for (int i = 0; i < bildschirme.length; i++) {
			Rectangle umriss = bildschirme[i].getDefaultConfiguration().getBounds();
			if (minXKoordinate > umriss.x) {
				minXKoordinate = umriss.x;
			}
			bildschirmbreite = Math.max(bildschirmbreite, umriss.x + umriss.width);
		}

		// Example: two screens 1920 wide side by side end at 3840, and a window 400 wide asked at
		// x 3600 would end at 4000, so it moves to 3440. The left clamp runs last and wins when the
		// window is wider than all screens.
		if (xPosition + getWidth() >= bildschirmbreite) {
			xPosition = bildschirmbreite - getWidth();
		}
		if (xPosition < minXKoordinate) {
			xPosition = minXKoordinate;
		}

		return xPosition;
	}

	/**
	 * Anhand der übergebenen Y-Position wird die tatsächliche Y-Position des
	 * Anzeigeelements berechnet, sodass das gesamte Element sichtbar ist.
	 * 
	 * @param yPosition
	 *            Die derzeitige Y-Position.
	 * @return Die Y-Position, die verwendet werden soll.
	 */
	private int yPositionBerechnen(int yPosition) {
		// Das Fenster soll um die angegebene Position vertikal zentriert sein
		yPosition -= this.getHeight() / 2;

		// Berechnung der Bildschirmhöhe und minimalen Y-Kordinate für
		// Dualview-Bildschirme
		int minYKoordinate = 0;
		int bildschirmhoehe = 0;
		// The lowest bottom edge of all devices is the limit in the same way, and the minimum y
		// starts at 0.
		for (int i = 0; i < bildschirme.length; i++) {
			Rectangle umriss = bildschirme[i].getDefaultConfiguration().getBounds();
			if (minYKoordinate > umriss.y) {
				minYKoordinate = umriss.y;
			}
			bildschirmhoehe = Math.max(bildschirmhoehe, umriss.y + umriss.height);
		}

		// Example on one screen 1080 high with a window 300 high: asked y 1000 is centred to 850
		// and would end at 1150, so it becomes 1080 - 300 - 1 = 779; asked y 100 becomes -50 and
		// is clamped to 0.
		if (yPosition + getHeight() >= bildschirmhoehe) {
			yPosition = bildschirmhoehe - getHeight() - 1;
		}
		if (yPosition < minYKoordinate) {
			yPosition = minYKoordinate;
		}

		return yPosition;
	}
}
