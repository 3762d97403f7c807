/*
 * Rectangular area given by its top, left, bottom and right pixel coordinates.
 */
package com.lorrivel.biorhythm.util;

public class Region {

	public int top;
	public int left;
	public int bottom;
	public int right;

	public Region(int top, int left, int bottom, int right){
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
