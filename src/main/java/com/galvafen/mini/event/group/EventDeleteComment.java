/*
 * Names a comment by its id together with a work id; both are fixed at construction and read
 * through getters.
 */
package com.galvafen.mini.event.group;

/**
 * 删除评论
 */
public class EventDeleteComment {

    private Long workId;
    private Long commentId;

    public EventDeleteComment(Long workId, Long commentId) {
        this.workId = workId;
        this.commentId = commentId;
    }

    public Long getWorkId() {
        return workId;
    }

    public Long getCommentId() {
        return commentId;
    }
}
