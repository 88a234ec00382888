/*
 * Declares a source-retained int annotation whose lint check limits annotated fields, parameters
 * and method results to the two constants below, 1 and 2.
 */
package com.caltaren.wrappers;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@IntDef({OperateType.TYPE_LOGIN, OperateType.TYPE_SHARE})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface OperateType {
    int TYPE_LOGIN = 1;
    int TYPE_SHARE = 2;
}
