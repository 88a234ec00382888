/*
 * Defines the short string codes for push message types and a source-only StringDef annotation
 * that limits annotated parameters and fields to those codes. Implementers also provide
 * registerOperate.
 */
package com.galvafen.miao.manager;

import android.support.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface IPushOperate {
    //comment : 评论 ，w：评论加点赞，l：点赞，cm：恶意评论删除，c：回复评论
    String  MESSAGE_COMMENT = "w", MESSAGE_LIKE = "l", MESSAGE_REPLY_COMMENT = "c",
            MESSAGE_CLEAR_COMMENT = "cm", MESSAGE_DELETE_COMMENT = "dc",SYSTEM_NOTIFICATION_MESSAGE = "sn",
            FRIEND_APPLY = "fp", FRIEND_ADD = "fa", FRIEND_DELETE = "fd", CIRCLE_FOCUS = "f",MESSAGE_NEW_WORK="fn",
            GROUP_CLOCK_LIKE = "gl", GROUP_CLOCK_COMMENT = "gw", GROUP_CLOCK_COMMENT_REPLY = "gc";


    void registerOperate();

    /**
     * SOURCE retention means the annotation is only checked by tools during the build and is not
     * present at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @StringDef(value = {MESSAGE_COMMENT, MESSAGE_LIKE, MESSAGE_REPLY_COMMENT, MESSAGE_CLEAR_COMMENT,
            MESSAGE_DELETE_COMMENT, SYSTEM_NOTIFICATION_MESSAGE, FRIEND_APPLY, FRIEND_ADD, FRIEND_DELETE, CIRCLE_FOCUS,MESSAGE_NEW_WORK,
            GROUP_CLOCK_LIKE, GROUP_CLOCK_COMMENT, GROUP_CLOCK_COMMENT_REPLY})
    public @interface PushType {
    }

}
