package niki;

import java.awt.Container;
import java.awt.Graphics2D;

import javax.swing.SwingUtilities;

/**
 * PencilTrace draws a given pencils lines on a given canvas. 
 */
class PencilTrace implements Pencil {
	private Pencil pencil;
	private Graphics2D graphics;
	private Container container;
	
	/**
	 * Lines are drawn from the start until usePencil(false).
	 */
	boolean drawing = true;
	
	/**
	 * Set up a new pencil instance.
	 * @param container
	 * @param graphics
	 * @param pencil
	 */
	public PencilTrace(final Container container, final Graphics2D graphics, final Pencil pencil) {
		this.pencil = pencil;
		this.graphics = graphics;
		this.container = container;
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#move(double)
	 */
	public void move(double distance) {
		// The start point is copied before the move so it stays fixed whatever the wrapped pencil
		// does with its Point.
		final Point p = new Point(pencil.getPosition());
		pencil.move(distance);
		if(drawing)
			SwingUtilities.invokeLater(new DrawLine(p, pencil.getPosition()));
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#rotate(double)
	 */
	public void rotate(double angle) {
		// The sign is flipped because screen y grows downward. A positive angle then turns
		// counter-clockwise on screen.
		pencil.rotate(-angle);
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#setPosition(niki.Point)
	 */
	public void setPosition(Point pos) {
		final Point p = new Point(pencil.getPosition());
		pencil.setPosition(pos);
		// A jump with the pencil down also draws a line. Call usePencil(false) first to move
		// without one.
		if(drawing)
			SwingUtilities.invokeLater(new DrawLine(p, pencil.getPosition()));
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#usePencil(boolean)
	 */
	public void usePencil(boolean b) {
		// Affects only later moves; lines already queued are still drawn.
		this.drawing = b;
		pencil.usePencil(b);
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#getPosition()
	 */
	public Point getPosition() {
		return pencil.getPosition();
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#getAngle()
	 */
	public double getAngle() {
		return pencil.getAngle();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return pencil.toString();
	}
	
	/** Helper class. Draw a line on a given canvas. This is a thread-safe runnable that
	 * can be executed on the swing event dispatch thread. */
	private class DrawLine implements Runnable {
		private Point from;
		private Point to;
			
		DrawLine(final Point from, final Point to) {
			this.from = from;
			this.to = to;
		}
			
		public void run() {
			// Coordinates are rounded up, e.g. 50.2 becomes 51. The line goes into the backing
			// image, and repaint then shows it.
			graphics.drawLine((int) Math.ceil(from.getX()), (int) Math.ceil(from.getY()),
                    (int) Math.ceil(to.getX()), (int) Math.ceil(to.getY()));
			container.repaint();
		}
	}
}
