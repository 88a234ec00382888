package com.galvafen.mini.statistics;

/**
 * Statistics event keys for the bottle feature. Values mostly start with happy_, with exceptions
 * noted below.
 */
public interface HappyKey {

    //暖瓶_瓶子
    String LOOK = "happy_look";

    //暖瓶_捕捉
    String ACTION = "happy_action";

    //暖瓶_放回
    String PUT_BACK = "happy_put_back";

    //暖瓶_投诉
    String COMPLAIN = "complain";

    //暖瓶_│▲│_封设界打开
    String OPEN_MINE = "happy_open_mine";

    //暖瓶_│▲│_封设界 删除瓶子
    String DELETE_BOTTLE = "happy_delete_bottle";

    //暖瓶_│▲│_封设界 查看详情
    String OPEN_DETAIL = "happy_open_detail";

    //暖瓶_│▲│_封设界公约
    String OPEN_CONVENTION = "happy_open_convention";


    // 暖瓶_发送_ 图文 按钮点击
    String SEND_BOTTLE = "happy_send_bottle";

    // 暖瓶_发送_成功
    String SEND_BOTTLE_SUC = "happy_send_bottle_suc";

    // 暖瓶_发送_点击发送按钮
    String SEND_BOTTLE_GROUP = "happy_send_bottle_group";

    // 暖瓶_发送_点击发送按钮 含有k歌模式组队
    String SEND_BOTTLE_GROUP_K_SONG = "happy_send_bottle_group_k_song";

    //  暖期 打开 打开心愿字条
    String HAPPY_OPEN_NOTIFICATION = "happy_open_notification";

    // 暖期 打开 打开心愿字条
    String PUBLISH_OPEN_NOTIFICATION = "publish_open_notification";

    // 暖瓶_发送_告诉街坊成功后：发送成功
    String SEND_BOTTLE_GROUP_SUC = "happy_send_bottle_group_suc";

    // 个人信息
    String HAPPY_TO_USER_INFO = "happy_to_user_info";

    // 聊天
    String HAPPY_TO_CHAT = "happy_to_chat";

    // 返回烦恼页面
    String HAPPY_BACK_WORRY_HOME = "happy_back_worry_home";

    // 发送 颜文字
    String HAPPY_HOME_SEND = "happy_home_send";

    // 发送文字消息
    String HAPPY_TEXT_MESSAGE = "happy_text_message";

    // 发送语音消息
    String HAPPY_VOICE_MESSAGE = "happy_voice_message";

    // 标签
    String HAPPY_TAG = "happy_tag";

    // 标签列表
    String HAPPY_TAG_LIST = "happy_tag_list";

    //打开暖瓶
    String OPEN_TALK = "happy_open_talk";

    //打开暖瓶信息
    String MESSAGE = "happy_message";
}
