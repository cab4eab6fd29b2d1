/*
 * Shows the default panel when the stored panel type is "Default", which is also the value
 * reported when no type has been saved.
 */
package com.bh.conditions;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;
import com.atlassian.confluence.plugin.descriptor.web.conditions.BaseConfluenceCondition;
import com.bh.services.AoModelsService;

public class SimplePanelCondition extends BaseConfluenceCondition {

    private final AoModelsService aoModelsService;

    public SimplePanelCondition(AoModelsService aoModelsService){
        this.aoModelsService = aoModelsService;
    }
    @Override
    protected boolean shouldDisplay(WebInterfaceContext webInterfaceContext)  {
        // Starts true so that any exception while reading the setting, caught below, leaves this
        // panel shown.
        boolean isDefault = true;
        try{
            isDefault = aoModelsService.getPanelType().getPanelTypeValue().equalsIgnoreCase("Default");
        }catch (Exception e){
            e.printStackTrace();
        }
        return isDefault;
    }
}
