package obnora.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Comparator;

/**
 * Vergleicht zwei Attribute wie der MethodenVergleicher die Methoden: nach
 * ihrer Sichtbarkeit und, bei gleicher Sichtbarkeit, nach ihrem Namen.
 */
public class AttributeVergleicher implements Comparator<Field> {

	@Override
	public int compare(Field attribut1, Field attribut2) {
		int unterschied = rangGeben(attribut1) - rangGeben(attribut2);
		if (unterschied != 0)
			return unterschied;
		return attribut1.getName().compareTo(attribut2.getName());
	}

	/**
	 * Rang der Sichtbarkeit: public 0, package 1, protected 2, private 3.
	 */
	private int rangGeben(Field attribut) {
		int modifier = attribut.getModifiers();
		if (Modifier.isPublic(modifier))
			return 0;
		else if (Modifier.isPrivate(modifier))
			return 3;
		else if (Modifier.isProtected(modifier))
			return 2;
		return 1;
	}
}
