/*
 * Shared int constants for status values and true/false, plus a marker annotation.
 */
package com.galvafen.mini.info.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface IBean {

    int STATUS_DEFAULT = 0;
    //无效
    int STATUS_INVALID = -1;
    int STATUS_UPDATE = -2;
    //已删除
    int STATUS_DELETE = -3;

    int TURE = 1;
    int FALSE = 0;

    /**
     * Source retention drops this annotation at compile time, so it only marks fields and
     * parameters for readers.
     */
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @interface OperateInf {
    }

}
