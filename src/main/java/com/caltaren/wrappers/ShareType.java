/*
 * Declares a source-retained int annotation whose lint check limits annotated parameters and
 * fields to the five share-target constants below, which run from 0 to 4.
 */
package com.caltaren.wrappers;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 第三方分享的类型
 */
@IntDef({ShareType.WE_CHAT, ShareType.WE_CHAT_CIRCLE, ShareType.WE_CHAT_FAVORITE, ShareType.QQ_CHAT, ShareType.QQ_ZONE})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface ShareType {
    int WE_CHAT = 0x000;
    int WE_CHAT_CIRCLE = 0x001;
    int WE_CHAT_FAVORITE = 0x002;
    int QQ_CHAT = 0x003;
    int QQ_ZONE = 0x004;
}
