package com.lorrivel.biorhythm.frames;

import com.lorrivel.biorhythm.main.Biorhythm;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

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

		// The frame runs the applet life cycle itself, since no browser does it here: init now,
		// start once the window has opened and laid out the canvas.
		applet = new Biorhythm();
		applet.setStub(new CanvasFrameStub());
		applet.init();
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
		public void windowOpened(WindowEvent evt) {
			applet.start();
		}

		public void windowClosing(WindowEvent evt) {
			// Shuts the applet down before disposing and exiting the process.
			if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
				stopApplet();
				dispose();
				System.exit(0);
			}
		}
	}

	/**
	 * Hands the applet its parameters from Biorhythm.properties, in place of a page's param tags.
	 */
	class CanvasFrameStub implements AppletStub {
		Properties params = new Properties();

		CanvasFrameStub() {
			try (InputStream in = CanvasFrame.class.getResourceAsStream("Biorhythm.properties")) {
				params.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public String getParameter(String name) {
			return params.getProperty(name);
		}

		public boolean isActive() {
			return true;
		}

		public URL getDocumentBase() {
			return null;
		}

		public URL getCodeBase() {
			return null;
		}

		public AppletContext getAppletContext() {
			return null;
		}

		public void appletResize(int width, int height) {
		}
	}
}
