package obnora.controller.aufbereiter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import obnora.controller.UDFHelper;
import obnora.model.CtxtInhalt;

/**
 * Liest die ctxt-Datei einer Klasse, die BlueJ beim Übersetzen schreibt, und
 * liefert Parameternamen und Kommentare zu einer Methodensignatur.
 * 
 */
public class CtxtDateiAufbereiter {
	/**
	 * Ein Eintrag je Kommentarnummer der Datei.
	 */
	private List<CtxtInhalt> inhalte = new ArrayList<CtxtInhalt>();

	/**
	 * Liest die ctxt-Datei ein.
	 * @param ctxtDatei Ort der Datei; null, wenn die Klasse keine hat.
	 */
	public CtxtDateiAufbereiter(URI ctxtDatei) {
		if (ctxtDatei == null)
			return;
		List<String[]> zeilen = new ArrayList<String[]>();
		try (BufferedReader leser = new BufferedReader(new InputStreamReader(
				ctxtDatei.toURL().openStream(), StandardCharsets.ISO_8859_1))) {
			// Zeilen der Form "commentN.teil=wert" werden zu {N, teil, wert}.
			String zeile;
			while ((zeile = leser.readLine()) != null) {
				int gleich = zeile.indexOf('=');
				int punkt = zeile.indexOf('.');
				if (zeile.startsWith("comment") && punkt > 0 && punkt < gleich)
					zeilen.add(new String[] { zeile.substring(7, punkt),
							zeile.substring(punkt + 1, gleich), zeile.substring(gleich + 1) });
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Die Parameternamen stehen vor der Signatur, daher werden zuerst alle
		// Einträge angelegt und dann über ihre Nummer ergänzt.
		for (String[] teile : zeilen) {
			if (teile[1].equals("target"))
				inhalte.add(new CtxtInhalt(Integer.parseInt(teile[0]), UDFHelper.unicodeConverter(teile[2])));
		}
		for (String[] teile : zeilen) {
			int nummer = Integer.parseInt(teile[0]);
			for (CtxtInhalt inhalt : inhalte) {
				if (inhalt.istMethodenNummer(nummer)) {
					if (teile[1].equals("params"))
						inhalt.parameternamenSetzen(UDFHelper.unicodeConverter(teile[2]));
					else if (teile[1].equals("text"))
						inhalt.kommentarSetzen(teile[2]);
				}
			}
		}
	}

	/**
	 * Liefert den Kommentar zur Signatur.
	 * @param signatur Die Methodensignatur, z.B. "void einzahlen(int)".
	 * @return Der Kommentar, "" wenn es keinen gibt.
	 */
	public String kommentarGeben(String signatur) {
		CtxtInhalt inhalt = inhaltGeben(signatur);
		return inhalt == null ? "" : inhalt.kommentarGeben();
	}

	/**
	 * Liefert die Parameternamen zur Signatur.
	 * @param signatur Die Methodensignatur.
	 * @return Die Parameternamen, null wenn es keine gibt.
	 */
	public String[] parameterNamenGeben(String signatur) {
		CtxtInhalt inhalt = inhaltGeben(signatur);
		return inhalt == null ? null : inhalt.parameternamenGeben();
	}

	/**
	 * Sucht den Eintrag zur Signatur.
	 * @param signatur Die Methodensignatur.
	 * @return Der Eintrag, null wenn es keinen gibt.
	 */
	private CtxtInhalt inhaltGeben(String signatur) {
		for (CtxtInhalt inhalt : inhalte) {
			if (inhalt.istMethodenSignatur(signatur))
				return inhalt;
		}
		return null;
	}
}
