/*
 * Fixed constants shared across the app: page and share URLs, publishing limits, preference key
 * strings, and integer codes for errors, request results, list sources, refresh flags and offline
 * operation types. Integer codes are grouped into ranges, but some values repeat across groups, so
 * a code only has meaning next to the field or switch it is compared with.
 */
package com.galvafen.mini.configs;

/**
 * 配置信息
 */

public class MiaoConfig {
    public static final String SHARE_URL = "https://m.share.example/";

    /**
     * The host has no trailing slash, so each path joined to it starts with "/".
     */
    public static final String AGREEMENT_HOST = "https://image.app.example";

    public static final String PRIVACY_URL = AGREEMENT_HOST + "/workshop/soup/agreement.html";

    public static final String AGREEMENT_URL = AGREEMENT_HOST + "/workshop/soup/userAgreement.html";

    public static final String PRIVACY_VIVO_URL = AGREEMENT_HOST + "/workshop/soup/agreementvivo.html";

    public static final String AGREEMENT_VIVO_URL = AGREEMENT_HOST + "/workshop/soup/userAgreementvivo.html";

    public static final String CONVENTION_URL = AGREEMENT_HOST + "/workshop/soup/convention.html";

    public static final String SHARE_TOPIC_URL = "%s/platform/share/topic/%d/%d";

    /**
     * Takes a host and one integer; the 1 in the path is fixed.
     */
    public static final String SHARE_INVITE_FRIEND_URL = "%s/platform/friend/invite/1/%d";

    public static final String URL_ABOUT_US = AGREEMENT_HOST + "/workshop/soup/aboutUs.html";

    /**
     * Unlike the page URLs, these are relative object paths with no host and no leading slash, so
     * they need a base to be joined with.
     */
    public static final String SOLVE_WORK_SPLASH_IMG_URL = "workshop/soup/app/android/image_solve_info_splash.jpg";

    public static final String SOLVE_WORK_EMPTY_IMG_URL = "workshop/soup/app/android/image_happy_empty.png";

    /**
     * Boxed Long: compare it with equals, because == on two Long objects compares references, and
     * 8888 lies outside the range that Long.valueOf caches.
     */
    public static final Long SYSTEM_USER_ID = 8888L;

    public static final String OFFICIAL_QQ = "123456789";

    /**
     * 普通错误
     */
    public static final int ERROR_NORMAL = 0;

    /**
     * 文件丢失
     */
    public static final int ERROR_FILE_LOST = 1;

    /**
     * Error codes here are 0, 1 and 501; the publish-limit code sits well apart from the other
     * two.
     */
    public static final int ERROR_LIMIT_WORK_PUBLISH = 501;

    //icon图标
    public static final String SHARE_LOGO_OBJ_ID = "workshop/soup/authorize/icon_share_logo.png";

    //vivo 渠道号
    public static final String VIVO = "vivo";

    //主题分享的消息类型
    public static final String TYPE_SHARED_TOPIC = "shareTopic";
    //好友申请的消息类型
    public static final String TYPE_FRIEND_ADD = "applyFriend";
    // 保存第一个focus对象Id的key
    public static final String FOCUS_FIRST_ID = "focus_first_id";

    // 保存第一个故事对象Id的key
    public static final String STORY_FIRST_ID = "story_first_id";

    // 最小可剩余储存空间
    public static final int MIN_IGNORE_IMAGE_SIZE = 2 * 1024;

    // 最多发布视频大小
    public static final int MAX_VIDEO_SIZE = 60 * 1024;

    // 最多发布图片数量
    public static final int MAX_PHOTO = 4;

    // 最长发布视频时长 单位（毫秒）
    public static final int MAX_VIDEO_DURATION = 30 * 1000;

    //最多发布内容
    public static final int MAX_PUBLISH_CONTENT = 1000;
    //最多评论长度
    public static final int MAX_REPLY_CONTENT = 40;
    //最多评论长度
    public static final int MAX_REPLY_CONTENT_SOLVE = Integer.MAX_VALUE;
    //最多圈子视频大小
    public static final int CIRCLE_MAX_VIDEO_SIZE = 30 * 1024;
    //加入黑名单
    public static final int ADD_BLACKLIST = 1;
    //被加入黑名单
    public static final int BE_BLACKLISTED = 2;
    //不在黑名单
    public static final int NOT_ON_BLACKLIST = 0;
    //0 默认
    public static final int WORK_SOURCE_DEFAULT = 0;
    //1 便签
    public static final int WORK_SOURCE_NOTE = 1;
    //2 朋友圈
    public static final int WORK_SOURCE_CIRCLE = 2;
    /**
     * type 1-眨眼 2-加一 3-作品 4-日记
     */
    public static final int COLLECTION_DAY = 1;
    /**
     * TYPE_BE_BLACKLIST also has the value 2, so the two cannot both be labels in one switch,
     * because Java rejects duplicate case values.
     */
    public static final int COLLECTION_PIC = 2;
    public static final int TYPE_BE_BLACKLIST = 2;
    public static final int TYPE_WORK = 3;
    public static final int TYPE_DAY = 4;

    // 播放音频
    public static final int PLAY_VOICE_PLAYING = 1;
    public static final int PLAY_VOICE_STOP = 2;
    public static final int PLAY_VOICE_DOWNLOAD = 3;

    // 心情投稿首页新用户发布提示
    public static final String PUBLISH_WORRY_TIME = "publish_worry_time";

    // 心情投稿首页距离上一次点击发表间隔（毫秒）
    public static final String PUBLISH_WORRY_INTERVAL_TIME = "publish_worry_interval_time";
    //全局状态标志
    public static final String IDENTITY_STATUS = "identity_status";
    public static final String BADGE_FIND_TAB = "BadgeFindTab";

    /********************** 举报请求码 **********************/
    public static final int REQUEST_CODE_COMPLAIN = 22;
    /**
     * Request codes 22 to 27 are consecutive, one for each report target.
     */
    public static final int REQUEST_CODE_COMPLAIN_FRIEND = 23;
    public static final int REQUEST_CODE_COMPLAIN_GROUP = 24;
    public static final int REQUEST_CODE_COMPLAIN_CIRCLE_COMMENT = 25;
    public static final int REQUEST_CODE_COMPLAIN_BY_POLICE = 26;
    public static final int REQUEST_CODE_COMPLAIN_CLOCK = 27;

    /**
     * Prefixes for push aliases, one for debug builds and one for release builds.
     */
    public static final String PUSH_ALIAS_PREFIX_DEBUG = "test_";
    public static final String PUSH_ALIAS_PREFIX_RELEASE = "prod_";
    /**
     * Comment action codes: the 1000s are for circle comments and the 2000s for clock-in comments.
     */
    public static final int CIRCLE_MORE_COMMENT_SEND = 1000;
    public static final int CIRCLE_MORE_COMMENT_REPLY = 1001;
    public static final int CIRCLE_MORE_COMMENT_DELETE = 1002;
    public static final int CIRCLE_MORE_COMMENT_DELETE_SECOND = 1003;
    public static final int CLOCK_IN_MORE_COMMENT_DELETE = 2000;
    public static final int CLOCK_IN_MORE_COMMENT_DELETE_SECOND = 2001;
    public static final int CLOCK_IN_MORE_COMMENT_REPLY = 2002;

    /**
     * Offline types are grouped by thousands: 1000s work, 2000s plus-one, 3000s happy, 4000s
     * circle, 5000s friend, 6000s clock. They are not listed in numeric order, and some repeat
     * codes from other groups, such as 1003 and 2001 above.
     */
    public static final int OFFLINE_TYPE_WORK_DELETE = 1003;
    public static final int OFFLINE_TYPE_WORK_REPUBLISH = 1009;
    public static final int OFFLINE_TYPE_WORK_PUBLISH = 1005;
    public static final int OFFLINE_TYPE_FEEDBACK = 1010;
    public static final int OFFLINE_TYPE_PLUS_ONE_ADD = 2001;
    public static final int OFFLINE_TYPE_PLUS_ONE_UPDATE = 2002;
    public static final int OFFLINE_TYPE_PLUS_ONE_DELETE = 2003;
    public static final int OFFLINE_TYPE_HAPPY_PUBLISH = 3001;
    public static final int OFFLINE_TYPE_HAPPY_DELETE = 3002;
    public static final int OFFLINE_TYPE_CIRCLE_PUBLISH = 4001;
    public static final int OFFLINE_TYPE_CIRCLE_DELETE = 4002;
    public static final int OFFLINE_TYPE_CIRCLE_LIKE = 4003;
    public static final int OFFLINE_TYPE_CIRCLE_CANCEL_LIKE = 4004;
    public static final int OFFLINE_TYPE_CIRCLE_SAVE_COMMENT = 4005;
    public static final int OFFLINE_TYPE_CIRCLE_REPLY_COMMENT = 4006;
    public static final int OFFLINE_TYPE_CIRCLE_DELETE_COMMENT = 4007;
    public static final int OFFLINE_TYPE_CLOCK_DELETE = 6002;
    public static final int OFFLINE_TYPE_CLOCK_IN_LIKE = 6003;
    public static final int OFFLINE_TYPE_CLOCK_IN_CANCEL_LIKE = 6004;
    public static final int OFFLINE_TYPE_CLOCK_IN_COMMENT = 6005;
    public static final int OFFLINE_TYPE_CLOCK_HIDDEN = 6006;
    public static final int OFFLINE_TYPE_FRIEND_INVITE = 5001;
    /**
     * Refresh flags 100 to 103 form one set, and 200 stands alone for the clock-in list.
     */
    public static final int DYNAMIC_FLAG_REFRESH_ONLY_ID = 100;
    public static final int DYNAMIC_FLAG_REFRESH_ONLY_BASE = 101;
    public static final int DYNAMIC_FLAG_REFRESH_OPERATE = 102;
    public static final int DYNAMIC_FLAG_REFRESH_ALL = 103;
    public static final int DYNAMIC_FLAG_REFRESH_CLOCK_ALL = 200;

    //动态来源： 动态列表-全部
    public static final int DYNAMIC_SOURCE_MINE = 1;
    //动态来源： 加一
    public static final int DYNAMIC_SOURCE_PLUS_ONE = 2;
    //动态来源： 解决快乐-全部
    public static final int DYNAMIC_SOURCE_SOLVE_HAPPY = 3;
    //动态来源： 快乐-我的快乐
    public static final int DYNAMIC_SOURCE_MINE_HAPPY = 4;
    //动态来源： 快乐-快乐详情
    public static final int DYNAMIC_SOURCE_HAPPY_DETAIL = 5;
    //动态来源： 圈子首页-全部
    public static final int DYNAMIC_SOURCE_CIRCLE_LIST = 6;
    //动态来源： 圈子详情
    public static final int DYNAMIC_SOURCE_CIRCLE_DETAIL = 7;
    //动态来源： 圈子列表-他的朋友圈
    public static final int DYNAMIC_SOURCE_CIRCLE_USER = 8;
    //动态来源： 圈子列表-我的发布
    public static final int DYNAMIC_SOURCE_CIRCLE_MINE = 9;
    //动态来源： 圈子头像详情
    public static final int DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND = 10;
    //动态来源： 圈子详情
    public static final int DYNAMIC_SOURCE_CIRCLE_ALL_LIST = 11;
    //动态来源： 延伸页面 故事列表
    public static final int DYNAMIC_SOURCE_STORY_LIST = 12;
    //动态来源： 故事打卡列表
    public static final int DYNAMIC_SOURCE_STORY_TOPIC_LIST = 13;
    //动态来源： 故事打卡列表
    public static final int DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST = 14;

    /**
     * Clock-in list sources use 6001 to 6004, apart from the dynamic sources 1 to 14, although
     * 6002 to 6004 match the offline clock codes.
     */
    public static final int CLOCK_IN_LIST_SOURCE_ALL = 6001;
    public static final int CLOCK_IN_LIST_SOURCE_USER = 6002;
    public static final int CLOCK_IN_LIST_SOURCE_MINE = 6003;
    public static final int CLOCK_IN_LIST_SOURCE_TAG = 6004;

}
