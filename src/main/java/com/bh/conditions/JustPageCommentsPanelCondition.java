/*
 * Shows the page-comments panel only when the stored panel type matches "Just Page Comments",
 * ignoring case; the answer depends on the one global setting, not on the page in the web context.
 */
package com.bh.conditions;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;
import com.atlassian.confluence.plugin.descriptor.web.conditions.BaseConfluenceCondition;
import com.bh.services.AoModelsService;

public class JustPageCommentsPanelCondition extends BaseConfluenceCondition {

    private final AoModelsService aoModelsService;

    public JustPageCommentsPanelCondition(AoModelsService aoModelsService){
        this.aoModelsService = aoModelsService;
    }

    @Override
    protected boolean shouldDisplay(WebInterfaceContext webInterfaceContext)  {
        boolean justPage = false;
        try {
            if (aoModelsService.getPanelType().getPanelTypeValue().equalsIgnoreCase("Just Page Comments")) {
                justPage = true;
            }
        }catch (NullPointerException e){
            // A null stored type value is caught here and the panel stays hidden.
            e.printStackTrace();
        }
        return justPage;
    }
}
