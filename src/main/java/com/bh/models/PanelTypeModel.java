/*
 * Plain holder for the panel type setting returned by AoModelsService.getPanelType, which gives
 * "Default" with the dialog shown until a type is stored.
 */
package com.bh.models;

public class PanelTypeModel {

    private String panelTypeValue;
    /**
     * A new instance starts false; the stored setting decides it.
     */
    private boolean displayMainDialog;

    public String getPanelTypeValue() {
        return panelTypeValue;
    }

    public void setPanelTypeValue(String panelTypeValue) {
        this.panelTypeValue = panelTypeValue;
    }

    public boolean isDisplayMainDialog() {
        return displayMainDialog;
    }

    public void setDisplayMainDialog(boolean displayMainDialog) {
        this.displayMainDialog = displayMainDialog;
    }
}
