/*
 * Frame used as a dialog parent; pressing its window close button disposes it instead of leaving
 * it open.
 */
package com.lorrivel.biorhythm.util;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

@SuppressWarnings("serial")
public class DialogOwner extends Frame {

	public DialogOwner(){
		super();
		
		this.addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					dispose();
				}
			}
		);
	}
}
