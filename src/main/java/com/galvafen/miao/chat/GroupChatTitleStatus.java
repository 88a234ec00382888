/*
 * Source-retained annotation whose int constants 1 to 6 name group chat title states (start,
 * dissolved and the voting phases); it marks fields, parameters and methods that hold one of these
 * values.
 */
package com.galvafen.miao.chat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public
@interface GroupChatTitleStatus {
    int TYPE_START = 1;
    int TYPE_DISSOLVE = 2;
    int TYPE_VOTE_ING = 3;
    int TYPE_VOTE_END = 4;
    int TYPE_VOTE_BEEN = 5;
    int TYPE_VOTE_ING_NOT_VOTE = 6;
}
