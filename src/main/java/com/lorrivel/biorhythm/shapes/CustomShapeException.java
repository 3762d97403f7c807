/*
 * Checked exception whose toString returns just its message, without the class name.
 */
package com.lorrivel.biorhythm.shapes;

@SuppressWarnings("serial")
public class CustomShapeException extends Exception {

	String message = null;

	public CustomShapeException(String message){
		super(message);
		this.message = message;
	}

	public String toString(){
		return this.message;
	}
}
