package obnora;

import bluej.extensions.BlueJ;
import bluej.extensions.Extension;
import bluej.extensions.event.PackageEvent;
import bluej.extensions.event.PackageListener;

import obnora.controller.Einstellungen;
import obnora.controller.Sprachmanager;
import obnora.view.MenueEintrag;

/**
 * Bluej-Erweiterung zum Erstellen von UML-Klassenkarten für einzelne Klassen.
 *
 */
public class Obnora extends Extension implements PackageListener {
    /**
     * Stays null until startup has run, so getName and getDescription depend on BlueJ calling
     * startup before asking for them.
     */
    private Sprachmanager sprachmanager;

    /**
     * BlueJ-Erweiterung vorbereiten.
     * Erweiterung und Kontextmenueeintrag starten und BlueJ-Erweiterungsschnittstelle uebergeben.
     */
    public void startup(BlueJ bluej)
    {
        //Erweiterung zum Menue hinzufuegen.
        bluej.addPackageListener(this);
        // One MenueEintrag instance gets the BlueJ handle and is registered as the menu generator,
        // so the cards are reached from BlueJ menus.
        MenueEintrag kontextMenue = new MenueEintrag(bluej);
        bluej.setMenuGenerator(kontextMenue);

        Einstellungen einstellungen = new Einstellungen(bluej);
        bluej.setPreferenceGenerator(einstellungen);

        // Assigned last in startup; any use of sprachmanager earlier in this method would hit
        // null.
        sprachmanager=Sprachmanager.instanzGeben(bluej);
    }

    /**
     * Methode fuer PackageListener.
     * Wird beim oeffnen eines Paketes einmal ausgefuert.
     */
    public void packageOpened(PackageEvent ev) { }

    /**
     * Methode fuer PackageListener.
     * Wird beim Schliessen eines Paketes ausgefuehrt.
     */
    public void packageClosing(PackageEvent ev) { }

    /**
     * Gibt urspruenglich BlueJ bekannt, welche Versionen von BlueJ die Erweiterung zulaesst.
     *
     * @return   Kompatibilitaet als boolean (true=kompatibel mit jeder Version).
     */
    public boolean isCompatible()
    {
        // Accepts every BlueJ version without checking it.
        return true;
    }

    /**
     * Gibt urspruenglich BlueJ bekannt, welche Version das Projekt derzeit hat.
     *
     * @return   Version als String.
     */
    public String getVersion()
    {

        return "2018.09.16";
    }

    /**
     * Gibt urspruenglich BlueJ bekannt, wie die Erweiterung heisst.
     *
     * @return   Name der Erweiterung.
     */
    public String getName() 
    {

        // The displayed name comes from the language file, so it follows the language chosen
        // through Sprachmanager.
        return sprachmanager.stringGeben("obnora.name");
    }

    /**
     * Gibt urspruenglich BlueJ bekannt, wofuer die Erweiterung gut ist.
     *
     * @return   Beschreibung der Erweiterung als String.
     */
    public String getDescription() 
    {
        return sprachmanager.stringGeben("obnora.beschreibung");
    }

    /**
     * Liefert URL, unter welcher weitere Informationen zum Programm zu finden sind.
     *
     * @return   URL als URL-Objekt.
     */
    public java.net.URL getURL()
    {
        try
        {
            // The string is a fixed literal; the catch only exists because the URL constructor
            // declares MalformedURLException, and in that case null is returned.
            return new java.net.URL("http://uml-karte.example");
        }
        catch(java.net.MalformedURLException mue)
        {
            //Falsche Adresse?
            return null;
        }
    }

    /**
     * Empty entry point; the extension only runs through startup.
     */
    public static void main(String[] args) 
    {
    }

}
