package com.bh.services;

import com.bh.models.IconsSwitcher;
import com.bh.models.PanelTypeModel;
import com.bh.models.SpaceBannerModel;

import java.util.List;

/**
 * Settings kept through ActiveObjects: space banners, the icon switcher and the panel type.
 */
public interface AoModelsService {
    void createModels(String[] parameters, String value);
    void deleteEntities();
    List<SpaceBannerModel> getAllModels();
    void createIconSwitcher(String display);
    IconsSwitcher getIconSwitcher();
    void createPanelType(String type, boolean displayMainDialog);
    PanelTypeModel getPanelType();
}
