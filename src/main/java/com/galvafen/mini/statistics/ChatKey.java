package com.galvafen.mini.statistics;

/**
 * Statistics event keys for chat and group chat. The values are reported as given, so two
 * constants sharing one value can't be told apart in the data.
 */
public interface ChatKey {

    //友缘 友缘的聊天界面打开
    String FRIEND = "chat_friend";

    //友缘 发信
    String SEND_MESSAGE = "chat_send_message";

    //友缘 发送图片
    String SEND_IMG_MESSAGE = "chat_send_img_message";

    //友缘 发送语音
    String SEND_VOICE_MESSAGE = "chat_send_voice_message";

    //友缘 加好友
    String ADD_FRIEND = "chat_add_friend";

    //友缘 重发
    String RESEND = "chat_resend";

    //友期 匿名勾选
    String ANONYMOUS = "chat_anonymous";

    //友期 聊天匿名点击打开 对方
    String OPEN_FRIEND = "chat_open_friend";

    //友期 聊天匿名 点击打开 自己
    String OPEN_SELF = "chat_open_self";

    //友期 开启瓶子
    String OPEN_BOTTLE = "chat_open_bottle";

    //时间界
    String TIME_OVER = "chat_time_over";


    //聊天 打开撤回提示
    String CHAT_RECALL_MESSAGE = "chat_recall_message";

    //聊天 标题点击
    String CHAT_TITLE_TIME = "chat_title_time";

    //退出/删除 聊天群组
    String CHAT_GROUP_QUIT = "chat_group_quit";

    //群聊成员列表
    String CHAT_GROUP_CHAT_MEMBER = "chat_group_chat_member";

    //群聊 点击通知开关
    String CHAT_GROUP_CHAT_TYPE_SWITCH = "chat_group_chat_type_switch";

    //聊天群组 群成员管理ZHI 用户点击踢出群聊
    String CHAT_GROUP_CHAT_LIMIT_SWITCH = "chat_group_chat_type_switch";

    //自定义表情表情包 发送消息
    String SEND_CUSTOM_EMOTICONS_MESSAGE = "send_custom_emoticons_message";

    //自定义表情表情包 发送图片
    String SEND_GROUP_IMG_MESSAGE = "send_group_img_message";

    //自定义表情表情包 发送语音
    String SEND_GROUP_VOICE_MESSAGE = "send_group_voice_message";

    //邀请新成员点击 从聊天群组 点击邀请新成员
    String CHAT_GROUP_INVITE = "chat_group_invite";

    //邀请新成员 从群组详情点击邀请新成员
    String CHAT_GROUP_DETAIL_INVITE = "chat_group_detail_invite";

    //投票中 群期 投票中进入群聊
    String CHAT_GROUP_VOTE_ITEM = "chat_group_vote_item";

    // 发送群消息
    String SEND_GROUP_MESSAGE = "chat_group_send_message";

    // 设置打开通知权限
    String CHAT_GROUP_NOTICE_SWITCH = "chat_group_notice_switch";

    // 群聊 标题点击
    String CHAT_GROUP_TITLE_TIME = "chat_group_title_time";


    // 群聊-点击想撤回的消息
    String CHAT_GROUP_RECALL_MESSAGE = "chat_group_to_recall_message";

    // 群聊_群信息_解散群聊
    String CHAT_GROUP_DELETE = "chat_group_delete";

    // 群聊_开启允许群发
    String SEND_GROUP_TO_SEND_NUM_SWITCH = "send_group_to_send_num_switch";

    // 群聊_群发时长
    String SEND_GROUP_SEND_NUM = "send_group_send_num";

    /**
     * No comment says which action this key records; only the value names it.
     */
    String SEND_GROUP_TO_SYSTEM_DETAIL = "send_group_to_system_detail";

    // 群信息 删除群成员ZHI 群主
    String CHAT_GROUP_DETAIL_DELETE = "chat_group_detail_delete";
}
