/*
 * Single-method callback taking the work, the comment being replied to and the view that was
 * tapped.
 */
package com.galvafen.miao.circle;

import android.view.View;

import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;

/**
 * @apiNote 点击评论的回复按钮后需要要执行的操作
 */
public interface OnReplyAction {
    void onNext(CircleWorkInfo circleWorkInfo, CommentInfo commentInfo, View viewTag);
}
