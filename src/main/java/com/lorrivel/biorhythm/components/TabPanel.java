package com.lorrivel.biorhythm.components;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class TabPanel
 * Class with the same functionality of a Tab Dialog.
 */
public class TabPanel extends BorderPanel {
  protected ActionListener actionListener = null;
  protected TabPanePanel panePanel = new TabPanePanel();
  /**
   * The strip switches cards in panePanel by tab name, so both must be built around the same
   * panePanel.
   */
  protected TabStrip selector = new TabStrip(panePanel);

  public TabPanel() {
      super(NONE);

      setSkipTop(true);
      setLayout(new BorderLayout());
      add("North", selector);
      add("Center", panePanel);
      // TabStrip dispatches its ActionEvents to its parent, this panel; this mask lets them reach
      // processEvent.
      enableEvents(AWTEvent.ACTION_EVENT_MASK);
  }

  /**
   * Marks and unmarks a tab
   */
  public void setMarked(String name, boolean marked) {
      selector.setMarked(name, marked);
  }

  /**
   * Returns the index of the currently selected tab, starting with 0
   */
  public int getCurrentTab() {
      // Reads the strip's field directly; it is 0 even when no tab has been added.
      return selector.currentTab;
  }

  /**
   * Add a new tab with the name 'name' and the associated 'Component'
   * comp to the panel.
   */
  public void addPane(String name, Component comp) {
    selector.addPane(name, comp);
  }

  /**
   * Selects the tab with the name 'name'
   */
  public void selectPane(String name) {
    selector.selectPane(name);
  }
  
  /**
   * Enables the tab with the name 'name'
   */
  public void enablePane(String name) {
      selector.enablePane(name);
  }
  
  /**
   * Disables the tab with the name 'name'
   */
  public void disablePane(String name) {
      selector.disablePane(name);
  }
  
  
  /** ActionListener interface */
  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  /** ActionListener interface */
  public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

  /**
   * Process ActionEvents
   * @param evt Incoming event
   */
  public void processEvent(AWTEvent evt) {
    // ActionEvents go only to registered listeners and never to super; with no listeners they are
    // dropped.
    if(evt instanceof ActionEvent){
      if (actionListener != null)
      actionListener.actionPerformed((ActionEvent)evt); 
    }
    else super.processEvent(evt);
  }
}
