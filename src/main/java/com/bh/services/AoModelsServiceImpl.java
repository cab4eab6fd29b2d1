/*
 * Keeps the plugin's settings in Active Objects: per-space banner rows, an icon switcher row and a
 * panel type row. Every create method first deletes the existing rows of its table, so after a
 * save the switcher and panel type tables hold one row and the readers take the first row found.
 * getPanelType supplies a fallback for an empty table, which the panel display conditions depend
 * on.
 */
package com.bh.services;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.bh.ao.IconSwitcherAo;
import com.bh.ao.PanelTypeAo;
import com.bh.ao.SpaceBannerModelAo;
import com.bh.models.IconsSwitcher;
import com.bh.models.PanelTypeModel;
import com.bh.models.SpaceBannerModel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AoModelsServiceImpl implements AoModelsService {

    private final ActiveObjects activeObjects;
    @Autowired
    public AoModelsServiceImpl(ActiveObjects activeObjects){
        this.activeObjects = activeObjects;
    }
    @Override
    public void createModels(String[] parameters, String value) {
        // Replaces all banner rows: after deleting them, one row per space key is written with the
        // shared display value; an empty array only clears the table, and a repeated key gives
        // repeated rows.
        deleteEntities();
        for(String param : parameters){
            SpaceBannerModelAo spaceBannerModel = activeObjects.create(SpaceBannerModelAo.class);
            spaceBannerModel.setSpaceKey(param);
            spaceBannerModel.setDisplayValue(value);
            spaceBannerModel.save();
        }
    }

    @Override
    public void deleteEntities() {
        SpaceBannerModelAo[] entities = activeObjects.find(SpaceBannerModelAo.class);
        if(entities != null){
            activeObjects.delete(entities);
        }
    }

    @Override
    public List<SpaceBannerModel> getAllModels() {
        // Copies each stored row into a new plain model, so callers get no entity objects; the
        // order is whatever find returns.
        return Arrays.stream(activeObjects.find(SpaceBannerModelAo.class))
                .map(m -> {
                    SpaceBannerModel model = new SpaceBannerModel();
                    model.setDisplayValue(m.getDisplayValue());
                    model.setSpaceKey(m.getSpaceKey());
                    return model;
                }).collect(Collectors.toList());
    }

    @Override
    public void createIconSwitcher(String display) {
        // Removes all earlier switcher rows so the one created next is the only one
        // getIconSwitcher can read.
        activeObjects.delete(activeObjects.find(IconSwitcherAo.class));
        IconSwitcherAo switcherAo = activeObjects.create(IconSwitcherAo.class);
        switcherAo.setWhatToDisplay(display);
        switcherAo.save();
    }

    @Override
    public IconsSwitcher getIconSwitcher() {
        // createIconSwitcher replaces earlier rows, so the first row found is the latest setting;
        // with none stored yet, nothing is set to display.
        IconSwitcherAo[] switcherAos = activeObjects.find(IconSwitcherAo.class);
        IconsSwitcher switcher = new IconsSwitcher();
        if(switcherAos.length > 0){
            switcher.setWhatToDisplay(switcherAos[0].getWhatToDisplay());
        }
        return switcher;
    }

    @Override
    public void createPanelType(String type, boolean displayMainDialog) {
        // Clearing first keeps a single panel type row, so the first-row read in getPanelType sees
        // this value.
        deletePanelType();
        PanelTypeAo panelTypeAo = activeObjects.create(PanelTypeAo.class);
        panelTypeAo.setPanelTypeValue(type);
        panelTypeAo.setDisplayMainDialog(displayMainDialog);
        panelTypeAo.save();
    }

    @Override
    public PanelTypeModel getPanelType() {
        // With an empty table the fallback is "Default" with the main dialog shown, so
        // SimplePanelCondition displays and the other panel conditions do not until a type is
        // saved.
        PanelTypeAo[] panelTypeAos = activeObjects.find(PanelTypeAo.class);
        if(panelTypeAos.length > 0){
            PanelTypeAo pt = panelTypeAos[0];
            PanelTypeModel typeModel = new PanelTypeModel();
            typeModel.setPanelTypeValue(pt.getPanelTypeValue());
            typeModel.setDisplayMainDialog(pt.isDisplayMainDialog());
            return typeModel;
        }else{
            PanelTypeModel typeModel = new PanelTypeModel();
            typeModel.setPanelTypeValue("Default");
            typeModel.setDisplayMainDialog(true);
            return typeModel;
        }
    }
    private void deletePanelType(){
        PanelTypeAo[] panelTypeAos = activeObjects.find(PanelTypeAo.class);
        for (PanelTypeAo panelTypeAo : panelTypeAos){
            activeObjects.delete(panelTypeAo);
        }
    }
}
