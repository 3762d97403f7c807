/*
 * Checks that getButton and enableButton match only Button components, and only by exact,
 * case-sensitive label.
 */
package com.lorrivel.biorhythm.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Label;

import org.junit.Test;

public class ButtonPanelTest {

    @Test
    public void findsAndSwitchesButtonsByExactLabel() {
        ButtonPanel panel = new ButtonPanel();
        Button draw = new Button("Draw");
        // A Label with the same text is added first, so a lookup that also matched labels would
        // not return the button.
        panel.add(new Label("Draw"));
        panel.add(draw);

        assertSame(draw, panel.getButton("Draw"));
        assertNull(panel.getButton("draw"));

        panel.enableButton("Draw", false);
        assertFalse(draw.isEnabled());
        // A label that matches no button changes nothing and throws nothing.
        panel.enableButton("Save", true);
        assertFalse(draw.isEnabled());
        panel.enableButton("Draw", true);
        assertTrue(draw.isEnabled());
    }
}
