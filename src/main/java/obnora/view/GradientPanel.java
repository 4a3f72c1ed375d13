package obnora.view;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Ein Feld, das hinter der Karte einen senkrechten Farbverlauf zeichnet.
 */
public class GradientPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final Color OBEN = new Color(255, 255, 240);
	private static final Color UNTEN = new Color(255, 235, 170);

	/**
	 * Zeichnet den Farbverlauf über die ganze Fläche.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(new GradientPaint(0, 0, OBEN, 0, getHeight(), UNTEN));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
}
