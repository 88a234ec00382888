package com.galvafen.mini.statistics;

/**
 * Statistics event keys for system messages and the bottle convention. Each value must stay unique
 * across all key interfaces, since reports are keyed only by the string.
 */
public interface SystemWorkKey {

    // 保存系统消息
    String SYSTEM_WORK_SAVE = "system_work_save";

    // 回复系统消息
    String SYSTEM_WORK_REPLY = "system_work_reply";

    // 设置 ———意见反馈———暖瓶公约
    String SYSTEM_WORK_CONVENTION = "system_work_convention";

    // 设置 暖瓶公约 我要制定
    String SYSTEM_WORK_CONVENTION_CONFIRM = "system_work_convention_confirm";

    // 设置 暖瓶公约 离开退出
    String SYSTEM_WORK_CONVENTION_EXIT = "system_work_convention_exit";

    // 设置 ———系统消息——点击系统消息推送
    String CLICK_SYSTEM_WORK_PUSH = "click_system_work_push";

    // 设置 ———系统消息——回复系统消息
    String SYSTEM_WORK_HOME_REPLY = "system_work_home_reply";

    // 设置 ———系统消息——点击头像进入用户界
    String SYSTEM_WORK_HOME_TO_USER_INFO = "system_work_home_to_user_info";

    // 设置 ———系统消息——从系统消息中删除回复内容
    String SYSTEM_WORK_HOME_DELETE = "system_work_home_delete";

    // 设置 ———系统消息——没有对系统消息进行回复，离开系统消息页面前点击保存
    String SYSTEM_WORK_HOME_SAVE = "system_work_home_save";

    // 设置 ———系统消息——发送系统消息
    String SEND_SYSTEM_WORK = "send_system_work";

    // 设置 ———系统消息——删除系统消息
    String SYSTEM_WORK_DELETE = "system_work_delete";
}
