package com.lorrivel.biorhythm.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Panel that paints a border in one of the BorderStyle styles around its children.
 */
public class BorderPanel extends Panel implements BorderStyle {
    protected int borderStyle = NONE;
    /**
     * When set, the top edge is neither drawn nor reserved, so a component above sits straight on
     * the panel.
     */
    protected boolean skipTop = false;

    public BorderPanel(int borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
        repaint();
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setSkipTop(boolean skipTop) {
        this.skipTop = skipTop;
    }

    /**
     * Reserves the border's width: none for NONE, one pixel for FLAT and two for the bevels.
     */
    public Insets getInsets() {
        int width = (borderStyle == NONE ? 0 : (borderStyle == FLAT ? 1 : 2));
        return new Insets(skipTop ? 0 : width, width, width, width);
    }

    public void paint(Graphics g) {
        super.paint(g);

        Color dark = Color.darkGray;
        Color light = Color.white;
        switch (borderStyle) {
        case FLAT:
            drawEdges(g, 0, dark, dark);
            break;
        case LOWERED:
            drawEdges(g, 0, dark, light);
            drawEdges(g, 1, dark, light);
            break;
        case RAISED:
            drawEdges(g, 0, light, dark);
            drawEdges(g, 1, light, dark);
            break;
        case GROOVED:
            drawEdges(g, 0, dark, light);
            drawEdges(g, 1, light, dark);
            break;
        case RIDGED:
            drawEdges(g, 0, light, dark);
            drawEdges(g, 1, dark, light);
            break;
        }
    }

    /**
     * Draws one-pixel edges 'inset' pixels inside the panel: top and left in one colour, bottom
     * and right in the other.
     */
    protected void drawEdges(Graphics g, int inset, Color topLeft, Color bottomRight) {
        Dimension d = getSize();
        int top = (skipTop ? 0 : inset);
        int right = d.width - 1 - inset;
        int bottom = d.height - 1 - inset;

        g.setColor(topLeft);
        if (!skipTop) {
            g.drawLine(inset, top, right, top);
        }
        g.drawLine(inset, top, inset, bottom);
        g.setColor(bottomRight);
        g.drawLine(inset, bottom, right, bottom);
        g.drawLine(right, top, right, bottom);
    }
}
