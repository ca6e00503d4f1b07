package niki;

/**
 * A pencil draws or moves lines around the canvas. Depending on the implementation
 * of this interface the drawing has some sort of output, for example just print to 
 * a textfile, or draw a line on a shared canvas.
 */
public interface Pencil {
	/**
	 * Turn the pencil around the given angle.
	 * @param angle
	 */
	public void rotate(final double angle);
	/**
	 * Move forward by a given distance along the set angle direction.
	 * @param distance
	 */
	public void move(final double distance);
	/**
	 * Return current position of the pencil on the given canvas.
	 * @return
	 */
	public Point getPosition();
	/**
	 * Set the position of the pencil on the canvas.
	 * @param pos
	 */
	public void setPosition(final Point pos);
	/**
	 * Set a flag to indicate that the pencil should stay on the paper and create a line
	 * or that the pencil is lifted from the paper and just moved somewhere.
	 * @param b
	 */
	public void usePencil(final boolean b); 
	/**
	 * Return current turning angle on the canvas.
	 * @return
	 */
	public double getAngle();
}
