/*
 * Orders methods by visibility rank, public first and private last, and within one rank by name
 * using String.compareTo. Overloads with the same name and the same rank compare as equal.
 */
package obnora.model;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;

/**
 * Vergleicht zwei Methoden nach ihrer Sichtbarkeit und, bei gleicher
 * Sichtbarkeit, nach ihrem Namen.
 */
public class MethodenVergleicher implements Comparator<Method> {

	/**
	 * Vergleicht über die Sichtbarkeit beziehungsweise nach dem Namen, wenn
	 * gleichsichtbar.
	 */
	@Override
	public int compare(Method methode1, Method methode2) {
		// Prüfung über die Sichtbarkeit der Methoden.
		if (sichtbarkeitGeben(methode1) < sichtbarkeitGeben(methode2))
			return -1;
		else if (sichtbarkeitGeben(methode1) > sichtbarkeitGeben(methode2))
			return 1;
		// Wenn die Methoden gleichsichtbar sind, dann wird nach dem Namen der
		// Methode sortiert.
		else
			return methode1.getName().compareTo(methode2.getName());
	}

	/**
	 * Ermittelt die Sichtbarkeitsstufe einer Methode; der AttributeVergleicher
	 * nutzt sie für Attribute.
	 * @param methode
	 * 			  Die zu untersuchende Methode.
	 * @return Die Sichtbarkeitsstufe als zahl.
	 */
	static int sichtbarkeitGeben(Member methode) {

		// Ranks are public 0, package 1, protected 2, private 3, so an ascending sort lists
		// public, then package, then protected, then private methods.
		if (Modifier.isPublic(methode.getModifiers())) {
			return 0;
		} else if (Modifier.isPrivate(methode.getModifiers())) {
			return 3;
		} else if (Modifier.isProtected(methode.getModifiers())) {
			return 2;
		} else {
			return 1; // package => nicht gewählte Sichtbarkeit
		}

	}
	
}
