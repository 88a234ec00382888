/*
 * Integer codes that record which entry point opened the publish flow. They are passed in an
 * intent extra named by PARAM_SOURCE.
 */
package com.galvafen.miao.publish;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * Desc: 记录入口来源
 *
 */

public interface IPublishSource {

    /**
     * Intent extra key under which one of the SOURCE_ codes below travels.
     */
    String PARAM_SOURCE = "PARAM_SOURCE";

    int SOURCE_DEFAULT = 0;//默认
    int SOURCE_PLUS_ONE_LIST = 1;//加1入口
    int SOURCE_PLUS_ONE_DETAIL = 2;//加1详情
    int SOURCE_FORCE_PUBLISH = 3;//强制发布
    int SOURCE_EXTERNAL_URI = 4;//外部Uri跳转进入
    int SOURCE_HAPPY_REPLY = 5;//愉快回复
    int SOURCE_CIRCLE_PUBLISH = 6;//圈子发布
    int SOURCE_SOLVE_PUBLISH_CHAT = 7; //解答私聊
    int SOURCE_SOLVE_PUBLISH_GROUP = 8; //解答公聊
    int SOURCE_SOLVE_PUBLISH_GROUP_VOICE = 9; //解答公聊语音

    /**
     * Memberless marker with source retention, so it is gone after compilation. It can be placed
     * on parameters, fields and methods that hold a source code.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    @interface IntDef {

    }


}
