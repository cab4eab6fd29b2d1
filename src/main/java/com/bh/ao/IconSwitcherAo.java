/*
 * ActiveObjects entity whose one text property holds the icon switcher's display choice.
 */
package com.bh.ao;

import net.java.ao.Entity;

public interface IconSwitcherAo extends Entity {
    String getWhatToDisplay();
    void setWhatToDisplay(String whatToDisplay);
}
