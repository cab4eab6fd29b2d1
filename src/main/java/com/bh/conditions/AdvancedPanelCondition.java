/*
 * Shows the advanced panel only when the stored panel type equals "Advanced", ignoring case; the
 * web context is not consulted, so the result is the same on every page.
 */
package com.bh.conditions;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;
import com.atlassian.confluence.plugin.descriptor.web.conditions.BaseConfluenceCondition;
import com.bh.services.AoModelsService;

public class AdvancedPanelCondition extends BaseConfluenceCondition {

    private final AoModelsService aoModelsService;

    public AdvancedPanelCondition(AoModelsService aoModelsService){
        this.aoModelsService = aoModelsService;
    }
    @Override
    protected boolean shouldDisplay(WebInterfaceContext webInterfaceContext)  {
        boolean advanced = false;
        try{
            String type = aoModelsService.getPanelType().getPanelTypeValue();
            advanced = type.equalsIgnoreCase("Advanced");
        }catch (NullPointerException e){
            // A panel type row saved with a null value throws on the comparison above, and the
            // panel stays hidden.
            e.printStackTrace();
        }
        return advanced;
    }
}
