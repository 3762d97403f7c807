/*
 * Contract for shapes that paint themselves and report the area changed.
 */
package com.lorrivel.biorhythm.shapes;

import java.awt.Graphics;
import java.awt.Rectangle;

public interface CustomShape {

	public Rectangle draw(Graphics grph) throws CustomShapeException;
}
