/*
 * ActiveObjects entity pairing a space key with the banner display value stored for it.
 */
package com.bh.ao;

import net.java.ao.Entity;

public interface SpaceBannerModelAo extends Entity {
    String getSpaceKey();
    void setSpaceKey(String spaceKey);
    String getDisplayValue();
    void setDisplayValue(String displayValue);
}
