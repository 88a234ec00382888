/*
 * Source-only int constants naming the three picker kinds; each strategy returns one from type(),
 * and PickerWrapper.showPicker matches the requested value against it.
 */
package com.galvafen.mini.picker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface PickerDefine {
    int PICKER_TIME = 1;
    int PICKER_GENDER = 2;
    int PICKER_ADDRESS = 3;
}
