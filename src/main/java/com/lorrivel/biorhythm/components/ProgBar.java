/*
 * Draws a fixed-size horizontal progress bar on a Canvas. A fraction from setProgress becomes a
 * pixel length, filled in the front color, and the rest is filled light gray. Dark-gray top and
 * left lines and white bottom and right lines frame the bar. The stored width is one less than the
 * constructor argument, and the size methods add one back, so the reported size is the requested
 * width by 21 pixels.
 */
package com.lorrivel.biorhythm.components;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

public class ProgBar extends Canvas implements ImageObserver {
    protected int progress = 0;
    protected int width, height;
    protected Color back_color = Color.lightGray;
    protected Color front_color = null;

    public ProgBar(int width, Color front_color) {
        this.front_color = front_color;
        // Storing width minus one makes getMinimumSize and getBounds report exactly the requested
        // width.
        this.width = width - 1;
        height  = 20;
    }

    public ProgBar(int width) {
        this(width, new Color(207, 207, 255));
    }

    public void setBarColor(Color front_color) {
        this.front_color = front_color;
        repaint();
        Thread.yield();
    }

    public void setProgress(float d) {
        // The fill spans width minus 2 pixels, the interior between the border lines. For example,
        // a constructor width of 201 gives a stored width of 200, and a fraction of 0.5 gives a
        // progress of 99 pixels.
        progress = (int)(d * (width - 2));
        invalidate();
        repaint();
        // These calls give other threads a chance to run after the repaint request, and an
        // interrupt is re-asserted on the current thread.
        try {
            Thread.sleep(0);
            Thread.sleep(0);
        }
        catch (InterruptedException ix) { Thread.currentThread().interrupt(); }
    }

    public Rectangle getBounds() {
        Rectangle rec = super.getBounds();
        rec.width = width + 1;
        rec.height = height + 1;
        return rec;
    }

    public Dimension getMinimumSize() {
        return new Dimension(width + 1, height + 1);
    }

    public Dimension getSize() {
        return getMinimumSize();
    }

    public Dimension getMaximamSize() {
        return getMinimumSize();
    }

    public Dimension getPreferedSize() {
        return getMinimumSize();
    }

    /**
     * Calls paint directly and skips the default clear to background, because paint fills the
     * interior and draws the frame itself.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        g.setColor(front_color);
        g.fillRect(1, 1, progress, height - 2);
        g.setColor(back_color);
        g.fillRect(1 + progress, 1, width - 2 - progress, height - 2);
        g.setColor(Color.darkGray);
        g.drawLine(0, 0, width - 1, 0);
        g.drawLine(0, 0, 0, height - 1);
        g.setColor(Color.white);
        g.drawLine(0, height - 1, width - 1, height - 1);
        g.drawLine(width - 1, 0, width - 1, height - 1);
    }
}
