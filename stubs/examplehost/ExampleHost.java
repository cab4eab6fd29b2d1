/*
 * Example host: does the host's part around the plug-in and no more. It fills the host's stand-in
 * with a small site, makes the plug-in's components with Spring, evaluates the panel conditions and
 * serves the REST resource on localhost. Sign-in is not rebuilt: a request is signed in as the user
 * named in its HTTP Basic authorization, with no password check.
 */
package examplehost;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.confluence.content.service.PageService;
import com.atlassian.confluence.pages.Comment;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.plugin.descriptor.web.conditions.BaseConfluenceCondition;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.bh.ao.IconSwitcherAo;
import com.bh.ao.PanelTypeAo;
import com.bh.ao.SpaceBannerModelAo;
import com.bh.conditions.AdvancedPanelCondition;
import com.bh.conditions.JustAttachCommentsPanelCondition;
import com.bh.conditions.JustPageCommentsPanelCondition;
import com.bh.conditions.SimplePanelCondition;
import com.bh.rest.BhtCommentsRestResource;
import com.bh.services.AoModelsService;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.container.ContainerRequestFilter;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ExampleHost {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final AtomicInteger DATABASES = new AtomicInteger();

    public static final List<Class<? extends BaseConfluenceCondition>> CONDITIONS = List.of(SimplePanelCondition.class,
            AdvancedPanelCondition.class, JustPageCommentsPanelCondition.class, JustAttachCommentsPanelCondition.class);

    /** Settings: -Dport (default 8080) and -DpanelType, the panel type stored before the panels are rendered. */
    public static void main(String[] args) {
        AnnotationConfigApplicationContext plugin = startPlugin();
        String panelType = System.getProperty("panelType");
        if (panelType != null) {
            plugin.getBean(AoModelsService.class).createPanelType(panelType, true);
        }
        for (Class<? extends BaseConfluenceCondition> type : CONDITIONS) {
            System.out.println(type.getSimpleName() + ": " + (shows(plugin, type) ? "shows its panel" : "hidden"));
        }
        ContainerRequestFilter signIn = request -> AuthenticatedUserThreadLocal.set(user(request.getHeaderString("Authorization")));
        ResourceConfig config = new ResourceConfig().register(JacksonFeature.class).register(signIn)
                .register(plugin.getAutowireCapableBeanFactory().createBean(BhtCommentsRestResource.class));
        URI uri = URI.create("http://localhost:" + System.getProperty("port", "8080") + "/");
        JdkHttpServerFactory.createHttpServer(uri, config);
        System.out.println("Serving " + uri + "bht-comments/spaces");
    }

    /** Renders a panel as the host does: makes its condition through Spring and asks it. */
    public static boolean shows(AnnotationConfigApplicationContext plugin, Class<? extends BaseConfluenceCondition> type) {
        return plugin.getAutowireCapableBeanFactory().createBean(type).shouldDisplay(Collections.emptyMap());
    }

    /** The user named in a Basic authorization, or null (anonymous) without one. */
    static ConfluenceUser user(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        return new ConfluenceUser(credentials.split(":", 2)[0]);
    }

    /** Fills the site, registers the host's services as beans, and makes the plug-in's components from com.bh. */
    public static AnnotationConfigApplicationContext startPlugin() {
        SpaceManager spaceManager = new SpaceManager();
        PageManager pageManager = new PageManager();
        fillSite(spaceManager, pageManager);
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(SpaceManager.class, () -> spaceManager);
        context.registerBean(PageManager.class, () -> pageManager);
        context.registerBean(PageService.class, () -> new PageService(pageManager));
        context.registerBean(PermissionManager.class);
        context.registerBean(UserAccessor.class);
        context.registerBean(ActiveObjects.class, () -> new ActiveObjects("jdbc:hsqldb:mem:bht" + DATABASES.incrementAndGet(),
                IconSwitcherAo.class, PanelTypeAo.class, SpaceBannerModelAo.class));
        context.scan("com.bh");
        context.refresh();
        return context;
    }

    /**
     * Spaces DEV and OPS. In DEV, page 1 "Home" (open to all) and page 2 "Plans" (alice only); in OPS, page 3
     * "Runbook". Comment ids are page id * 10 + n; creation dates are days before now.
     */
    private static void fillSite(SpaceManager spaceManager, PageManager pageManager) {
        Space dev = new Space("DEV");
        Space ops = new Space("OPS");
        spaceManager.addSpace(dev);
        spaceManager.addSpace(ops);
        Page home = new Page(1, "Home", dev);
        Page plans = new Page(2, "Plans", dev, "alice");
        Page runbook = new Page(3, "Runbook", ops);
        pageManager.addPage(home);
        pageManager.addPage(plans);
        pageManager.addPage(runbook);

        Comment welcome = comment(11, home, null, false, "bob", "Welcome to the space", 2);
        comment(12, home, welcome, false, "alice", "Thanks", 1);
        comment(13, home, null, false, "carol", "An old note", 20);
        Comment typo = comment(14, home, null, true, "alice", "Typo here", 3);
        typo.setStatus("resolved");
        comment(15, home, typo, true, "bob", "Fixed it", 2).setStatus("open");
        comment(16, home, typo, true, "alice", "Thank you", 1);
        comment(21, plans, null, false, "alice", "Only for alice", 1);
        comment(31, runbook, null, false, "carol", "Step 2 is out of date", 4);
        Comment restart = comment(32, runbook, null, true, "bob", "Which service?", 10);
        restart.setStatus("open");
        comment(33, runbook, restart, true, "carol", "The web one", 5);
    }

    private static Comment comment(long id, Page page, Comment parent, boolean inline, String creator, String body,
                                   int daysAgo) {
        return new Comment(id, page, parent, inline, new ConfluenceUser(creator), body,
                new Date(System.currentTimeMillis() - daysAgo * DAY));
    }
}
