/*
 * Index range within a string: the first and the last index it covers.
 */
package com.lorrivel.biorhythm.util;

public class Range {

	public int start;
	public int end;

	public Range(int start, int end){
		this.start = start;
		this.end = end;
	}
}
