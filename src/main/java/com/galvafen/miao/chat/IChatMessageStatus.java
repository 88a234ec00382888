/*
 * Source-retained annotation whose constants name chat message states: sending, sent, failed,
 * deleted and revoked, with 9 for any other state.
 */
package com.galvafen.miao.chat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface IChatMessageStatus {
    int SENDDING = 1;
    int SEND_SUCCESS = 2;
    int SEND_FAIL = 3;
    int HAS_DELETED = 4;
    int HAS_REVOKED = 5;
    int OTHER = 9;
}
