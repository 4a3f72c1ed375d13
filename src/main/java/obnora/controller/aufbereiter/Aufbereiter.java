package obnora.controller.aufbereiter;

import java.lang.reflect.Modifier;

/**
 * Superklasse der Aufbereiter für Attribute, Methoden und Konstruktoren:
 * wertet die Modifier aus und bereitet Datentypen auf.
 * 
 */
public abstract class Aufbereiter {
	protected int modifierWert;
	/**
	 * Wahr für Methoden, die der Compiler erzeugt hat (Modifier 0x1000).
	 */
	protected boolean vomCompilerErzeugt;

	/**
	 * Liefert die Sichtbarkeit zurück.
	 * @return Modifier.PUBLIC, Modifier.PRIVATE, Modifier.PROTECTED oder
	 *         Integer.MAX_VALUE für Paketsichtbarkeit; für vom Compiler
	 *         erzeugte Methoden den Modifier-Wert, der über 1000 liegt.
	 */
	public int sichtbarkeitGeben() {
		if (vomCompilerErzeugt)
			return modifierWert;
		else if (Modifier.isPublic(modifierWert))
			return Modifier.PUBLIC;
		else if (Modifier.isPrivate(modifierWert))
			return Modifier.PRIVATE;
		else if (Modifier.isProtected(modifierWert))
			return Modifier.PROTECTED;
		else
			return Integer.MAX_VALUE;
	}

	/**
	 * @return true, wenn das Element statisch ist.
	 */
	public boolean istStatisch() {
		return Modifier.isStatic(modifierWert);
	}

	/**
	 * @return true, wenn das Element abstrakt ist.
	 */
	public boolean istAbstrakt() {
		return Modifier.isAbstract(modifierWert);
	}

	/**
	 * @return true, wenn das Element final ist.
	 */
	public boolean istFinal() {
		return Modifier.isFinal(modifierWert);
	}

	/**
	 * Macht aus Type.toString() den Datentyp, wie ihn Java-Code voll
	 * qualifiziert schreibt, z.B. "class [I" zu "int[]" und "Map$Entry" zu
	 * "Map.Entry".
	 * @param typ Der Datentyp aus Type.toString().
	 * @return Der aufbereitete Datentyp.
	 */
	protected String typAufbereiter(String typ) {
		if (typ.startsWith("class "))
			typ = typ.substring("class ".length());
		else if (typ.startsWith("interface "))
			typ = typ.substring("interface ".length());
		// Verschachtelte Typen trennt Type.toString() mit "$", Java-Code mit ".".
		typ = typ.replace('$', '.');
		// Nur Felder von Klassen stehen in der internen Form, z.B. "[[Ljava.lang.String;".
		if (!typ.startsWith("["))
			return typ;
		int dimensionen = typ.lastIndexOf('[') + 1;
		String element = typ.substring(dimensionen);
		if (element.startsWith("L"))
			element = element.substring(1, element.length() - 1);
		else
			element = new String[] { "boolean", "byte", "char", "short", "int",
					"long", "float", "double" }["ZBCSIJFD".indexOf(element)];
		return element + "[]".repeat(dimensionen);
	}
}
