package com.galvafen.mini.statistics;

/**
 * Statistics event keys for account, login and settings actions. The string values are the
 * reported event names, so renaming a value splits its data from earlier reports.
 */
public interface AccountKey {
    //注册_按钮上报
    String REGISTER_PHONE = "register_phone";
    //登录_按钮上报
    String LOGIN = "login";

    //登录_微信登录_按钮上报
    String LOGIN_WX = "login_wx";
    //登录_QQ登录_按钮上报
    String LOGIN_QQ = "login_qq";

    //登录_忘记密码
    String FORGET_PWD = "forget_pwd";

    //错误登录次数
    String OFFLINE_LOGIN_COUNT = "offline_login_count";


    //我的 圈子主页 点击收藏
    String MINE_COLLECTION_HOME = "mine_collection_home";
    //我的 创建邀请码
    String MINE_CREATE_INVITE = "mine_create_invite";

    //我的 复制邀请码
    String MINE_COPY_INVITATION = "mine_copy_invitation";

    //设置 点击退出 退出app
    String LOGOUT = "logout";

    //我的 分享
    String MINE_SHARE = "mine_share";

    //设置 开启黑名单来访
    String MINE_START_BLACK_LIST = "mine_start_black_list";

    //设置 开启身份状态
    String MINE_START_IDENTITY_STATUS = "mine_start_identity_status";

    //设置 开启长辈圈
    String MINE_START_CIRCLE_SWITCH = "mine_start_circle_switch";
    
    // 心动故事 主页 手动刷新
    String STORY_RECOMMEND_REFRESH_MANUAL = "story_recommend_refresh_manual";

    // 心动故事 主页 自动刷新
    String STORY_RECOMMEND_REFRESH_AUTOMATIC = "story_recommend_refresh_automatic";

    // 心动故事 主页 双击刷新
    String STORY_RECOMMEND_DOUBLE_CLICK_REFRESH = "story_recommend_double_click_refresh";

    // 心动故事 主页 点击刷新
    String STORY_RECOMMEND_REFRUSH = "story_recommend_refrush";
    
}
