/* Stand-in for the host's user: only its name is kept. */
package com.atlassian.confluence.user;

public class ConfluenceUser {

    private final String name;

    public ConfluenceUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
