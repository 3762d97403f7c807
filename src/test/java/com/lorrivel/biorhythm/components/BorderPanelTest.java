/*
 * Paints a BorderPanel into a 20 by 20 ARGB image and checks its pixels against the colour rules
 * in paint and drawEdges, so no window is needed. A fresh ARGB image is all zero, so 0 marks an
 * unpainted pixel. assertEdges expects the inset widths to match the expected edge arrays. The
 * skipTop test checks that the top edge is neither drawn nor reserved, while the side edges still
 * reach row 0.
 */
package com.lorrivel.biorhythm.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BorderPanelTest {
    static final int SIZE = 20;
    static final int DARK = Color.darkGray.getRGB();
    static final int LIGHT = Color.white.getRGB();

    /**
     * setSize must come before paint, because drawEdges reads getSize to place the right and
     * bottom edges; at size 20 they fall at column and row 19.
     */
    static BufferedImage paint(BorderPanel panel) {
        panel.setSize(SIZE, SIZE);
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        panel.paint(g);
        g.dispose();
        return img;
    }

    /** Reads the left and right edges along the middle row, and checks nothing is painted inside. */
    static void assertEdges(BorderPanel panel, int[] left, int[] right) {
        BufferedImage img = paint(panel);
        Insets in = panel.getInsets();
        int mid = SIZE / 2;
        // The expected arrays must be as long as the inset, for example two entries for a bevel.
        // The loop uses in.left for all four sides, so it only holds when skipTop is false.
        assertEquals(left.length, in.left);
        assertEquals(right.length, in.right);
        for (int i = 0; i < in.left; i++) {
            assertEquals("left " + i, left[i], img.getRGB(i, mid));
            assertEquals("right " + i, right[i], img.getRGB(SIZE - 1 - i, mid));
            // Top shares the left colours and bottom the right ones, because drawEdges paints top
            // and left in topLeft and bottom and right in bottomRight.
            assertEquals("top " + i, left[i], img.getRGB(mid, i));
            assertEquals("bottom " + i, right[i], img.getRGB(mid, SIZE - 1 - i));
        }
        // The first pixel inside each inset must still be 0. With no children added, nothing is
        // drawn past the border.
        assertEquals(0, img.getRGB(in.left, mid));
        assertEquals(0, img.getRGB(SIZE - 1 - in.right, mid));
        assertEquals(0, img.getRGB(mid, in.top));
    }

    @Test
    public void ridgedAndLoweredPaintTheirBevelsWithinTheInsets() {
        // RIDGED draws ring 0 light/dark and ring 1 dark/light, which gives left {LIGHT, DARK} and
        // right {DARK, LIGHT}. LOWERED draws both rings dark/light.
        assertEdges(new BorderPanel(BorderStyle.RIDGED), new int[] {LIGHT, DARK}, new int[] {DARK, LIGHT});
        assertEdges(new BorderPanel(BorderStyle.LOWERED), new int[] {DARK, DARK}, new int[] {LIGHT, LIGHT});
    }

    @Test
    public void skipTopLeavesTheTopRowUnpaintedAndUnreserved() {
        BorderPanel panel = new BorderPanel(BorderStyle.RAISED);
        panel.setSkipTop(true);
        BufferedImage img = paint(panel);
        assertEquals(0, panel.getInsets().top);
        assertEquals(2, panel.getInsets().left);
        assertEquals(0, img.getRGB(SIZE / 2, 0));
        assertEquals(0, img.getRGB(SIZE / 2, 1));
        // With skipTop, each left edge starts at row 0, so (0,0) carries ring 0's white.
        assertNotEquals(0, img.getRGB(0, 0));
        assertEquals(DARK, img.getRGB(SIZE / 2, SIZE - 1));
    }
}
