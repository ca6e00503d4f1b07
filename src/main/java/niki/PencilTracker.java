package niki;

/**
 * Track the position of a given pencil without any drawn output. 
 */
class PencilTracker implements Pencil {
	/**
	 * Angle in radians, as used by Math.cos and Math.sin; 0 points along +x.
	 */
	private double angle = 0.0;
	private Point pos;
	
	/**
	 * Start tracking a given point 
	 * @param position
	 */
	public PencilTracker(final Point position) {
		this.pos = new Point(position);
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#move(double)
	 */
	public void move(final double distance) {
		// Example: from (50,50) at angle 0, move(10) gives (60,50). At π/2 it gives (50,60), which
		// is downward on screen.
		pos = new Point(pos.getX() + distance * Math.cos(angle), pos.getY() + distance * Math.sin(angle));
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#rotate(double)
	 */
	public void rotate(final double angle) {
		this.angle += angle;
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#setPosition(niki.Point)
	 */
	public void setPosition(final Point pos) {
		this.pos = new Point(pos);
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#usePencil(boolean)
	 */
	public void usePencil(final boolean b) {}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#getPosition()
	 */
	public Point getPosition() {
		return pos;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    return new StringBuilder("{a:").append(angle).append(", p:").append(pos).append("}").toString();
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#getAngle()
	 */
	public double getAngle() {
		return angle;
	}
}
