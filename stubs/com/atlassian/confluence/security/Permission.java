/* Stand-in for the host's permissions: the one the plug-in asks for. */
package com.atlassian.confluence.security;

public enum Permission {
    VIEW
}
