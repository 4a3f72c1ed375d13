/*
 * Checks with bluej.language set to german that the extension's texts come in German: its name and
 * description, the class and Tools menu items, the first preferences label, the interface
 * stereotype on Zaehlbar's card and the Dokumentation label on Konto's card.
 */
package obnora;

import static obnora.TestHilfe.texte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Die Texte folgen der Sprache von BlueJ; jede Testklasse laeuft in einer eigenen JVM.
 */
public class SpracheTest {

	@BeforeClass
	public static void deutsch() {
		System.setProperty("bluej.language", "german");
	}

	@Test
	public void texteAufDeutsch() throws Exception {
		TestHilfe hilfe = new TestHilfe();
		assertEquals("Klassenkarte", hilfe.obnora.getName());
		assertTrue(hilfe.obnora.getDescription().startsWith("Zeigt die Klassenkarte"));
		assertEquals("Klassenkarte", hilfe.menue.getClassMenuItem(hilfe.klasse("Konto")).getText());
		assertEquals("Klassendiagramm", hilfe.menue.getToolsMenuItem(hilfe.paket).getText());
		assertEquals("Schriftgröße", texte(hilfe.bluej.getPreferenceGenerator().getPanel()).get(0));
		assertTrue(texte(hilfe.karteOeffnen("Zaehlbar")).contains("<< Schnittstelle >>"));
		assertTrue(texte(hilfe.karteOeffnen("Konto")).contains("Dokumentation"));
	}
}
