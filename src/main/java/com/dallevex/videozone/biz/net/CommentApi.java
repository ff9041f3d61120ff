package com.dallevex.videozone.biz.net;

import com.dallevex.videozone.zbean.AddComment;
import com.dallevex.videozone.zbean.CommentList;
import com.dallevex.videozone.zbean.CommentReplyList;

import io.reactivex.Observable;

/**
 * The comment calls of the video detail page, on VideoZoneApiClient's comment endpoints.
 */
public class CommentApi {

    public static Observable<CommentList> getComments(long objectId, int objectType, int page) {
        return VideoZoneApiClient.getComments(objectId, objectType, page);
    }

    /**
     * Adds the action (e.g. "digg") to a comment.
     */
    public static Observable<Object> addComment(long commentId, String action) {
        return VideoZoneApiClient.likeComment(commentId, action);
    }

    public static Observable<Object> cancelComment(long commentId, String action) {
        return VideoZoneApiClient.removeCommentAction(commentId, action);
    }

    /**
     * toUid is the user answered and pid the parent comment; both 0 for a top-level comment.
     */
    public static Observable<AddComment> submitComment(long objectId, int objectType, String text, long toUid, long pid) {
        return VideoZoneApiClient.addComment(objectId, objectType, text, toUid, pid);
    }

    public static Observable<CommentReplyList> getReplies(long commentId, int page) {
        return VideoZoneApiClient.getCommentReplies(commentId, page);
    }
}
