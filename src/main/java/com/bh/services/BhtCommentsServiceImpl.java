/*
 * Gathers Confluence comments for REST queries. getSpaceComments collects the pages of each
 * requested space that the current user may view, and getPageComments wraps a single page; both
 * hand the page list to getComments, which parses or defaults the date window, selects comments by
 * type and converts the survivors with CommentToModelConv. Dates are compared strictly, so the
 * bounds themselves are excluded. getPageInlineComments and getCommentsByDates work on raw
 * comments, apart from that path.
 */
package com.bh.services;

import com.atlassian.confluence.content.service.PageService;
import com.atlassian.confluence.pages.Comment;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.UserAccessor;
import com.bh.rest.BhtCommentWebModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BhtCommentsServiceImpl implements BhtCommentsService {

    /**
     * Request dates are parsed as yyyy-MM-dd in the default time zone, giving midnight at the
     * start of that day. Each thread keeps its own formatter, as SimpleDateFormat is not thread-safe.
     */
    ThreadLocal<SimpleDateFormat> simpleDateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM dd, yyyy");
    private final PageManager pageManager;
    private final PageService pageService;
    private final SpaceManager spaceManager;
    private final UserAccessor userAccessor;

    private final PermissionManager permissionManager;
    private final CommentToModelConv commentToModelConv;
    @Autowired
    public BhtCommentsServiceImpl(PageManager pageManager,PageService pageService,
                                  SpaceManager spaceManager,
                                  UserAccessor userAccessor, PermissionManager permissionManager, CommentToModelConv commentToModelConv){
        this.pageManager = pageManager;
        this.pageService = pageService;
        this.spaceManager = spaceManager;
        this.userAccessor = userAccessor;

        this.permissionManager = permissionManager;
        this.commentToModelConv = commentToModelConv;
    }

    @Override
    public List<BhtCommentWebModel> getSpaceComments(String spaceKeys, String commentType, String dateFrom, String dateTo){
        // A null or empty key list returns an empty list without touching any space.
        if(spaceKeys != null && !spaceKeys.isEmpty()) {
            List<Page> allPages = new ArrayList<>();
            // Keys are split on commas without trimming, so "A, B" asks for a space keyed " B"
            // with a leading space.
            String[] spaceKeysArr = spaceKeys.split(",");
            for (String key : spaceKeysArr) {
                List<Page> spacePages = pageManager.getPages(spaceManager.getSpace(key), true);
                for (Page page : spacePages) {
                    // need to check permissions
                    if (permissionManager.hasPermission(AuthenticatedUserThreadLocal.get(), Permission.VIEW, page)) {
                        // Only pages the current user may view are collected, so comments on other
                        // pages never reach the response.
                        allPages.add(page);
                    }
                }
            }
            return getComments(allPages, commentType, dateFrom, dateTo);
        }
        return new ArrayList<>();
    }

    /*
    * Comments of the pages by type and creation dates
    * */
    private List<BhtCommentWebModel> getComments(List<Page> allPages, String commentType, String dateFrom, String dateTo){
        Date dateFromNew = null;
        Date dateToNew = null;
        // A missing start date defaults to exactly seven days before now, time of day kept: a call
        // at 15:30 starts the window at 15:30 seven days earlier; a malformed date is rethrown as
        // IllegalArgumentException.
        if(dateFrom != null && !dateFrom.isEmpty()){
            try {
                dateFromNew = simpleDateFormat.get().parse(dateFrom);
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            dateFromNew = calendar.getTime();
        }
        // A missing end date means now. A given end date is midnight at the start of that day and
        // the test below is strict, so comments made on the dateTo day itself are excluded, as is
        // one made exactly at midnight of dateFrom.
        if(dateTo != null && !dateTo.isEmpty()){
            try {
                dateToNew = simpleDateFormat.get().parse(dateTo);
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }else{
            dateToNew = new Date();
        }

        // commentType is matched exactly and case-sensitively; null or any other value falls
        // through to the empty list at the end.
        if("All".equals(commentType)) {
            List<Comment> allComments = new ArrayList<>();
            List<Comment> simpleComments = new ArrayList<>();
            List<Comment> inlineComments = new ArrayList<>();
            // Page comments first: every non-inline comment the page returns, in page order.
            for (Page page : allPages) {
                for (Comment comment : page.getComments()) {
                    if (!comment.isInlineComment()) {
                        simpleComments.add(comment);
                    }
                }
            }
            for (Page page : allPages) {
                for (Comment comment : page.getComments()) {
                    // Replies are skipped here and added through their parent instead, so each
                    // reply appears once, right after its thread's root.
                    if (comment.isInlineComment() && comment.getParent() == null) {
                        inlineComments.add(comment);
                        for (Comment child : comment.getChildren()) {
                            // Each reply is given the root's status, so a thread reports one
                            // status; the Comment objects themselves are changed, not copies.
                            child.setStatus(comment.getStatus());
                            inlineComments.add(child);
                        }
                    }
                }
            }
            // Page comments come first in the result, then the inline threads, each root followed
            // by its replies.
            allComments.addAll(simpleComments);
            allComments.addAll(inlineComments);
            List<BhtCommentWebModel> returnComments = new ArrayList<>();
            for (Comment comment : allComments) {
                // The date test runs after grouping, so a reply inside the window is kept even
                // when its root falls outside it.
                if (comment.getCreationDate().after(dateFromNew) && comment.getCreationDate().before(dateToNew))
                    returnComments.add(commentToModelConv.convertToModel(comment));
            }
            return returnComments;
        }else if("Simple".equals(commentType)){
            // Same page-comment selection and date test as the All branch, without inline threads.
            List<Comment> simpleComments = new ArrayList<>();
            for (Page page : allPages) {
                for (Comment comment : page.getComments()) {
                    if (!comment.isInlineComment()) {
                        simpleComments.add(comment);
                    }
                }
            }
            List<BhtCommentWebModel> returnComments = new ArrayList<>();
            for (Comment comment : simpleComments) {
                if (comment.getCreationDate().after(dateFromNew) && comment.getCreationDate().before(dateToNew))
                    returnComments.add(commentToModelConv.convertToModel(comment));
            }
            return returnComments;
        } else if("Inline".equals(commentType)){
            // Same inline-thread collection as the All branch, including copying the root's status
            // onto each reply.
            List<Comment> inlineComments = new ArrayList<>();
            for (Page page : allPages) {
                for (Comment comment : page.getComments()) {
                    if (comment.isInlineComment() && comment.getParent() == null) {
                        inlineComments.add(comment);
                        for (Comment child : comment.getChildren()) {
                            child.setStatus(comment.getStatus());
                            inlineComments.add(child);
                        }
                    }
                }
            }
            List<BhtCommentWebModel> returnComments = new ArrayList<>();
            for (Comment comment : inlineComments) {
                if (comment.getCreationDate().after(dateFromNew) && comment.getCreationDate().before(dateToNew))
                    returnComments.add(commentToModelConv.convertToModel(comment));
            }
            return returnComments;
        }
        return new ArrayList<>();
    }
    /*
    * Get inline comments for page
    * */
    @Override
    public List<Comment> getPageInlineComments(long pageId){
        // Returns every inline comment the page lists, roots and replies alike, with no date, type
        // or permission filter; unlike getComments, reply statuses are left as stored.
        return pageService.getIdPageLocator(pageId).getPage().getComments().stream().filter(c -> c.isInlineComment()).collect(Collectors.toList());
    }

    /*
    * Filter comments by creation dates
    * */
    @Override
    public List<Comment> getCommentsByDates(List<Comment> comments, String dateFrom, String dateTo){
        List<Comment> commentList = new ArrayList<>();
        try {
            // Unlike getComments, neither bound has a default; both go through the same yyyy-MM-dd
            // parse and strict comparison.
            Date fromDate = simpleDateFormat.get().parse(dateFrom);
            Date toDate = simpleDateFormat.get().parse(dateTo);
            comments.stream().filter(c -> c.getCreationDate().after(fromDate) && c.getCreationDate().before(toDate)).forEach(commentList::add);

        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        return commentList;
    }

    @Override
    public List<BhtCommentWebModel> getPageComments(long pageId, String commentsType, String dateFrom, String dateTo) {
        // Runs the same type and date selection as a space search, but on one page and without the
        // view-permission check.
        Page page = pageService.getIdPageLocator(pageId).getPage();
        return getComments(Collections.singletonList(page), commentsType, dateFrom, dateTo);
    }
}
