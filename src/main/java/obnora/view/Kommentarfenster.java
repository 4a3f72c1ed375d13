/*
 * Shows a method comment from a ctxt file in a small borderless pop-up. anzeigen converts the
 * stored text into display form, sizes the window to fit it, places it beside the component under
 * the mouse and shows it, and a click on the text hides it again. istMausAufKommentarfenster lets
 * a caller check whether the pointer is over the pop-up.
 */
package obnora.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import obnora.controller.Einstellungen;
import obnora.controller.Sprachmanager;
import obnora.controller.UDFHelper;

/**
 * Das Infofenster mit den Kommentar aus den ctxt-dateien wird hier dargestellt.
 * 
 */
public class Kommentarfenster extends JFrame implements MouseListener {
	private static final long serialVersionUID = 1L;
	private static final String IMAGEPATH = "/res/images/";
	private static final String ICON = IMAGEPATH + "icon.gif";
	/**
	 * The only content: a read-only blue text area whose font is two points below the configured
	 * size, refilled on every anzeigen call.
	 */
	private JTextArea text;

	/**
	 * Erzeugt ein neues Kommentar-Hover-Fenster. Dies dient der Darstellung von
	 * Methodenkommentaren.
	 * 
	 * @param einstellungen Die Einstellungen, die in diesem Fenster benutzt werden.
	 * @param sprachmanager Der Sprachmanager, der in diesem Fenster benutzt wird.
	 */
	public Kommentarfenster(Einstellungen einstellungen, Sprachmanager sprachmanager) {
		super(sprachmanager.stringGeben("obnora.kommentarfenster.name"));

		setUndecorated(true); // Standardrahmen abstellen
		setIconImage(new ImageIcon(Anzeigefeld.class.getResource(ICON))
				.getImage());
		text = new JTextArea();
		text.setEditable(false);
		// The window handles clicks on the text itself; only mouseClicked acts, hiding the pop-up.
		text.addMouseListener(this);
		text.setForeground(Color.blue);
		text.setFont(new Font("Helvetica", Font.PLAIN, einstellungen
				.schriftgroesseGeben() - 2));
		getContentPane().add(text);
		// Die line border erzeugt einen blauen Rand
		getRootPane().setBorder(new LineBorder(Color.blue));

	}

	/**
	 * Zeigt dieses Fenster mit ausgewähltem Text an der entsprechenden Stelle
	 * an.
	 * 
	 * @param text
	 *            Der Text, der angezeigt werden soll.
	 * @param event
	 *            Das MouseEvent, das mit dem Mouseover verbunden ist; Dient
	 *            der Positionsbestimmung.
	 */
	public void anzeigen(String text, MouseEvent event) {
		this.text.setText(aufbereiten(text));
		// pack must run before positionSetzen, because the clamping reads the new width and
		// height.
		pack(); // So passt sich die Fenstergröße sich dynamisch dem Text an
		positionSetzen(event);
		setVisible(true);
	}

	/**
	 * Versteckt dieses Fenster.
	 */
	public void verstecken() {
		setVisible(false);
	}

	/**
	 * Überprüft, ob sich die Maus gerade auf diesem Fenster befindet.
	 * 
	 * @param xPosition
	 *            Die X-Position der Maus auf dem Bildschirm.
	 * @param yPosition
	 *            Die Y-Position der Maus auf dem Bildschirm.
	 * @return true, wenn Maus auf dem Fester ist, false, wenn nicht.
	 */
	public boolean istMausAufKommentarfenster(int xPosition, int yPosition) {
		// Both edges count as inside: a window at x 100 with width 200 reports true for any x from
		// 100 through 300.
		if (xPosition >= getX() && xPosition <= getX() + getWidth()
				&& yPosition >= getY() && yPosition <= getY() + getHeight()) {
			return true;
		}
		return false;
	}

	/**
	 * Bereinigt den String, sodass die Darstellung im Kommentarfenster
	 * entsprechend der einzelnen Bearbeitung in der CTXT-Datei ist.
	 * 
	 * @param text
	 *            Der zu bearbeitende String.
	 * @return Die Bearbeitung des Strings.
	 */
	private String aufbereiten(String text) {
		// The ctxt text holds line breaks as escapes made of the two characters backslash and n,
		// so the prefix check removes two characters.
		if (text.startsWith("\\n")) // führenden Zeilenumbruch entfernen
		{
			text = text.substring(2, text.length());
		}
		if (text.endsWith("\\n\\n")) // abschließende Zeilenumbrüche entfernen
		{
			// Example: "\nHallo\nWelt\n\n" with literal backslash-n pairs loses its first 2 and
			// last 4 characters, giving "Hallo\nWelt", whose remaining pair then becomes one real
			// line break.
			text = text.substring(0, text.length() - 4);
		}
		// After the escapes become real breaks, pairs of breaks are merged in one left-to-right
		// pass, so three breaks in a row end up as two.
		text = text.replace("\\n", "\n"); // maskierte Zeilenumbrüche werden
										  // in echte umgewandelt
		text = text.replace("\n\n", "\n"); // doppelte Zeilenumbrüche werden
										   // zusammengefasst

		text = text.replace("\\ ", " "); // Bei mehrfachen Leerzeichen wird der
										 // "\" dazugeschrieben

		return UDFHelper.unicodeConverter(text); // Unicode-Angaben werden umgewandelt.
	}

	/**
	 * Die Position der Komponente des übergebenen MouseEvents wird verwendet,
	 * um dieses Fenster auf diese Position zu setzen.
	 * 
	 * @param event
	 *            Das übergebene Event.
	 */
	private void positionSetzen(MouseEvent event) {
		// Horizontally the window starts at the component's left edge on screen; vertically
		// yPositionBerechnen centres it on the component's top edge.
		setLocation(xPositionBerechnen(event.getComponent().getLocationOnScreen().x), yPositionBerechnen(event.getComponent().getLocationOnScreen().y));
	}

	/**
	 * Errechnet die X-Position des Fensters, sodass es nicht über die
	 * Bildschirmgrenzen hinausgeht.
	 * 
	 * @param xPosition
	 *            Die aktuelle X-Position.
	 * @return Die X-Position, die verwendet werden soll.
	 */
	private int xPositionBerechnen(int xPosition) {
		// Uses the default toolkit's screen size, so clamping stays inside one area that starts at
		// 0: a window 300 wide asked at x 1800 on a screen 1920 wide moves to 1620.
		Dimension bildschirmGroesse = Toolkit.getDefaultToolkit()
				.getScreenSize();

		if (xPosition + getWidth() >= bildschirmGroesse.width) {
			xPosition = bildschirmGroesse.width - getWidth();
		}
		if (xPosition < 0) {
			xPosition = 0;
		}
		return xPosition;
	}

	/**
	 * Errechnet die Y-Position des Fensters, sodass es nicht über die
	 * Bildschirmgrenzen hinausgeht.
	 * 
	 * @param yPosition
	 *            Die aktuelle Y-Position.
	 * @return Die Y-Position, die verwendet werden soll.
	 */
	private int yPositionBerechnen(int yPosition) {
		// Das Fenster soll um die angegebene Position vertikal zentriert sein
		yPosition -= this.getHeight() / 2;

		Dimension bildschirmGroesse = Toolkit.getDefaultToolkit()
				.getScreenSize();

		// Example on a screen 1080 high with a window 200 high: y 1050 is centred to 950 and would
		// end at 1150, so it becomes 1080 - 200 - 1 = 879.
		if (yPosition + getHeight() >= bildschirmGroesse.height) {
			yPosition = bildschirmGroesse.height - getHeight() - 1;
		}
		if (yPosition < 0) {
			yPosition = 0;
		}

		return yPosition;
	}

	@Override
	public void mouseClicked(MouseEvent ereignis) {
		// Any click on the text hides the window, which stays available for the next anzeigen
		// call.
		verstecken();
	}

	@Override
	public void mouseEntered(MouseEvent ereignis) {
		// Ungenutzt
	}

	@Override
	public void mouseExited(MouseEvent ereignis) {
		// Ungenutzt
	}

	@Override
	public void mousePressed(MouseEvent ereignis) {
		// Ungenutzt
	}

	@Override
	public void mouseReleased(MouseEvent ereignis) {
		// Ungenutzt
	}
}
