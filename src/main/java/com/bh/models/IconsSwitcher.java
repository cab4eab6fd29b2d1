/*
 * Plain holder for the icon switcher setting as AoModelsService hands it out; its value is null
 * until one is stored.
 */
package com.bh.models;

public class IconsSwitcher {

    private String whatToDisplay;

    public String getWhatToDisplay() {
        return whatToDisplay;
    }

    public void setWhatToDisplay(String whatToDisplay) {
        this.whatToDisplay = whatToDisplay;
    }
}
