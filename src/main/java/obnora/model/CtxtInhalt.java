/*
 * Holds what was read for one method from a ctxt file: its number in the file, its signature, its
 * parameter names and its comment. An object is created with number and signature, and names and
 * comment are added later through the setters. Lookups then match an entry either by number or by
 * signature.
 */
package obnora.model;

import java.util.Arrays;

/**
 * Die Klasse bewahrt die Kommentare aus den ctxt-Dateien auf. 
 * 
 */
public class CtxtInhalt {
	private int methodennummer;
	private String methodenSignatur;
	private String[] parameternamen;
	private String kommentar;

	/**
	 * Erzeugt einen neuen CtxtInhalt. Dabei sind alle Informationen darüber
	 * wichtig, wie die Methode aufgebaut ist sowie den Ort an dem sich der
	 * Kommentar befindet.
	 * 
	 * @param methodennummer
	 *            Die Methodennummer in der ctxt-Datei.
	 * @param methodenSignatur
	 *            Die Signatur der Methode. Diese ist unabhängig von der Position
	 *            in der ctxt-Datei.
	 */
	public CtxtInhalt(int methodennummer, String methodenSignatur) {
		this.methodennummer = methodennummer;
		// Backslashes are removed before storing, so istMethodenSignatur compares against the text
		// without them; a null signature throws here.
		this.methodenSignatur = methodenSignatur.replace("\\", "");
		// Starts empty, so kommentarGeben returns "" rather than null until kommentarSetzen is
		// called.
		this.kommentar = "";
	}

	/**
	 * Fügt die Parmeternamen dem Objekt hinzu.
	 * 
	 * @param parameternamen
	 *            Die Namen der Parameter.
	 */
	public void parameternamenSetzen(String parameternamen) {
		// After backslashes are removed, the text is split at single spaces: "a b" gives {"a",
		// "b"}, and an empty string gives one empty name. The array is null until this method
		// runs.
		this.parameternamen = parameternamen.replace("\\", "").split(" ");
	}


	/**
	 * Fügt den Kommentar dem Objekt hinzu.
	 * @param kommentar
	 * 			  Der Kommentar zum Objekt.
	 */
	public void kommentarSetzen(String kommentar) {
		this.kommentar = kommentar;
	}

	/**
	 * Überprüft, ob eine übergebene Nummer mit der
	 * Nummer des Objektes übereinstimmt.
	 * @param methodennummer
	 * 				Die Methodennummer der ctxt-Datei.
	 * @return
	 * 			true, wenn Nummern übereinstimmen, ansonsten false.
	 */
	public boolean istMethodenNummer(int methodennummer) {
		if (this.methodennummer == methodennummer) {
			return true;
		}
		return false;
	}

	/**
	 * Überprüfte, ob eine übergebene Methodensignatur mit der
	 * Methodensignatur des Objektes übereinstimmt.
	 * @param methodenSignatur
	 * 			Eine Signatur der Methode.
	 * @return
	 * 			true, wenn die Signaturen übereinstimmen, ansonsten false.
	 */
	public boolean istMethodenSignatur(String methodenSignatur) {
		// equals is called on the argument, so a null argument throws instead of returning false.
		return methodenSignatur.equals(this.methodenSignatur);
	}

	/**
	 * Gibt die Parameternamen einer Methode in
	 * einem String[] zurück.
	 * @return
	 * 			Die Parameternamen des Kommentars.
	 */
	public String[] parameternamenGeben() {
		return parameternamen;
	}

	/**
	 * Gibt den Kommentar des Objekts zurück.
	 * @return
	 * 			Der Kommentar.
	 */
	public String kommentarGeben() {
		return kommentar;
	}

	/**
	 * Gibt die Signatur des Kommentars zurück.
	 * @return
	 * 			Die Signatur.
	 */
	public String signaturGeben() {
		return methodenSignatur;
	}

	/**
	 * Schreibt den Inhalt zu Testzwecken auf die Fehlerausgabe.
	 */
	public void debugOutput() {
		System.err.print("Nummer: " + methodennummer);
		System.err.print(", Signatur: " + methodenSignatur);
		// Arrays.toString prints "null" when no parameter names were set.
		System.err.print(", Parameter: " + Arrays.toString(parameternamen));
		System.err.println(", Kommentar: " + kommentar);
	}
}
