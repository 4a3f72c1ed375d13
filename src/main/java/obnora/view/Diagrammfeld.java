/*
 * Opens a maximised window that shows every class of one BlueJ package side by side in a
 * FlowLayout. The constructor asks the package for its classes, builds one gradient panel per
 * class through elementeGeben, and then packs and shows the frame.
 */
package obnora.view;

import bluej.extensions.BClass;
import bluej.extensions.BPackage;
import bluej.extensions.BlueJ;
import bluej.extensions.PackageNotFoundException;
import bluej.extensions.ProjectNotOpenException;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import obnora.controller.Einstellungen;
import obnora.controller.KlassenElemente;
import obnora.controller.KlassenElementeSignatur;
import obnora.controller.KlassenElementeUML;
import obnora.controller.Sprachmanager;

/**
 * Das Diagrammfeld zeigt alle Klassen des Packages, von
 * dem das Fenster gestartet wurde.
 */
public class Diagrammfeld extends JFrame {
	private static final long serialVersionUID = 2008080801L;
	private BPackage bp;
	private BlueJ bluej;
	private static final String IMAGEPATH = "/res/images/";
	private static final String ICON = IMAGEPATH + "icon.gif";
	private Einstellungen einstellungen;
	private Sprachmanager sprachmanager;

	/**
	 * Erzeugt ein neues Darstellungsfenster und speichert bp und bluej, um die
	 * Verbindung zu BlueJ halten zu können.
	 * 
	 * @param bp
	 *            Das Paket aus dem alle Klassen genommen und visualisiert
	 *            werden.
	 * @param bluej
	 *            Die Verbindung zu BlueJ.
	 */
	public Diagrammfeld(BPackage bp, BlueJ bluej) {
		this.bp = bp;
		this.bluej = bluej;
		einstellungen = new Einstellungen(bluej);
		sprachmanager = Sprachmanager.instanzGeben(bluej);

		setTitle(sprachmanager.stringGeben("klassendiagramm.name"));
		// The icon is loaded through Anzeigefeld.class; the absolute path resolves the same way
		// from either class.
		setIconImage(new ImageIcon(Anzeigefeld.class.getResource(ICON))
				.getImage());

		getContentPane().setLayout(new FlowLayout());

		BClass[] klassen = null;
		try {
			// If reading the classes fails, the error is printed and klassen stays null, so the
			// window opens empty.
			klassen = bp.getClasses();
		} catch (ProjectNotOpenException e) {
			e.printStackTrace();
		} catch (PackageNotFoundException e) {
			e.printStackTrace();
		}
		if (klassen != null) {
			for (BClass klasse : klassen) {
				// A class that cannot be loaded is printed and skipped, and the remaining classes
				// are still added.
				try {
					getContentPane().add(elementeGeben(klasse.getJavaClass()));
				} catch (ProjectNotOpenException e) {
					e.printStackTrace();
				} catch (bluej.extensions.ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		pack();
		// Maximised after pack, so the FlowLayout spreads the class panels over the full screen
		// width.
		setExtendedState(MAXIMIZED_BOTH);
		setVisible(true);
	}

	/**
	 * Erzeugt die Darstellung einer Klasse im Diagrammfeld.
	 * 
	 * @param klasse
	 *            Die eigentliche Klasse, die visualisiert wird.
	 * @return Eine JComponent, sodass sie direkt angezeigt werden kann.
	 */
	private JComponent elementeGeben(Class klasse) {
		JPanel aeusseresFeld = new GradientPanel();
		KlassenElemente elemente = null;
		// Same choice as in Anzeigefeld: the settings select the signature or UML layout for every
		// class panel.
		if (einstellungen.signaturAnsicht()) {
			elemente = new KlassenElementeSignatur(klasse, einstellungen,
					sprachmanager);
		} else {
			elemente = new KlassenElementeUML(klasse, einstellungen,
					sprachmanager);
		}
		// Each class scrolls vertically on its own; horizontal scrolling is off, and pane and
		// viewport are non-opaque so the gradient stays visible.
		JScrollPane scrollElement = new JScrollPane(elemente.inhaltGeben(),
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollElement.setOpaque(false);
		scrollElement.getViewport().setOpaque(false);
		aeusseresFeld.add(scrollElement);

		return aeusseresFeld;
	}
}
