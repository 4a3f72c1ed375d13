package obnora.controller;

import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import obnora.controller.aufbereiter.Aufbereiter;
import obnora.controller.aufbereiter.AttributeAufbereiter;
import obnora.controller.aufbereiter.MethodenAufbereiter;
import obnora.model.AttributeVergleicher;
import obnora.model.MethodenVergleicher;
import obnora.view.MausUeberAktion;
import obnora.view.Zwischenablage;

/**
 * Diese Klasse beinhaltet alle Klassenelemente, welche die Darstellungsform 'UML' betreffen.
 * Statische Elemente werden unterstrichen, abstrakte Methoden kursiv dargestellt.
 *
 */
public class KlassenElementeUML extends KlassenElemente
{
      
    /**
     * Nimmt die zu betrachtende Klasse sowie den Einstellungen an und speichert sie ab.
     * 
     * @param   klasse  Zu betrachtende Klasse, mit welcher die Instanz initialisiert wird.
     * @param   einstellungen  Einstellungen für die Karte.
     */
    public KlassenElementeUML(Class<?> klasse, Einstellungen einstellungen, Sprachmanager sprachmanager)
    {
        super(klasse, einstellungen, sprachmanager);
    }

    
    /**
     * Fuegt je nach Einstellungen alle Attribute oder nur die Attribute primitiver Typen hinzu;
     * Konstanten nur, falls sie angezeigt werden sollen. Form: "- name : Typ".
     * 
     * @param   attributFeld    Feld, in welchem alle Attribute untereinander gelistet werden.
     * @return  Ob wirklich Attribute vorhanden waren.
     */
    @Override
    protected boolean attributeHinzufuegen(Box attributFeld)
    {
        boolean wurdeHinzugefuegt = false;
        boolean nochMehrAttribute = false;
        
        boolean alleAnzeigen = einstellungen.attributeAlle();
        boolean konstanten = einstellungen.konstantenAnzeigen();
        
        Field[] attribute = klasse.getDeclaredFields();
        Arrays.sort(attribute, new AttributeVergleicher());
        
        for(int i = 0; i < attribute.length; i++)
        {
            AttributeAufbereiter aufbereiter = new AttributeAufbereiter(attribute[i]);
            
            //Nicht-primitive Attribute werden nur angezeigt, wenn alle Attribute angezeigt werden sollen.
            if(!alleAnzeigen && !aufbereiter.istPrimitiverTyp())
            {
                nochMehrAttribute = true;
            }
            //Konstanten nur, falls sie angezeigt werden sollen.
            else if(konstanten || !aufbereiter.istFinal())
            {
                labelHinzufuegen(attributFeld, sichtbarkeitGeben(aufbereiter) + aufbereiter.attributNamenGeben()
                    + " : " + aufbereiter.typGeben(), aufbereiter, "");
                wurdeHinzugefuegt = true;
            }
        }
            
        //Weitere Attribute mit "..." andeuten.
        if(nochMehrAttribute)
        {
            JLabel label = new JLabel("...", SwingConstants.CENTER);
            label.setFont(new Font("Helvetica", Font.PLAIN, schriftgroesse));
            label.setAlignmentX(Component.LEFT_ALIGNMENT);
            attributFeld.add(label);
        }
        
        return wurdeHinzugefuegt;
    }
      
    /**
     * Fuegt je nach Einstellungen alle vorhandenen Konstruktoren hinzu/fuegt nur die nicht-privaten Konstruktoren hinzu.
     * Form: "+ Name(name : Typ, ...)".
     * 
     * @param   methodenFeld    Feld, in welchem alle Konstruktoren untereinander gelistet werden.
     * @return  Ob wirklich Konstruktoren vorhanden waren.
     */
    @Override
    protected boolean konstruktorenHinzufuegen(Box methodenFeld)
    {
        boolean wurdeHinzugefuegt = false;
        
        Constructor<?>[] konstruktoren = klasse.getDeclaredConstructors();
        
        boolean privateMethoden = einstellungen.nichtPublicMethodenAnzeigen();
        
        for(int i = 0; i < konstruktoren.length; i++)
        {
            MethodenAufbereiter aufbereiter = new MethodenAufbereiter(konstruktoren[i], NamensInstanz);

            //Private Konstruktoren nur, wenn nicht-public Methoden angezeigt werden sollen.
            if(privateMethoden || (aufbereiter.sichtbarkeitGeben() != Modifier.PRIVATE))
            {
                labelHinzufuegen(methodenFeld, sichtbarkeitGeben(aufbereiter) + zuschneiden(aufbereiter.methodenNamenGeben())
                    + "(" + aufbereiter.parameterGeben(true, true, false) + ")", aufbereiter, aufbereiter.kommentarGeben());
                wurdeHinzugefuegt = true;
            }
        }
        
        return wurdeHinzugefuegt;
    }
   
    /**
     * Fuegt je nach Einstellungen alle vorhandenen Methoden hinzu/fuegt nur die public-Methoden hinzu.
     * Form: "+ name(name : Typ, ...) : Rueckgabetyp".
     * 
     * @param   methodenFeld    Feld, in welchem alle Methoden untereinander gelistet werden.
     * @return  Ob wirklich Methoden vorhanden waren.
     */
    @Override
    protected boolean methodenHinzufuegen(Box methodenFeld)
    {
        boolean wurdeHinzugefuegt = false;
        
        Method[] methoden = klasse.getDeclaredMethods();
        Arrays.sort(methoden, new MethodenVergleicher());
        
        boolean nichtPublicMethodenAnzeigen = einstellungen.nichtPublicMethodenAnzeigen();
        
        for(int i = 0; i < methoden.length; i++)
        {
            MethodenAufbereiter aufbereiter = new MethodenAufbereiter(methoden[i], NamensInstanz);
            
            //Methoden mit einem Sichtbarkeitswert ueber 1000 werden uebergangen, ausser Paketsichtbarkeit.
            if((aufbereiter.sichtbarkeitGeben() <= 1000 || aufbereiter.sichtbarkeitGeben() == Integer.MAX_VALUE)
                && (nichtPublicMethodenAnzeigen || (aufbereiter.sichtbarkeitGeben() == Modifier.PUBLIC)))
            {
                labelHinzufuegen(methodenFeld, sichtbarkeitGeben(aufbereiter) + aufbereiter.methodenNamenGeben()
                    + "(" + aufbereiter.parameterGeben(true, true, false) + ") : " + aufbereiter.rueckgabetypGeben(),
                    aufbereiter, aufbereiter.kommentarGeben());
                wurdeHinzugefuegt = true;
            }
        }
        
        return wurdeHinzugefuegt;
    }
    
    /**
     * Gibt das UML-Zeichen der Sichtbarkeit zurueck: + public, - private, # protected, ~ package.
     */
    private String sichtbarkeitGeben(Aufbereiter aufbereiter)
    {
        if(aufbereiter.sichtbarkeitGeben() == Modifier.PUBLIC)
        {
            return "+ ";
        }
        else if(aufbereiter.sichtbarkeitGeben() == Modifier.PRIVATE)
        {
            return "- ";
        }
        else if(aufbereiter.sichtbarkeitGeben() == Modifier.PROTECTED)
        {
            return "# ";
        }
        return "~ ";
    }
    
    /**
     * Fuegt dem Feld ein Label mit dem Text hinzu; statische Elemente unterstrichen, abstrakte kursiv.
     * 
     * @param   feld    Feld, in dem das Label angezeigt wird.
     * @param   stringausgabe   Text des Labels.
     * @param   aufbereiter Aufbereiter des Elements.
     * @param   kommentar   Kommentar aus der ctxt-Datei, "" wenn es keinen gibt.
     */
    private void labelHinzufuegen(Box feld, String stringausgabe, Aufbereiter aufbereiter, String kommentar)
    {
        JLabel label = new JLabel(stringausgabe, SwingConstants.CENTER);
        label.addMouseListener(new Zwischenablage(stringausgabe));
        
        Font schrift = new Font("Helvetica", aufbereiter.istAbstrakt() ? Font.ITALIC : Font.PLAIN, schriftgroesse);
        if(aufbereiter.istStatisch())
        {
            schrift = schrift.deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON));
        }
        label.setFont(schrift);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        feld.add(label);
        
        if(!kommentar.equals(""))
        {
            label.addMouseListener(new MausUeberAktion(kommentarfenster, kommentar));
        }
    }
    
}
