/*
 * Checks the settings kept by AoModelsService and how the stored panel type picks which panel
 * conditions show. Each test instance starts its own context over a fresh in-memory database, so
 * every test begins with nothing stored.
 */
package com.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bh.models.PanelTypeModel;
import com.bh.models.SpaceBannerModel;
import com.bh.services.AoModelsService;
import examplehost.ExampleHost;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SettingsTest {

    private final AnnotationConfigApplicationContext plugin = ExampleHost.startPlugin();
    private final AoModelsService service = plugin.getBean(AoModelsService.class);

    /**
     * Sorted so the comparison does not depend on the order getAllModels returns entities.
     */
    private List<String> banners() {
        return service.getAllModels().stream().map(m -> m.getSpaceKey() + "=" + m.getDisplayValue())
                .sorted().collect(Collectors.toList());
    }

    @Test
    public void spaceBannersAreReplacedAndDeleted() {
        service.createModels(new String[] {"DEV", "OPS"}, "show");
        assertEquals(List.of("DEV=show", "OPS=show"), banners());
        // A second call replaces the earlier banners rather than adding to them: DEV and OPS are
        // gone.
        service.createModels(new String[] {"HR"}, "hide");
        assertEquals(List.of("HR=hide"), banners());
        service.deleteEntities();
        assertEquals(List.of(), banners());
    }

    @Test
    public void iconSwitcherReadsTheLatestSetting() {
        // Before anything is stored the holder comes back with a null value rather than being null
        // itself.
        assertEquals(null, service.getIconSwitcher().getWhatToDisplay());
        service.createIconSwitcher("icons");
        // With two settings stored, the later one is read back.
        service.createIconSwitcher("text");
        assertEquals("text", service.getIconSwitcher().getWhatToDisplay());
    }

    @Test
    public void panelTypeIsDefaultUntilStored() {
        PanelTypeModel type = service.getPanelType();
        assertEquals("Default", type.getPanelTypeValue());
        assertTrue(type.isDisplayMainDialog());
        service.createPanelType("Advanced", false);
        service.createPanelType("Just Page Comments", false);
        assertEquals("Just Page Comments", service.getPanelType().getPanelTypeValue());
        assertEquals(false, service.getPanelType().isDisplayMainDialog());
    }

    /** The panels that show, in the order of ExampleHost.CONDITIONS. */
    private List<Boolean> panels() {
        // Builds each condition through Spring as the host does when rendering, in the order
        // Simple, Advanced, Just Page Comments, Just Attachments Comments.
        return ExampleHost.CONDITIONS.stream().map(type -> ExampleHost.shows(plugin, type)).collect(Collectors.toList());
    }

    @Test
    public void eachPanelShowsForItsStoredType() {
        assertEquals(List.of(true, false, false, false), panels());
        service.createPanelType("Advanced", true);
        assertEquals(List.of(false, true, false, false), panels());
        // Lower case still selects the Just Page Comments panel, so the match ignores case.
        service.createPanelType("just page comments", true);
        assertEquals(List.of(false, false, true, false), panels());
        service.createPanelType("Just Attachments Comments", true);
        assertEquals(List.of(false, false, false, true), panels());
    }
}
