/**
 * Beispiel-Aufzaehlung.
 */
public enum Farbe
{
    /**
     * The class diagram test expects this enum's name among the cards.
     */
    ROT, GRUEN
}
