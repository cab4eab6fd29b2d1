/* Stand-in for the host's comment on a page: a simple or inline comment, or a reply to another. */
package com.atlassian.confluence.pages;

import com.atlassian.confluence.user.ConfluenceUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Comment {

    private final long id;
    private final Page page;
    private final Comment parent;
    private final boolean inlineComment;
    private final ConfluenceUser creator;
    private final String body;
    private final Date creationDate;
    private final List<Comment> children = new ArrayList<>();
    private String status;

    /** Makes the comment and adds it to its page, and to its parent's replies when it has a parent. */
    public Comment(long id, Page page, Comment parent, boolean inlineComment, ConfluenceUser creator, String body,
                   Date creationDate) {
        this.id = id;
        this.page = page;
        this.parent = parent;
        this.inlineComment = inlineComment;
        this.creator = creator;
        this.body = body;
        this.creationDate = creationDate;
        page.getComments().add(this);
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public long getId() {
        return id;
    }

    public Page getPage() {
        return page;
    }

    /** The comment this one replies to, or null for a top-level comment. */
    public Comment getParent() {
        return parent;
    }

    public List<Comment> getChildren() {
        return children;
    }

    public boolean isInlineComment() {
        return inlineComment;
    }

    public ConfluenceUser getCreator() {
        return creator;
    }

    public String getBodyAsString() {
        return body;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
