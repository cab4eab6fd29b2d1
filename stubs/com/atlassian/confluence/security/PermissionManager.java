/* Stand-in for the host's permission service: decides VIEW from the page's restriction and the user. */
package com.atlassian.confluence.security;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.Set;

public class PermissionManager {

    /** An open page may be viewed by anyone, anonymous included; a restricted one only by its named users. */
    public boolean hasPermission(ConfluenceUser user, Permission permission, Page target) {
        Set<String> viewers = target.getViewers();
        return permission == Permission.VIEW && (viewers.isEmpty() || user != null && viewers.contains(user.getName()));
    }
}
