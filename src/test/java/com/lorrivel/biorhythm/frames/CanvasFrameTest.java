/*
 * Starts the program through Biorhythm.main under a security manager that turns System.exit into a
 * SecurityException. It then closes the main frame with a WINDOW_CLOSING event and checks that the
 * frame was disposed and that the exit status was 0. The finally block removes the manager so
 * later tests can exit normally.
 */
package com.lorrivel.biorhythm.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.lorrivel.biorhythm.main.Biorhythm;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.security.Permission;

import org.junit.Test;

public class CanvasFrameTest {

	/** Lets everything through but turns System.exit into an exception that carries the status. */
	static class ExitTrap extends SecurityManager {
		Integer status = null;

		public void checkPermission(Permission perm) {
		}

		public void checkExit(int status) {
			// The status is stored before the throw, so the test can read it after the exception
			// stops the exit.
			this.status = status;
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void closingTheWindowDisposesItAndEndsTheProgram() throws Exception {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			Biorhythm.main(new String[0]);
			// An empty invokeAndWait waits until the events that main queued have run, so
			// canvasFrame is ready.
			EventQueue.invokeAndWait(() -> {});
			CanvasFrame frame = Biorhythm.canvasFrame;
			try {
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
				fail("System.exit was not called");
			} catch (SecurityException e) {
				assertEquals(Integer.valueOf(0), trap.status);
			}
			// Because checkExit throws, nothing after System.exit in the close handler runs. This
			// assertion therefore holds only if dispose comes before the exit call.
			assertFalse(frame.isDisplayable());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
