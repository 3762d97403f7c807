/*
 * Reads Biorhythm.html from the working directory and extracts the applet class and its param tags
 * with regular expressions. It then creates the applet through reflection and gives it an
 * AppletStub proxy that serves those params. The applet is placed in a plain Frame, init runs, and
 * start runs on the event thread. The test then checks the button panel's birthday label, the Draw
 * button and the absence of a Save button.
 */
package com.lorrivel.biorhythm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Loads the applet as a browser would from Biorhythm.html, in a JVM where main never ran. */
public class BiorhythmPageTest {

	@Test
	public void pageLoadsTheAppletWithItsParametersAndNoSaveButton() throws Exception {
		String page = new String(Files.readAllBytes(Paths.get("Biorhythm.html")), StandardCharsets.UTF_8);
		// Matches only double-quoted attributes in this exact order. Single quotes or reordered
		// attributes would make find fail.
		Matcher code = Pattern.compile("<applet code=\"([^\"]+)\"").matcher(page);
		assertTrue(code.find());
		Properties params = new Properties();
		// Each param tag must have name before value and end in ">" with no slash. The count check
		// below catches tags this pattern misses.
		Matcher param = Pattern.compile("<param name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(page);
		while (param.find()) {
			params.setProperty(param.group(1), param.group(2));
		}
		assertEquals(10, params.size());

		Biorhythm applet = (Biorhythm)Class.forName(code.group(1)).getDeclaredConstructor().newInstance();
		// Only getParameter is answered, from the parsed properties; every other stub method gets
		// null.
		applet.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletStub.class},
				(proxy, method, args) -> method.getName().equals("getParameter")
						? params.getProperty((String)args[0]) : null));
		Frame browser = new Frame();
		browser.add(applet);
		applet.init();
		browser.setSize(800, 600);
		browser.setVisible(true);
		// start runs on the event thread, and invokeAndWait returns only after it finishes, so the
		// panel is built before the checks.
		EventQueue.invokeAndWait(applet::start);

		// Labels and button captions come from the page params, for example the Draw button is
		// found by the value of the "Draw" param.
		assertEquals(params.getProperty("Birthday"), ((Label)Biorhythm.buttonPanel.getComponent(0)).getText());
		assertNotNull(Biorhythm.buttonPanel.getButton(params.getProperty("Draw")));
		assertNull(Biorhythm.buttonPanel.getButton(Biorhythm.BTN_SAVE));
		browser.dispose();
	}
}
