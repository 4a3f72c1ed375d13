package obnora.controller;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import obnora.controller.aufbereiter.AttributeAufbereiter;
import obnora.controller.aufbereiter.MethodenAufbereiter;
import obnora.model.AttributeVergleicher;
import obnora.model.MethodenVergleicher;
import obnora.view.MausUeberAktion;
import obnora.view.Zwischenablage;

/**
 * Diese Klasse beinhaltet alle Klassenelemente, welche die Darstellungsform 'Signatur' betreffen.
 *
 */
public class KlassenElementeSignatur extends KlassenElemente
{
      
    /**
     * Nimmt die zu betrachtende Klasse sowie den Einstellungen an und speichert sie ab.
     * 
     * @param   klasse  Zu betrachtende Klasse, mit welcher die Instanz initialisiert wird.
     * @param   einstellungen  Einstellungen für die Karte.
     */
    public KlassenElementeSignatur(Class<?> klasse, Einstellungen einstellungen, Sprachmanager sprachmanager)
    {
        // The base constructor already builds the comment window and the ctxt reader used by every
        // add method here.
        super(klasse, einstellungen, sprachmanager);
    }

    
    /**
     * Fuegt je nach Einstellungen alle Attribute oder nur die Attribute primitiver Typen hinzu;
     * Konstanten nur, falls sie angezeigt werden sollen.
     * 
     * @param   attributFeld    Feld, in welchem alle Attribute untereinander gelistet werden.
     * @return  Ob wirklich Attribute vorhanden waren.
     */
    @Override
    protected boolean attributeHinzufuegen(Box attributFeld)
    {
        Field[] attribute = null;
        boolean wurdeHinzugefuegt = false;
        boolean nochMehrAttribute = false;
        
        boolean alleAnzeigen = einstellungen.attributeAlle();
        boolean konstanten = einstellungen.konstantenAnzeigen();
        
        String stringausgabe = "";
        
        // Only fields declared in this class are listed; inherited fields are not. The order comes
        // from AttributeVergleicher, not from the source file.
        attribute = klasse.getDeclaredFields();
        Arrays.sort(attribute, new AttributeVergleicher());
        
        for(int i = 0; i < attribute.length; i++)
        {
            stringausgabe = "";
            AttributeAufbereiter aufbereiter = new AttributeAufbereiter(attribute[i]);
            
            //Nicht-primitive Attribute werden nur angezeigt, wenn alle Attribute angezeigt werden sollen.
            if(!alleAnzeigen && (!aufbereiter.istPrimitiverTyp()))
            {
                nochMehrAttribute = true;
            }
            else
            {
                //Falls keine Konstanten angezeigt werden sollen, geht es weiter mit dem naechsten Eintrag.
                if(!konstanten && aufbereiter.istFinal());
                else
                {
                    if(aufbereiter.sichtbarkeitGeben() == Modifier.PUBLIC)
                    {
                        stringausgabe += "public "; 
                    }

                    else if(aufbereiter.sichtbarkeitGeben() == Modifier.PRIVATE)
                    {
                        stringausgabe += "private "; 
                    }

                    else if(aufbereiter.sichtbarkeitGeben() == Modifier.PROTECTED)
                    {
                        stringausgabe += "protected "; 
                    }

                    else if(aufbereiter.sichtbarkeitGeben() ==  Integer.MAX_VALUE)
                    {
                        stringausgabe += "package "; 
                    }

                    //Falls das Attribut statisch ist
                    if(aufbereiter.istStatisch())
                    {
                        stringausgabe += "static ";
                    }

                    stringausgabe += aufbereiter.typGeben() + " ";

                    stringausgabe += aufbereiter.attributNamenGeben();

                    JLabel label = new JLabel(stringausgabe, SwingConstants.CENTER);
                    // The clipboard listener gets exactly the text shown on the label.
                    label.addMouseListener(new Zwischenablage(stringausgabe));

                    label.setFont(new Font("Helvetica", Font.PLAIN, schriftgroesse));
                    label.setAlignmentX(Component.LEFT_ALIGNMENT);

                    attributFeld.add(label);

                    wurdeHinzugefuegt = true;
                }
            }
        }
            
        //Es gibt noch mehr als die gezeichneten Attribute.
        if(nochMehrAttribute)
        {
            //Weitere Attribute mit "..." andeuten.
            JLabel label = new JLabel("...", SwingConstants.CENTER);

            label.setFont(new Font("Helvetica", Font.PLAIN, schriftgroesse));
            label.setAlignmentX(Component.LEFT_ALIGNMENT);

            attributFeld.add(label);
        }
        
        return wurdeHinzugefuegt;
    }
      
    /**
     * Fuegt je nach Einstellungen alle vorhandenen Konstruktoren hinzu/fuegt nur die nicht-privaten Konstruktoren hinzu.
     * 
     * @param   methodenFeld    Feld, in welchem alle Konstruktoren untereinander gelistet werden.
     * @return  Ob wirklich Konstruktoren vorhanden waren.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean konstruktorenHinzufuegen(Box methodenFeld)
    {
        Constructor[] konstruktoren = null;
        boolean wurdeHinzugefuegt = false;
        
        // Constructors are shown in reflection order, which is not sorted, unlike fields and
        // methods.
        konstruktoren = klasse.getDeclaredConstructors();
        
        // This uses the same setting as for methods. Here it only hides private constructors,
        // while protected and package ones always show.
        boolean privateMethoden = einstellungen.nichtPublicMethodenAnzeigen();
                
        String stringausgabe = "";
        
        //Stelle alle Konstruktoren dar.
        for(int i = 0; i < konstruktoren.length; i++)
        {
            MethodenAufbereiter aufbereiter = new MethodenAufbereiter(konstruktoren[i], NamensInstanz);
            
            stringausgabe = "";

            //Falls das Konstruktor nicht 'private' ist oder private-Methoden angezeigt werden sollen.
            if(privateMethoden || (aufbereiter.sichtbarkeitGeben() != Modifier.PRIVATE))
            {
                if(aufbereiter.sichtbarkeitGeben() == Modifier.PUBLIC)
                {
                    stringausgabe += "public "; 
                }

                else if(aufbereiter.sichtbarkeitGeben() == Modifier.PRIVATE)
                {
                    stringausgabe += "private "; 
                }

                else if(aufbereiter.sichtbarkeitGeben() == Modifier.PROTECTED)
                {
                    stringausgabe += "protected "; 
                }

                else if(aufbereiter.sichtbarkeitGeben() ==  Integer.MAX_VALUE)
                {
                    stringausgabe += "package "; 
                }

                // The constructor name is the fully qualified class name, so it is cut down to the
                // simple name.
                stringausgabe += zuschneiden(aufbereiter.methodenNamenGeben());

                stringausgabe += "(" + aufbereiter.parameterGeben(true, true, true) + ")";

                JLabel label = new JLabel(stringausgabe, SwingConstants.CENTER);
                label.addMouseListener(new Zwischenablage(stringausgabe));
                
                label.setFont(new Font("Helvetica", Font.PLAIN, schriftgroesse));
                label.setAlignmentX(Component.LEFT_ALIGNMENT);

                methodenFeld.add(label);

                // A hover listener is added only when a comment exists, so labels without a
                // comment open no comment window.
                if(!aufbereiter.kommentarGeben().equals(""))
                {
                    label.addMouseListener(new MausUeberAktion(kommentarfenster, aufbereiter.kommentarGeben()));
                }
                
                wurdeHinzugefuegt = true;
            }
        }
        
        return wurdeHinzugefuegt;
    }
   
    /**
     * Fuegt je nach Einstellungen alle vorhandenen Methoden hinzu/fuegt nur die public-Methoden hinzu.
     * 
     * @param   methodenFeld    Feld, in welchem alle Methoden untereinander gelistet werden.
     * @return  Ob wirklich Methoden vorhanden waren.
     */
    @Override
    protected boolean methodenHinzufuegen(Box methodenFeld)
    {
        Method[] methoden = null;
        boolean wurdeHinzugefuegt = false;
        
        methoden = klasse.getDeclaredMethods();
        Arrays.sort(methoden, new MethodenVergleicher());
        
        boolean nichtPublicMethodenAnzeigen = einstellungen.nichtPublicMethodenAnzeigen();
        
        String stringausgabe = "";
        
        //Stelle alle Methoden dar
        for(int i = 0; i < methoden.length; i++)
        {
            MethodenAufbereiter aufbereiter = new MethodenAufbereiter(methoden[i], NamensInstanz);
            
            stringausgabe = "";
            
            //Methoden mit einem Sichtbarkeitswert ueber 1000 werden uebergangen, ausser Paketsichtbarkeit.
            if(aufbereiter.sichtbarkeitGeben() <= 1000 || aufbereiter.sichtbarkeitGeben() == Integer.MAX_VALUE)
            {
                // With the setting off, only public methods remain; protected, package and private
                // ones are all hidden.
                if(nichtPublicMethodenAnzeigen || (aufbereiter.sichtbarkeitGeben() == Modifier.PUBLIC))
                {
                    if(aufbereiter.sichtbarkeitGeben() == Modifier.PUBLIC)
                    {
                        stringausgabe += "public "; 
                    }

                    else if(aufbereiter.sichtbarkeitGeben() == Modifier.PRIVATE)
                    {
                        stringausgabe += "private "; 
                    }

                    else if(aufbereiter.sichtbarkeitGeben() == Modifier.PROTECTED)
                    {
                        stringausgabe += "protected "; 
                    }

                    else if(aufbereiter.sichtbarkeitGeben() ==  Integer.MAX_VALUE)
                    {
                        stringausgabe += "package "; 
                    }

                    // Static and abstract are handled as alternatives, so at most one of the two
                    // words appears.
                    if(aufbereiter.istStatisch())
                    {
                        stringausgabe += "static ";
                    }
                    else if(aufbereiter.istAbstrakt())
                    {
                        stringausgabe += "abstract ";
                    }
                    
                    stringausgabe += aufbereiter.rueckgabetypGeben() + " ";

                    stringausgabe += aufbereiter.methodenNamenGeben();

                    stringausgabe += "(" + aufbereiter.parameterGeben(true, true, true) + ")";

                    JLabel label = new JLabel(stringausgabe, SwingConstants.CENTER);
                    label.addMouseListener(new Zwischenablage(stringausgabe));
                    
                    label.setFont(new Font("Helvetica", Font.PLAIN, schriftgroesse));
                    label.setAlignmentX(Component.LEFT_ALIGNMENT);
                    methodenFeld.add(label);
                    if(!aufbereiter.kommentarGeben().equals(""))
                    {
                        label.addMouseListener(new MausUeberAktion(kommentarfenster, aufbereiter.kommentarGeben()));
                    }

                    wurdeHinzugefuegt = true;
                }
            }
            
        }
        
        return wurdeHinzugefuegt;
    }
    
}
