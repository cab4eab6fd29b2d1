/* Stand-in for the host's base of web conditions: the host asks it whether a panel shows. */
package com.atlassian.confluence.plugin.descriptor.web.conditions;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;

import java.util.Map;

public abstract class BaseConfluenceCondition {

    /** Called by the host as it renders the panel that names this condition. */
    public boolean shouldDisplay(Map<String, Object> context) {
        return shouldDisplay(new WebInterfaceContext());
    }

    protected abstract boolean shouldDisplay(WebInterfaceContext webInterfaceContext);
}
