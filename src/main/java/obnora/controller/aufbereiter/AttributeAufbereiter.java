package obnora.controller.aufbereiter;

import java.lang.reflect.Field;

/**
 * AttributeAufbereiter dient als Informationslieferant für ein Attribut.
 * 
 */
public class AttributeAufbereiter extends Aufbereiter {
	private Field attribut;

	/**
	 * @param attribut Das Attribut, das aufbereitet werden soll.
	 */
	public AttributeAufbereiter(Field attribut) {
		this.attribut = attribut;
		this.modifierWert = attribut.getModifiers();
	}

	/**
	 * @return true, wenn das Attribut einen primitiven Datentyp hat.
	 */
	public boolean istPrimitiverTyp() {
		return attribut.getType().isPrimitive();
	}

	/**
	 * @return Der Datentyp des Attributs, wie ihn Java-Code schreibt.
	 */
	public String typGeben() {
		return typAufbereiter(attribut.getGenericType().toString());
	}

	/**
	 * @return Der Name des Attributs.
	 */
	public String attributNamenGeben() {
		return attribut.getName();
	}
}
