/*
 * Holds the relative request paths for a chat and content app's server API as string constants,
 * grouped by feature: voice calls, login and account, friends, circles and works, bottles, system
 * pushes, feedback, group chat and private messages. Nothing here builds or sends a request; each
 * path is meant to be joined to a base address by whatever code reads these constants. Segments in
 * braces, such as {userId} or {groupId}, are template slots that must be replaced with a real
 * value before the path is used. Most paths start with /platform, while a few bottle paths start
 * with /bottle instead.
 */
package com.galvafen.mini.api.url;

/**
 * Interface fields are implicitly public, static and final, so every path is a compile-time
 * constant. Code that uses a constant can inline its value when compiled, which means changing a
 * path here may need dependent code to be recompiled.
 */
public interface ApiUrls {


    /**
     * 语音通话
     */
    String CREATE_TOKEN = "/platform/audio/token";
    /**
     * Voice channel membership paths. Joining and quitting are separate endpoints under
     * /platform/audio/channel, while CREATE_TOKEN above sits directly under /platform/audio.
     */
    String joinVoiceChat = "/platform/audio/channel/join";
    String quitVoiceChat = "/platform/audio/channel/quit";
    String longTermDisconnect = "/platform/audio/channel/link/unanswer";
    /**
     * These two paths map identifiers in opposite directions: one takes {userId} and the other
     * takes {agoraId}. Their path parameters are therefore not interchangeable.
     */
    String getUIDByUserId = "/platform/audio/agoraId/{userId}";
    String getUserIdByUID = "/platform/audio/userId/{agoraId}";
    String getAllChattingLists = "/platform/audio/channel/list";
    /**
     * The base link path is followed by its unanswer, cancel, reject and release siblings, which
     * are one segment deeper. Changing the base segment alone would not move those siblings,
     * because each is written out in full.
     */
    String isInChannel = "/platform/audio/channel/link";
    String getCallingUserInfoList = "/platform/audio/userList/{channel}";
    String cancelChannelLink = "/platform/audio/channel/link/cancel";
    String rejectChannelLink = "/platform/audio/channel/link/reject";
    String releaseChannelLink = "/platform/audio/channel/link/release";

    /**
     * 验证码
     */
    String getVerifyCode = "/platform/verify/getVerifyCode";
    /**
     * This is paired with getVerifyCode: one path requests a code and the other checks a code that
     * was previously issued.
     */
    String verifyMsmCode = "/platform/verify/checkVerifyCode";

    String userLogin = "/platform/user/login";//登录

    String registerPhone = "/platform/user/register";//手机号注册
    String userCancel = "/platform/user/cancel";//注销账号

    /**
     * There are two third-party token conversion paths, one under /platform/wechat and one under
     * /platform/qq/web. bindPhone follows them under the user prefix.
     */
    String convertWxToken = "/platform/wechat/login";//微信token转换
    String convertQQToken = "/platform/qq/web/login";//QQtoken转换
    String bindPhone = "/platform/user/bind/phone";//绑定手机

    String resetUserPassWord = "/platform/user/forgetPwd";//重置密码
    String updatePassWord = "/platform/user/updatePwd";//修改密码
    String getAliossToken = "/platform/upload/getToken";
    String getUserInfo = "/platform/user/{userId}";//获取个人信息
    /**
     * getSimpleUserInfo and modifyUserInfo hold the identical string /platform/user. Whatever
     * tells a fetch apart from an update therefore cannot come from the path and has to come from
     * how the request is sent.
     */
    String getSimpleUserInfo = "/platform/user";
    String FRIEND_USER_INFO = "/platform/user/cardInfo/v2";
    String modifyUserInfo = "/platform/user";//修改用户信息
    String modifyUserPersonalBg = "/platform/user/personalBg";//修改用户个人背景图
    String modifyGroupIcon = "/platform/groupTalk/avatar";//修改群头像或背景图

    String FRIEND_LIST = "/platform/user/friend/list";
    String FRIEND_APPLY_LIST = "/platform/user/apply/list";//申请记录
    String FRIEND_APPLY_SAVE = "/platform/user/apply/save";//发起申请
    String FRIEND_APPLY_PASS = "/platform/user/apply/pass";//同意申请
    String FRIEND_APPLY_IGNORE = "/platform/user/apply/ignore";//忽略申请
    String FRIEND_APPLY_INVITE = "/platform/user/apply/invite";//邀请好友
    String FRIEND_MODIFY = "/platform/user/friend/modify";//修改好友备注或隐藏
    String FRIEND_DELETE = "/platform/user/friend/delete";//删除好友
    String FRIEND_ADD_BLACK = "/platform/user/addBlackList";//拉入黑名单
    /**
     * The v2 segment separates this blacklist add from FRIEND_ADD_BLACK. The same pattern applies
     * to the remove pair on the next two lines.
     */
    String FRIEND_ADD_BLACK_ANONYMOUS = "/platform/user/v2/addBlackList";//拉入黑名单(vest)
    String FRIEND_REMOVE_BLACK = "/platform/user/removeBlackList";//移除黑名单
    String FRIEND_REMOVE_BLACK_LIST = "/platform/user/v2/removeBlackList";//移除黑名单(vest)
    String FRIEND_COMPLAIN = "/platform/userComplain";
    String getBlackList = "/platform/user/getBlackList";//获取黑名单列表
    String VISITOR = "/platform/user/visitor";

    /**
     * Circle feed paths. The list, selected list, detail and user-works paths read the feed, and
     * the like, comment and delete paths change it.
     */
    String CIRCLE_LIST = "/platform/circles/list";
    String CIRCLE_SELECTED_LIST = "/platform/circles/listExcellent";
    String CIRCLE_WORK_DETAIL = "/platform/circles/detail/{workId}";
    /**
     * CIRCLE_PUBLIC ends in /push, while CIRCLE_PUBLISH is the bare /platform/circles prefix. The
     * two differ by one segment, so take care not to swap them.
     */
    String CIRCLE_PUBLIC = "/platform/circles/push";
    String CIRCLE_PUBLISH = "/platform/circles";
    String CIRCLE_WORK_LIKE = "/platform/circles/like";
    String CIRCLE_WORK_CANCEL_LIKE = "/platform/circles/cancleLike";
    String CIRCLE_LIKE_LIST = "/platform/circles/likeList";
    String CIRCLE_WORK_REPORT = "/platform/complaints/works";
    String CIRCLE_ALL_COMMENT = "/platform/circles/commentList";
    String CIRCLE_SAVE_COMMENT = "/platform/circles/saveComment";
    String CIRCLE_DELETE_COMMENT = "/platform/circles/delComment";
    String CIRCLE_WORK_REPORT_COMMENT = "/platform/circles/reportComment";
    String CIRCLE_WORK_DELETE = "/platform/circles/del";
    String SET_STORY_PERMISSION = "/platform/circles/updateSwitch";
    String CIRCLE_MESSAGE_LIST = "/platform/circles/messageList";
    String CIRCLE_READ_MESSAGES = "/platform/circles/deleteMessage";
    String CIRCLE_USER_WORKS = "/platform/circles/listWorksByUser";
    String DEFAULT_TOPIC_LIST = "/platform/circles/getNewTopic";//获取默认的最新话题
    String GET_ALL_WORKS_TOPIC = "/platform/circles/getAllWorksTopic";//获取所有和作品相关的话题
    /**
     * Fill {topicId} with the id of the topic whose detail is wanted. The two topic list paths
     * above take no path parameter.
     */
    String GET_TOPIC_DETAIL = "/platform/circles/topicDetail/{topicId}";//获取话题详情
    String LIST_WORKS_BY_TOPIC = "platform/circles/listWorksByTopic";
    String CIRCLE_ALL_LIST = "platform/circles/bossList";
    String BOSS_APP_PASS_WORKS = "/platform/circles/passWorks";
    String BOSS_APP_NOT_RECOMMEND = "/platform/circles/notRecommend";
    String BOSS_APP_LOCK = "/platform/circles/appLock";
    String CIRCLE_LATEST_UNREAD = "/platform/circles/latestUnread";
    String CIRCLE_CHECK_ALL = "/platform/circles/checkSeeAllWorks";
    String CIRCLE_CANCEL_RECOMMEND = "/platform/circles/cancelRecommend";
    String CIRCLE_HIDDEN_WORK = "/platform/circles/hiddenWorks";
    String CIRCLE_CANCEL_COMMEND = "/platform/circles/recommend";

    String WORK_PUBLISH = "/platform/work";
    String WORK_RE_PUBLISH = "/platform/update";
    String DELETE_WORK = "/platform/work/del";
    /**
     * {id} is the work's id. The publish and delete paths for works take no path parameter.
     */
    String QUERY_WORK_DETAIL = "/platform/work/{id}";

    /**
     * Plus-one paths are all under /platform/plusOne, except PLUS_ONE_WORKS, which lives under
     * /platform/personal.
     */
    String PLUS_ONE_ADD = "/platform/plusOne/add";
    String PLUS_ONE_DELETE = "/platform/plusOne/delete";
    String PLUS_ONE_LIST = "/platform/plusOne/list";
    String PLUS_ONE_WORKS = "/platform/personal/plusOneWorks";
    String PLUS_ONE_UPDATE = "/platform/plusOne/update";
    String PLUS_ONE_GATHER = "/platform/plusOne/gather";
    String TASK_LIST = "/platform/task/list";

    /**
     * Visibility switches come in set and get pairs, one pair for the story friend switch and one
     * for the circle switch. CLEAN_CIRCLE and HIDE_STORY_WORK stand alone.
     */
    String SET_FRIEND_SWITCH = "/platform/user/setStoryFriendSwitch";
    String GET_FRIEND_SWITCH = "/platform/user/getStoryFriendSwitch";
    String SET_CIRCLE_SWITCH = "/platform/user/setCircleSwitch";
    String GET_CIRCLE_SWITCH = "/platform/user/getCircleSwitch";
    String CLEAN_CIRCLE = "/platform/user/cleanCircle";
    String HIDE_STORY_WORK = "/platform/action/story/clickHide";

    String NOTIFICATION_LIST = "/platform/personal/notification/left";
    String NOTIFICATION_UNREAD = "/platform/personal/notification/unread/quantity";
    /**
     * Both the audit check and the version check take a {channel} slot as the final path segment.
     */
    String CHECK_APP_AUDIT = "/platform/dic/login/tel/{channel}";
    String CHECK_VERSION = "/platform/common/checkVersion/{channel}";

    String GUIDE_PAGE = "/platform/guidePage";
    String INVITE_CODE_USE = "/platform/user/inviteCode/use";
    String INVITE_CODE = "/platform/user/inviteCode";
    String INVITE_CODE_CREATE = "/platform/user/inviteCode/create";
    String COMMON_NOTIFY = "/platform/common/notify";//公共通知
    String QUERY_COMPLAINT_REASON = "/platform/dic/complaints_type/works";//举报原因

    /**
     * This path takes two slots in a fixed order, {parentCode} first and then {dicCode}.
     */
    String DIC_PARENT_DIC = "/platform/dic/{parentCode}/{dicCode}";//获取子字典

    String APPEAL = "/platform/personal/appeal";//申诉
    String APPEAL_CHECK = "/platform/personal/appeal/check";//申诉检查

    String GET_MINE_WORKS = "/platform/personal/private";
    String CHAT_MESSAGE_LIST = "/platform/personal/talkMessage/v2/list";//我的留言列表
    String CHAT_USER_MESSAGE_LIST = "/platform/personal/talkMessage/v2/listByUser";//好友回复列表
    String TRANSFER_GROUP_CARD_MESSAGE = "/platform/groupTalk/noticeList/{groupId}";//群转发留言列表
    String TALK_MESSAGE_QUOTE = "/platform/personal/talkMessage/quote";//我的留言引用回复
    String CHAT_SEND_MESSAGE = "/platform/personal/talkMessage/v2/send"; //留言发送
    String HAPPY_WORK_CHAT_LIST = "/platform/personal/talkMessage/v2/listByWork";//瓶子留言
    String HAPPY_WORK_TALK_LIST = "/platform/personal/talkMessage/v2/WorkTalkList";//瓶子会话列表
    @Deprecated
    String TALK_MESSAGE_LIST = "/platform/talkMessage/list";
    @Deprecated
    String TALK_USER_MESSAGE_LIST = "/platform/talkMessage/listByUserAndWork";
    @Deprecated
    String TALK_WORK_MESSAGE_LIST = "/platform/talkMessage/listByWork";
    String PIC_COLLECT_LIST = "/platform/personal/pic";//图片表情收藏列表
    String PIC_COLLECT_ADD = "/platform/personal/pic/collect";//图片表情添加收藏
    /**
     * This path ends with a slash instead of a brace slot, so any value placed after it becomes a
     * new final segment rather than filling a template.
     */
    String PIC_COLLECT_DELETE = "/platform/personal/pic/del/";//图片表情删除
    String CHAT_MSG_RECALL = "/platform/personal/talkMessage/msgRecall";//私信消息撤销
    /**
     * The snapchat paths use a separate /platform/snapchat prefix for the single, work and group
     * burn variants. Regular messages use talkMessage or groupTalk paths instead.
     */
    String CHAT_SEND_MESSAGE_BURN = "/platform/snapchat/single/send";//私聊极聊发送聊天消息
    String CHAT_SEND_MESSAGE_WORK_BURN = "/platform/snapchat/work/send";//瓶子极聊发送聊天消息
    String CHAT_USER_MESSAGE_LIST_WORK_BURN = "/platform/snapchat/single/work/message";//瓶子极聊聊天列表

    String HAPPY_PUBLISH_BOTTLE = "/platform/bottleWorks";//发送一个新瓶子
    String HAPPY_PUBLISH_BOTTLE_V3 = "/platform/bottleWorks/v3/add";//发送一个新瓶子
    /**
     * The check, flow, history, limit and count paths start at /bottle rather than /platform, so a
     * prefix rule that assumes /platform would not match them.
     */
    String HAPPY_CHECK_BOTTLE = "/bottle/check";//捞一个瓶子
    String BOTTLE_FLOW = "/bottle/flow";
    String BOTTLE_HISTORY = "/bottle/history";
    String BOTTLE_LIMIT = "/bottle/limit";
    String ON_LINE_NUMBER = "/bottle/count";//在线人数
    String HAPPY_DELETE_BOTTLE = "/platform/bottleWorks/del";//删除瓶子
    String HAPPY_COMPLAIN_BOTTLE = "/platform/bottleWorks/complain";//投诉一个瓶子
    String HAPPY_MINE_BOTTLE = "/platform/bottleWorks/private";//我的瓶子
    /**
     * {workId} is the bottle or historical bottle id. HAPPY_CHECK_WORK further down uses the same
     * slot name.
     */
    String HAPPY_WORK_DETAIL = "/platform/bottleWorks/detail/{workId}";//瓶子或历史瓶子详情
    String HAPPY_WORK_ACTION = "/platform/bottleWorks/action";//捞瓶子操作
    String HAPPY_REST_COUNT = "/platform/bottleWorks/getRestNum";//获取剩余瓶子数量
    String HAPPY_CHECK_WORK = "/platform/bottleWorks/checkWork/{workId}";//走心详情
    String HAPPY_REST_TAGS = "/platform/bottleWorks/tags";//剩余标签
    String HAPPY_SHARE_BOTTLE = "/platform/bottleWorks/share";//分享瓶子
    String QUERY_TWO_BOTTLE = "/platform/bottleWorks/history/moments";//查询两个历史瓶子
    String HAPPY_BOTTLE_RECENT_WORK = "/platform/bottleWorks/recentWork";//最新走心作品
    String BOTTLE_CHECK_POLICE = "/platform/bottleWorks/checkPolice";//检查警告瓶子

    /**
     * System push paths are all under /platform/systemWorks. Apply-related ones add an /apply
     * segment, and detail takes a {workId} slot.
     */
    String SYSTEM_WORK_PUBLISH = "/platform/systemWorks/apply";//创建系统推送并发送
    String SYSTEM_WORK_MY_APPLY = "/platform/systemWorks/apply/myApply";//查询报名申请记录
    String SYSTEM_WORK_GET_COUNT = "/platform/systemWorks/apply/getCount";//获取申请数量
    String MESSAGE_LIST_SYSTEM_WORK = "/platform/systemWorks/messageList";//星球推送消息列表
    String COMMENT_LIST_SYSTEM = "/platform/systemWorks/commentList";//普通困困推送评论列表
    String COMMENT_SAVE_SYSTEM = "/platform/systemWorks/saveComment";//系统推送留言
    String DELETE_COMMENT = "/platform/systemWorks/delComment";//删除普通困困推送留言
    String HAPPY_SHARE_SYSTEM = "/platform/systemWorks/share";//分享推送任务
    String DETAIL_SYSTEM_WORK = "/platform/systemWorks/detail/{workId}";//查看推送详情
    String MY_JOIN_LIST_SYSTEM_WORK = "/platform/systemWorks/myJoinList";//我参与的推送列表
    String UN_READ_COMMENT_COUNT = "/platform/systemWorks/unReadCommentCount";//未读评论数
    String DELETE_MESSAGE = "/platform/systemWorks/deleteMessage";//删除我的消息页的推送评论

    /**
     * FEEDBACK_V2 appends /V2 with an uppercase V. Paths are usually compared case-sensitively, so
     * the capital letter must be kept.
     */
    String FEEDBACK = "/platform/feedback";//发起反馈
    String FEEDBACK_LIST = "/platform/feedback/list";//反馈列表
    String FEEDBACK_V2 = "/platform/feedback/V2";//发起反馈(V2)

    // 分页接口
    String getCommentPaging = "";//获取私聊历史评论

    //群投票信息获取
    String GROUP_VOTE_INFO = "/platform/groupTalk/getVoteInfo";
    String GROUP_VOTE = "/platform/groupTalk/vote";

    /**
     * The condition paths read today's condition and save a new one. The meme paths below collect,
     * save and list memes, and the delete path needs its {id} slot filled.
     */
    String NOW_CONDITION = "/platform/personal/condition/nowCondition";//获取今天心情
    String PERSONAL_CONDITION = "/platform/personal/condition";//获取心情
    String PERSONAL_MEME_COLLECT = "/platform/personal/meme/collect";
    String PERSONAL_MEME_DEL = "/platform/personal/meme/del/{id}";
    String PERSONAL_MEME_SAVE = "/platform/personal/meme/save";
    String PERSONAL_MEME = "/platform/personal/meme";
    String SAVE_CONDITION = "/platform/personal/condition/save";//保存心情
    String PERSONAL_BACKGROUND_IMAGE = "/platform/dic/personal/background/image";
    String PUBLIC_WORK = "/platform/personal/share";
    /**
     * The fans list and the follow list both take {userId}, so either can be read for a user other
     * than the caller. Follow and unfollow take no path parameter.
     */
    String USER_FANS_LIST = "/platform/user/follow/fansList/{userId}";
    String USER_FOLLOW_LIST = "/platform/user/follow/followList/{userId}";
    String FOLLOW_FRIEND = "/platform/user/follow/follow";
    String UNFOLLOW_FRIEND = "/platform/user/follow/unfollow";

    //群聊天类型
    String GROUP_CHAT_TYPE = "/platform/groupTalk/chatType";
    //群聊展示类型
    String GROUP_CHAT_QUERY_SHOW_TYPE = "/platform/groupTalk/queryShowType";
    String GROUP_CHAT_SHOW_TYPE_UPDATE = "/platform/groupTalk/showTypeUpdate";
    String GROUP_CHAT_UPDATE_LIMIT_CHAT_COUNT = "/platform/groupTalk/updateLimitChatCount";

    //群卡片相关
    String VERIFY_GROUP_INFO = "/platform/groupTalk/verifyGroupInfo";//校验群信息
    /**
     * Group and group card paths. Several of them carry slots: GROUP_INFO and GROUP_CARD_LIST take
     * {groupId}, and the card detail and check paths take two slots each.
     */
    String CREATE_GROUP = "/platform/groupTalk/create";  //创建群聊
    String GROUP_INVITE = "/platform/groupTalk/invite"; //邀请入群
    String GROUP_MEMBERS = "/platform/groupTalk/members";  //获取群聊成员列表
    String GROUP_NOTICE_SWITCH_UPDATE = "/platform/groupTalk/noticeSwitchUpdate"; //消息免打扰
    String GROUP_QUIT = "/platform/groupTalk/quitGroup";  //退出群聊
    String GROUP_DEL_MEMBER = "/platform/groupTalk/delMember";  //踢人
    String GROUP_DEL_CONVERSATION = "/platform/groupTalk/delGroupWindow";  //删除记录
    String GROUP_COMPLAIN = "/platform/groupTalk/complain"; //群举报
    String GROUP_INFO = "/platform/groupTalk/groupInfo/{groupId}";  //获取群聊信息
    String GROUP_ADD_GROUP_CARD = "/platform/groupTalk/addGroupCard";  //添加群卡片
    String GROUP_CARD_LIST = "/platform/groupTalk/groupCardList/{groupId}";  //群聊卡片列表
    String GROUP_ALL_CARD_WORKS_LIST = "/platform/groupTalk/allCardWorksList"; //群主卡片的详情列表
    /**
     * The slot order is {cardId} then {worksId}. GROUP_CARD_DETAIL on the next line also puts
     * {cardId} first, followed by {groupId}.
     */
    String GROUP_CARD_CHECK_WORK_CARD = "/platform/groupTalk/checkWorksCard/{cardId}/{worksId}";  //查看群聊或者私聊中某个作品的来源
    String GROUP_CARD_DETAIL = "/platform/groupTalk/groupCardDetail/{cardId}/{groupId}";  //群卡片详情
    String HIDE_GROUP_CARD_WORKS = "/platform/groupTalk/hideWorks"; //隐藏群卡片作品
    String DEL_GROUP_CARD_WORKS = "/platform/groupTalk/delGroupCardWorks"; //删除群卡片作品
    String GROUP_CARD_WORKS_LIST = "/platform/groupTalk/groupCardWorksList"; //用户群卡片作品列表
    String GROUP_CARD_WORKS_COUNT = "/platform/groupTalk/worksCount"; //用户群卡片作品总数
    String GROUP_CARD_WORKS_MINE_LIST = "/platform/groupTalk/myCardWorksList";  //我的群卡片作品列表
    String UPLOAD_GROUP_CARD_WORKS = "/platform/groupTalk/uploadGroupCardWorks";  //上传群卡片作品
    String TRANSFER_GROUP_CARD_WORK = "/platform/groupTalk/transfer";  //转发群卡片作品
    String UPDATE_GROUP_CARD = "/platform/groupTalk/updateGroupCard";   //修改群卡片
    String GROUP_CARD_LIKE = "/platform/groupTalk/like";  //群卡片喜欢
    String GROUP_CARD_CANCEL_LIKE = "/platform/groupTalk/cancelLike"; //取消喜欢群卡片
    String GROUP_TALK_LIKE_LIST = "/platform/groupTalk/likeList";  //群卡片喜欢列表
    String GROUP_TALK_COMMENT_LIST = "/platform/groupTalk/commentList";  //群聊卡片评论列表
    String GROUP_CARD_ADD_COMMENT = "/platform/groupTalk/add"; //添加群卡片评论
    String GROUP_CARD_DEL_COMMENT = "/platform/groupTalk/delComment"; //删除群卡片评论
    String GROUP_TALK_SEND = "/platform/groupTalk/send";  //发送群聊消息
    String GROUP_TALK_SEND_QUOTE = "/platform/groupTalk/quote";  //发送群聊消息--引用
    /**
     * Group message list path. The quote, mention and recall paths nearby cover the other kinds of
     * group message action.
     */
    String GROUP_MESSAGE_LIST = "/platform/groupTalk/messageList";  //获取群聊消息列表
    //获取作品的所有子评论
    String GROUP_TALK_CHILD_COMMENT_LIST = "/platform/groupTalk/commentListByTopId";
    String GROUP_UPDATE_INFO = "/platform/groupTalk/updateGroupInfo";//修改群聊名称与描述
    String GROUP_TALK_SEND_AT = "/platform/groupTalk/mention";//群聊发送@信息
    String GROUP_MESSAGE_RECALL = "/platform/groupTalk/msgRecall";//群聊消息撤销
    //极聊相关
    String TALKGATEWAY_ZINDEX_BURN = "/platform/snapchat/single/session/zIndex";//私信置顶
    String CONVERSATION_LIST_DELETE_BATCH_BURN = "/platform/snapchat/single/session/delete";//私信会话列表批量删除
    String TALK_LIST_BURN = "/platform/snapchat/sessionList";//私聊会话列表
    String GROUP_MESSAGE_LIST_BURN = "/platform/snapchat/group/message";//群极聊聊天列表
    String GROUP_TALK_SEND_BURN = "/platform/snapchat/group/send";//群极聊及卡片群聊发送消息
    String CHAT_USER_MESSAGE_LIST_BURN = "/platform/snapchat/single/message";//私信极聊聊天列表

    //私信会话相关
    String TALKGATEWAY_ZINDEX = "/platform/talkGateWay/zIndex";//私信置顶
    String CONVERSATION_LIST_DELETE_BATCH = "/platform/personal/talkMessage/deleteList";//私信会话列表批量删除
    String CONVERSATION_LIST_DELETE = "/platform/personal/talkMessage/delete"; //私信删除
    String TALK_LIST = "/platform/talkGateWay/talkList";//私聊会话列表
    //一键入群
    String GROUP_CHAT_ONE_KEY_JOIN = "/platform/groupTalk/oneKeyJoin";

    /**
     * User search is under /platform/personal/search rather than the /platform/user prefix.
     */
    String SEARCH_USER = "/platform/personal/search/user";//搜索用户

    /**
     * The identity setter takes no path parameter and is the last constant in the interface.
     */
    String SET_IDENTITY = "/platform/user/setIdentity";
}
