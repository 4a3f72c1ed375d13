/*
 * Copies a fixed text to the system clipboard when the mouse is pressed with the right button on
 * the component it listens on; other buttons do nothing.
 */
package obnora.view;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Zuständig für das Kopieren von Texten in die Zwischenablage.
 * 
 */
public class Zwischenablage extends MouseAdapter
{
    /**
     * Set once in the constructor, so every right press copies this same text again.
     */
    private String stringausgabe;
    
    /**
     * Konstruktor
     * 
     * @param stringausgabe String, welcher kopiert werden soll
     */
    public Zwischenablage(String stringausgabe)
    {
        this.stringausgabe = stringausgabe;
    }

    /**
     * Fügt String in Zwischenablage hinzu, wenn die rechte Maustaste gedrückt wird.
     */
    public void mousePressed(MouseEvent me)
    {
        // MouseEvent.BUTTON3 is normally the right button; presses with button 1 or 2 leave the
        // clipboard untouched.
        if (me.getButton() == MouseEvent.BUTTON3) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(stringausgabe), new StringSelection(stringausgabe));
        }
    }
}
