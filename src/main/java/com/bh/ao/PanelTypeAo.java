/*
 * ActiveObjects entity storing the chosen panel type and whether the main dialog shows.
 */
package com.bh.ao;

import net.java.ao.Entity;

public interface PanelTypeAo extends Entity {
    String getPanelTypeValue();
    void setPanelTypeValue(String panelTypeValue);
    boolean isDisplayMainDialog();
    void setDisplayMainDialog(boolean displayMainDialog);
}
