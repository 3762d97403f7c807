/*
 * A bordered panel that finds its child Buttons by exact label text, so callers can enable or
 * disable a button by label. The no-argument constructor uses the NONE style. Lookup scans the
 * children in order and returns the first match, and an unknown label is quietly ignored.
 */
package com.lorrivel.biorhythm.components;

import java.awt.Button;
import java.awt.Component;

public class ButtonPanel extends BorderPanel {
    public ButtonPanel() {
        this(NONE);
    }

    public ButtonPanel(int borderStyle) {
        super(borderStyle);
    }

    public void enableButton(String label, boolean flag) {
        // A null result means no child Button has this label, so nothing changes.
        Button button = getButton(label);
        if (button != null) {
            button.setEnabled(flag);
        }
    }

    public Button getButton(String label) {
        Component[] comps = getComponents();
        for (int i = 0, n = comps.length; i < n; i ++) {
            if (comps[i] instanceof Button) {
                Button button = (Button)comps[i];
                if (button.getLabel().equals(label)) {
                    return button;
                }
            }
        }
        return null;
    }
}
