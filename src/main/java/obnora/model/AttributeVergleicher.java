package obnora.model;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Vergleicht zwei Attribute wie der MethodenVergleicher die Methoden: nach
 * ihrer Sichtbarkeit und, bei gleicher Sichtbarkeit, nach ihrem Namen.
 */
public class AttributeVergleicher implements Comparator<Field> {

	/**
	 * Vergleicht über die Sichtbarkeit beziehungsweise nach dem Namen, wenn
	 * gleichsichtbar.
	 */
	@Override
	public int compare(Field attribut1, Field attribut2) {
		int unterschied = MethodenVergleicher.sichtbarkeitGeben(attribut1)
				- MethodenVergleicher.sichtbarkeitGeben(attribut2);
		if (unterschied != 0)
			return unterschied;
		return attribut1.getName().compareTo(attribut2.getName());
	}
}
