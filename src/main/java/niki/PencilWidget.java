package niki;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A canvas on which moving lines are painted, for example by a turtle.
 */
public class PencilWidget extends JFrame implements WindowListener {
	private static final long serialVersionUID = -6881195238485899216L;

	/**
	 * Backing image that receives all traced lines; paint copies it onto the window.
	 */
	private Image image;
	private ForegroundImage foreground;
	
	/**
	 * Instantiates a new PencilWidget.
	 */
	public PencilWidget(final String name, final int width, final int height) {
        super(name);
        setPreferredSize(new Dimension(width, height));
        pack();
        
        // createImage returns null for a component that is not displayable. pack() above makes it
        // displayable, so it must come first.
        image = getContentPane().createImage(width, height);
        foreground = new ForegroundImage();
        
        addWindowListener(this);
        setVisible(true);
	}
	
	/**
	 * A plain pencil is constructed for moving on the canvas without any overlay image,
	 * tracker, etc. The pencils position is new Point(50, 50) and its direction is set
	 * to the default (0°).
	 * 
	 * @return A pencil using this widget
	 */
	public Pencil createPencil() {
		// Each call gets its own Graphics and a new tracker at (50,50). Pencils share the drawing
		// but not position or angle.
		return new PencilTrace(this, (Graphics2D) image.getGraphics(), new PencilTracker(new Point(50.0, 50.0)));
	}
	
	/**
	 * Returns a verbose pencil on top of the plain pencil, the action is traced to stdout.
	 * @return Verbose pencil on top of a plain pencil
	 */
	public Pencil createVerbosePencil() {
		// PencilTrace wraps PencilText, so the printed rotation angles are the negated ones.
		return new PencilTrace(this, (Graphics2D) image.getGraphics(), new PencilText(new PencilTracker(new Point(50.0, 50.0))));
	}
	
	/**
	 * Returns a visible pencil based on the plain pencil but with an individual image following it. 
	 * If the image cannot be opened, an error is shown and the application exits.
	 * @return A pencil using this widget and an additional overlay image
	 */
	public Pencil createVisiblePencil(String filename) {
		// The foreground is a single shared instance. A further visible pencil replaces the
		// overlay image and position.
		try {
			return new PencilPic(this, foreground, createPencil(), filename);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "The file '" + filename + "' could not be opened.", "Could not open file", JOptionPane.ERROR_MESSAGE);
		    e.printStackTrace();
		    System.exit(1);
		    // Never reached, because System.exit does not return. The compiler still needs a
		    // return statement.
		    return null;
		}
	}
	
	/**
	 * Suspends the execution of the calling thread. If the sleep is interrupted,
	 * the window is hidden.
	 * @param timeout Milliseconds to sleep
	 */
	public void sleep(int timeout) {
		try {
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
			// The interrupt is consumed here. The caller continues and only the window is hidden.
			setVisible(false);
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(final Graphics graphics) {
		super.paint(graphics);
		// The blue background shows only where the backing image has transparent pixels.
		graphics.drawImage(image, 0, 0, Color.blue, null);
        // No overlay is drawn until a visible pencil has set both image and position.
        if (foreground.getImage() != null && foreground.getPosition() != null) {
            final Image i = foreground.getImage();
            final Point p = foreground.getPosition();
            // Centres the overlay on the pencil, e.g. a 32×32 image at (50,50) has its top-left
            // corner at (34,34).
            graphics.drawImage(i, 
                    (int) Math.ceil(p.getX()) - i.getWidth(null) / 2, 
                    (int) Math.ceil(p.getY()) - i.getHeight(null) / 2, null);
        }
    }
	
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowActivated(WindowEvent event) {
		// Redraws directly when the window becomes active again.
		final Graphics graphics = getGraphics();
		paint(graphics);
		graphics.dispose();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosed(WindowEvent event)	{
	}
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosing(WindowEvent event) {
		setVisible(false);
		// Releases the window only; the application is not exited here.
		dispose();
	}
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowDeactivated(WindowEvent event) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowDeiconified(WindowEvent event) {
		// Redraws directly after the window is restored from an icon.
		final Graphics graphics = getGraphics();
		paint(graphics);
		graphics.dispose();
	}
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowIconified(WindowEvent event) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowOpened(WindowEvent event) {
	}
}
