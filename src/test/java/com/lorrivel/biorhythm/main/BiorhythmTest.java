/*
 * Starts the program once through main with the C700 argument. It then finds the ImgCanvas among
 * the applet's children and the TextFields in the button panel, and records the starting birthday
 * and a rendering of the start chart. The tests share this static state. The start test reads only
 * the values captured up front, so it passes even if drawPutsTheBodyCurve runs first and changes
 * the fields and chart. Rendering goes through canvasImage, which paints on the event thread.
 */
package com.lorrivel.biorhythm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrivel.biorhythm.util.MsgDialog;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the program as Biorhythm.main starts it, with the C700 argument. */
public class BiorhythmTest {
	static final int BLUE = Color.blue.getRGB();

	static Biorhythm applet;
	static ImgCanvas canvas;
	static List<TextField> fields = new ArrayList<>();
	static BufferedImage startImage;
	static String startBirthday;

	@BeforeClass
	public static void start() throws Exception {
		Biorhythm.main(new String[] {"C700"});
		EventQueue.invokeAndWait(() -> {});
		// The test expects the applet to be the frame's first child.
		applet = (Biorhythm)Biorhythm.canvasFrame.getComponent(0);
		for (Component c : applet.getComponents()) {
			if (c instanceof ImgCanvas) {
				canvas = (ImgCanvas)c;
			}
		}
		for (Component c : Biorhythm.buttonPanel.getComponents()) {
			if (c instanceof TextField) {
				// The fields are collected in panel order: birth year, month and day, then the
				// chart year and month, which matches the five values typed below.
				fields.add((TextField)c);
			}
		}
		startBirthday = fields.get(0).getText() + "-" + fields.get(1).getText() + "-" + fields.get(2).getText();
		startImage = canvasImage();
	}

	/**
	 * Paints the canvas into an RGB image of the canvas's current size. The paint runs on the
	 * event thread so it does not race with event handlers.
	 */
	static BufferedImage canvasImage() throws Exception {
		Dimension d = canvas.getSize();
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			Graphics g = img.getGraphics();
			canvas.paint(g);
			g.dispose();
		});
		return img;
	}

	/**
	 * Needs an exact RGB match, so antialiased or blended pixels do not count.
	 */
	static boolean contains(BufferedImage img, Color color) {
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				if (img.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void startFillsTheDefaultBirthdayAndDrawsItsChart() {
		assertEquals("1980-1-1", startBirthday);
		assertTrue(contains(startImage, Color.blue));
		assertTrue(contains(startImage, Color.red));
		// The third curve is expected in (0,192,0) rather than Color.green.
		assertTrue(contains(startImage, new Color(0, 192, 0)));
		// No MsgDialog may be open, which would show an error during start-up.
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof MsgDialog);
		}
	}

	@Test
	public void drawPutsTheBodyCurveWhereTheFormulaGives() throws Exception {
		String[] typed = {"1995", "7", "14", "2001", "3"};
		Button draw = Biorhythm.buttonPanel.getButton("Draw");
		EventQueue.invokeAndWait(() -> {
			for (int i = 0; i < typed.length; i++) {
				fields.get(i).setText(typed[i]);
			}
			// The fields are set and Draw is pressed in a single event-thread task, so the handler
			// reads the new values.
			draw.dispatchEvent(new ActionEvent(draw, ActionEvent.ACTION_PERFORMED, draw.getActionCommand()));
		});
		BufferedImage img = canvasImage();

		Dimension d = canvas.getSize();
		// The chart has 15-pixel margins. Its width spans 186 units (31 days at 6 each), and its
		// height spans 100 units, because values are shifted by 50.
		int left = 15, right = d.width - 15, bottom = d.height - 15;
		double xScale = (right - left) / 186.0;
		double yScale = (bottom - 15) / 100.0;
		// From 1995-07-14 to 2001-03-01 is 2057 days, and 2057 % 23 is 10.
		long days = ChronoUnit.DAYS.between(LocalDate.of(1995, 7, 14), LocalDate.of(2001, 3, 1));
		int day = 12;
		// This uses 6.28 rather than 2π, to match the canvas. For day 12 that is sin(21/23*6.28),
		// about -0.522, so body is about -20.9 and y = bottom - yScale*29.1.
		double body = 40.0 * Math.sin((day - 1 + days % 23) / 23.0 * 6.28);
		int x = (int)(left + day * 6 * xScale);
		int y = (int)(bottom - yScale * (body + 50));
		// The int casts truncate, so the curve must pass through exactly this truncated pixel.
		assertEquals(BLUE, img.getRGB(x, y));
	}

	@Test
	public void savePNGWritesTheCanvasImage() throws Exception {
		File file = File.createTempFile("chart", ".png");
		file.deleteOnExit();
		canvas.savePNG(file.getPath());
		BufferedImage saved = ImageIO.read(file);
		// The image is repainted after saving. If it matches pixel for pixel, the PNG is lossless
		// and the canvas did not change in between.
		BufferedImage shown = canvasImage();
		assertEquals(shown.getWidth(), saved.getWidth());
		assertEquals(shown.getHeight(), saved.getHeight());
		for (int y = 0; y < shown.getHeight(); y++) {
			for (int x = 0; x < shown.getWidth(); x++) {
				assertEquals(shown.getRGB(x, y), saved.getRGB(x, y));
			}
		}
	}

	@Test
	public void c700GivesAFourteenPointDialogFont() {
		// With C700, the applet's font is plain 14-point Dialog.
		assertEquals(new Font("Dialog", Font.PLAIN, 14), applet.getFont());
	}
}
