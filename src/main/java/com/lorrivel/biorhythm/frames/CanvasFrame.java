package com.lorrivel.biorhythm.frames;

import com.lorrivel.biorhythm.main.Biorhythm;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Top-level window for the standalone run; it hosts a Biorhythm applet filling the screen.
 */
public class CanvasFrame extends Frame {

	protected Biorhythm		applet	= null;
	
	public CanvasFrame(String title) {
		super(title);
		
		
		Dimension dimScreen;
		dimScreen	= Toolkit.getDefaultToolkit().getScreenSize();
		setSize(dimScreen.width, dimScreen.height);
		
		CanvasFrameAdapter frameAdapter = new CanvasFrameAdapter();
		addWindowListener(frameAdapter);

		// The frame runs the applet life cycle itself, init then start, since no browser does it
		// here.
		applet = new Biorhythm();
		applet.init();
		applet.start();
		add("Center", applet);
	}

	public void stopApplet() {
		if (applet != null) {
			applet.stop();
			applet.destroy();
		}
	}

	//Inner Class /////////////////////////////////////////////////////////////////
	class CanvasFrameAdapter extends WindowAdapter {
		public void windowClosing(WindowEvent evt) {
			// Shuts the applet down before disposing and exiting the process.
			if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
				stopApplet();
				dispose();
				System.exit(0);
			}
		}
	}
}
