/* Stand-in for the host's user service: the plug-in takes it in and calls nothing on it. */
package com.atlassian.confluence.user;

public class UserAccessor {
}
