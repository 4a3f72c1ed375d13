package obnora.controller;

import bluej.extensions.BlueJ;
import bluej.extensions.PreferenceGenerator;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Einstellungen der Karten im Einstellungsdialog von BlueJ.
 * Die Werte liegen in den Erweiterungseigenschaften von BlueJ, sodass jede neue Instanz
 * die zuletzt gespeicherten Werte sieht.
 *
 */
public class Einstellungen implements PreferenceGenerator
{
    private static final String SCHRIFTGROESSE = "schriftgroesse";
    private static final String ATTRIBUTE_ANZEIGEN = "attributeAnzeigen";
    private static final String ATTRIBUTE_ALLE = "attributeAlle";
    private static final String KONSTANTEN_ANZEIGEN = "konstantenAnzeigen";
    private static final String KONSTRUKTOREN_ANZEIGEN = "konstruktorenAnzeigen";
    private static final String NICHT_PUBLIC_METHODEN_ANZEIGEN = "nichtPublicMethodenAnzeigen";
    private static final String SIGNATUR_ANSICHT = "signaturAnsicht";
    
    private BlueJ bluej;
    private Sprachmanager sprachmanager;
    
    /**
     * Das Feld im Einstellungsdialog; es wird erst bei Bedarf erzeugt.
     */
    private JPanel feld;
    private JSpinner schriftgroesseFeld;
    private JCheckBox attributeAnzeigenFeld;
    private JCheckBox attributeAlleFeld;
    private JCheckBox konstantenAnzeigenFeld;
    private JCheckBox konstruktorenAnzeigenFeld;
    private JCheckBox nichtPublicMethodenAnzeigenFeld;
    private JComboBox<String> ansichtFeld;
    
    /**
     * Konstruktor
     * 
     * @param   bluej   BlueJ, in dessen Erweiterungseigenschaften die Werte liegen.
     */
    public Einstellungen(BlueJ bluej)
    {
        this.bluej = bluej;
        sprachmanager = Sprachmanager.instanzGeben(bluej);
    }
    
    /**
     * @return  Die Schriftgroesse der Karte, ohne gespeicherten Wert 12.
     */
    public int schriftgroesseGeben()
    {
        return Integer.parseInt(bluej.getExtensionPropertyString(SCHRIFTGROESSE, "12"));
    }
    
    /**
     * @return  Ob Attribute angezeigt werden.
     */
    public boolean attributeAnzeigen()
    {
        return wertGeben(ATTRIBUTE_ANZEIGEN);
    }
    
    /**
     * @return  true: alle Attribute; false: nur Attribute primitiver Typen.
     */
    public boolean attributeAlle()
    {
        return wertGeben(ATTRIBUTE_ALLE);
    }
    
    /**
     * @return  Ob Konstanten angezeigt werden.
     */
    public boolean konstantenAnzeigen()
    {
        return wertGeben(KONSTANTEN_ANZEIGEN);
    }
    
    /**
     * @return  Ob Konstruktoren angezeigt werden.
     */
    public boolean konstruktorenAnzeigen()
    {
        return wertGeben(KONSTRUKTOREN_ANZEIGEN);
    }
    
    /**
     * @return  Ob auch nicht-public Methoden angezeigt werden.
     */
    public boolean nichtPublicMethodenAnzeigen()
    {
        return wertGeben(NICHT_PUBLIC_METHODEN_ANZEIGEN);
    }
    
    /**
     * @return  true: Signaturansicht; false: UML-Ansicht.
     */
    public boolean signaturAnsicht()
    {
        return wertGeben(SIGNATUR_ANSICHT);
    }
    
    /**
     * Gibt das Feld fuer den Einstellungsdialog von BlueJ zurueck.
     */
    @Override
    public JPanel getPanel()
    {
        if(feld == null)
        {
            feld = new JPanel(new GridLayout(0, 2));
            schriftgroesseFeld = new JSpinner(new SpinnerNumberModel(12, 6, 72, 1));
            attributeAnzeigenFeld = new JCheckBox();
            attributeAlleFeld = new JCheckBox();
            konstantenAnzeigenFeld = new JCheckBox();
            konstruktorenAnzeigenFeld = new JCheckBox();
            nichtPublicMethodenAnzeigenFeld = new JCheckBox();
            ansichtFeld = new JComboBox<String>(new String[] {
                sprachmanager.stringGeben("einstellungen.ansicht.signatur"),
                sprachmanager.stringGeben("einstellungen.ansicht.uml") });
            zeileHinzufuegen("einstellungen.schriftgroesse", schriftgroesseFeld);
            zeileHinzufuegen("einstellungen.attributeAnzeigen", attributeAnzeigenFeld);
            zeileHinzufuegen("einstellungen.attributeAlle", attributeAlleFeld);
            zeileHinzufuegen("einstellungen.konstantenAnzeigen", konstantenAnzeigenFeld);
            zeileHinzufuegen("einstellungen.konstruktorenAnzeigen", konstruktorenAnzeigenFeld);
            zeileHinzufuegen("einstellungen.nichtPublicMethodenAnzeigen", nichtPublicMethodenAnzeigenFeld);
            zeileHinzufuegen("einstellungen.ansicht", ansichtFeld);
        }
        return feld;
    }
    
    /**
     * Setzt die gespeicherten Werte in die Eingabefelder.
     */
    @Override
    public void loadValues()
    {
        getPanel();
        schriftgroesseFeld.setValue(schriftgroesseGeben());
        attributeAnzeigenFeld.setSelected(attributeAnzeigen());
        attributeAlleFeld.setSelected(attributeAlle());
        konstantenAnzeigenFeld.setSelected(konstantenAnzeigen());
        konstruktorenAnzeigenFeld.setSelected(konstruktorenAnzeigen());
        nichtPublicMethodenAnzeigenFeld.setSelected(nichtPublicMethodenAnzeigen());
        ansichtFeld.setSelectedIndex(signaturAnsicht() ? 0 : 1);
    }
    
    /**
     * Speichert die Werte, die die Eingabefelder zeigen.
     */
    @Override
    public void saveValues()
    {
        getPanel();
        bluej.setExtensionPropertyString(SCHRIFTGROESSE, schriftgroesseFeld.getValue().toString());
        wertSetzen(ATTRIBUTE_ANZEIGEN, attributeAnzeigenFeld.isSelected());
        wertSetzen(ATTRIBUTE_ALLE, attributeAlleFeld.isSelected());
        wertSetzen(KONSTANTEN_ANZEIGEN, konstantenAnzeigenFeld.isSelected());
        wertSetzen(KONSTRUKTOREN_ANZEIGEN, konstruktorenAnzeigenFeld.isSelected());
        wertSetzen(NICHT_PUBLIC_METHODEN_ANZEIGEN, nichtPublicMethodenAnzeigenFeld.isSelected());
        wertSetzen(SIGNATUR_ANSICHT, ansichtFeld.getSelectedIndex() == 0);
    }
    
    /**
     * Fuegt dem Feld eine Zeile aus Beschriftung und Eingabefeld hinzu.
     */
    private void zeileHinzufuegen(String schluessel, JComponent eingabefeld)
    {
        feld.add(new JLabel(sprachmanager.stringGeben(schluessel)));
        feld.add(eingabefeld);
    }
    
    /**
     * Liest einen gespeicherten Wahrheitswert; ohne gespeicherten Wert wird alles angezeigt.
     */
    private boolean wertGeben(String schluessel)
    {
        return Boolean.parseBoolean(bluej.getExtensionPropertyString(schluessel, "true"));
    }
    
    /**
     * Speichert einen Wahrheitswert in BlueJs Einstellungen.
     */
    private void wertSetzen(String schluessel, boolean wert)
    {
        bluej.setExtensionPropertyString(schluessel, String.valueOf(wert));
    }
}
