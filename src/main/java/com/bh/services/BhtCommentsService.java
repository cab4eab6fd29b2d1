package com.bh.services;

import com.atlassian.confluence.pages.Comment;
import com.bh.rest.BhtCommentWebModel;

import java.util.List;

/**
 * Comment lookups for spaces and pages; the implementation parses date strings as yyyy-MM-dd.
 */
public interface BhtCommentsService {
    List<BhtCommentWebModel> getSpaceComments(String spaceKeys, String commentType,String dateFrom, String dateTo);
    List<BhtCommentWebModel> getPageComments(long pageId, String commentsType, String dateFrom, String dateTo);
    List<Comment> getPageInlineComments(long pageId);
    List<Comment> getCommentsByDates(List<Comment> comments, String dateFrom, String dateTo);
}
