package hp.ov.jalarm;

import java.awt.Font;
import java.awt.SystemColor;

import jclass.bwt.JCTabManager;

/**
  * Tab manager with default font and tab settings.
  */
class TabPanel extends JCTabManager {
  // sets default parameters

  protected static final Font defaultFont = new Font("SansSerif",Font.PLAIN,12);

  /**
   * Fixed size tabs with a shared 12-point SansSerif font for both normal and current tabs.
   */
  TabPanel() {
    super();
    setBackground(SystemColor.control);
    setFont(defaultFont);
    setCurrentTabFont(defaultFont);
    setTabStretch(false);
    setTabResize(false);
  }
  /**
    * returns the index of the active tab
    */
  public int getActiveTab() {
    return getCurrentTab();
  }
} // end TabPanel class
