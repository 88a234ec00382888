package com.galvafen.photo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 支持拍照录像、从相册里选择
 */
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)//注解仅存在于源码中，在class字节码文件中不包含
public @interface PhotoOperateDefine {
    //仅拍照
    int ONLY_CAMERA = 1;
    //仅相册
    int ONLY_ALBUM = 2;
    //拍照、相册
    int BOTH_CAMERA_AND_ALBUM = 3;
    //预览
    int PREVIEW = 4;
}
