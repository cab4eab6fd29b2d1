/*
 * Shows the attachments-comments panel only when the stored panel type matches "Just Attachments
 * Comments", ignoring case, so it stays hidden under the fallback type "Default" reported when
 * nothing is stored; the web context is not consulted.
 */
package com.bh.conditions;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;
import com.atlassian.confluence.plugin.descriptor.web.conditions.BaseConfluenceCondition;
import com.bh.services.AoModelsService;

public class JustAttachCommentsPanelCondition extends BaseConfluenceCondition {

    private final AoModelsService aoModelsService;

    public JustAttachCommentsPanelCondition(AoModelsService aoModelsService){
        this.aoModelsService = aoModelsService;
    }

    @Override
    protected boolean shouldDisplay(WebInterfaceContext webInterfaceContext)  {
        boolean justAttachmentsComments = false;
        try{
            if(aoModelsService.getPanelType().getPanelTypeValue().equalsIgnoreCase("Just Attachments Comments")){
                justAttachmentsComments = true;
            }
        }catch (NullPointerException e){
            // A null stored type value ends here, leaving the panel hidden.
            e.printStackTrace();
        }
        return justAttachmentsComments;
    }
}
