/*
 * Callbacks that a reply list raises toward its host: long press, reply, load more replies,
 * collapse, and opening a user's home page.
 */
package com.galvafen.miao.chat.clockin;

import android.view.View;

import com.galvafen.mini.info.message.ClockInCommentInfo;

/**
 * In MoreCommentAdapter the position arguments are the parent comment's index in the outer list
 * and the child's index within its reply list.
 */
public interface OnePlusCommentCallback {
    /**
     * 长按评论
     *
     * @param clockInCommentInfo
     * @param replayPosition
     * @param childPosition
     */
    void longClickComment(View view, ClockInCommentInfo clockInCommentInfo, int replayPosition, int childPosition);

    /**
     * 点击评论
     *
     * @param clockInCommentInfo
     * @param commentId
     * @param replyPostion
     * @param childPosition
     * @param isReply
     */
    void replyComment(ClockInCommentInfo clockInCommentInfo, View view, Long commentId, int replyPostion, int childPosition, boolean isReply);

    /**
     * 获取更多评论
     *
     * @param businessId
     * @param replyPosition
     */
    void getChildComment(Long businessId, int replyPosition);

    /**
     * 收起评论
     *
     * @param replyPosition
     */
    void collectComment(int replyPosition);

    /**
     * 个人主页
     *
     * @param userId
     */
    void enterUserHome(Long userId);
}
