/*
 * Checks the display rules behind the class card against the test classes Konto, Farbe, Messung,
 * Tier and Zaehlbar. It covers how the two comparators order members, which members the signature
 * and UML views list under the extension properties, fonts in the UML view, how parameter names
 * and comments are read from .ctxt files, how types are written, and where the card and comment
 * windows land on screen. Views are built straight from their controller classes with this test's
 * BlueJ handle, and every window a test opens is disposed after it.
 */
package obnora;

import static obnora.TestHilfe.alle;
import static obnora.TestHilfe.label;
import static obnora.TestHilfe.maus;
import static obnora.TestHilfe.texte;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JWindow;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import bluej.extensions.BlueJ;
import obnora.controller.Einstellungen;
import obnora.controller.KlassenElementeSignatur;
import obnora.controller.KlassenElementeUML;
import obnora.controller.Sprachmanager;
import obnora.controller.aufbereiter.AttributeAufbereiter;
import obnora.controller.aufbereiter.CtxtDateiAufbereiter;
import obnora.controller.aufbereiter.MethodenAufbereiter;
import obnora.model.AttributeVergleicher;
import obnora.model.MethodenVergleicher;
import obnora.view.Anzeigefeld;
import obnora.view.Kommentarfenster;
import obnora.view.MausUeberAktion;

/**
 * Die Regeln, auf denen die Aufgaben beruhen, und ihre Fehlerwege.
 */
public class RegelnTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with its own handle and empty
	 * extension properties; a property set in one test cannot reach the next.
	 */
	private final BlueJ bluej = new BlueJ();

	/**
	 * Runs once before any test, so the language is in place before the first view asks
	 * Sprachmanager for its texts.
	 */
	@BeforeClass
	public static void andereSprache() {
		// Jede andere Sprache als Deutsch zeigt die englischen Texte.
		System.setProperty("bluej.language", "french");
		// Wie in TestHilfe: MouseEvent vor dem ersten Fenster laden.
		MouseEvent.getMaskForButton(1);
	}

	@After
	public void schliessen() {
		// Window.getWindows also lists the JWindows from labelBei and every comment window and
		// card, so disposing them keeps one test's windows from being found or clicked in the
		// next.
		for (Window fenster : Window.getWindows())
			fenster.dispose();
	}

	private static Class<?> klasse(String name) throws Exception {
		return Class.forName(name);
	}

	/**
	 * Builds the signature view from the current extension properties of this test's handle and
	 * returns the texts of all its JLabels in component order, so properties must be set before
	 * the call.
	 */
	private List<String> signatur(String klasse) throws Exception {
		return texte(new KlassenElementeSignatur(klasse(klasse), new Einstellungen(bluej),
				Sprachmanager.instanzGeben(bluej)).inhaltGeben());
	}

	/**
	 * Like signatur but gives the UML view itself, so tests can check label fonts as well as
	 * texts.
	 */
	private Component uml(String klasse) throws Exception {
		return new KlassenElementeUML(klasse(klasse), new Einstellungen(bluej),
				Sprachmanager.instanzGeben(bluej)).inhaltGeben();
	}

	/**
	 * Keeps the array's order, so comparing with a list checks the sort order as well as the
	 * members.
	 */
	private static List<String> namen(Member[] elemente) {
		List<String> namen = new ArrayList<String>();
		for (Member element : elemente)
			namen.add(element.getName());
		return namen;
	}

	@Test
	public void reihenfolgeNachSichtbarkeitUndName() throws Exception {
		// getDeclaredMethods returns no particular order, so only the sort makes the result fixed;
		// as the signature texts below show, the methods go public, package, protected, private,
		// each group by name.
		Method[] methoden = klasse("Konto").getDeclaredMethods();
		Arrays.sort(methoden, new MethodenVergleicher());
		assertEquals(Arrays.asList("buchen", "einzahlen", "eroeffnen", "merken", "pruefen", "sperren"),
				namen(methoden));
		Field[] attribute = klasse("Konto").getDeclaredFields();
		Arrays.sort(attribute, new AttributeVergleicher());
		// This is the order AttributeVergleicher must give; the signature texts below show nummer
		// with package and stand with private visibility.
		assertEquals(Arrays.asList("LIMIT", "nummer", "verlauf", "inhaber", "stand"), namen(attribute));
	}

	@Test
	public void nurPrimitiveAttributeOhneKonstantenNurPublicMethoden() throws Exception {
		// With these three off, the expected lists keep only the fields nummer (long) and stand
		// (int), with LIMIT, inhaber and the double[][] verlauf dropped, and only public
		// constructors and methods; "..." separates the fields from the rest.
		bluej.setExtensionPropertyString("attributeAlle", "false");
		bluej.setExtensionPropertyString("konstantenAnzeigen", "false");
		bluej.setExtensionPropertyString("nichtPublicMethodenAnzeigen", "false");
		assertEquals(Arrays.asList("Konto", "package long nummer", "private int stand", "...",
				"public Konto(java.lang.String inhaber, int betrag)",
				"public int[] buchen(int[] betraege, java.lang.String... notizen)",
				"public void einzahlen(int betrag)", "public static Konto eroeffnen(java.lang.String inhaber)"),
				signatur("Konto"));
		// The UML view writes the same members with ~ for package, - for private and + for public,
		// the name before the type after a colon and the return type last; the constructor gets no
		// return type.
		assertEquals(Arrays.asList("Konto", "~ nummer : long", "- stand : int", "...",
				"+ Konto(inhaber : java.lang.String, betrag : int)",
				"+ buchen(betraege : int[], notizen : java.lang.String...) : int[]",
				"+ einzahlen(betrag : int) : void", "+ eroeffnen(inhaber : java.lang.String) : Konto"),
				texte(uml("Konto")));
	}

	@Test
	public void ohneAttributeUndKonstruktorenMitNichtPublicMethoden() throws Exception {
		// With fields and constructors off only the header and methods remain;
		// nichtPublicMethodenAnzeigen is not set here, yet package, protected and private methods
		// still appear.
		bluej.setExtensionPropertyString("attributeAnzeigen", "false");
		bluej.setExtensionPropertyString("konstruktorenAnzeigen", "false");
		// Methoden mit Paketsichtbarkeit (merken) uebergeht die Regel "ueber 1000" nicht.
		assertEquals(Arrays.asList("Konto", "public int[] buchen(int[] betraege, java.lang.String... notizen)",
				"public void einzahlen(int betrag)", "public static Konto eroeffnen(java.lang.String inhaber)",
				"package void merken()", "protected void pruefen()", "private void sperren()"), signatur("Konto"));
		assertEquals(Arrays.asList("Konto", "+ buchen(betraege : int[], notizen : java.lang.String...) : int[]",
				"+ einzahlen(betrag : int) : void", "+ eroeffnen(inhaber : java.lang.String) : Konto",
				"~ merken() : void", "# pruefen() : void", "- sperren() : void"), texte(uml("Konto")));
		// Die vom Compiler erzeugten Methoden ($values, lambda$messen$0) uebergeht sie.
		assertEquals(Arrays.asList("<< enumeration >>", "Farbe", "public static Farbe valueOf(java.lang.String)",
				"public static Farbe[] values()"), signatur("Farbe"));
		// As the Farbe list shows, a parameter with no known name appears as its type alone;
		// Messung's names keep their umlauts, and the nested type reads Messung.Eintrag with a
		// dot.
		assertEquals(Arrays.asList("Messung", "+ größe() : int", "+ letzterGeben() : Messung.Eintrag",
				"+ messen(länge : int) : int"), texte(uml("Messung")));
	}

	@Test
	public void kopfzeileUndUmlSchrift() throws Exception {
		// Interface and enum cards open with a stereotype line above the name, in English here
		// because the language is french; SpracheTest expects << Schnittstelle >> in German.
		assertEquals(Arrays.asList("<< interface >>", "Zaehlbar"), signatur("Zaehlbar").subList(0, 2));
		assertEquals(Arrays.asList("<< enumeration >>", "Farbe"), signatur("Farbe").subList(0, 2));
		Component tier = uml("Tier");
		// Tier's header keeps its type parameters as T,U with no space, futter shows its parameter
		// as the type U alone, and both labels must be italic.
		assertTrue(label(tier, "Tier<T,U>").getFont().isItalic());
		assertTrue(label(tier, "+ futter(U) : T").getFont().isItalic());
		Component konto = uml("Konto");
		// Konto's header is upright; the static eroeffnen carries UNDERLINE_ON, while the
		// non-static einzahlen has no UNDERLINE attribute at all, so the lookup gives null rather
		// than UNDERLINE_OFF.
		assertFalse(label(konto, "Konto").getFont().isItalic());
		Font statisch = label(konto, "+ eroeffnen(inhaber : java.lang.String) : Konto").getFont();
		assertEquals(TextAttribute.UNDERLINE_ON, statisch.getAttributes().get(TextAttribute.UNDERLINE));
		assertNull(label(konto, "+ einzahlen(betrag : int) : void").getFont().getAttributes()
				.get(TextAttribute.UNDERLINE));
	}

	@Test
	public void ctxtDateiMitParameternVorDerSignaturUndOhneDatei() throws Exception {
		// The leading slash resolves Konto.ctxt from the root of the class path.
		URI datei = klasse("Konto").getResource("/Konto.ctxt").toURI();
		CtxtDateiAufbereiter ctxt = new CtxtDateiAufbereiter(datei);
		// Lookup keys are signatures with types only; a constructor has no return type, so its key
		// is the class name with the parameter types.
		assertArrayEquals(new String[] { "inhaber", "betrag" },
				ctxt.parameterNamenGeben("Konto(java.lang.String, int)"));
		assertEquals("\\n\\ Zahlt\\ Geld\\ ein\\ (f\\u00FCr\\ gro\\u00DFe\\ Betr\\u00E4ge\\ auch).\\n",
				ctxt.kommentarGeben("void einzahlen(int)"));
		// An unknown signature gives an empty comment but null parameter names, and an instance
		// built on a null URI answers every lookup in the same way.
		assertEquals("", ctxt.kommentarGeben("void abheben(int)"));
		assertNull(ctxt.parameterNamenGeben("void abheben(int)"));
		// Umlaute stehen in Parametern und Signaturen als \\uXXXX.
		ctxt = new CtxtDateiAufbereiter(klasse("Messung").getResource("/Messung.ctxt").toURI());
		assertArrayEquals(new String[] { "länge" }, ctxt.parameterNamenGeben("int messen(int)"));
		assertEquals("\\ Gibt\\ die\\ Gr\\u00F6\\u00DFe.\\ ", ctxt.kommentarGeben("int größe()"));
		CtxtDateiAufbereiter ohneDatei = new CtxtDateiAufbereiter(null);
		assertEquals("", ohneDatei.kommentarGeben("void einzahlen(int)"));
		assertNull(ohneDatei.parameterNamenGeben("void einzahlen(int)"));
	}

	@Test
	public void parameterInBeidenSchreibweisenMitVarargsNebenFeld() throws Exception {
		// Reflection sees a varargs parameter as an array, so buchen is found with String[].class.
		Method buchen = klasse("Konto").getMethod("buchen", int[].class, String[].class);
		URI datei = klasse("Konto").getResource("/Konto.ctxt").toURI();
		MethodenAufbereiter mitNamen = new MethodenAufbereiter(buchen, new CtxtDateiAufbereiter(datei));
		// The first two flags pick types and names; the last picks the layout, "type name" when
		// true and "name : type" when false. Either way the last parameter ends in ..., while the
		// earlier int[] keeps its brackets.
		assertEquals("int[] betraege, java.lang.String... notizen", mitNamen.parameterGeben(true, true, true));
		assertEquals("int[], java.lang.String...", mitNamen.parameterGeben(true, false, true));
		assertEquals("betraege, notizen", mitNamen.parameterGeben(false, true, true));
		assertEquals("betraege : int[], notizen : java.lang.String...", mitNamen.parameterGeben(true, true, false));
		assertEquals("betraege, notizen", mitNamen.parameterGeben(false, true, false));
		assertEquals("int[]", mitNamen.rueckgabetypGeben());
		assertEquals("\\n\\ Bucht\\ mehrere\\ Betr\\u00E4ge.\\n", mitNamen.kommentarGeben());

		// Without a ctxt file no names are known: asking for types and names gives types only, and
		// asking for names only gives an empty string.
		MethodenAufbereiter ohneNamen = new MethodenAufbereiter(buchen, new CtxtDateiAufbereiter(null));
		assertEquals("int[], java.lang.String...", ohneNamen.parameterGeben(true, true, false));
		assertEquals("", ohneNamen.parameterGeben(false, true, true));
	}

	@Test
	public void typenWieImJavaCode() throws Exception {
		CtxtDateiAufbereiter ohneDatei = new CtxtDateiAufbereiter(null);
		// Types read as in Java source: arrays with brackets rather than [[D, library types with
		// full names, generic returns with their type variables and ", " between arguments (unlike
		// the class header Tier<T,U>), and nested types joined by a dot.
		assertEquals("double[][]", new AttributeAufbereiter(klasse("Konto").getDeclaredField("verlauf")).typGeben());
		assertEquals("java.lang.Runnable", new MethodenAufbereiter(Thread.class.getConstructor(Runnable.class),
				ohneDatei).parameterGeben(true, false, true));
		assertEquals("char[]", new MethodenAufbereiter(String.class.getMethod("valueOf", char[].class),
				ohneDatei).parameterGeben(true, false, true));
		assertEquals("java.util.List<T>", new MethodenAufbereiter(Arrays.class.getMethod("asList", Object[].class),
				ohneDatei).rueckgabetypGeben());
		assertEquals("java.util.Map.Entry<K, V>", new MethodenAufbereiter(Map.class.getMethod("entry",
				Object.class, Object.class), ohneDatei).rueckgabetypGeben());
		assertEquals("Messung.Eintrag", new AttributeAufbereiter(klasse("Messung").getDeclaredField("letzter"))
				.typGeben());
		// Der verschachtelte Typ steht auch in der Signatur, mit der der Kommentar gesucht wird.
		CtxtDateiAufbereiter ctxt = new CtxtDateiAufbereiter(klasse("Messung").getResource("/Messung.ctxt").toURI());
		// The comment stays escaped, including the trailing escaped space it has in the file.
		assertEquals("\\ Gibt\\ den\\ letzten\\ Eintrag.\\ ", new MethodenAufbereiter(
				klasse("Messung").getMethod("letzterGeben"), ctxt).kommentarGeben());
	}

	/** Ein sichtbares Label in einem eigenen Fenster an der Bildschirmstelle (x, y). */
	private static JLabel labelBei(int x, int y) {
		// A JWindow has no title bar or border, so the label starts close to (x, y); it is made
		// visible so that it has a real place on screen.
		JWindow fenster = new JWindow();
		JLabel label = new JLabel("Methode");
		fenster.add(label);
		fenster.pack();
		fenster.setLocation(x, y);
		fenster.setVisible(true);
		return label;
	}

	private Kommentarfenster kommentarfenster() {
		// Reads its settings and texts through this test's handle.
		return new Kommentarfenster(new Einstellungen(bluej), Sprachmanager.instanzGeben(bluej));
	}

	@Test
	public void kommentartextWirdBereinigt() {
		Kommentarfenster fenster = kommentarfenster();
		JLabel label = labelBei(100, 100);
		fenster.anzeigen("\\n\\ Zeile\\ eins\\n\\n\\ Zeile\\ zw\\u00E4i\\n\\n",
				new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		assertEquals(" Zeile eins\n Zeile zwäi", alle(fenster, JTextArea.class).get(0).getText());
	}

	@Test
	public void kommentarBleibtUeberDemFensterUndVerschwindetBeimKlick() {
		Kommentarfenster fenster = kommentarfenster();
		JLabel label = labelBei(100, 100);
		// A press on the label shows the comment. Leaving the label with the pointer one pixel
		// inside the comment window must keep it open, and a click on its text area closes it;
		// maus passes (x, y) as screen coordinates.
		label.addMouseListener(new MausUeberAktion(fenster, "Kommentar"));
		maus(label, MouseEvent.MOUSE_PRESSED, 1, 0, 0);
		Rectangle umriss = fenster.getBounds();
		maus(label, MouseEvent.MOUSE_EXITED, 0, umriss.x + 1, umriss.y + 1);
		assertTrue(fenster.isVisible());
		maus(alle(fenster, JTextArea.class).get(0), MouseEvent.MOUSE_CLICKED, 1, 0, 0);
		assertFalse(fenster.isVisible());
	}

	@Test
	public void karteUndKommentarBleibenAufDemBildschirm() throws Exception {
		// The card is kept on screen: pushed too far right or down, its right edge ends at the
		// screen's right edge and its bottom one pixel above the screen's bottom. A 400-wide card
		// on a 1920-wide screen lands at x 1520.
		Rectangle bildschirm = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		Frame karte = new Anzeigefeld(bildschirm.width * 3, bildschirm.height * 3, klasse("Konto"), bluej);
		assertEquals(bildschirm.width - karte.getWidth(), karte.getX());
		assertEquals(bildschirm.height - karte.getHeight() - 1, karte.getY());
		// Negative coordinates are pulled to the top-left corner.
		karte = new Anzeigefeld(-500, -500, klasse("Konto"), bluej);
		assertEquals(0, karte.getX());
		assertEquals(0, karte.getY());

		Kommentarfenster fenster = kommentarfenster();
		// The label sits five pixels inside the bottom-right corner, so the comment window would
		// run off the screen and is pushed back by the same rule as the card.
		JLabel label = labelBei(bildschirm.width - 5, bildschirm.height - 5);
		fenster.anzeigen("ein langer Kommentar", new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		assertEquals(bildschirm.width - fenster.getWidth(), fenster.getX());
		assertEquals(bildschirm.height - fenster.getHeight() - 1, fenster.getY());
		// A label starting left of the screen gives x 0, and at the top edge y 0.
		fenster.anzeigen("oben", new MouseEvent(labelBei(-50, 0), MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		assertEquals(0, fenster.getX());
		assertEquals(0, fenster.getY());
	}
}
