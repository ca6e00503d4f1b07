/*
 * Drives the library through the same calls a program uses, then checks the result on screen or on
 * stdout. Each test gets a fresh 300×200 widget, which is disposed afterwards. Drawing checks call
 * shot and compare pixels in the returned image.
 */
package niki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the library as a user's program does; needs a display (Xvfb).
 */
class PencilWidgetTest {
	/**
	 * Opaque ARGB values, the form getRGB returns, so pixels compare exactly.
	 */
	private static final int RED = 0xffff0000;
	private static final int BLUE = 0xff0000ff;

	private final PencilWidget widget = new PencilWidget("Canvas", 300, 200);

	@AfterEach
	void close() {
		widget.dispose();
	}

	/**
	 * Lets the event thread draw what is queued, then paints the widget into an image.
	 */
	private BufferedImage shot() throws Exception {
		// An empty task run with invokeAndWait returns only after earlier queued events have run,
		// so pending drawing is done before painting.
		SwingUtilities.invokeAndWait(() -> {});
		final BufferedImage shot = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
		widget.paint(shot.getGraphics());
		return shot;
	}

	@Test
	void windowOpensAndClosingDisposesIt() throws Exception {
		assertEquals("Canvas", widget.getTitle());
		assertTrue(widget.isVisible());
		assertEquals(new Dimension(300, 200), widget.getSize());
		// Closing must run on the event thread; the asserts expect the frame disposed, not just
		// hidden.
		SwingUtilities.invokeAndWait(() -> widget.dispatchEvent(new WindowEvent(widget, WindowEvent.WINDOW_CLOSING)));
		assertFalse(widget.isVisible());
		assertFalse(widget.isDisplayable());
	}

	@Test
	void plainPencilDrawsMovesTurnsAndLifts() throws Exception {
		final Pencil pencil = widget.createPencil();
		pencil.move(100);
		assertEquals(150.0, pencil.getPosition().getX(), 1e-9);
		assertEquals(50.0, pencil.getPosition().getY(), 1e-9);
		pencil.rotate(Math.PI / 2);
		pencil.move(30);
		// Pencils start at (50,50) heading along +x, and rotate(PI/2) turns the heading upward, so
		// moving 30 takes y from 50 to 20.
		assertEquals(20.0, pencil.getPosition().getY(), 1e-9);
		pencil.usePencil(false);
		pencil.rotate(Math.PI / 2);
		pencil.move(50);
		pencil.usePencil(true);
		pencil.setPosition(new Point(100, 150));
		final BufferedImage shot = shot();
		final int background = shot.getRGB(250, 150);
		assertNotEquals(background, shot.getRGB(100, 50));
		assertNotEquals(background, shot.getRGB(150, 35));
		// This is the midpoint of the lifted move from (150,20) to (100,20), so it must stay
		// background.
		assertEquals(background, shot.getRGB(125, 20));
		// setPosition with the pencil down draws from (100,20) to (100,150).
		assertNotEquals(background, shot.getRGB(100, 100));
	}

	@Test
	void verbosePencilPrintsEachActionWithState() {
		final PrintStream stdout = System.out;
		final ByteArrayOutputStream text = new ByteArrayOutputStream();
		// With autoflush on, every println reaches the buffer; the finally restores stdout even if
		// a call throws.
		System.setOut(new PrintStream(text, true));
		try {
			final Pencil pencil = widget.createVerbosePencil();
			pencil.move(10);
			pencil.rotate(0.5);
			pencil.usePencil(false);
			pencil.move(0);
			pencil.usePencil(true);
		} finally {
			System.setOut(stdout);
		}
		// The printed angle and heading are the negation of the argument, and the trailing empty
		// string requires a final line separator.
		assertEquals(String.join(System.lineSeparator(),
				"Move with distance 10.0{a:0.0, p:{x:60.0, y:50.0}}",
				"Rotate with angle -0.5{a:-0.5, p:{x:60.0, y:50.0}}",
				"Set Usage of pencil to: false",
				"Move with distance 0.0{a:-0.5, p:{x:60.0, y:50.0}}",
				"Set Usage of pencil to: true", ""), text.toString());
	}

	/**
	 * A 16×16 image, red on its left half and blue on its right half, the side it heads to.
	 */
	private Pencil visiblePencil(final Path dir) throws Exception {
		final BufferedImage arrow = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				arrow.setRGB(x, y, x < 8 ? RED : BLUE);
		final File file = dir.resolve("arrow.png").toFile();
		ImageIO.write(arrow, "png", file);
		return widget.createVisiblePencil(file.getPath());
	}

	@Test
	void visiblePencilDrawsItsImageCentredOnIt(@TempDir Path dir) throws Exception {
		// The pencil ends at (150,50), so the centred image spans x 142..157 and y 42..57, with
		// red up to x 149.
		visiblePencil(dir).move(100);
		final BufferedImage shot = shot();
		assertEquals(RED, shot.getRGB(142, 42));
		assertEquals(BLUE, shot.getRGB(157, 57));
		assertNotEquals(RED, shot.getRGB(141, 41));
		assertNotEquals(BLUE, shot.getRGB(158, 58));
	}

	@Test
	void visiblePencilImageTurnsWithHeadingAndComesBackWhole(@TempDir Path dir) throws Exception {
		final Pencil pencil = visiblePencil(dir);
		pencil.move(100);
		for (int i = 0; i < 9; i++)
			pencil.rotate(Math.PI / 18);
		BufferedImage shot = shot();
		// Nine turns of PI/18 make PI/2, so the heading side (blue) is now on top.
		assertEquals(BLUE, shot.getRGB(149, 44));
		assertEquals(RED, shot.getRGB(149, 55));
		for (int i = 9; i < 36; i++)
			pencil.rotate(Math.PI / 18);
		shot = shot();
		int changed = 0;
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				if (shot.getRGB(142 + x, 42 + y) != (x < 8 ? RED : BLUE))
					changed++;
		// After 36 turns (2PI) the image should match the unturned one; at most 4 of its 256
		// pixels may differ.
		assertTrue(changed <= 4, changed + " pixels changed");
	}

	@Test
	void sleepInterruptedHidesWindow() {
		// The interrupt flag is set before sleep is called, and the test expects the window hidden
		// afterwards.
		Thread.currentThread().interrupt();
		widget.sleep(1000);
		assertFalse(widget.isVisible());
	}
}
