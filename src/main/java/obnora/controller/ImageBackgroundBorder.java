package obnora.controller;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.border.AbstractBorder;

/**
 * Rahmen ohne Abstaende, der ein Bild ueber die ganze Flaeche der Komponente zeichnet.
 * Der Rahmen wird vor den Kindkomponenten gezeichnet, liegt also unter ihnen.
 *
 */
public class ImageBackgroundBorder extends AbstractBorder
{
    private static final long serialVersionUID = 1L;
    private BufferedImage bild;
    
    /**
     * Konstruktor
     * 
     * @param   bild    Das Hintergrundbild.
     */
    public ImageBackgroundBorder(BufferedImage bild)
    {
        this.bild = bild;
    }
    
    /**
     * Zeichnet das Bild ueber die ganze Flaeche der Komponente.
     */
    @Override
    public void paintBorder(Component komponente, Graphics g, int x, int y, int breite, int hoehe)
    {
        g.drawImage(bild, x, y, breite, hoehe, null);
    }
}
