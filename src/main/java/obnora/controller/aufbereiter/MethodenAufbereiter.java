/*
 * Turns a reflected method or constructor into display strings: a return type, formatted parameter
 * lists, and a signature without generics that serves as a lookup key. Each constructor fills the
 * fields in a fixed order. The return type comes first. Then parameterAufbereiten converts the
 * parameter types, builds the signature and fetches the parameter names by that signature from the
 * shared CtxtDateiAufbereiter. Last, the comment is fetched by the same signature. Afterwards
 * nothing is changed, and parameterGeben renders the stored types and names either in Java order
 * or as name-colon-type.
 */
package obnora.controller.aufbereiter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * MethodenAufbereiter dient als Speicherort und Informantionslieferant für alle
 * Methoden und Konstruktoren.
 * 
 */
public class MethodenAufbereiter extends Aufbereiter {
	private String methodenName;
	/**
	 * Key for the name and comment lookups, for example "int add(int, int)"; it is set only by
	 * signaturErzeugen, which parameterAufbereiten calls.
	 */
	private String methodenSignatur;
	/**
	 * Stays null for constructors, whose signature carries no return type.
	 */
	private String rueckgabeTyp;
	private String[] parameter;
	/**
	 * parameterGeben treats null as "no names known" and then leaves names out.
	 */
	private String[] parameterNamen;
	private String kommentar;
	private boolean istKonstruktor;
	private boolean hatVariableAnzahlAnParametern;
	private CtxtDateiAufbereiter NamensInstanz;

	/**
	 * Erzeugt ein Objekt, das die wichtigsten Informationen zu einer Methode in
	 * sich speichert.
	 * 
	 * @param methode
	 *            Die Methode, die aufbereitet werden soll.
	 * @param namensInstanz
	 *            CtxtDateiAufbereiter, der dazu dient die Parameternamen und
	 *            die Kommentare zu speichern.
	 */
	public MethodenAufbereiter(Method methode,
			CtxtDateiAufbereiter namensInstanz) {
		istKonstruktor = false;
		methodenName = methode.getName();
		NamensInstanz = namensInstanz;
		this.modifierWert = methode.getModifiers();
		vomCompilerErzeugt = methode.isSynthetic();
		hatVariableAnzahlAnParametern = methode.isVarArgs();
		// Must be set before parameterAufbereiten, because signaturErzeugen puts it at the front
		// of the signature key.
		rueckgabeTyp = typAufbereiter(methode.getGenericReturnType().toString());
		parameterAufbereiten(methode.getGenericParameterTypes());
		// Reads the signature built during parameterAufbereiten, so this lookup can only run after
		// that call.
		kommentar = namensInstanz.kommentarGeben(methodenSignatur);
	}

	/**
	 * Erzeugt ein Objekt, das die wichtigsten Informationen zu einem Konstruktor
	 * in sich speichert.
	 * 
	 * @param konstruktor
	 *            Der Konstruktor, der aufbereitet werden soll.
	 * @param namensInstanz
	 *            CtxtDateiAufbereiter, der dazu dient die Parameternamen und
	 *            die Kommentare zu speichern.
	 */
	public MethodenAufbereiter(Constructor<?> konstruktor,
			CtxtDateiAufbereiter namensInstanz) {
		istKonstruktor = true;
		// Constructor.getName yields the declaring class's fully qualified name, so constructor
		// signatures read like "pkg.Konto(int)".
		methodenName = konstruktor.getName();
		NamensInstanz = namensInstanz;
		this.modifierWert = konstruktor.getModifiers();
		hatVariableAnzahlAnParametern = konstruktor.isVarArgs();
		// rueckgabeTyp stays null here; istKonstruktor, set first, makes signaturErzeugen skip the
		// return type.
		parameterAufbereiten(konstruktor.getGenericParameterTypes());
		kommentar = NamensInstanz.kommentarGeben(methodenSignatur);
	}

	/**
	 * Liefert den Namen der Methode zurück.
	 * @return Der Namen der Methode oder des Konstruktors.
	 */
	public String methodenNamenGeben() {
		return methodenName;
	}
	
	/**
	 * Liefert den Kommentar der Methode zurück.
	 * @return Der Kommentar der Methode oder des Konstruktors.
	 */
	public String kommentarGeben() {
		return kommentar;
	}

	/**
	 * Liefert alle Methodenparameter als String zurück.
	 * Ob nur die Datentypen, nur die Namen, oder beides zurückgeliefert werden, entscheiden
	 * die beiden boolean-Parameter. Beispiel: Wird der Name der Parameter
	 * verlangt und der Datentyp nicht, werden die Namen Kommata-getrennt
	 * zurückgegeben. Wird der Datentyp und der Namen verlangt, so liefert die
	 * Methode in der Signaturansicht Datentyp und Namen durch ein Leerzeichen,
	 * sonst Namen und Datentyp durch einen Doppelpunkt getrennt zurück.
	 * 
	 * @param parameterAnzeigen		true=Datentypen anzeigen
	 * @param parameterNamenAnzeigen	true=Namen anzeigen
	 * @param signaturansicht	true=Dann Signatur (Darstellung wie in Java-Code)
	 * @return Die aufbereiteten Parameter als String
	 */
	public String parameterGeben(boolean parameterAnzeigen,
			boolean parameterNamenAnzeigen, boolean signaturansicht) {
		String returnString = "";
		// Wenn die Anzeige in der Signatur wie in Java notiert ist,
		// kommt der Datentyp vor dem Namen
		if (signaturansicht) {
			// Example with types {"int", "String"} and names {"a", "b"}: both flags give "int a,
			// String b", only names give "a, b", and only types give "int, String".
			for (int i = 0; i < parameter.length; i++) {
				// A comma goes before every entry except the first, and only when something is
				// shown, so with nothing requested, or with only names requested but none known,
				// the result is "".
				if (parameterAnzeigen || 
					(parameterNamenAnzeigen && parameterNamen != null)) {
					if (i > 0)
						returnString += ", ";
				}
				// For varargs, the closing "[]" of the last parameter is rewritten, so a type reading
				// "String[]" renders as "String...".
				if (parameterAnzeigen) {
					// Datentyp wird hinzugfügt.
					returnString += parameter[i];
					// Wenn variable viele Parameter in der Methode möglich sind,
					// dann wird der Datentyp des letzten Parameters erweitert.
					if (hatVariableAnzahlAnParametern && i == parameter.length - 1)
						returnString = returnString.substring(0, returnString.length() - 2) + "...";
				}
				// Wenn gewünscht, wird der Name hinzugfügt,
				// durch ein Leerzeichen vom Datentyp getrennt.
				if (parameterNamenAnzeigen && parameterNamen != null) {
					if (parameterAnzeigen)
						returnString += " ";
					returnString += parameterNamen[i];
				}
			}
			return returnString;
		} else {
			// Darstellung der Parameter mit
			// Name : Datentyp
			for (int i = 0; i < parameter.length; i++) {
				// Same comma rule as above; for the same example with both flags this branch gives
				// "a : int, b : String".
				if (parameterAnzeigen || 
					(parameterNamenAnzeigen && parameterNamen != null)) {
					if (i > 0)
						returnString += ", ";
				}
				// Wenn Name angezeigt werden soll...
				if (parameterNamenAnzeigen && parameterNamen != null) {
					// ... dann folgt bei angezeigtem Datentyp ein Doppelpunkt.
					if (parameterAnzeigen) {
						returnString += parameterNamen[i] + " : ";
					} else
						returnString += parameterNamen[i];
				}
				if (parameterAnzeigen) {
					returnString += parameter[i];
					if (hatVariableAnzahlAnParametern && i == parameter.length - 1)
						returnString = returnString.substring(0, returnString.length() - 2) + "...";
				}
			}
			return returnString;
		}
	}

	/**
	 * Besorgt den Rückgabedatentyp
	 * @return Rückgabedatentyp
	 */
	public String rueckgabetypGeben() {
		return rueckgabeTyp;
	}

	/**
	 * Speichert die aufbereiteten Parametertypen, erzeugt die Signatur
	 * und besorgt die Parameternamen
	 * @param parameterTypen die Datentypen der Parameter
	 */
	private void parameterAufbereiten(Type[] parameterTypen) {
		// One display string per reflected type, in declaration order; a method without parameters
		// gets an empty array and the signature ends in "()".
		this.parameter = new String[parameterTypen.length];
		// Aufbereitung jedes Datentypen
		for (int i = 0; i < parameterTypen.length; i++) {
			this.parameter[i] = typAufbereiter(parameterTypen[i].toString());
		}
		// Signatur wird erzeugt.
		signaturErzeugen();

		// Names are looked up by the signature just built, so signaturErzeugen must run before
		// this line.
		parameterNamen = NamensInstanz.parameterNamenGeben(methodenSignatur);
	}

	/**
	 * Generiert die Methoden-Signatur ohne Generics,
	 * z.B. int MyMethod(int, int)
	 * int = Rückgabe, MyMethod = Name, dann die Parametertypen
	 */
	private void signaturErzeugen() {
		String signatur = "";
		// Example: method add with types int, int yields "int" + " add" + "(int, int)"; a
		// constructor has no return type and no leading space, giving for example
		// "pkg.Konto(int)".
		if (!istKonstruktor) {
			if (rueckgabeTyp != null)
				signatur += genericsEntfernen(rueckgabeTyp);
			else
				signatur += "void";
		}
		// Darstellung von Konstrukturen und Methoden weichen in einem
		// Punkt ab, Leerzeichen.
		if (istKonstruktor) {
			signatur += methodenName;
		} else
			signatur += " " + methodenName;
		signatur += "(";
		for (int i = 0; i < parameter.length; i++) {
			if (i > 0)
				signatur += ", ";
			// Generics are stripped so the key carries no type arguments; for varargs the closing
			// "[]" of the last parameter becomes " ..." with a space, so "String[]" turns into
			// "String ...", unlike the "..." written by parameterGeben.
			signatur += genericsEntfernen(parameter[i]);
			if (hatVariableAnzahlAnParametern && i == parameter.length - 1) {
				signatur = signatur.substring(0, signatur.length() - 2) + " ...";
			}
		}
		signatur += ")";
		methodenSignatur = signatur;
	}

	/**
	 * Entfernt alle Generics-Angaben aus einem Typ.
	 * @param typ Der zu bearbeitende Typ.
	 * @return Typ nicht mehr generic!
	 */
	private String genericsEntfernen(String typ) {
		String rueckgabe = "";
		// Da Generics ineinander verschachtelt sein können
		// gib es eine Klammerebene und eine Schleife!
		int genericdimension = 0;
		// Tracks angle-bracket depth and keeps only characters at depth 0, so nested arguments
		// vanish: "java.util.Map<K, java.util.List<V>>" goes to depth 1, 2, back to 1 and 0,
		// leaving "java.util.Map".
		for (int i = 0; i < typ.length(); i++) {
			if (typ.charAt(i) == '<') {
				genericdimension++;
			} else if (typ.charAt(i) == '>') {
				genericdimension--;
			} else if (genericdimension == 0) {
				rueckgabe += typ.charAt(i);
			}
		}
		return rueckgabe;
	}
}
