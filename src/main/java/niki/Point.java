package niki;

/**
 * An immutable position on the canvas, in pixels; y grows downward as on screen.
 */
public class Point {
	private final double x;
	private final double y;

	/**
	 * Create a point at the given coordinates.
	 * @param x
	 * @param y
	 */
	public Point(final double x, final double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copy a given point.
	 * @param point
	 */
	public Point(final Point point) {
		this(point.x, point.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("{x:").append(x).append(", y:").append(y).append("}").toString();
	}
}
