package obnora.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;

import obnora.controller.aufbereiter.CtxtDateiAufbereiter;
import obnora.view.Kommentarfenster;

/**
 * Superklasse, von welcher aus die einzelnen Elemente einer Karte (Attribute, Konstruktoren, Methoden) aufgerufen werden.
 *
 */
public abstract class KlassenElemente
{
    
    /**
     * Klasse, die betrachtet werden soll.
     */
    protected Class<?> klasse;
  
    /**
     * Einstellungen, die in der Karte berücksichtigt werden sollen.
     */
    protected Einstellungen einstellungen;
    
    /**
     * Derzeitige Schriftgroesse aus den Einstellungen.
     */
    protected int schriftgroesse;
    
    /**
     * Sprachmanager fuer die Texte der Karte.
     */
    protected Sprachmanager sprachmanager;
    
    /**
     * Kommentarfenster, indem Kommentare angezeigt werden sollen.
     */
    protected Kommentarfenster kommentarfenster;
    
    /**
     * Aufbereiter fuer die ctxt-Datei der betrachteten Klasse.
     */
    protected CtxtDateiAufbereiter NamensInstanz;
    
    /**
     * Nimmt die zu betrachtende Klasse sowie den Einstellungen an und speichert sie ab.
     * 
     * @param   klasse  Zu betrachtende Klasse, mit welcher die Instanz initialisiert wird.
     * @param   einstellungen  Einstellungen für die Karte.
     */
    public KlassenElemente(Class<?> klasse, Einstellungen einstellungen, Sprachmanager sprachmanager)
    {
        // The fields are set in this order because the stored einstellungen are needed to read
        // schriftgroesse and to build the Kommentarfenster below.
        this.klasse = klasse;
        this.einstellungen = einstellungen;
        this.sprachmanager = sprachmanager;
        // The font size is read once here, so settings changed later do not affect a card that is
        // already built.
        schriftgroesse = einstellungen.schriftgroesseGeben();
        kommentarfenster = new Kommentarfenster(einstellungen, sprachmanager);
        // ctxtDatei() reads klasse, so this line must stay after klasse is assigned. It can return
        // null when no ctxt file is found.
        NamensInstanz = new CtxtDateiAufbereiter(ctxtDatei());
    }
    
    /** 
     * Gibt das rechteckige Kaestchen zurueck, in welchem Name sowie Attribute und Konstruktoren genau angezeigt werden.
     * Hierbei wird geprueft, ob bestimmte Elemente im Kaestchen sichtbar gemacht werden sollen oder nicht.
     * 
     * @return  Kaestchen mit Klassenelementen.
     */
    public Component inhaltGeben()
    {
        //Rahmendes Kaestchen, in welchem alle Elemente sitzen.
        Box inneresFeld = Box.createVerticalBox();
        // The 2-pixel black line border is the outer frame of the card. The inner compartments
        // only draw 2-pixel bottom lines, so they do not double up with it.
        inneresFeld.setBorder(BorderFactory.createLineBorder(Color.black, 2));
        inneresFeld.setOpaque(false);

        //Feld zum eintragen des Klassennamens. 
        Box headerFeld = Box.createVerticalBox();
        headerFeld.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.black));
        headerFeld.add(Box.createHorizontalGlue());
        
        // Interfaces and enums get a smaller italic stereotype line above the name, e.g. "<< ...
        // >>" at font size 10 when the setting is 12.
        if(klasse.isInterface())
        {
            JLabel typLabel = new JLabel("<< " + sprachmanager.stringGeben("obnora.klasse.schnittstelle") + " >>");
            typLabel.setFont(new Font("Helvetica", Font.ITALIC, schriftgroesse-2));
            headerFeld.add(typLabel);
            typLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
            headerFeld.add(Box.createHorizontalGlue());
        }
        else if(klasse.isEnum())
        {
            JLabel typLabel = new JLabel("<< " + sprachmanager.stringGeben("obnora.klasse.aufzaehlung") + " >>");
            typLabel.setFont(new Font("Helvetica", Font.ITALIC, schriftgroesse-2));
            headerFeld.add(typLabel);
            typLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
            headerFeld.add(Box.createHorizontalGlue());
        }
        
        JLabel klassenLabel = new JLabel(klassenname());
        // Abstract classes get an italic name in UML style. Interfaces are left out because
        // reflection always reports them as abstract.
        if(Modifier.isAbstract(klasse.getModifiers())
            && !klasse.isInterface())
        {
            klassenLabel.setFont(new Font("Helvetica", Font.BOLD | Font.ITALIC, schriftgroesse+2));
        }
        else
        {
            klassenLabel.setFont(new Font("Helvetica", Font.BOLD, schriftgroesse + 2));
        }
        klassenLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        headerFeld.add(klassenLabel);
        headerFeld.add(Box.createHorizontalGlue());
        inneresFeld.add(headerFeld);


        //Feld zum eintragen der Attribute.
        Box attributFeld = Box.createVerticalBox();
        attributFeld.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.black));
        attributFeld.setAlignmentX(Component.CENTER_ALIGNMENT);
        attributFeld.add(Box.createHorizontalStrut(2));    
        // An empty or hidden attribute compartment still gets a 10-pixel vertical strut, so the
        // separating line stays visible with some height.
        if(einstellungen.attributeAnzeigen())
        {
            if(!attributeHinzufuegen(attributFeld))
            {
                attributFeld.add(Box.createVerticalStrut(10));
            }
        }
        else
        {
            attributFeld.add(Box.createVerticalStrut(10));
        }
        attributFeld.add(Box.createHorizontalGlue());
        inneresFeld.add(attributFeld);


        //Feld zum eintragen der Methoden.
        Box methodenFeld = Box.createVerticalBox();
        methodenFeld.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        methodenFeld.setAlignmentX(Component.CENTER_ALIGNMENT);
        methodenFeld.add(Box.createHorizontalStrut(2));
        
        // The same rule applies to constructors: hidden or no entries add a 10-pixel strut.
        if(einstellungen.konstruktorenAnzeigen())
        {
            if(!konstruktorenHinzufuegen(methodenFeld))
            {
                methodenFeld.add(Box.createVerticalStrut(10));
            }
        }
        else
        {
            methodenFeld.add(Box.createVerticalStrut(10));
        }

        // Both branches add the same 10-pixel strut, so the method compartment always ends with
        // bottom padding whether or not methods were added.
        if(!methodenHinzufuegen(methodenFeld))
        {
            methodenFeld.add(Box.createVerticalStrut(10));
        }
        else
        {
            methodenFeld.add(Box.createVerticalStrut(10));
        }
        methodenFeld.add(Box.createHorizontalGlue());
        inneresFeld.add(methodenFeld);
        
        return inneresFeld;
    }

    
    
    /**
     * Abstrakte Methode zum Hinzufuegen der Attribute einer Klasse.
     * Wird in den Unterklassen je nach Darstellungsform implementiert.
     * 
     * @param   feld    Feld, in dem die Attribute zum Anzeigen hinzugefuegt werden.
     * @return  Ob ueberhaupt Attribute hinzugefuegt wurden.
     */
    protected abstract boolean attributeHinzufuegen(Box feld);
    
    /**
     * Abstrakte Methode zum Hinzufuegen der Konstruktoren einer Klasse.
     * Wird in den Unterklassen je nach Darstellungsform implementiert.
     * 
     * @param   feld    Feld, in dem die Konstruktoren zum Anzeigen hinzugefuegt werden.
     * @return  Ob ueberhaupt Konstruktoren hinzugefuegt wurden.
     */
    protected abstract boolean konstruktorenHinzufuegen(Box feld);
    
    /**
     * Abstrakte Methode zum Hinzufuegen der Methoden einer Klasse.
     * Wird in den Unterklassen je nach Darstellungsform implementiert.
     * 
     * @param   feld    Feld, in dem die Methoden zum Anzeigen hinzugefuegt werden.
     * @return  Ob ueberhaupt Methoden hinzugefuegt wurden.
     */
    protected abstract boolean methodenHinzufuegen(Box feld);
    
    
    
    /**
     * Hilfsmethode zum entnehmen des Klassennamens ohne Klassenhierarchie.
     * 
     * @param   objekttyp   Ursprünglich übergebener, zum Teil kompletter, String an Namen der Klasse.
     * @return  Zugeschnittener Name des übergebenen Typs.
     */    
    protected String zuschneiden(String objekttyp)
    {
        // Keeps only the text after the last dot. "java.lang.String" becomes "String", and a name
        // without a dot is returned unchanged because lastIndexOf returns -1.
        return objekttyp.substring(objekttyp.lastIndexOf('.')+1);
    }
    
    
    
    /**
     * Versieht den Klassennamen mit dessen Typparametern.
     * Dies wird oben im Klassenkaestchen festgeschrieben.
     *
     * @return  Exakter Klassenname mit Parametern und Wildcards.
     */
    private String klassenname()
    {
        // Uses the simple name and appends the type variables, e.g. class Paar<K,V> gives
        // "Paar<K,V>" with no spaces.
        String returnString = zuschneiden(klasse.getName());
        
        Type[] typ = klasse.getTypeParameters();
        if(typ.length > 0)
        {
            returnString += ("<" + typ[0]);

            for(int i = 1; i < typ.length; i++)
            {
                returnString += ("," + typ[i]);
            }

            returnString += ">";
            
            return returnString;
        }
        
        return returnString;
    }
    
    
        
    /**
     * Gibt den Ort der ctxt-Datei zurueck.
     *
     * @return  URI zum Speicherort der ctxt-Datei.
     */
    protected URI ctxtDatei()
    {
        char trennzeichen = '/';
        
        // Turns the binary class name into a resource path. a.b.C becomes /a/b/C.ctxt; the leading
        // slash makes getResource resolve it from the classpath root.
        String packetDateiname = klasse.getName().replace('.', trennzeichen);
        
        String dateipfad = trennzeichen + packetDateiname + ".ctxt";
        
        URI uri = null;
        
        try
        {
            // getResource returns null when the file is missing, so the NullPointerException catch
            // turns that case into a null result.
            uri = klasse.getResource(dateipfad).toURI();

            // The result of normalize() is thrown away because URI is immutable, so uri stays as
            // it is.
            uri.normalize();
        }
        catch(URISyntaxException e)
        {
            e.printStackTrace();
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
        
        return uri;
    }
    
}
