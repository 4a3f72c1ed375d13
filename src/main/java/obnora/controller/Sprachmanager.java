package obnora.controller;

import bluej.extensions.BlueJ;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Liefert alle Texte der Erweiterung in der Sprache, die in BlueJ eingestellt ist.
 * Es gibt nur eine Instanz fuer das ganze Programm.
 *
 */
public class Sprachmanager
{
    private static final String SPRACHPFAD = "/res/lang/";
    
    /**
     * Die einzige Instanz; sie wird beim ersten Aufruf von instanzGeben erzeugt.
     */
    private static Sprachmanager instanz;
    
    /**
     * Texte aus der Sprachdatei.
     */
    private Properties texte = new Properties();
    
    /**
     * Liest die Sprachdatei, die zur Sprache von BlueJ passt; fuer jede andere Sprache als
     * Deutsch die englische.
     * 
     * @param   bluej   BlueJ, dessen Spracheinstellung gelesen wird.
     */
    private Sprachmanager(BlueJ bluej)
    {
        String sprache = bluej.getBlueJPropertyString("bluej.language", "english");
        if(!sprache.equals("german"))
        {
            sprache = "english";
        }
        try(InputStream datei = Sprachmanager.class.getResourceAsStream(SPRACHPFAD + sprache + ".properties"))
        {
            texte.load(new InputStreamReader(datei, StandardCharsets.UTF_8));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Gibt die Instanz des Sprachmanagers zurueck und erzeugt sie beim ersten Aufruf.
     * 
     * @param   bluej   BlueJ, dessen Spracheinstellung gilt.
     * @return  Der Sprachmanager.
     */
    public static synchronized Sprachmanager instanzGeben(BlueJ bluej)
    {
        if(instanz == null)
        {
            instanz = new Sprachmanager(bluej);
        }
        return instanz;
    }
    
    /**
     * Gibt den Text zum Schluessel in der eingestellten Sprache zurueck.
     * 
     * @param   schluessel  Schluessel des Textes in der Sprachdatei.
     * @return  Der Text, oder der Schluessel selbst, wenn er fehlt.
     */
    public String stringGeben(String schluessel)
    {
        return texte.getProperty(schluessel, schluessel);
    }
}
