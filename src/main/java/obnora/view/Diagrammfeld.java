package obnora.view;

import bluej.extensions.BClass;
import bluej.extensions.BPackage;
import bluej.extensions.BlueJ;
import bluej.extensions.PackageNotFoundException;
import bluej.extensions.ProjectNotOpenException;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import obnora.controller.Einstellungen;
import obnora.controller.KlassenElemente;
import obnora.controller.KlassenElementeSignatur;
import obnora.controller.KlassenElementeUML;
import obnora.controller.Sprachmanager;

/**
 * Klasse für das Diagrammfeld.
 * 
 */
public class Diagrammfeld extends JFrame {
    private static final long serialVersionUID = 2008080801L;

    private BPackage bp;
    private BlueJ bluej;

    private final static String IMAGEPATH = "/res/images/";
    private final static String ICON = IMAGEPATH + "icon.gif";

    private Einstellungen einstellungen;
    private Sprachmanager sprachmanager;

    /**
     * Konstruktor für Objekte der Klasse Diagrammfeld
     */
    public Diagrammfeld(BPackage bp, BlueJ bluej) {
        this.bp = bp;
        this.bluej = bluej;

        // Einstellungen
        einstellungen = new Einstellungen(bluej);
        // Sprachmanager
        sprachmanager = Sprachmanager.instanzGeben(bluej);

        setTitle(sprachmanager.stringGeben("klassendiagramm.name"));

        setIconImage(new ImageIcon(Anzeigefeld.class.getResource(ICON)).getImage());

        getContentPane().setLayout(new FlowLayout());

        BClass[] klassen = null;
        try {
            klassen = bp.getClasses();
        } catch (ProjectNotOpenException e) {
            e.printStackTrace();
        } catch (PackageNotFoundException e) {
            e.printStackTrace();
        }

        // Adds one panel per class, in the order returned by the package; the flow layout wraps
        // them into rows.
        for (BClass klasse : klassen) {
            try {
                getContentPane().add(elementeGeben(klasse.getJavaClass()));
            } catch (ProjectNotOpenException e) {
                e.printStackTrace();
            } catch (bluej.extensions.ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Sizes the frame from the panels' preferred sizes before it is maximized and shown, so
        // all panels are already in place when it appears.
        pack();

        setExtendedState(MAXIMIZED_BOTH);

        setVisible(true);
    }

    /**
     * Erzeugt das äußere Feld.
     * 
     * @param klasse
     *            Die darzustellende Klasse.
     * @return Das Feld.
     */
    private JComponent elementeGeben(Class<?> klasse) {
        JPanel aeusseresFeld = new GradientPanel();
        KlassenElemente elemente = null;

        // The settings choose between signature view and UML view, and are read again for each
        // class.
        if (einstellungen.signaturAnsicht()) {
            elemente = new KlassenElementeSignatur(klasse, einstellungen, sprachmanager);
        } else {
            elemente = new KlassenElementeUML(klasse, einstellungen, sprachmanager);
        }

        // Content scrolls only vertically; anything wider than the pane is cut off rather than
        // scrolled.
        JScrollPane scrollElement = new JScrollPane(elemente.inhaltGeben(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Both the scroll pane and its viewport are made non-opaque so the gradient of the
        // surrounding panel shows through; the viewport paints its own background otherwise.
        scrollElement.setOpaque(false);
        scrollElement.getViewport().setOpaque(false);
        aeusseresFeld.add(scrollElement);

        return aeusseresFeld;
    }
}
