/*
 * Plain bean carrying one page comment to REST clients: CommentToModelConv fills it from a host
 * Comment, and Jackson writes it as JSON and reads it back through the no-argument constructor and
 * setters.
 */
package com.bh.rest;

import java.util.Date;

public class BhtCommentWebModel {

    private long id;
    /**
     * Key of the space holding the comment's page, so results from several spaces can be told
     * apart.
     */
    private String spaceKey;
    private String pageTitle;
    private String author;
    private String body;
    private Date creationDate;
    /**
     * True for an inline comment, false for a simple page comment.
     */
    private boolean inline;
    /**
     * Null when no status was set; the sample site uses "open" and "resolved".
     */
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSpaceKey() {
        return spaceKey;
    }

    public void setSpaceKey(String spaceKey) {
        this.spaceKey = spaceKey;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isInline() {
        return inline;
    }

    public void setInline(boolean inline) {
        this.inline = inline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
