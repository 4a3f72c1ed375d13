/*
 * Shows a comment window with a fixed text when the mouse is pressed on the component this
 * listener is attached to. When the pointer leaves that component, the window is hidden unless
 * istMausAufKommentarfenster, given the pointer's screen position, reports the mouse as over the
 * window.
 */
package obnora.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Ein MouseAdapter, der Mausereignisse überwacht und das Kommentarfenster benachrichtigt.
 * Hier: Überwachung der Mausbewegungen und deren Auswirkung auf die Anzeige des Kommentarfensters.
 * 
 */
public class MausUeberAktion extends MouseAdapter
{
    /**
     * Not created here; this listener only calls anzeigen, istMausAufKommentarfenster and
     * verstecken on it.
     */
    private Kommentarfenster kommentarfenster;
    private String kommentar;
    
    /**
     * Konstruktor
     * 
     * @param kontext Hier: Kommentarfenster
     * @param kommentar Kommentarstring der anzuzeigenden Klasse
     */
    public MausUeberAktion(Kommentarfenster kontext, String kommentar)
    {
        kommentarfenster = kontext;
        this.kommentar = kommentar;
    }
    
    /**
     * Zeigt das Kommentarfenster an.
     */
    public void mousePressed(MouseEvent me)
    {
        // The whole mouse event is passed along with this listener's text, so the window gets the
        // press details as well as what to show.
        kommentarfenster.anzeigen(kommentar, me);
    }
    
    
    /**
     * Überprüft bei Verlassen des Elements, ob das Kommentarfenster gelöscht werden soll.
     */
    public void mouseExited(MouseEvent me)
    {
        // Prüfung anhand der Bildschirmkoordinaten des Mauszeigers
        if (!kommentarfenster.istMausAufKommentarfenster(me.getXOnScreen(), 
                me.getYOnScreen()))
            kommentarfenster.verstecken();
    }
}
