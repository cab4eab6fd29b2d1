/* Stand-in for the host's page lookup service, over the pages that the PageManager keeps. */
package com.atlassian.confluence.content.service;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;

public class PageService {

    public interface PageLocator {
        Page getPage();
    }

    private final PageManager pageManager;

    public PageService(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public PageLocator getIdPageLocator(long pageId) {
        return () -> pageManager.getPage(pageId);
    }
}
