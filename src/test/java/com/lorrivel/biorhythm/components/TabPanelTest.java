/*
 * Drives a TabPanel through its package-visible TabStrip, selector, with synthetic mouse presses.
 * It checks which card is visible, what getCurrentTab returns, and which action commands reach a
 * listener. It also checks disabled panes, selectPane and fullWidthTabs.
 */
package com.lorrivel.biorhythm.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TabPanelTest {

    /**
     * The press is sent at height y=5 with a click count of 1. dispatchEvent delivers it on the
     * calling thread.
     */
    static void press(TabStrip strip, int x) {
        strip.dispatchEvent(new MouseEvent(strip, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false));
    }

    @Test
    public void pressOnATabShowsItsCardAndNamesItInAnEvent() {
        TabPanel tabs = new TabPanel();
        Panel one = new Panel();
        Panel two = new Panel();
        tabs.addPane("One", one);
        tabs.addPane("Two", two);
        List<String> events = new ArrayList<>();
        tabs.addActionListener(e -> events.add(e.getActionCommand()));
        // The test takes the first tab's width as the width of "One" in 12-point Dialog plus
        // TAB_PIXELS. One pixel further lands in the second tab.
        int secondTab = tabs.selector.getFontMetrics(new Font("Dialog", Font.PLAIN, 12)).stringWidth("One")
                + TabStrip.TAB_PIXELS + 1;

        press(tabs.selector, secondTab);
        assertTrue(two.isVisible());
        assertFalse(one.isVisible());
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(List.of("Two"), events);

        tabs.disablePane("One");
        // A press on the disabled first tab leaves tab 1 current and sends no event, so the list
        // still holds only "Two".
        press(tabs.selector, 1);
        assertTrue(two.isVisible());
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(List.of("Two"), events);

        tabs.disablePane("Two");
        // Disabling the pane that is showing has no effect: "Two" stays enabled.
        assertTrue(tabs.selector.findPane("Two").enabled);
        tabs.enablePane("One");
        tabs.selectPane("One");
        assertTrue(one.isVisible());

        tabs.selector.fullWidthTabs = true;
        tabs.selector.setSize(101, 20);
        // Width 101 does not split evenly between two tabs. A press on the last column, x=100,
        // leaves tab 0 current, while x=60 selects tab 1.
        press(tabs.selector, 100);
        assertEquals(0, tabs.getCurrentTab());
        press(tabs.selector, 60);
        assertEquals(1, tabs.getCurrentTab());
    }
}
