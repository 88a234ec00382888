/*
 * Holds string event keys for clock-in statistics. They cover three chat entry points (media list,
 * plus button, card) and clock-in actions such as create, like, comment, hide, delete, publish and
 * rename.
 */
package com.galvafen.mini.statistics;

/**
 * COMMENT_WORK and DELETE_WORK reuse names from CircleKey, but the clock_in_ prefix keeps their
 * reported values distinct.
 */
public interface ClockInKey {
    /**
     * 从聊天界面的媒体文件中添加, 点击3个进入
     */
    String CHAT_TO_PUBLISH_CLOCK_IN_LIST = "chat_to_publish_clock_in_list";

    /**
     * 从聊天界面加号添加
     */
    String CHAT_TO_CREATE_CLOCK_IN = "chat_to_create_clock_in";

    /**
     * 从聊天界面卡片添加
     */
    String CHAT_TO_PUBLISH_CLOCK_IN = "chat_to_publish_clock_in";

    /**
     * 打卡列表添加
     */
    String CLOCK_IN_LIST_TO_PUBLISH_CLOCK_IN = "clock_in_list_to_publish_clock_in";

    /**
     * 创建打卡
     */
    String CLOCK_IN_CREATE = "clock_in_create";

    /**
     * 打卡界_点赞
     */
    String CLOCK_IN_LIKE = "clock_in_like";

    /**
     * 打卡界作品评论
     */
    String COMMENT_WORK = "clock_in_comment_work";

    /**
     * 打卡界作品举报
     */
    String HIDE_WORK = "clock_in_hide_work";

    /**
     * 打卡界作品删除
     */
    String DELETE_WORK = "clock_in_delete_work";

    /**
     * 发布打卡
     */
    String CLOCK_IN_PUBLISH = "clock_in_publish";

    /**
     * 修改打卡计划名字
     */
    String CLOCK_IN_MODIFY_NAME = "clock_in_modify_name";



}
