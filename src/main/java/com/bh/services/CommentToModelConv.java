/*
 * Spring component that copies one host Comment into a BhtCommentWebModel, field by field, for the
 * REST layer.
 */
package com.bh.services;

import com.atlassian.confluence.pages.Comment;
import com.bh.rest.BhtCommentWebModel;

import org.springframework.stereotype.Component;

@Component
public class CommentToModelConv {

    public BhtCommentWebModel convertToModel(Comment comment) {
        BhtCommentWebModel model = new BhtCommentWebModel();
        model.setId(comment.getId());
        // Reads through the page to its space and through the creator with no null checks, so a
        // comment lacking either throws NullPointerException.
        model.setSpaceKey(comment.getPage().getSpace().getKey());
        model.setPageTitle(comment.getPage().getTitle());
        model.setAuthor(comment.getCreator().getName());
        model.setBody(comment.getBodyAsString());
        model.setCreationDate(comment.getCreationDate());
        model.setInline(comment.isInlineComment());
        model.setStatus(comment.getStatus());
        return model;
    }
}
