package niki;

import java.io.PrintStream;

/**
 * PencilText is a pencil decorator that takes a given pencil and modifies its output. 
 * Here, every action of the pencil is written as readable text to an output stream.
 */
class PencilText implements Pencil {
	/**
	 * Each action is forwarded first and printed afterwards, so the text shows the state after the
	 * action.
	 */
	private PrintStream out;
	private Pencil pencil;

	/**
	 * Constructor to set up the decorator. Output will be sent to given output stream.
	 * @param pencil This pencil should give the output
	 * @param out Stream for readable output
	 */
	PencilText(final Pencil pencil, final PrintStream out) {
		this.out = out;
		this.pencil = pencil;
	}

	/**
	 * Constructor to set up the pencil decorator.
	 * Output will be sent to <code>System.out</code>
	 * @param pencil
	 */
	PencilText(final Pencil pencil) {
		this.out = System.out;
		this.pencil = pencil;
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#getPosition()
	 */
	@Override
	public Point getPosition() {
		return pencil.getPosition();
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#move(double)
	 */
	@Override
	public void move(double distance) {
		pencil.move(distance);
	    // The wrapped pencil's text follows with no separator, e.g. "Move with distance
	    // 10.0{a:0.0, p:...}" for a PencilTracker.
	    out.println(new StringBuilder("Move with distance ").append(distance).append(pencil).toString());
	}

	/* (non-Javadoc)
	 * @see niki.Pencil#rotate(double)
	 */
	@Override
	public void rotate(double angle) {
		pencil.rotate(angle);
	    // This prints the angle as received. Inside createVerbosePencil, PencilTrace has already
	    // negated it, so a call with 0.5 prints -0.5.
	    out.println(new StringBuilder("Rotate with angle ").append(angle).append(pencil).toString());
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#setPosition(niki.Point)
	 */
	@Override
	public void setPosition(Point pos) {
		pencil.setPosition(pos);
		out.println(new StringBuilder("Set position - ").append(pencil).toString());
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#usePencil(boolean)
	 */
	@Override
	public void usePencil(boolean b) {
		pencil.usePencil(b);
	    out.println(new StringBuilder("Set Usage of pencil to: ").append(b).toString());
	}
	
	/* (non-Javadoc)
	 * @see niki.Pencil#getAngle()
	 */
	@Override
	public double getAngle() {
		return pencil.getAngle();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Delegates, so nested decorators print the innermost pencil's state.
		return pencil.toString();
	}
}
