/*
 * Adds an entry to BlueJ's class menu that opens the class card for the class recorded last.
 * getClassMenuItem builds the menu item around a fresh Action, and notifyPostClassMenu stores the
 * chosen class in a field. When the item is clicked, the Action reads that stored class and the
 * pointer position and creates an Anzeigefeld on the JavaFX thread. The stored class is instance
 * state shared between these callbacks. In the same way, getToolsMenuItem offers the class diagram
 * (Diagrammfeld) of the package that notifyPostToolsMenu stores.
 */
package obnora.view;

import bluej.extensions.BClass;
import bluej.extensions.BPackage;
import bluej.extensions.BlueJ;
import bluej.extensions.MenuGenerator;
import bluej.extensions.ProjectNotOpenException;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import obnora.controller.Sprachmanager;

/**
 * Startet die UML-Obnora.
 * 
 */
public class MenueEintrag extends MenuGenerator
{
    /**
     * Obtained once per instance through instanzGeben and used only for the localized menu label.
     */
    private Sprachmanager sprachmanager;
    /**
     * Written by notifyPostClassMenu and read by Action.actionPerformed; it is null until a class
     * has been recorded, and again when the chosen class cannot be read.
     */
    private Class<?> ausgewaehlteKlasse;
    private BPackage ausgewaehltesPaket;
    private BlueJ bluej;
    private static final String IMAGEPATH = "/res/images/";
    private static final String ICONKLEIN = IMAGEPATH+"iconKlein.gif";
    /**
     * Replaced by a new Action on every call of getClassMenuItem.
     */
    private Action obnoraAction;
    
    /**
     * Konstruktor
     * 
     * @param bluej BlueJ
     */
    public MenueEintrag(BlueJ bluej)
    {
        this.bluej = bluej;
        sprachmanager = Sprachmanager.instanzGeben(bluej);
    }
    
    /**
     * Generiert den Menüpunkt.
     */
    public JMenuItem getClassMenuItem(BClass aClass)
    {
        // The leading slash in ICONKLEIN makes getResource resolve the path from the classpath
        // root rather than from Anzeigefeld's package.
        ImageIcon icon = new ImageIcon(Anzeigefeld.class.getResource(ICONKLEIN));
        
        // The same localized name is used for both the label and the tooltip, and VK_K becomes the
        // item's mnemonic.
        obnoraAction = new Action(sprachmanager.stringGeben("obnora.name"), icon,
                sprachmanager.stringGeben("obnora.name"), KeyEvent.VK_K);
        
        return new JMenuItem(obnoraAction);
    }
    
    /**
     * Weist der globalen Klassenvariable die ausgewählte Klasse zu.
     */
    public void notifyPostClassMenu(BClass klasse, JMenuItem jmi)
    {
        // If getJavaClass throws, the stack trace is printed, no class is stored and the menu item
        // is disabled, so it cannot open the class chosen before.
        ausgewaehlteKlasse = null;
        try {
            ausgewaehlteKlasse = klasse.getJavaClass();
        }
        catch (ProjectNotOpenException e) {
            e.printStackTrace();
        }
        catch (bluej.extensions.ClassNotFoundException e) {
            e.printStackTrace();
        }
        jmi.setEnabled(ausgewaehlteKlasse != null);
    }
    
    /**
     * Generiert den Menüpunkt für das Klassendiagramm im Werkzeugmenü.
     */
    public JMenuItem getToolsMenuItem(BPackage bp)
    {
        return new JMenuItem(new DiagrammAction(sprachmanager.stringGeben("klassendiagramm.name")));
    }
    
    /**
     * Weist der globalen Paketvariable das ausgewählte Paket zu.
     */
    public void notifyPostToolsMenu(BPackage bp, JMenuItem jmi)
    {
        ausgewaehltesPaket = bp;
    }
    
    /**
     * Action für den Start der UML-Obnora.
     */
    class Action extends AbstractAction
    {
        private static final long serialVersionUID = 4649202128385881082L;
        
        /**
         * Konstruktor
         * 
         * @param text Aktionstext
         * @param icon Aktionssymbol
         * @param desc Beschreibung
         * @param mnemonic Mnemonic Key
         */
        public Action(String text, ImageIcon icon, String desc,
                Integer mnemonic)
        {
            // AbstractAction stores the text as NAME and the icon as SMALL_ICON, which JMenuItem
            // uses for its label and icon.
            super(text, icon);
            putValue(SHORT_DESCRIPTION, desc);
            putValue(MNEMONIC_KEY, mnemonic);
        }
        
        /**
         * Öffnet die Obnora mit den aktuellen Koordinaten des Mauszeigers und der gewählten Klasse.
         */
        public void actionPerformed(ActionEvent e)
        {
            // The pointer is read when the action fires, so the card opens at the position of the
            // click on the menu item.
            Point punkt = MouseInfo.getPointerInfo().getLocation();
            // Constructing a JFXPanel starts the JavaFX runtime if it is not already running;
            // without it, Platform.runLater would fail because the toolkit is not initialized.
            new JFXPanel();
            // ausgewaehlteKlasse is read when the runnable runs on the JavaFX thread, not at the
            // moment of the click.
            Platform.runLater(()-> new Anzeigefeld(punkt.x, punkt.y, 
                                                   ausgewaehlteKlasse, bluej));
        }
    }
    
    /**
     * Action für das Klassendiagramm des ausgewählten Pakets.
     */
    class DiagrammAction extends AbstractAction
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Konstruktor
         * 
         * @param text Aktionstext
         */
        public DiagrammAction(String text)
        {
            super(text);
        }
        
        /**
         * Öffnet das Klassendiagramm des Pakets, das zuletzt im Werkzeugmenü gemeldet wurde.
         */
        public void actionPerformed(ActionEvent e)
        {
            new Diagrammfeld(ausgewaehltesPaket, bluej);
        }
    }
}
