/**
 * Beispiel-Schnittstelle.
 */
public interface Zaehlbar
{
    /**
     * The class diagram test expects this interface's name among the cards.
     */
    int zaehlen();
}
