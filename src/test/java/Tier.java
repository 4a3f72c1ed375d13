/**
 * Abstrakte Beispielklasse mit Typparametern.
 */
public abstract class Tier<T, U>
{
    public abstract T futter(U menge);
}
