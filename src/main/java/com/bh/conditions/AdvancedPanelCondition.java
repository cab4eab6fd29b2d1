package com.bh.conditions;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;
import com.atlassian.confluence.plugin.descriptor.web.conditions.BaseConfluenceCondition;
import com.bh.services.AoModelsService;

public class AdvancedPanelCondition extends BaseConfluenceCondition {

    private final AoModelsService bandanaModelsService;

    public AdvancedPanelCondition(AoModelsService bandanaModelsService){
        this.bandanaModelsService = bandanaModelsService;
    }
    @Override
    protected boolean shouldDisplay(WebInterfaceContext webInterfaceContext)  {
        boolean advanced = false;
        try{
            String type = bandanaModelsService.getPanelType().getPanelTypeValue();
            advanced = type.equalsIgnoreCase("Advanced");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return advanced;
    }
}
