/*
 * Declares the callbacks a comment list raises: opening a user's home, replying, loading more
 * child comments and long-pressing, with positions for the parent item and the child item.
 */
package com.galvafen.miao.circle.list;

import android.view.View;

import com.galvafen.mini.info.tribe.CommentInfo;

public interface CommentCallback {
    void enterUserHome(Long userId,String avatarUrl,String nickName);

    void replyComment(View clickView, CommentInfo info, Long userId, int commentItemPosition, int commentChildItemPosition, boolean isOnlyChildLongClick);


    void getMoreChildComment(Long parentId, int parentItemPosition);

    void longClickComment(View longClickView, CommentInfo info, int commentItemPosition, int childItemPosition);
}
