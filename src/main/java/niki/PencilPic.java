package niki;

import java.awt.Container;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

/**
 * PencilPic is a part of a pencil decorator. This class should take a given pencil and
 * draw an overlay image that is moved along with the pencil. Perhaps a turtle wants to
 * join the party? 
 * 
 * Commands from the pencil to the painter (imagewindow) must be enclosed to control threads.
 * Note: The painter and pencil will run in a different thread than the decorators of the pencil!
 */
class PencilPic implements Pencil {
	/**
	 * Every call is forwarded to this pencil first, then the overlay update is queued on the event
	 * dispatch thread.
	 */
	private Pencil pencil;
	private ForegroundImage pic;
	private Container container;
	
	/**
	 * Constructor to set up the pencil.
	 * @param container PencilWidget container
	 * @param pic Foreground Image representing the pencil
	 * @param pencil Pencil that should be moved on the canvas
	 * @param filename File name of the image to be loaded
	 * @throws IOException
	 */
	public PencilPic(final Container container, final ForegroundImage pic, final Pencil pencil, final String filename) throws IOException {
		this.pencil = pencil;
		this.container = container;
		this.pic = pic;
		
        // Image loading
        this.pic.setImage(ImageIO.read(new File(filename)));
        // Puts the overlay at the pencil's start before any move. Later changes to pic happen only
        // inside the queued runnables.
        this.pic.setPosition(pencil.getPosition());
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#getPosition()
	 */
	public Point getPosition() {
		return pencil.getPosition();
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#move(double)
	 */
	public void move(double distance) {
		pencil.move(distance);
		// The new position is read here on the calling thread and handed over, so the event thread
		// draws exactly this state.
		SwingUtilities.invokeLater(new ChangePosition(pencil.getPosition()));
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#rotate(double)
	 */
	public void rotate(double angle) {
		pencil.rotate(angle);
		// Passes the absolute angle reported by the wrapped pencil. ForegroundImage turns the image
		// as it was set by that whole angle.
		SwingUtilities.invokeLater(new ChangeAngle(pencil.getAngle()));
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#setPosition(niki.Point)
	 */
	public void setPosition(Point pos) {
		pencil.setPosition(pos);
		SwingUtilities.invokeLater(new ChangePosition(pencil.getPosition()));
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#usePencil(boolean)
	 */
	public void usePencil(boolean b) {
		// Lifting or lowering the pencil leaves the overlay unchanged.
		pencil.usePencil(b);
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#getAngle()
	 */
	public double getAngle() {
		return pencil.getAngle();
	}

	/**
	 * Helper class. Set new draw parameters and update the image. This is a thread-safe runnable
	 * that can be executed on the swing event dispatch thread. 
	 */
	private class ChangePosition implements Runnable {
		/**
		 * Snapshot of the position at queue time; run() sets it on the event thread, then repaints.
		 */
		private Point pos = null;

		ChangePosition(final Point pos) {
			this.pos = pos;
		}
		public void run() {
			pic.setPosition(pos);
			container.repaint();
		}
	}
	/**
	 * Helper class. Set new angle and repaint the given container.
	 */
	private class ChangeAngle implements Runnable {
		private double angle;

		ChangeAngle(final double angle) {
			this.angle = angle;
		}

		public void run() {
			pic.setAngle(angle);
			container.repaint();
		}		
	}
}
