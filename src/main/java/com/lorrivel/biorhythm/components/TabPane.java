/*
 * Holds one tab's display name, its content component, whether it can be selected, and whether it
 * is highlighted as marked. New tabs are enabled by default.
 */
package com.lorrivel.biorhythm.components;

import java.awt.Component;

/**
 * TabPane Class 
 */
class TabPane {
    Component myComponent;
    String myName;
    boolean enabled;
    public boolean marked = false;

    public TabPane(String name, Component comp) {
        this(name, comp, true);
    }

    public TabPane(String name, Component comp, boolean enable) {
        myName = name;
        myComponent = comp;
        enabled = enable;
    }
}
