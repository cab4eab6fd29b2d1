/* Stand-in for the host's space service: the site's spaces, kept in memory. */
package com.atlassian.confluence.spaces;

import java.util.HashMap;
import java.util.Map;

public class SpaceManager {

    private final Map<String, Space> spaces = new HashMap<>();

    public void addSpace(Space space) {
        spaces.put(space.getKey(), space);
    }

    /** The space of that key, or null when there is none. */
    public Space getSpace(String key) {
        return spaces.get(key);
    }
}
