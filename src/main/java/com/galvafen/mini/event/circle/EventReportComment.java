/*
 * Carries the work id and the comment id for one comment report, both boxed Longs that may be
 * null.
 */
package com.galvafen.mini.event.circle;

public class EventReportComment {
    private Long workId;
    private Long commentId;

    public EventReportComment(Long workId, Long commentId) {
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
