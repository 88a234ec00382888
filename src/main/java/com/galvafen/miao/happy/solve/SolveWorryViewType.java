/*
 * Source-retained annotation holding three int view-type codes, init, reset and normal, for
 * marking fields, parameters and methods.
 */
package com.galvafen.miao.happy.solve;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface SolveWorryViewType{
    int TYPE_INIT = 0x1;

    int TYPE_RESET = 0x2;

    int TYPE_NORMAL = 0x3;
}
