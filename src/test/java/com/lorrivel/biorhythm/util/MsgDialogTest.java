/*
 * Builds an OK_CANCEL MsgDialog that is showing as soon as the constructor returns. The test
 * presses Cancel through an action event on the event thread, then checks that the static
 * selButton holds the Cancel label and that the dialog is disposed.
 */
package com.lorrivel.biorhythm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class MsgDialogTest {

	@Test
	public void cancelLandsInSelButtonAndClosesTheDialog() throws Exception {
		MsgDialog dialog = new MsgDialog(new DialogOwner(), "Biorhythm", false,
				new String[] {"Overwrite?"}, MsgDialog.OK_CANCEL);
		assertTrue(dialog.isShowing());
		Button cancel = null;
		for (Component c : dialog.getComponents()) {
			// The Cancel button is found by its label among the dialog's direct children. If no
			// child has that label, cancel stays null.
			if (c instanceof Button && ((Button)c).getLabel().equals(MsgDialog.BTN_CANCEL)) {
				cancel = (Button)c;
			}
		}
		Button pressed = cancel;
		EventQueue.invokeAndWait(() -> pressed.dispatchEvent(
				new ActionEvent(pressed, ActionEvent.ACTION_PERFORMED, pressed.getActionCommand())));

		// selButton is static, so it keeps the last label pressed in any dialog.
		assertEquals(MsgDialog.BTN_CANCEL, MsgDialog.selButton);
		assertFalse(dialog.isDisplayable());
	}
}
