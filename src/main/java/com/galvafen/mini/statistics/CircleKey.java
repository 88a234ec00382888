package com.galvafen.mini.statistics;

/**
 * Statistics event keys for the circle feature. Both CircleKey and NoteKey have an OPEN_MAP, but
 * the values differ, so the two are reported as separate events.
 */
public interface CircleKey {

    //动界 进入动界 动界主页打开
    String CIRCLE_OPEN = "circle_open";

    //动界 点击头像进入场界 对方场界打开
    String CLICK_USER = "circle_click_user";

    //动界 点击头像进入场界 场界-点击自己头像
    String CIRCLE_USER_SELF_BG = "circle_user_self_bg";

    //动界 点击头像进入场界 场界-点击他人头像
    String CIRCLE_USER_BG = "circle_user_bg";

    //聊天-群聊页面-点击群成员头像
    String CIRCLE_OPEN_GROUP_CHAT = "circle_open_group_chat";

    //聊天-聊天页面-点击头像
    String CIRCLE_OPEN_CHAT = "circle_open_chat";

    //建界发布
    String PUBLISH = "circle_publish";

    //动界 查看消息 动界消息
    String OPEN_MESSAGE = "circle_open_message";

    //动界 查看消息 动界消息-查看关注
    String MESSAGE_FOCUS = "circle_message_focus";

    //动界 查看消息 动界消息- 查看作品
    String MESSAGE_DETAIL = "circle_message_detail";

    //动界 打开地图
    String OPEN_MAP = "circle_open_map";

    //评论作品
    String COMMENT_WORK = "circle_comment_work";

    //举报作品
    String REPORT_WORK = "circle_report_work";

    //点赞作品
    String LIKE_WORK = "circle_like_work";

    //删除作品
    String DELETE_WORK = "circle_delete_work";


    //评论回复
    String REPLY_COMMENT = "circle_reply_comment";

    // 场界故事设置广告
    String CIRCLE_STORY_SET_RECOMMEND = "circle_story_set_recommend";

    // 场界故事去广告
    String CIRCLE_STORY_REMOVE_AD = "circle_story_remove_ad";
}
