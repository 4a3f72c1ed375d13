import java.util.function.IntSupplier;

/**
 * Beispielklasse mit Umlauten, einem Lambda und einem verschachtelten Typ.
 */
public class Messung
{
    private Eintrag letzter;

    public static class Eintrag
    {
    }

    /** Misst eine Länge. */
    public int messen(int länge)
    {
        IntSupplier wert = () -> länge;
        return wert.getAsInt();
    }

    /** Gibt die Größe. */
    public int größe()
    {
        return 0;
    }

    /** Gibt den letzten Eintrag. */
    public Eintrag letzterGeben()
    {
        return letzter;
    }
}
