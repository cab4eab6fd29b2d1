/* Stand-in for the host's page: its space, title, comments and the users it is restricted to. */
package com.atlassian.confluence.pages;

import com.atlassian.confluence.spaces.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Page {

    private final long id;
    private final String title;
    private final Space space;
    private final Set<String> viewers;
    private final List<Comment> comments = new ArrayList<>();

    /** viewers: the names of the only users that may view the page; none leaves it open to all. */
    public Page(long id, String title, Space space, String... viewers) {
        this.id = id;
        this.title = title;
        this.space = space;
        this.viewers = Set.of(viewers);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Space getSpace() {
        return space;
    }

    public Set<String> getViewers() {
        return viewers;
    }

    /** Every comment on the page, replies included. */
    public List<Comment> getComments() {
        return comments;
    }
}
