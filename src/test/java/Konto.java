/**
 * Beispielklasse eines BlueJ-Projekts fuer die Tests; ihre ctxt-Datei liegt in src/test/resources.
 */
public class Konto
{
    /**
     * The signature view test expects this constant as "public static int LIMIT", so the final
     * modifier is left out of the shown text.
     */
    public static final int LIMIT = 1000;
    private int stand;
    private String inhaber;
    protected double[][] verlauf;
    long nummer;

    public Konto(String inhaber, int betrag)
    {
        this.inhaber = inhaber;
        stand = betrag;
    }

    /**
     * The UML view lists this private constructor only when non-public methods are shown.
     */
    private Konto()
    {
    }

    public void einzahlen(int betrag)
    {
        stand += betrag;
    }

    public static Konto eroeffnen(String inhaber)
    {
        return new Konto(inhaber, 0);
    }

    /**
     * Its varargs parameter must appear as "java.lang.String... notizen".
     */
    public int[] buchen(int[] betraege, String... notizen)
    {
        return betraege;
    }

    protected void pruefen()
    {
    }

    private void sperren()
    {
    }

    void merken()
    {
    }
}
