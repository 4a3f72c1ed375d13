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

	public boolean istPrimitiverTyp() {
		return attribut.getType().isPrimitive();
	}

	public String typGeben() {
		return typAufbereiter(attribut.getGenericType().toString());
	}

	public String attributNamenGeben() {
		return attribut.getName();
	}
}
