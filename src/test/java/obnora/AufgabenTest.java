/*
 * Drives the extension the way BlueJ would, through the objects a fresh TestHilfe builds for each
 * test: the loaded extension, its menu entry, the BlueJ object with its preference generator, and
 * the sample classes. Each test opens a card or diagram through the menu entry, finds components
 * with the static helpers alle, label, texte and sichtbaresFenster, and simulates the mouse with
 * maus. schliessen disposes every open Frame afterwards, so a window left by one test cannot be
 * found by the next. The expected texts follow the English texts and the sample classes Konto,
 * Tier, Farbe and Zaehlbar.
 */
package obnora;

import static obnora.TestHilfe.alle;
import static obnora.TestHilfe.label;
import static obnora.TestHilfe.maus;
import static obnora.TestHilfe.sichtbaresFenster;
import static obnora.TestHilfe.texte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import bluej.extensions.BClass;

import obnora.controller.Einstellungen;
import obnora.view.Anzeigefeld;
import obnora.view.Diagrammfeld;
import obnora.view.GradientPanel;
import obnora.view.Kommentarfenster;
import obnora.view.MenueEintrag;

/**
 * Ein Test je Aufgabe der Erweiterung, bedient wie in BlueJ (englische Texte).
 */
public class AufgabenTest {
	private TestHilfe hilfe;

	@Before
	public void starten() throws Exception {
		hilfe = new TestHilfe();
	}

	@After
	public void schliessen() {
		// Disposes every Frame still known to the JVM, hidden ones included, so nothing a test
		// opened survives into the next.
		for (Frame fenster : Frame.getFrames())
			fenster.dispose();
	}

	@Test
	public void blueJLaedtDieErweiterung() throws Exception {
		// The extension object must be the only registered package listener.
		assertEquals(Arrays.asList(hilfe.obnora), hilfe.bluej.getPackageListeners());
		assertTrue(hilfe.menue instanceof MenueEintrag);
		assertTrue(hilfe.bluej.getPreferenceGenerator() instanceof Einstellungen);
		assertEquals("Class card", hilfe.obnora.getName());
		assertTrue(hilfe.obnora.getDescription().startsWith("Shows the class card"));
		assertEquals("2018.09.16", hilfe.obnora.getVersion());
		assertNotNull(hilfe.obnora.getURL());
	}

	@Test
	public void klassenmenueOeffnetKarteZumVerschiebenUndSchliessen() throws Exception {
		JMenuItem eintrag = hilfe.menue.getClassMenuItem(hilfe.klasse("Konto"));
		assertEquals("Class card", eintrag.getText());
		assertNotNull(eintrag.getIcon());
		assertEquals(KeyEvent.VK_K, eintrag.getMnemonic());

		Anzeigefeld karte = hilfe.karteOeffnen("Konto");
		Rectangle bildschirm = karte.getGraphicsConfiguration().getBounds();
		// The card must open entirely on the screen that shows it.
		assertTrue(bildschirm.contains(karte.getBounds()));

		JComponent kopf = null;
		// The header is found as the component whose cursor was set to the move cursor; if several
		// match, the last one is kept.
		for (JComponent komponente : alle(karte, JComponent.class))
			if (komponente.isCursorSet() && komponente.getCursor().getType() == Cursor.MOVE_CURSOR)
				kopf = komponente;
		Point vorher = karte.getLocation();
		// The move to (5,5) records the start point, and the drag to (25,15) must shift the card
		// by the difference, 20 right and 10 down.
		kopf.dispatchEvent(new MouseEvent(kopf, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
		kopf.dispatchEvent(new MouseEvent(kopf, MouseEvent.MOUSE_DRAGGED, 0, 0, 25, 15, 0, false));
		assertEquals(new Point(vorher.x + 20, vorher.y + 10), karte.getLocation());

		List<JLabel> kopfLabels = alle(kopf, JLabel.class);
		// The last label of the header acts as the close control; one click must hide the card.
		maus(kopfLabels.get(kopfLabels.size() - 1), MouseEvent.MOUSE_CLICKED, 1, 0, 0);
		assertFalse(karte.isVisible());

		// Laesst sich die gewaehlte Klasse nicht laden, oeffnet der Eintrag nicht die Klasse davor.
		BClass fehlt = new BClass("Fehlt", getClass().getClassLoader());
		JMenuItem fehlerEintrag = hilfe.menue.getClassMenuItem(fehlt);
		// When the menu is about to be shown for a class that cannot be loaded, the entry must end
		// up disabled.
		hilfe.menue.notifyPostClassMenu(fehlt, fehlerEintrag);
		assertFalse(fehlerEintrag.isEnabled());
	}

	@Test
	public void signaturansichtZeigtElementeMitParameternamen() throws Exception {
		List<String> texte = texte(hilfe.karteOeffnen("Konto"));
		assertTrue(texte.containsAll(Arrays.asList("Konto", "public static int LIMIT", "private int stand",
				"public Konto(java.lang.String inhaber, int betrag)", "public void einzahlen(int betrag)",
				"public int[] buchen(int[] betraege, java.lang.String... notizen)")));
	}

	@Test
	public void umlAnsichtAusDenEinstellungen() throws Exception {
		// The settings are stored before the card opens, and Einstellungen reads them afresh on
		// each call, so the new card shows the UML forms.
		hilfe.einstellen(12, true, true);
		List<String> texte = texte(hilfe.karteOeffnen("Konto"));
		assertTrue(texte.containsAll(Arrays.asList("- stand : int", "+ einzahlen(betrag : int) : void",
				"+ Konto(inhaber : java.lang.String, betrag : int)")));
	}

	@Test
	public void gespeicherteEinstellungenGeltenFuerDieNaechsteKarte() throws Exception {
		hilfe.einstellen(20, false, false);
		Anzeigefeld karte = hilfe.karteOeffnen("Konto");
		assertFalse(texte(karte).contains("private int stand"));
		// The font size of 20 passed to einstellen must reach each element label.
		assertEquals(20, label(karte, "public void einzahlen(int betrag)").getFont().getSize());
	}

	@Test
	public void kommentarBeimDrueckenAufDieMethode() throws Exception {
		JLabel methode = label(hilfe.karteOeffnen("Konto"), "public void einzahlen(int betrag)");
		// A left press on a method that has a comment in the ctxt file opens the comment window
		// with that text.
		maus(methode, MouseEvent.MOUSE_PRESSED, 1, 0, 0);
		Kommentarfenster fenster = sichtbaresFenster(Kommentarfenster.class);
		assertEquals("Zahlt Geld ein (für große Beträge auch).",
				alle(fenster, JTextArea.class).get(0).getText().trim());

		Rectangle umriss = fenster.getBounds();
		// Leaving the label toward a point 50 pixels beyond the window's lower right corner must
		// hide the window.
		maus(methode, MouseEvent.MOUSE_EXITED, 0, umriss.x + umriss.width + 50, umriss.y + umriss.height + 50);
		assertFalse(fenster.isVisible());
	}

	@Test
	public void rechterDruckKopiertDenText() throws Exception {
		JLabel attribut = label(hilfe.karteOeffnen("Konto"), "private int stand");
		// BUTTON3 is the right button; the label's own text must land on the system clipboard.
		maus(attribut, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 0, 0);
		assertEquals("private int stand",
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void dokumentationslinkGibtDieHtmlDateiAnDenBrowser() throws Exception {
		// The link is taken from a card for the class loaded from target/test-classes, where
		// doc/Konto.html lies next to it.
		JLabel link = label(hilfe.karteOeffnen("Konto"), "Documentation");
		// Aus einem jar-Archiv geladen oeffnet sich die Karte, ohne Link.
		File jar = File.createTempFile("konto", ".jar");
		jar.deleteOnExit();
		try (JarOutputStream aus = new JarOutputStream(new FileOutputStream(jar))) {
			for (String name : new String[] { "Konto.class", "doc/Konto.html" }) {
				aus.putNextEntry(new JarEntry(name));
				aus.write(Files.readAllBytes(Paths.get("target/test-classes", name)));
			}
		}
		// A null parent loader keeps the class from being found on the test classpath, so it
		// really comes from the jar.
		Class<?> ausJar = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null).loadClass("Konto");
		assertFalse(texte(new Anzeigefeld(0, 0, ausJar, hilfe.bluej)).contains("Documentation"));
		// Wo der Browser wirklich startet, zeigt nur er die Adresse. Erst nach der Karte gefragt:
		// Desktop laedt GTK, danach startet JavaFX nicht mehr.
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		PrintStream fehlerausgabe = System.err;
		ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
		// Where no browser can be used, BrowserStarter prints the address, ": " and the exception
		// to System.err; the captured stream shows which address was passed.
		System.setErr(new PrintStream(ausgabe, true));
		try {
			maus(link, MouseEvent.MOUSE_CLICKED, 1, 0, 0);
		} finally {
			// Restoring in finally keeps a failing click from leaving System.err redirected for
			// later tests.
			System.setErr(fehlerausgabe);
		}
		// The address must be a file URL to the HTML file inside target/test-classes, followed by
		// the separator BrowserStarter writes.
		assertTrue(ausgabe.toString(), ausgabe.toString().startsWith("file:/")
				&& ausgabe.toString().contains("/target/test-classes/doc/Konto.html: "));
	}

	@Test
	public void werkzeugmenueOeffnetKlassendiagramm() throws Exception {
		JMenuItem eintrag = hilfe.menue.getToolsMenuItem(hilfe.paket);
		hilfe.menue.notifyPostToolsMenu(hilfe.paket, eintrag);
		assertEquals("Class diagram", eintrag.getText());
		// invokeAndWait runs the click on the event thread and waits, so the diagram window exists
		// before the next line looks for it.
		SwingUtilities.invokeAndWait(eintrag::doClick);
		Diagrammfeld diagramm = sichtbaresFenster(Diagrammfeld.class);
		// GradientPanel paints behind a card, so five of them stand for five drawn cards.
		assertEquals(5, alle(diagramm, GradientPanel.class).size());
		assertTrue(texte(diagramm).containsAll(Arrays.asList("Konto", "Tier<T,U>", "Farbe", "Zaehlbar")));
	}
}
