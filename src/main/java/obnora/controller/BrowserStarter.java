package obnora.controller;

import bluej.extensions.BlueJ;

import java.awt.Desktop;
import java.net.URI;

/**
 * Oeffnet eine Adresse im Webbrowser des Systems.
 *
 */
public class BrowserStarter
{
    private BlueJ bluej;
    
    /**
     * Konstruktor
     * 
     * @param   bluej   BlueJ
     */
    public BrowserStarter(BlueJ bluej)
    {
        this.bluej = bluej;
    }
    
    /**
     * Zeigt die Adresse im Webbrowser an; ein Fehler wird ausgegeben.
     * 
     * @param   url     Die anzuzeigende Adresse.
     */
    public void urlAnzeigen(String url)
    {
        try
        {
            Desktop.getDesktop().browse(new URI(url));
        }
        catch(Exception e)
        {
            System.err.println(url + ": " + e);
        }
    }
}
