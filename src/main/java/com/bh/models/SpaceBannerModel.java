/*
 * Plain holder for one stored space banner: the space key and the display value, such as "show" or
 * "hide", set for it.
 */
package com.bh.models;

public class SpaceBannerModel {

    private String spaceKey;
    private String displayValue;

    public String getSpaceKey() {
        return spaceKey;
    }

    public void setSpaceKey(String spaceKey) {
        this.spaceKey = spaceKey;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }
}
