package obnora;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import bluej.extensions.BClass;
import bluej.extensions.BPackage;
import bluej.extensions.BlueJ;
import bluej.extensions.MenuGenerator;
import bluej.extensions.PreferenceGenerator;
import obnora.view.Anzeigefeld;

/**
 * Startet Obnora mit dem stellvertretenden BlueJ auf dem Testprojekt (Konto, Tier, Farbe,
 * Zaehlbar in target/test-classes) und bedient es wie ein Nutzer.
 */
class TestHilfe {
	static {
		// Vor dem ersten Fenster: erzeugt ein Test das erste MouseEvent, waehrend AWT ein
		// Mausereignis von X verarbeitet, warten beide aufeinander.
		MouseEvent.getMaskForButton(1);
	}

	final BlueJ bluej = new BlueJ();
	final Obnora obnora = new Obnora();
	final MenuGenerator menue;
	final BPackage paket;

	TestHilfe() throws Exception {
		obnora.startup(bluej);
		menue = bluej.getMenuGenerator();
		paket = new BPackage(new File("target/test-classes"));
	}

	BClass klasse(String name) throws Exception {
		for (BClass klasse : paket.getClasses())
			if (klasse.getJavaClass().getName().equals(name))
				return klasse;
		throw new AssertionError(name);
	}

	/** Waehlt den Eintrag im Klassenmenue und wartet auf die Karte. */
	Anzeigefeld karteOeffnen(String name) throws Exception {
		BClass klasse = klasse(name);
		JMenuItem eintrag = menue.getClassMenuItem(klasse);
		menue.notifyPostClassMenu(klasse, eintrag);
		List<Frame> vorher = Arrays.asList(Frame.getFrames());
		SwingUtilities.invokeAndWait(eintrag::doClick);
		return neuesFenster(Anzeigefeld.class, vorher);
	}

	/** Setzt Werte im Einstellungsfeld von BlueJ und speichert sie wie mit OK. */
	void einstellen(int schriftgroesse, boolean attribute, boolean uml) {
		PreferenceGenerator einstellungen = bluej.getPreferenceGenerator();
		einstellungen.loadValues();
		JPanel feld = einstellungen.getPanel();
		alle(feld, JSpinner.class).get(0).setValue(schriftgroesse);
		alle(feld, JCheckBox.class).get(0).setSelected(attribute);
		alle(feld, JComboBox.class).get(0).setSelectedIndex(uml ? 1 : 0);
		einstellungen.saveValues();
	}

	static <T extends Frame> T neuesFenster(Class<T> art, List<Frame> vorher) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Frame fenster : Frame.getFrames())
				if (art.isInstance(fenster) && fenster.isVisible() && !vorher.contains(fenster))
					return art.cast(fenster);
			Thread.sleep(50);
		}
		fail("kein neues " + art.getSimpleName());
		return null;
	}

	static <T extends Frame> T sichtbaresFenster(Class<T> art) {
		for (Frame fenster : Frame.getFrames())
			if (art.isInstance(fenster) && fenster.isVisible())
				return art.cast(fenster);
		return null;
	}

	static <T> List<T> alle(Component wurzel, Class<T> art) {
		List<T> gefunden = new ArrayList<T>();
		if (art.isInstance(wurzel))
			gefunden.add(art.cast(wurzel));
		if (wurzel instanceof Container)
			for (Component kind : ((Container) wurzel).getComponents())
				gefunden.addAll(alle(kind, art));
		return gefunden;
	}

	static List<String> texte(Component wurzel) {
		List<String> texte = new ArrayList<String>();
		for (JLabel label : alle(wurzel, JLabel.class))
			texte.add(label.getText());
		return texte;
	}

	static JLabel label(Component wurzel, String text) {
		for (JLabel label : alle(wurzel, JLabel.class))
			if (text.equals(label.getText()))
				return label;
		throw new AssertionError(text + " fehlt in " + texte(wurzel));
	}

	/** Ein Mausereignis auf der Komponente, mit dem Zeiger an der Bildschirmstelle (x, y). */
	static void maus(Component komponente, int art, int knopf, int x, int y) {
		komponente.dispatchEvent(new MouseEvent(komponente, art, 0, 0, 1, 1, x, y, 1, false, knopf));
	}
}
