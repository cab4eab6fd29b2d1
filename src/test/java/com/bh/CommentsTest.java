/*
 * Drives the comments service of a freshly started plug-in against the example site: pages 1 and 2
 * in DEV, page 3 in OPS, comments dated days before now. Tests run anonymous unless they set a
 * user on the thread, and the After hook clears it. One test goes through HTTP; the rest call
 * BhtCommentsService directly and compare comment ids in order.
 */
package com.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.atlassian.confluence.pages.Comment;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.bh.rest.BhtCommentWebModel;
import com.bh.services.BhtCommentsService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import examplehost.ExampleHost;

import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Comment lookups over the example host's site: see ExampleHost.fillSite for its pages and comments. */
public class CommentsTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own context and in-memory
     * database.
     */
    private final AnnotationConfigApplicationContext plugin = ExampleHost.startPlugin();
    private final BhtCommentsService service = plugin.getBean(BhtCommentsService.class);

    @After
    public void signOut() {
        // Without this, a user set by one test would let the next test on that thread see
        // alice-only page 2.
        AuthenticatedUserThreadLocal.set(null);
    }

    private static String daysFromNow(int days) {
        // Shifts now by whole days as a long, since -30 * 86400000 is below the int range, and
        // formats the local date as yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static List<Long> modelIds(List<BhtCommentWebModel> models) {
        return models.stream().map(BhtCommentWebModel::getId).collect(Collectors.toList());
    }

    private static List<Long> ids(List<Comment> comments) {
        return comments.stream().map(Comment::getId).collect(Collectors.toList());
    }

    private List<Long> spaceComments(String spaceKeys, String type, String dateFrom, String dateTo) {
        return modelIds(service.getSpaceComments(spaceKeys, type, dateFrom, dateTo));
    }

    @Test
    public void spaceCommentsOverHttpSimpleFirstThenInlineThreads() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes before ExampleHost.main binds
        // to it through the port property.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("port", String.valueOf(socket.getLocalPort()));
        }
        ExampleHost.main(new String[0]);
        URLConnection connection = new URL("http://localhost:" + System.getProperty("port")
                + "/bht-comments/spaces?spaceKeys=DEV,OPS&commentType=All").openConnection();
        // "alice:" signs the request in as alice with no password check, so page 2's comment 21
        // shows.
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("alice:".getBytes()));
        List<BhtCommentWebModel> models = new ObjectMapper().readValue(connection.getInputStream(),
                new TypeReference<List<BhtCommentWebModel>>() { });
        // Simple comments come first, then inline ones; 13 and 32 are absent when no dates are
        // given.
        assertEquals(List.of(11L, 12L, 21L, 31L, 14L, 15L, 16L, 33L), modelIds(models));
        // Index 6 is comment 16, which has no status of its own; the expected "resolved" is that
        // of 14, which it replies to.
        assertEquals("resolved", models.get(6).getStatus());
        assertEquals("Home", models.get(6).getPageTitle());
    }

    @Test
    public void spaceCommentsByTypeAndDateWindow() {
        // Anonymous, so 21 is absent; 13, twenty days old, falls inside the thirty-day window.
        assertEquals(List.of(11L, 12L, 13L, 31L), spaceComments("DEV,OPS", "Simple", daysFromNow(-30), daysFromNow(1)));
        assertEquals(List.of(32L, 33L), spaceComments("OPS", "Inline", daysFromNow(-30), daysFromNow(1)));
        // An unknown type, a missing or unknown space, or a missing type each give an empty list.
        assertEquals(List.of(), spaceComments("DEV,OPS", "Other", null, null));
        assertEquals(List.of(), spaceComments(null, "All", null, null));
        assertEquals(List.of(), spaceComments("NONE", "All", null, null));
        assertEquals(List.of(), spaceComments("DEV,OPS", null, null, null));
    }

    @Test
    public void restrictedPageShowsOnlyToItsUser() {
        assertEquals(List.of(11L, 12L), spaceComments("DEV", "Simple", null, null));
        // Bob is not among page 2's viewers, so only alice adds 21.
        AuthenticatedUserThreadLocal.set(new ConfluenceUser("bob"));
        assertEquals(List.of(11L, 12L), spaceComments("DEV", "Simple", null, null));
        AuthenticatedUserThreadLocal.set(new ConfluenceUser("alice"));
        assertEquals(List.of(11L, 12L, 21L), spaceComments("DEV", "Simple", null, null));
    }

    @Test
    public void pageComments() {
        assertEquals(List.of(11L, 12L, 14L, 15L, 16L), modelIds(service.getPageComments(1, "All", null, null)));
        assertEquals(List.of(32L, 33L), modelIds(service.getPageComments(3, "Inline", daysFromNow(-30), daysFromNow(1))));
        assertEquals(List.of(), modelIds(service.getPageComments(1, "Other", null, null)));
        assertEquals(List.of(14L, 15L, 16L), ids(service.getPageInlineComments(1)));
    }

    @Test
    public void commentsByDatesEndBeforeTheDayOfDateTo() {
        List<Comment> home = plugin.getBean(PageManager.class).getPage(1).getComments();
        // 11, 14 and 15 (two to three days old) qualify; 12 and 16, one day old, fall on the
        // dateTo day and are left out.
        assertEquals(List.of(11L, 14L, 15L), ids(service.getCommentsByDates(home, daysFromNow(-5), daysFromNow(-1))));
        assertThrows(IllegalArgumentException.class, () -> service.getCommentsByDates(home, "yesterday", daysFromNow(1)));
    }

    @Test
    public void concurrentRequestsParseTheirOwnDates() throws Exception {
        // 400 calls over 8 threads share one service bean and must each match a single call; pool
        // threads carry no user, so 21 is absent.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<List<Long>>> results = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            results.add(pool.submit(() -> spaceComments("DEV,OPS", "Simple", daysFromNow(-30), daysFromNow(1))));
        }
        for (Future<List<Long>> result : results) {
            assertEquals(List.of(11L, 12L, 13L, 31L), result.get());
        }
        pool.shutdown();
    }
}
