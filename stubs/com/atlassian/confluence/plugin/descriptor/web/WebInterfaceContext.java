/* Stand-in for the host's context of a rendered panel: the plug-in reads nothing from it. */
package com.atlassian.confluence.plugin.descriptor.web;

public class WebInterfaceContext {
}
