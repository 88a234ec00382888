/*
 * Source-retained annotation listing message content types 1 to 7, plus 101 for screen messages;
 * MessageItem compares message types against TYPE_TIME and TYPE_SCREEN.
 */
package com.galvafen.miao.chat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface IMessageType {
    int TYPE_TEXT = 1;
    int TYPE_IMAGE = 2;
    int TYPE_JSON = 3;
    int TYPE_AUDIO = 4;
    int TYPE_VIDEO = 5;
    int TYPE_OTHER = 6;
    int TYPE_TIME = 7;
    int TYPE_SCREEN = 101;
}
