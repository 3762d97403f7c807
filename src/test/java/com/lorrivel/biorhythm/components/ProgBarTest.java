/*
 * Paints a ProgBar set to half progress into a 100 by 21 image and counts the front-colour pixels
 * along row 10.
 */
package com.lorrivel.biorhythm.components;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ProgBarTest {

    @Test
    public void paintFillsTheBarToTheFractionSet() {
        Color front = new Color(10, 20, 30);
        ProgBar bar = new ProgBar(100, front);
        bar.setProgress(0.5f);
        BufferedImage img = new BufferedImage(100, 21, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        bar.paint(g);
        g.dispose();

        int filled = 0;
        for (int x = 0; x < 100; x++) {
            if (img.getRGB(x, 10) == front.getRGB()) {
                filled++;
            }
        }
        // At 0.5 the run of front colour starts at x=1 and has ended by x=49, which makes 48
        // pixels. Pixel 49 shows the light gray of the unfilled part.
        assertEquals(48, filled);
        assertEquals(front.getRGB(), img.getRGB(1, 10));
        assertEquals(Color.lightGray.getRGB(), img.getRGB(49, 10));
    }
}
