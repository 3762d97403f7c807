/*
 * A Canvas that draws a row of named tabs and switches which card its paired TabPanePanel shows.
 * addPane registers the component with that panel and appends a TabPane record. Selecting by name
 * or by index updates currentTab and the visible card. A mouse press finds the tab under its x
 * position using the same width rule as paint, selects that tab and dispatches an ActionEvent to
 * the parent. paint also resizes the strip to a height based on the font, and getMinimumSize
 * reports that size once painting has happened. Name lookups ignore case and return the first
 * match.
 */
package com.lorrivel.biorhythm.components;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * TabStrip Class
 * A Component that sits at the top of the Panel, and displays the tabs
 * which control which tab is visible.
 */
public class TabStrip extends Canvas
{
  /**
   * Added to each label's width both in paint and in hit testing, so the two agree. For example, a
   * 40-pixel label gives a 60-pixel tab.
   */
  public static final int TAB_PIXELS = 20;
  /**
   * TabPane records in insertion order; a record's position is its tab index, which is what
   * currentTab holds.
   */
  protected Vector panes = new Vector();
  /**
   * Starts at 0, so the first tab added is drawn as selected even before any selectPane call.
   */
  public int currentTab = 0;
  protected Font normalFont = null;
  protected Font selFont = null;
  /**
   * Recorded by paint and zero until the first paint, which makes getMinimumSize fall back to its
   * default size.
   */
  protected int realWidth = 0;
  protected int realHeight = 0;
  protected TabPanePanel myPanePanel = null;
  /**
   * When true, all tabs share the strip width equally instead of being sized to their labels.
   */
  public boolean fullWidthTabs = false;

  public TabStrip(TabPanePanel panePanel) {
    myPanePanel = panePanel;
    normalFont = new Font("Dialog", Font.PLAIN, 12);
    // Both fonts are the same, so measuring widths with selFont matches what is actually drawn for
    // every tab.
    selFont = normalFont;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * Marks and unmarks a tab
   */
  public void setMarked(String name, boolean marked) {
      TabPane thisPane = findPane(name);
      // Repaints only when the flag actually changes; an unknown name is ignored.
      if(thisPane != null && thisPane.marked != marked){
          thisPane.marked = marked;
          repaint();
      }
  }

  /**
   * Returns the TabPane with a name of name
   */
  protected TabPane findPane(String name) {
      for(int i=0; i<panes.size(); i++)
      {
          TabPane pane = (TabPane)panes.elementAt(i);
          // Matching ignores case, so among names that differ only in case the earliest one wins.
          if(pane.myName.equalsIgnoreCase(name))
          {
              return pane;
          }
      }
      
      return null;
  }

  /**
   * Returns the index of the specified pane
   * @return -1 if no pane is found
   */
  protected int findPaneIndex(String name) {
      // Uses the same matching rule as findPane, so both methods agree on which duplicate is
      // chosen.
      for(int i=0; i<panes.size(); i++)
      {
          TabPane pane = (TabPane)panes.elementAt(i);
          if(pane.myName.equalsIgnoreCase(name))
          {
              return i;
          }
      }
      
      return -1;
  }

  /**
   * Enables the tab with the name 'name'
   */
  public void enablePane(String name) {
      TabPane thisPane = findPane(name);
      if(thisPane != null && !thisPane.enabled){
          thisPane.enabled = true;
          repaint();
      }
  }

  /**
   * Disables the tab with the name 'name'
   */
  public void disablePane(String name) {
      int index = findPaneIndex(name);
      // Refusing to disable the current tab keeps the selected tab always enabled; an unknown
      // name, which gives -1, is ignored.
      if(index == currentTab || index == -1) return;
      
      TabPane thisPane = (TabPane)panes.elementAt(index);
      if(thisPane != null && thisPane.enabled){
          thisPane.enabled = false;
          repaint();
      }
  }

  /**
   * This adds a new Tab called name to the TabStrip, and a corresponding Panel
   */
  public void addPane(String name, Component comp) {
      // The component is registered under the same name that selectPane later passes to the card
      // layout.
      myPanePanel.addPane(name, comp);
      panes.addElement(new TabPane(name, comp, true));
      repaint();
  }

  /**
   * This selects the Tab with a name of name.
   * @return true if it succeeded; false if not
   */
  public boolean selectPane(String name) {
      int idx = findPaneIndex(name);
      if(idx != -1)
      {
          // Delegates to the index version so that disabled tabs are refused there as well.
          return selectPane(idx);
      }
      else return false;
  }

  /**
   * This selects the Tab at index index
   * @return true if it succeeded; false if not
   */
  public boolean selectPane(int index) {
  
      // An index out of range, or a disabled tab, returns false and changes nothing.
      if(index >= 0 && index < panes.size())
      {
          TabPane pane = (TabPane)panes.elementAt(index);
          if(pane.enabled)
          {
              if(myPanePanel != null)
              {
                  // Passes the stored name rather than the caller's argument, so an argument that
                  // differs only in case still finds the card.
                  myPanePanel.selectPane(pane.myName);
              }
              currentTab = index;
              repaint();
              return true;
          }
      }
  
      return false;
  }

  /**
   * This repaints the tab strip.
   */
  public void paint(Graphics g) {
      int panelWidth = 0;
      Dimension d = getSize();
      FontMetrics f = g.getFontMetrics(selFont);
      Color oldColor = g.getColor();
  
      // With no tabs nothing is drawn, not even the background, and realWidth and realHeight stay
      // unchanged.
      if(panes.size() == 0)
      {
          return;
      }
  
      g.setColor(myPanePanel.getBackground());
      g.fillRect(0, 0, d.width, d.height);
  
      if (fullWidthTabs) {
          // One pixel per tab is taken off before dividing. For example, a width of 300 with 4
          // tabs gives (300-4)/4 = 74 pixels each.
          panelWidth = (d.width - panes.size()) / panes.size();
      }
  
      // For example, a font height of 15 with a descent of 3 gives a strip 26 pixels high.
      int height = f.getHeight() + f.getDescent() + 8;

      realWidth = d.width;
      realHeight = height;
      // Resizing during paint fits the strip to the text height; getMinimumSize then reports this
      // size.
      setSize(realWidth, realHeight);

      int totalWidth = 0;
      for(int i=0; i<panes.size(); i++)
      {
          TabPane thisPane = (TabPane)panes.elementAt(i);
          String label = thisPane.myName;
          if(!fullWidthTabs)
              panelWidth = f.stringWidth(label)+TAB_PIXELS;
  
          if(thisPane.marked) {
              g.setColor(Color.orange);
              g.fillRect(totalWidth+2, 2, panelWidth-2, height-3);
          }
          
          // Unselected tabs are shifted 2 pixels right and down, so the selected tab, at offset 0,
          // stands higher than the others.
          int realOffset = 2;
          if (currentTab == i) {
              g.setFont(selFont);
              realOffset = 0;
          } 
          else {
              g.setFont(normalFont);
          }
          
          g.setColor(Color.white);
          // The tab just right of the selected one draws only a flat top line, with no left edge
          // or corner, so it seems to sit behind the selected tab.
          if (i != currentTab + 1) {
              g.drawLine(totalWidth + realOffset + 2, realOffset,
                      totalWidth + realOffset + panelWidth - 3, realOffset);

              g.drawLine(totalWidth + realOffset,     2 + realOffset,
                      totalWidth + realOffset,     height - 1 + realOffset);
              
              g.drawLine(totalWidth + realOffset + 1, realOffset + 1, 
                      totalWidth + realOffset + 1, realOffset + 1);
          } 
          else {
              g.drawLine(totalWidth,                  realOffset,
                      totalWidth + panelWidth - 1, realOffset);
          }

          // The tab just left of the selected one skips its black right edge, for the same
          // overlapping look.
          if (currentTab - 1 != i) {
              g.setColor(Color.black);
              g.drawLine(totalWidth + panelWidth + realOffset - 2, realOffset + 1, 
                      totalWidth + realOffset + panelWidth - 2, realOffset + 1);
              g.drawLine(totalWidth + panelWidth + realOffset - 1, realOffset + 2, 
                      totalWidth + realOffset + panelWidth - 1, realOffset + height - 1);
          }
          
          g.setColor(Color.gray);
          g.drawLine(totalWidth + panelWidth + realOffset - 2, realOffset + 2, 
                  totalWidth + realOffset + panelWidth - 2, realOffset + height - 1);

          g.setColor(Color.black);
          int thislen = g.getFontMetrics().stringWidth(label);
          int thisheight = g.getFontMetrics().getHeight();
  
          // A label wider than the tab minus 4 pixels is not drawn at all, which can happen with
          // full-width tabs.
          if(thislen < panelWidth - 4) {
              if(thisPane.enabled)
              {
                  g.drawString(label, 
                          (totalWidth + realOffset) + ((panelWidth-thislen)/2), 
                          thisheight + ((height-thisheight)/2) + realOffset - 1);
              }
              else {
                  // A disabled label is drawn white one pixel down and right, then gray on top,
                  // which gives it an engraved look.
                  g.setColor(Color.white);
                  g.drawString(label, 
                          (totalWidth + realOffset) + ((panelWidth-thislen)/2)+1, 
                          thisheight + ((height-thisheight)/2) + realOffset);
                  g.setColor(Color.gray);
                  g.drawString(label, 
                          (totalWidth + realOffset) + ((panelWidth-thislen)/2), 
                          thisheight + ((height-thisheight)/2) + realOffset - 1);
              }
          }
          
          g.setColor(Color.white);
          // Unselected tabs get a white baseline, and the last one extends it to the strip's right
          // edge. The selected tab leaves its own bottom open and instead draws the line from its
          // right edge onward.
          if(currentTab != i) {
              if(i != panes.size() - 1)
              {
                  g.drawLine(totalWidth, height-1, 
                          totalWidth+panelWidth-1, height-1);
              }
              else
              {
                  g.drawLine(totalWidth, height-1, 
                          d.width-1, height-1);
              }
          }
          else
          {
              g.drawLine(totalWidth+panelWidth-1, height-1, 
                      d.width-1, height-1);
          }
          totalWidth += panelWidth;
      }

      g.setColor(oldColor);
  }

  /**
   * This is used to select the right tab when the user clicks on the
   * TabStrip and wakes up a new Panel.
   */
  public void processMouseEvent(MouseEvent evt) {
      // Only presses select a tab; releases, clicks and other mouse events are ignored.
      if(evt.getID() != MouseEvent.MOUSE_PRESSED)
          return;
  
      int x = evt.getX();
      int realIndex;
  
      if(panes.size() == 0)
      {
          return;
      }
  
      if(!fullWidthTabs)
      {
          FontMetrics f = getFontMetrics(selFont);
          int panelWidth, runningTotal;
      
          panelWidth = runningTotal = 0;
          realIndex = -1;
          for(int i=0; i<panes.size(); i++)
          {
              TabPane thisPane = (TabPane)panes.elementAt(i);
              String label = thisPane.myName;
              panelWidth = f.stringWidth(label)+TAB_PIXELS;
              // Uses the same label-plus-TAB_PIXELS width as paint. A press past the last tab
              // leaves realIndex at -1 and is ignored.
              if(x < runningTotal + panelWidth)
              {
                  realIndex = i;
                  break;
              }
              runningTotal += panelWidth;
          }
      
          if(realIndex == -1) return;
      
      }
      else {
          // For example, a width of 300 with 4 tabs gives 75 pixels per tab, so x = 230 maps to
          // tab 3.
          realIndex = x / (getSize().width / panes.size());
          // Presses in the spare pixels right of the last tab are ignored too.
          if(realIndex >= panes.size()) return;
      }
  
      // Pressing the tab that is already selected does nothing.
      if(realIndex != currentTab)
      {
          TabPane tab = (TabPane)panes.elementAt(realIndex);
          // The event is sent, and the press consumed, only when selection succeeds, so presses on
          // disabled tabs produce no event. When the parent is a TabPanel, its processEvent passes
          // the event on to its action listeners.
          if (selectPane(realIndex)) {
              // custom event id above AWTEvent.RESERVED_ID_MAX
              getParent().dispatchEvent(new ActionEvent(this, 2000, tab.myName));
              evt.consume();
          }
      }
  }

  /**
   * This gets the minimum size this component needs to paint itself.
   */
  public Dimension getMinimumSize() {
      // Before the first paint, both sizes are zero and a default of 100 by 25 is used.
      if (realWidth == 0 && realHeight == 0)
      return new Dimension(100, 25);
      else
      return new Dimension(realWidth, realHeight);
  }

  /**
   * Preferred size equals minimum size, so a layout such as TabPanel's BorderLayout gives the
   * strip its painted height.
   */
  public Dimension getPreferredSize() {
    return getMinimumSize();
  }
}
