package mahe.colorcomponentanalyser.app;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * One grid cell's view: paints image at its top left, or nothing when image is null, and asks
 * for the image's size so that the scroll pane around it scrolls an image larger than the cell.
 */
class RefreshPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    Image image;

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null)
            g.drawImage(image, 0, 0, this);
    }

    @Override
    public Dimension getPreferredSize() {
        if (image == null || image.getWidth(this) < 0 || image.getHeight(this) < 0)
            return super.getPreferredSize();
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }
}
