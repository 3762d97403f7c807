/*
 * A raised-border panel that stacks its added components in a CardLayout with 1-pixel gaps. It
 * shows only the component whose name was passed to selectPane.
 */
package com.lorrivel.biorhythm.components;

import java.awt.CardLayout;
import java.awt.Component;

public class TabPanePanel extends BorderPanel {
    CardLayout myLayout = new CardLayout(1, 1);

    public TabPanePanel() {
        super(RAISED);

        setSkipTop(true);
        setLayout(myLayout);
    }

    public void addPane(String name, Component comp) {
        add(name, comp);
    }

    public void selectPane(String paneName) {
        myLayout.show(this, paneName);
    }
}
