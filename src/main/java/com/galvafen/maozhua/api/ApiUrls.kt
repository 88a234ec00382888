/*
 * Collects the server endpoint paths the app calls into one object of compile-time string
 * constants, grouped loosely by feature: login, memes, bottle works, users, payment, follows,
 * messages, chat, IM groups, reporting, tasks and comments. The object holds no state and has no
 * methods. Each value carries no host, so a base address must be joined to it before a request is
 * made. Segments in braces, such as {type}, {phone}, {userId}, {workId}, {id} or {payOrderNo}, are
 * placeholders that must be filled in before sending. Because the values are const, Kotlin inlines
 * them into every caller, so an edited path only takes effect once those callers are rebuilt.
 */
package com.galvafen.maozhua.api

/**
 * Every member is a const val, so reading ApiUrls.someName compiles to the string literal itself
 * and does not need the object instance at runtime.
 */
object ApiUrls {
    // login register
    const val refreshToken = "/platform/secret/user/refreshToken"
    const val convertWxToken = "/platform/wechat/login"
    const val convertQQToken = "/platform/qq/web/login" //qq获取token
    const val easyLogin = "/platform/api/user/quick_login"  //快捷登录
    const val loginWechat = "/platform/api/user/wxloginv2"  //wx 登录
    /**
     * Holds two placeholders in order, {type} then {phone}; if either is left unreplaced, the
     * literal braces stay in the requested path.
     */
    const val getVerifyCode = "/platform/secret/common/verifyCode/{type}/{phone}"
    const val loginPhone = "/platform/secret/user/login/phone"
    /**
     * Differs from loginPhone only by the trailing /v2 segment. Nothing here chooses between the
     * two; each caller picks one by constant name.
     */
    const val loginPhoneV2 = "/platform/secret/user/login/phone/v2"
    const val setDefaultAccount = "/platform/secret/user/login/def"
    /**
     * Shares its prefix with getVerifyCode but ends after {type}, so the two templates take
     * different arguments and are not interchangeable.
     */
    const val getLogoffVerifyCode = "/platform/secret/common/verifyCode/{type}"
    const val logoff = "/platform/secret/user/logOff"
    const val bindingPhone = "/platform/secret/user/phone"
    const val checkVersion = "/platform/secret/version"
    const val modifyPwd = "/platform/secret/user/modifyPwd"     //修改密码
    const val dailySign = "/platform/api/user/v2/checkin"     //每日签到
    const val bindWechat = "/platform/api/user/wechat/bind"     //绑定微信


    // 猫爪码相关
    const val getMineEmoticons = "/platform/secret/meme"    //获取我的收藏表情
    const val saveEmoticon = "/platform/secret/meme/save"    //收藏表情
    const val collectEmoticon = "/platform/secret/meme/collect"    //收藏别人的表情
    /**
     * The target is named in the path through {id} rather than in a body, so this constant must be
     * formatted before use.
     */
    const val deleteEmoticon = "/platform/secret/meme/del/{id}"    //删除我的表情
    const val emoticonSquare = "/platform/api/meme/square"    //猫爪码广场
    const val reportEmoticon = "/platform/api/meme/report"    //猫爪码举报

    // bottle
    const val getMineWorkList = "/platform/secret/bottleWorks/private"
    const val getBottleWorks = "/platform/secret/bottleWorks/share"
    const val loadWorkConfig = "/platform/secret/bottleWorks/config/v2"
    /**
     * Bottle work paths mix versioned and unversioned forms: publishBottle and loadWorkConfig end
     * in v2 segments, while the other bottle paths here have none.
     */
    const val publishBottle = "/platform/secret/bottleWorks/v2/add"
    const val deleteBottle = "/platform/secret/bottleWorks/del"
    const val getArrestBottle = "/platform/secret/convoy/arrestData"
    const val arrestBottle = "/platform/secret/complain/work/arrest"
    const val complainBottle = "/platform/secret/complain/work/report"
    /**
     * Takes a single {workId} segment; getMessageChatInfo in the message group also starts its
     * placeholders with {workId}.
     */
    const val bottleDetail = "/platform/secret/bottleWorks/detail/{workId}"
    const val curWorkInfo = "/platform/api/work/latest-work-info"
    const val getOtherWorkList = "/platform/api/work/list"


    // user
    const val blackList = "/platform/secret/user/blackList"
    const val getSimpleUserInfo = "/platform/secret/user"
    /**
     * getUserInfo below is the same template with /simple appended; both take {userId}, so
     * switching between them changes only the suffix.
     */
    const val getUserInfoOld = "/platform/secret/user/{userId}"    //旧接口，用新的了
    const val getUserInfo = "/platform/secret/user/{userId}/simple"

    const val userInfoById = "/platform/api/user/info"
    /**
     * The single {key} placeholder is the only variable part of this path.
     */
    const val getKeyTimes = "/platform/secret/common/times/{key}"
    const val getVipDeduct = "/platform/secret/member/vip_deduct_buy"
    const val saveUserConfig = "/platform/secret/personalConfig"
    const val addBlack = "/platform/secret/user/addBlackList"
    /**
     * Builds on the blackList path above by appending an {id} segment, while addBlack uses its own
     * separate path rather than this base.
     */
    const val removeBlackList = "/platform/secret/user/blackList/{id}"
    const val saveUserIdentity = "/platform/secret/user/setIdentity"
    const val searchByNickname = "/platform/api/user/search"    //搜索好友
    const val userLevelInfo = "/platform/api/user/level/info"    //用户等级信息


    // purchase
    const val getAllMedal = "/platform/secret/medal"
    /**
     * getWxPayStatus and closeWxOrder both take the same {payOrderNo} placeholder, so one order
     * number can fill either template.
     */
    const val getWxPayStatus = "/platform/secret/member/order/payStatus/{payOrderNo}"
    const val getVipPrices = "/platform/secret/member/prices"
    const val wxPaySign = "/platform/secret/pay/wechat/app/sign"
    const val closeWxOrder = "/platform/secret/member/order/close/{payOrderNo}"
    const val vipAppPrePay = "/platform/secret/member/wechatPay/app"

    const val getAliOssToken = "/platform/secret/upload/getToken"

    // friend
    const val followOther = "/platform/secret/userCenter/follow"
    const val getFollowMe = "/platform/secret/userCenter/followMe"
    const val getFollowMeCount = "/platform/secret/userCenter/followMe/count"
    const val getMeFollow = "/platform/secret/userCenter/meFollow"
    const val getMeFollowCount = "platform/secret/userCenter/meFollow/count"
    const val unreadBadge = "/platform/api/user/follow/badge"   //关注作者tab的未读数量接口
    const val getUserHomeInfo = "/platform/secret/userCenter/{userId}"
    /**
     * Holds exactly the same string as getUserHomeInfo, so both names resolve to one endpoint;
     * editing only one of them would make them diverge.
     */
    const val getOtherUserInfo = "/platform/secret/userCenter/{userId}"
    /**
     * The whole value is one placeholder, so the caller supplies the entire path; unlike the other
     * constants, it has no fixed platform segment.
     */
    const val secretPrivacy = "{ossPath}"
    const val getFriends = "/platform/api/user/remind/mutual"
    const val getStarTargetList = "/platform/api/user/remind/star_target/list"
    const val setStarTarget = "/platform/api/user/remind/star_target/set"
    const val queryOfficialAccounts = "/platform/api/user/remind/official"
    /**
     * Two placeholders in order: {parentCode} first, then {dicCode}. Swapping the arguments
     * changes which value lands in which segment.
     */
    const val getDicParentDic = "/platform/secret/dic/{parentCode}/{dicCode}" //字典code
    const val getStarSignInfo = "/platform/api/work/get_star_sign_info"
    const val setStarSignBirth = "/platform/api/work/set_star_sign_birth"   //设置星座
    const val getStarSignBirth = "/platform/api/work/get_star_sign_birth"   //获取我的星座配置


    // 首页广场 follow
    const val followList = "/platform/api/user/follow/list"    //关注列表
    const val unreadCommentWorkPull = "platform/api/user/work/unread_comment_work_pull"   //是否有未读评论
    const val recommendUsers = "/platform/api/user/follow/recommend_users"    //推荐的用户列表
    const val followBatch = "/platform/api/user/follow/batch_follow"  //关注多个用户
    const val followStat = "/platform/api/user/follow/stat"     //首页广场的关注tab未读数量
    /**
     * followStat and followStatList differ only by the /v2 segment before stat; both stay defined
     * side by side.
     */
    const val followStatList = "/platform/api/user/follow/v2/stat"     //新的首页广场的关注tab未读数量


    // message
    const val batchGroupInfo = "/platform/api/im/group/batch_group_info"
    const val getOfficialLastUnread = "/platform/secret/notification/unread/quantity"
    const val loadOfficialList = "/platform/secret/notification/left"
    const val readMessageAll = "/platform/secret/talkMessage/readAll"
    const val deleteMessage = "/platform/secret/talkMessage/delete"
    const val getUnReadCount = "/platform/secret/talkMessage/unReadCount/v2"
    const val getNewMessage = "/platform/secret/talkMessage/newMessage/v2"
    /**
     * Placeholders are positional: {workId} comes before {fromUserId}, and a formatter that fills
     * them in sequence must keep that order.
     */
    const val getMessageChatInfo = "/platform/secret/talkMessage/header/{workId}/{fromUserId}"
    /**
     * This and getTalkMessageListByWork share the talkMessage/v2 prefix and differ only in their
     * last segment.
     */
    const val getTalkMessageByUserAndWork = "/platform/secret/talkMessage/v2/listByUserByPage"
    const val getTalkMessageListByWork = "/platform/secret/talkMessage/v2/listByWorkByPage"
    const val getMessageList = "/platform/secret/talkGateWay/talkListByPage"
    const val getChatStatus = "/platform/secret/talkMessage/status"
    const val sendTalkMessage = "/platform/secret/talkMessage/v2/send"
    const val getPublishStatus = "/platform/api/chitchat/pub_status"
    const val getChitChatInfo = "/platform/api/user/chitchat/get"

    const val getUserChatStatus = "/platform/api/user/private_message/check"  //是否可以和作者的聊天发送消息
    const val sendMessageOnOtherPage = "/platform/api/user/private_message/push"   //发送消息给作者
    const val getTalkModeStatus = "platform/api/user/get_talk_mode"   //获取聊天模式


    // chat
    const val chatStatus = "/platform/secret/talkMessage/v2/status"
    const val chatConfig = "/platform/secret/talkMessage/v2/config"
    const val messageConfig = "/platform/api/talkMessage/set/config"
    const val getChitChatStatus = "/platform/api/user/publish/status"
    const val publishChitWork = "/platform/secret/chitchat/works"
    const val useInviteCode = "/platform/secret/chitchat/checkCDKey"


    const val crash = "/platform/api/request_for_crash"

    // OpenIM
    const val openIMToken = "/platform/api/im/token"
    const val imSync = "/platform/api/im/sync_biz_ntf"

    const val register = "/platform/secret/user/register"  //注册
    const val bindWechatReward = "/platform/api/wxreward/bind_reward"   //绑定微信奖励
    const val redpacketList = "/platform/api/wxreward/red_paper" //拆红包接口
    const val withdrawRedpacket = "/platform/api/wxreward/withdraw_red_paper" //提现到微信
    const val lvl5Reward = "/platform/api/wxreward/lvl5_reward"
    const val redpakcetRanking = "/platform/api/redpaper/ranking"  //玩家排行榜

    const val debugApi = "/platform/api/debug"   //调试的api

    // IM
    const val groupListByCity = "/platform/api/im/group/intra_city/list"
    const val groupCreate = "/platform/api/im/group/create"
    const val groupDismiss = "/platform/api/im/group/dismiss"
    const val groupKick = "/platform/api/im/group/kick"
    const val groupInvite = "/platform/api/im/group/invite"
    const val groupJoin = "/platform/api/im/group/join"
    const val groupQuit = "/platform/api/im/group/quit"
    const val groupSet = "/platform/api/im/group/set"
    const val groupMixInfo = "/platform/api/im/group/mix_info"
    const val groupUsersInfo = "/platform/api/im/group/member_ext_info"
    const val groupReport = "/platform/api/im/group/report"
    const val groupApply = "/platform/api/im/group/apply"
    const val cityLbs = "/platform/api/im/group/intra_city/lbs"
    const val cityGroupInfo = "/platform/api/im/group/intra_city/info"
    const val setGroupCityInfo = "/platform/api/im/group/intra_city/setting"

    //用户数据上报
    const val behaviorUpload = "/platform/api/ad/behavior_upload/v2"

    //激励视频观看回传
    const val rewardVideoReport = "/platform/api/ad/talk/csjupload"

    // 用户open/exit
    const val postAppOpen = "/platform/secret/user/action/open"
    const val postAppExit = "/platform/secret/user/action/exit"

    //发布作品前的审核
    const val textCheck = "/platform/api/check_content/txt"
    const val imageCheck = "/platform/api/check_content/img"
    const val showScope = "/platform/secret/chitchat/showScope"     //作品可见范围

    //系统后台初始化参数
    const val getAppConfig = "/platform/api/comm/get_app_config"        //获取APP默认的config和user信息
    /**
     * Takes {type} first and then {code}, mirroring the type-first order of getVerifyCode.
     */
    const val checkCode = "/platform/secret/common/checkCode/{type}/{code}"     //验证码校验

    //举报
    const val reportComment = "/platform/secret/complain/comment/report"    //举报评论
    const val arrestComment = "/platform/secret/complain/comment/arrest"    //抓捕评论

    //用户信息集合
    const val usersInfo = "/platform/api/user/v2/mget_mini_user_info"


    const val evalSportFishNum = "/platform/api/user/sport_fish_for_step_nums_eval"
    const val moneyPlan = "/platform/api/user/money_plan"
    const val submitStepNum = "/platform/api/user/sport_steps_push"
    const val checkAppeal = "/platform/secret/appeal/check" //检查申诉
    const val submitAppeal = "/platform/secret/appeal"//上传申诉结果
    const val userSportStatus = "/platform/api/user/work/sport_status_query" //查询用户运动状态

    const val taskList = "/platform/api/money_task/user_task_info"  //任务列表
    const val cola = "/platform/api/user/work/kola_plan"    //可乐计划

    const val kolaRanking = "/platform/api/user/work/kola_plan/hall_of_fame"    //可乐计划名人堂
    const val famousRanking = "/platform/api/palace/records"    //排行榜记录
    const val realNameAuth = "/platform/api/user/real_name_authentication"  //实名认证

    const val getVipRights = "/platform/api/vip/rights_conf"    //vip权益配置
    const val userLvlUpInfo = "/platform/api/user/v2/lvlup_status"  //等级进阶状态
    const val useActiveCode = "/platform/api/user/v2/consume_scode"    //消耗激活码
    const val userSuperCode = " /platform/api/user/v2/scode_checkin_status" //查询积分/checkin
    const val userLvlUpgrade = "/platform/api/user/v2/user_lvlup"   //等级进阶

    //发现
    const val discoveryList = "/platform/api/discovery/list"

    //视频云
    const val getTxVideoUploadToken = "/platform/api/txvod/upload_sig"
    const val getTxVideoPlayToken = "/platform/api/txvod/play_sig"

    //任务进度上报
    const val notifyPermissionUpload = "/platform/api/money_task/upload_turn_on_ntf_prgr"   //打开通知权限的信息回传
    const val homeCardsTask = "/platform/api/money_task/upload_view_work_cnt"   //看作品数量的信息回传

    const val checkRealNameAuth = "/platform/api/user/check_real_name" //检查实名认证
    const val resetWorkExposure = "/platform/api/work/reset_exposure"   //重置作品曝光
    const val checkActiveCode = "/platform/api/user/speed_code/check"   //核对激活码
    const val check = "/platform/api/user/res/status/check"   //资源状态检查
    const val workLike = "platform/api/user/work/work_like" //点赞作品
    /**
     * Ends in an upper-case V2 segment, unlike the lower-case v2 used elsewhere. URL paths are
     * case-sensitive, so keep the case exactly as written.
     */
    const val sendFeedback = "/platform/secret/feedback/V2"
    const val uploadHomeBackground = "/platform/api/user/edit"
    const val workVisibleScope = "/platform/api/user/work_show_conf"   //发布作品的可见范围配置
    const val bindDevice = "/platform/secret/message/tpns/bind" // 腾讯移动推送设备绑定接口
    const val unbindDevice = "/platform/secret/message/tpns/unbind" // 腾讯移动推送解绑设备接口
    const val uploadLog = "platform/api/upload/log" // 上传运行日志
    const val remarkName = "/platform/api/user/remark_name" //设置remark
    const val getFeedbackList = "/platform/secret/feedback/list"

    const val arrestUser = "/platform/secret/complain/talk/arrest"
    const val complainUser = "/platform/secret/complain/talk/report"
    /**
     * saveFeedback is the base feedback path, sendFeedback adds /V2 to it and getFeedbackList adds
     * /list, so all three share one prefix.
     */
    const val saveFeedback = "/platform/secret/feedback"
    const val speedCodeUserList = "/platform/api/user/speed_code/used_list"
    /**
     * The comment paths all sit under /platform/api/user/work/comment_, and only commentPull
     * carries a /v2 version segment.
     */
    const val commentPull = "/platform/api/user/work/comment_pull/v2"   //获取作品的评论
    const val commentPush = "platform/api/user/work/comment_push"
    const val deleteComment = "platform/api/user/work/comment_delete" //删除评论
    const val commentLike = "/platform/api/user/work/comment_like"  //评论点赞
    const val enableComment = "/platform/api/user/work/comment_enable"    //是否显示评论
    const val updateWorkSetting =
        "/platform/api/user/work/setting"    //作品设置
}
