package niki;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * All information for the moving, rotateable foreground image. This class only
 * provides a structured way to hold such information.
 */
class ForegroundImage {
	/**
	 * The previous position; null until setPosition has been called twice.
	 */
	private Point lastposition;
	private Point position;
	private Image image;
	/**
	 * The image as it was set; every turn starts from it.
	 */
	private Image original;
	private double angle;
	
	public void setPosition(Point position) {
		lastposition = this.position;
		this.position = position;
	}
	public Point getPosition() {
		return position;
	}
	public void setImage(Image image) {
		this.image = image;
		this.original = image;
	}
	public Image getImage() {
		return image;
	}
	public Point getLastposition() {
		return lastposition;
	}
	public void setAngle(double angle) {
		// The image as it was set is turned by the whole angle, so turns do not add up their losses.
		// An image must be set before the angle changes.
		if(angle != this.angle) {
			final int w = this.image.getWidth(null);
			final int h = this.image.getHeight(null);
			BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			final Graphics2D g = im.createGraphics();
			g.translate(w / 2.0, h / 2.0);
			g.rotate(angle);
			// The image is turned about its centre inside an unchanged w×h frame, so parts turned
			// outside the frame are cut off.
			g.translate(-w / 2.0, -h / 2.0);
			g.drawImage(original, 0, 0, null);
			g.dispose();
			image = im;
		}
		this.angle = angle;
	}
	public double getAngle() {
		return angle;
	}
}
