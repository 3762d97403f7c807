/*
 * Tests ImgCanvas drawing without a window. Each canvas is built with a null first argument, sized
 * 40 by 40, and painted into an image of the same size. Freehand strokes read the static
 * Biorhythm.selColor and lineWidth. drawThickLine is checked with a Graphics that records oval
 * centres, and a CustomShapeException is checked to reach the caller.
 */
package com.lorrivel.biorhythm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lorrivel.biorhythm.shapes.CustomShapeException;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;

import org.junit.Test;

public class ImgCanvasTest {

	static BufferedImage image(ImgCanvas canvas) {
		BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		canvas.paint(g);
		g.dispose();
		return img;
	}

	static ImgCanvas canvas() {
		ImgCanvas canvas = new ImgCanvas(null, "test");
		canvas.setSize(40, 40);
		return canvas;
	}

	@Test
	public void freehandJoinsSuccessivePointsAndStartsAfreshAfterEnd() {
		ImgCanvas canvas = canvas();
		// These are static settings, so they also stay in force for any later test in the same
		// JVM.
		Biorhythm.selColor = Color.red;
		Biorhythm.lineWidth = 3;
		canvas.updateFreehand(new Point(5, 5), false);
		canvas.updateFreehand(new Point(25, 5), false);
		// true ends the stroke at (25,25). The next point starts a new stroke instead of joining
		// on.
		canvas.updateFreehand(new Point(25, 25), true);
		canvas.updateFreehand(new Point(5, 35), false);

		BufferedImage img = image(canvas);
		int red = Color.red.getRGB();
		assertEquals(red, img.getRGB(15, 5));
		assertEquals(red, img.getRGB(25, 15));
		// (15,30) is the midpoint between (25,25) and (5,35). It must stay unpainted because no
		// segment joins two strokes.
		assertNotEquals(red, img.getRGB(15, 30));
		// A single point that starts a new stroke leaves its own pixel unpainted.
		assertNotEquals(red, img.getRGB(5, 35));
	}

	@Test
	public void thickLineDrawsItsCirclesAlongTheDdaTrace() {
		List<Point> centres = new ArrayList<>();
		// This DebugGraphics subclass records each drawOval centre as x + width/2, y + height/2
		// and ignores fills, so only the trace remains.
		Graphics recorder = new DebugGraphics() {
			public void drawOval(int x, int y, int width, int height) {
				centres.add(new Point(x + width / 2, y + height / 2));
			}

			public void fillOval(int x, int y, int width, int height) {
			}
		};
		ImgCanvas.drawThickLine(recorder, 0, 0, 4, 2, 4);
		// The expected trace runs from (0,0) to (4,2) in 7 steps of one pixel in x or y, which is
		// 1 + 4 + 2 points with no diagonal moves.
		assertEquals(List.of(new Point(0, 0), new Point(1, 0), new Point(1, 1), new Point(2, 1),
				new Point(3, 1), new Point(3, 2), new Point(4, 2)), centres);
	}

	@Test
	public void customShapeExceptionReachesTheCaller() {
		CustomShapeException thrown = new CustomShapeException("bad shape");
		try {
			canvas().drawCustomShape(g -> {
				throw thrown;
			});
			fail("the exception was swallowed");
		} catch (CustomShapeException e) {
			// The same instance must arrive, so drawCustomShape may neither wrap the exception nor
			// replace it.
			assertSame(thrown, e);
		}
	}
}
