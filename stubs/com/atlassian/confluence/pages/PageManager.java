/* Stand-in for the host's page service: the site's pages, kept in memory. */
package com.atlassian.confluence.pages;

import com.atlassian.confluence.spaces.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PageManager {

    private final List<Page> pages = new ArrayList<>();

    public void addPage(Page page) {
        pages.add(page);
    }

    /** The pages of the space; the stand-in keeps current pages only, so currentOnly changes nothing. */
    public List<Page> getPages(Space space, boolean currentOnly) {
        return pages.stream().filter(p -> p.getSpace() == space).collect(Collectors.toList());
    }

    public Page getPage(long id) {
        return pages.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }
}
