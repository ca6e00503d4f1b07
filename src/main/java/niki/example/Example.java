package niki.example;

import niki.Pencil;
import niki.PencilWidget;
import niki.Point;

/**
 * A short example of a program that uses the library. The first argument is the image file
 * of the visible pencil.
 */
public class Example {
	public static void main(final String[] args) {
		final PencilWidget widget = new PencilWidget("Pencil example", 400, 400);

		// A square drawn by a plain pencil, starting at (50,50).
		final Pencil plain = widget.createPencil();
		for (int i = 0; i < 4; i++) {
			plain.move(100);
			plain.rotate(-Math.PI / 2);
		}

		// A verbose pencil prints each step: a line with a gap, then a jump that draws a line.
		final Pencil verbose = widget.createVerbosePencil();
		verbose.usePencil(false);
		verbose.setPosition(new Point(50, 250));
		verbose.usePencil(true);
		verbose.move(50);
		verbose.usePencil(false);
		verbose.move(50);
		verbose.usePencil(true);
		verbose.move(50);
		verbose.setPosition(new Point(50, 300));

		// A visible pencil goes round a full circle in small steps.
		final Pencil visible = widget.createVisiblePencil(args[0]);
		visible.usePencil(false);
		visible.setPosition(new Point(250, 250));
		visible.usePencil(true);
		for (int i = 0; i < 72; i++) {
			visible.move(4);
			visible.rotate(Math.PI / 36);
			widget.sleep(50);
		}
	}
}
