/*
 * Declares the Retrofit contract for account, social, payment, media-token and configuration
 * requests to the platform backend. Retrofit builds the implementation from the annotations, so
 * each method only names an HTTP verb, a path, and how its arguments map to path segments, query
 * parameters or a request body encoded by the configured converter. Every method is a suspend
 * function, so callers invoke it from a coroutine and receive the decoded result when the call
 * completes. All methods except getSecretPrivacy wrap their payload in BaseResponse, whose type
 * argument tells the converter which data shape to decode. The interface itself holds no state.
 */
package com.galvafen.maozhua.api.operation

import com.galvafen.maozhua.api.BasePageData
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.ListData
import com.galvafen.maozhua.api.NewPageData
import com.galvafen.maozhua.api.PageData
import com.galvafen.maozhua.api.PageReqBody
import com.galvafen.maozhua.api.ali.AliOssTokenBean
import com.galvafen.maozhua.api.bean.AppVersionBean
import com.galvafen.maozhua.api.bean.ArrestBean
import com.galvafen.maozhua.api.bean.BadgeBean
import com.galvafen.maozhua.api.bean.ChatStatusReq
import com.galvafen.maozhua.api.bean.ColaBean
import com.galvafen.maozhua.api.bean.ConfigBean
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.KolaRankingResp
import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.maozhua.api.bean.OpenIMReq
import com.galvafen.maozhua.api.bean.OpenIMResp
import com.galvafen.maozhua.api.bean.OssJsonBean
import com.galvafen.maozhua.api.bean.PayStatusBean
import com.galvafen.maozhua.api.bean.PrepayBean
import com.galvafen.maozhua.api.bean.TxVideoUploadTokenBean
import com.galvafen.maozhua.api.bean.UserCenterBean
import com.galvafen.maozhua.api.bean.UserHomeBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.VipPriceBean
import com.galvafen.maozhua.api.bean.VipRightsResp
import com.galvafen.maozhua.api.bean.WorkVisibilityBean
import com.galvafen.maozhua.api.bean.WxSignBean
import com.galvafen.maozhua.api.business.AppealReq
import com.galvafen.maozhua.api.business.BlackListResp
import com.galvafen.maozhua.api.business.CheckPasswordReq
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.business.EasyLoginReq
import com.galvafen.maozhua.api.business.EasyLoginResp
import com.galvafen.maozhua.api.business.EmoticonReq
import com.galvafen.maozhua.api.business.FeedbackReq
import com.galvafen.maozhua.api.business.FeedbackResp
import com.galvafen.maozhua.api.business.FeedbackSysReq
import com.galvafen.maozhua.api.business.IdRep
import com.galvafen.maozhua.api.business.IdentityReq
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.business.LoginPhoneResp
import com.galvafen.maozhua.api.business.LogoffReq
import com.galvafen.maozhua.api.business.PrepayReq
import com.galvafen.maozhua.api.business.ProfileReq
import com.galvafen.maozhua.api.business.QQLoginReq
import com.galvafen.maozhua.api.business.QQLoginResp
import com.galvafen.maozhua.api.business.RealNameAuthReq
import com.galvafen.maozhua.api.business.RealNameAuthResp
import com.galvafen.maozhua.api.business.RemarkReq
import com.galvafen.maozhua.api.business.TPNSBindingReq
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.business.TargetUserIdsRep
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.maozhua.api.business.TimesBean
import com.galvafen.maozhua.api.business.TokenResp
import com.galvafen.maozhua.api.business.UnbindRealName
import com.galvafen.maozhua.api.business.UpdateUserReq
import com.galvafen.maozhua.api.business.UserConfigReq
import com.galvafen.maozhua.api.business.UserResp
import com.galvafen.maozhua.api.business.WxBindReq
import com.galvafen.maozhua.api.business.WxLoginReq
import com.galvafen.maozhua.api.business.WxLoginResp

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with a slash resolve against the host root of the Retrofit base URL. A path
 * without one, as on getMeFollowCount, resolves relative to the base URL's own path, so the two
 * forms match only when the base URL has no path beyond the host. The getSecretPrivacy route is
 * the whole ossPath argument inserted with encoded = true, so slashes inside it stay as path
 * separators instead of being escaped to %2F.
 */
interface IAccountApi {

    /**
     * Quick login posts an EasyLoginReq under /platform/api and returns an EasyLoginResp, while
     * the phone login below sits under /platform/secret and returns a LoginPhoneResp.
     */
    @POST("/platform/api/user/quick_login")
    suspend fun easyLogin(@Body body: EasyLoginReq): BaseResponse<EasyLoginResp>

    /**
     * Each argument fills one path segment, so type T and phone P produce
     * /platform/secret/common/verifyCode/T/P, with Retrofit URL-encoding both values. This
     * overload differs from the one-argument getVerifyCode only by the extra phone segment.
     */
    @GET("/platform/secret/common/verifyCode/{type}/{phone}")
    suspend fun getVerifyCode(@Path("type") type: String, @Path("phone") phone: String?): BaseResponse<String>

    /**
     * LoginPhoneReq is also the body of bindingPhone, so the same request type is sent both here
     * and in the PUT to /platform/secret/user/phone.
     */
    @POST("/platform/secret/user/login/phone/v2")
    suspend fun loginPhone(@Body body: LoginPhoneReq): BaseResponse<LoginPhoneResp>

    /**
     * All three values go out as query parameters. When an argument is null, Retrofit leaves that
     * parameter out of the URL instead of sending an empty value.
     */
    @GET("/platform/secret/pay/wechat/app/sign")
    suspend fun wxPaySign(
        @Query("appId") appId: String?,
        @Query("prepayId") prepayId: String?,
        @Query("mchId") mchId: String?
    ): BaseResponse<WxSignBean>

    /**
     * Returns a PrepayBean for a membership order. getWxPayStatus and closeWxOrder both address an
     * order by the payOrderNo path segment.
     */
    @POST("/platform/secret/member/wechatPay/app")
    suspend fun vipAppPrePay(@Body body: PrepayReq): BaseResponse<PrepayBean>

    /**
     * payOrderNo becomes a URL-encoded path segment, and the decoded payload is a PayStatusBean.
     */
    @GET("/platform/secret/member/order/payStatus/{payOrderNo}")
    suspend fun getWxPayStatus(@Path("payOrderNo") payOrderNo: String?): BaseResponse<PayStatusBean>

    /**
     * Registration posts the same UpdateUserReq body that updateSimpleUserInfo posts to
     * /platform/secret/user, but it returns a typed UserResp instead of BaseResponse<Any>.
     */
    @POST("/platform/secret/user/register")
    suspend fun registerUser(@Body body: UpdateUserReq): BaseResponse<UserResp>

    /**
     * Both codes are required path segments, with parentCode placed before dicCode, so swapping
     * the arguments changes the URL. The reply is a list of DictBean entries.
     */
    @GET("/platform/secret/dic/{parentCode}/{dicCode}")
    suspend fun getDicParentDic(
        @Path("parentCode") parentCode: String,
        @Path("dicCode") dicCode: String
    ): BaseResponse<List<DictBean>>

    /**
     * Sends the phone-login body with PUT and returns BaseResponse<Any>, so callers can inspect
     * only the wrapper and not a typed payload.
     */
    @PUT("/platform/secret/user/phone")
    suspend fun bindingPhone(@Body body: LoginPhoneReq): BaseResponse<Any>

    /**
     * This is the one-segment overload of getVerifyCode, which Kotlin selects by argument count.
     * Retrofit parses each overload's annotations separately, so the two routes do not interfere.
     */
    @GET("/platform/secret/common/verifyCode/{type}")
    suspend fun getVerifyCode(@Path("type") type: String): BaseResponse<String>

    /**
     * Logging off sends a LogoffReq with PUT, and callers get only the untyped wrapper back.
     */
    @PUT("/platform/secret/user/logOff")
    suspend fun logoff(@Body body: LogoffReq): BaseResponse<Any>

    /**
     * type defaults to the literal modifyPwd, the same word that ends the modifyPwd route below,
     * so a caller that passes only code checks it under that type. The reply payload is a String.
     */
    @GET("/platform/secret/common/checkCode/{type}/{code}")
    suspend fun checkCode(
        @Path("type") type: String = "modifyPwd",
        @Path("code") code: String? = null
    ): BaseResponse<String>

    /**
     * The password change posts a CheckPasswordReq; checkCode above uses the matching default
     * type.
     */
    @POST("/platform/secret/user/modifyPwd")
    suspend fun modifyPwd(@Body body: CheckPasswordReq): BaseResponse<Any>

    /**
     * WeChat binding posts a WxBindReq under /platform/api, and WxLoginReq serves the separate
     * login routes further down.
     */
    @POST("/platform/api/user/wechat/bind")
    suspend fun bindWechat(@Body body: WxBindReq): BaseResponse<Any>

    /**
     * There are two lookups keyed by id in the path: this one returns UserInfo from
     * /platform/secret/user/{userId}, and getUserInfo appends /simple to the same path.
     */
    @GET("/platform/secret/user/{userId}")
    suspend fun getUserInfoOld(@Path("userId") userId: Long): BaseResponse<UserInfo>

    /**
     * userId is an optional query parameter. With the default null, Retrofit sends the request
     * with no userId parameter at all, and the reply is a UserCenterBean rather than UserInfo.
     */
    @GET("/platform/api/user/info")
    suspend fun getUserInfoById(@Query("userId") userId: Long? = null): BaseResponse<UserCenterBean>

    /**
     * Takes no arguments and decodes an AppVersionBean.
     */
    @GET("/platform/secret/version")
    suspend fun getVersion(): BaseResponse<AppVersionBean>

    /**
     * The identity update sends an IdentityReq with PUT.
     */
    @PUT("/platform/secret/user/setIdentity")
    suspend fun saveUserIdentity(@Body body: IdentityReq): BaseResponse<Any>

    @PUT("/platform/secret/user/login/def")
    suspend fun setDefaultAccount(): BaseResponse<Any>

    /**
     * Device bind and unbind send the same TPNSBindingReq body and differ only in the final path
     * segment.
     */
    @POST("/platform/secret/message/tpns/bind")
    suspend fun bindDevice(@Body body: TPNSBindingReq): BaseResponse<Any>

    @POST("/platform/secret/message/tpns/unbind")
    suspend fun unbindDevice(@Body body: TPNSBindingReq): BaseResponse<Any>

    @GET("/platform/secret/common/times/{key}")
    suspend fun getKeyTimes(@Path("key") type: String?): BaseResponse<TimesBean>

    /**
     * Takes no arguments and decodes an ArrestBean.
     */
    @GET("/platform/secret/convoy/arrestData")
    suspend fun getArrestBottle(): BaseResponse<ArrestBean>

    /**
     * 举报聊天
     */
    @POST("/platform/secret/complain/talk/report")
    suspend fun complainUser(@Body body: ComplainReq): BaseResponse<Any>

    /**
     * 举报作品
     */
    @POST("/platform/secret/complain/work/report")
    suspend fun complainBottle(@Body body: ComplainReq): BaseResponse<Any>

    /**
     * 校验用户私信状态
     */
    @POST("/platform/api/user/private_message/check")
    suspend fun getUserChatStatus(@Body body: ChatStatusReq): BaseResponse<Any>

    /**
     * 保存个人配置
     */
    @POST("/platform/secret/personalConfig")
    suspend fun saveUserConfig(@Body body: UserConfigReq): BaseResponse<Any>

    /**
     * 查询用户简要信息
     */
    @GET("/platform/secret/user/{userId}/simple")
    suspend fun getUserInfo(@Path("userId") userId: Long): BaseResponse<UserInfo>

    /**
     * This GET and the following POST share the path /platform/secret/user. The verb alone decides
     * between reading a UserInfo and submitting an UpdateUserReq.
     */
    @GET("/platform/secret/user")
    suspend fun getSimpleUserInfo(): BaseResponse<UserInfo>

    @POST("/platform/secret/user")
    suspend fun updateSimpleUserInfo(@Body body: UpdateUserReq): BaseResponse<Any>


    /**
     * 用户黑名单列表
     */
    @GET("/platform/secret/user/blackList")
    suspend fun getBlackList(
        @Query("lastRowId") lastRowId: String,
        @Query("rows") rows: Int = 20
    ): BaseResponse<List<BlackListResp>>

    /**
     * 加入用户黑名单
     */
    @POST("/platform/secret/user/addBlackList")
    suspend fun addBlackList(@Body body: TargetUserIdRep): BaseResponse<Any>

    /**
     * 加入用户黑名单
     */
    @PUT("/platform/secret/user/addBlackList")
    suspend fun addBlackUser(@Body body: TargetUserIdRep): BaseResponse<Any>

    /**
     * 移除用户黑名单
     */
    @DELETE("/platform/secret/user/blackList/{id}")
    suspend fun removeBlackList(@Path("id") id: Long): BaseResponse<Any>

    /**
     * 我的表情列表
     */
    @GET("/platform/secret/meme")
    suspend fun getMineEmoticons(
        @Query("page") page: Int = 1,
        @Query("rows") rows: Int = 1000
    ): BaseResponse<PageData<EmoticonBean>>

    /**
     * 收藏聊天表情
     */
    @PUT("/platform/secret/meme/collect")
    suspend fun collectEmoticon(@Body body: IdRep): BaseResponse<EmoticonBean>

    /**
     * 保存表情到我的列表
     */
    @POST("/platform/secret/meme/save")
    suspend fun saveEmoticon(@Body body: EmoticonReq): BaseResponse<EmoticonBean>

    /**
     * 从我的列表删除表情
     */
    @DELETE("/platform/secret/meme/del/{id}")
    suspend fun deleteEmoticon(@Path("id") id: Long): BaseResponse<Any>

    /**
     * 查询可乐计划
     */
    @POST("/platform/api/user/work/kola_plan")
    suspend fun getCola(): BaseResponse<ColaBean>

    /**
     * 获取全部徽章
     */
    @GET("/platform/secret/medal")
    suspend fun getAllMedal(): BaseResponse<List<MedalBean>>

    /**
     * 关闭微信支付订单
     */
    @GET("/platform/secret/member/order/close/{payOrderNo}")
    suspend fun closeWxOrder(@Path("payOrderNo") payOrderNo: String?): BaseResponse<Any>

    /**
     * 保存反馈
     */
    @POST("/platform/secret/feedback")
    suspend fun saveFeedback(@Body body: FeedbackReq): BaseResponse<Any>

    /**
     * 查询用户反馈列表
     */
    @GET("/platform/secret/feedback/list")
    suspend fun getFeedbackList(
        @Query("page") page: Int = 1,
        @Query("rows") rows: Int = 1000
    ): BaseResponse<FeedbackResp>

    /**
     * 查询用户信息
     */
    @GET("/platform/secret/userCenter/{userId}")
    suspend fun getUserHomeInfo(@Path("userId") userId: Long): BaseResponse<UserHomeBean>

    /**
     * 查询关注我的人
     */
    @GET("/platform/secret/userCenter/followMe")
    suspend fun getFollowMe(
        @Query("page") page: Int = 1,
        @Query("rows") rows: Int = 20
    ): BaseResponse<PageData<FollowUserBean>>

    /**
     * 查询关注我的数量
     */
    @GET("/platform/secret/userCenter/followMe/count")
    suspend fun getFollowMeCount(): BaseResponse<Int>

    /**
     * 查询我关注的人
     */
    @GET("/platform/secret/userCenter/meFollow")
    suspend fun getMeFollow(
        @Query("page") page: Int = 1,
        @Query("rows") rows: Int = 20
    ): BaseResponse<PageData<FollowUserBean>>

    /**
     * 查询我关注的数量
     */
    @GET("platform/secret/userCenter/meFollow/count")
    suspend fun getMeFollowCount(): BaseResponse<Int>

    /**
     * 关注他人
     */
    @POST("/platform/secret/userCenter/follow")
    suspend fun followOther(@Body body: TargetUserIdRep): BaseResponse<FollowStatusBean>

    /**
     * 上报退出应用
     */
    @GET("/platform/secret/user/action/exit")
    suspend fun postAppExit(): BaseResponse<Any>

    /**
     * 上报打开应用
     */
    @GET("/platform/secret/user/action/open")
    suspend fun postAppOpen(@Query("type") type: Int = 1): BaseResponse<Any>

    /**
     * 查询申诉状态
     */
    @GET("/platform/secret/appeal/check")
    suspend fun checkAppeal(): BaseResponse<Int>

    /**
     * 提交申述
     */
    @POST("/platform/secret/appeal")
    suspend fun submitAppeal(@Body body: AppealReq): BaseResponse<Any>


    /**
     * 查询会员价格
     */
    @GET("/platform/secret/member/prices")
    suspend fun getVipPrices(): BaseResponse<List<VipPriceBean>>

    /**
     * 按 OSS 路径查询 JSON 配置文件
     */
    @GET("{ossPath}")
    suspend fun getSecretPrivacy(@Path("ossPath", encoded = true) ossPath: String): OssJsonBean

    /**
     * 设置作品可见范围
     */
    @POST("/platform/api/user/work_show_conf")
    suspend fun workVisibleScope(@Body body: WorkVisibilityBean): BaseResponse<Any>

    /**
     * 获取微信绑定奖励
     */
    @POST("/platform/api/wxreward/bind_reward")
    suspend fun getBindWechatReward(): BaseResponse<Any>

    /**
     * 获取 5 级奖励
     */
    @POST("/platform/api/wxreward/lvl5_reward")
    suspend fun getLvl5Reward(): BaseResponse<Any>

    /**
     * 获取配置设置
     */
    @GET("/platform/api/comm/get_app_config")
    suspend fun getAppConfig(): BaseResponse<ConfigBean>

    /**
     * 校验实名认证
     */
    @GET("/platform/api/user/check_real_name")
    suspend fun checkRealNameAuth(): BaseResponse<RealNameAuthResp>

    /**
     * 实名认证
     */
    @POST("/platform/api/user/real_name_authentication")
    suspend fun realNameAuth(@Body body: RealNameAuthReq): BaseResponse<RealNameAuthResp>

    /**
     * 解除实名认证
     */
    @POST("/platform/api/debug")
    suspend fun unbindRealName(@Body body: UnbindRealName): BaseResponse<Any>

    /**
     * 刷新token
     */
    @GET("/platform/secret/user/refreshToken")
    suspend fun refreshToken(): BaseResponse<TokenResp>

    /**
     * Sends a TargetUserIdsRep, the same body type that followStatList posts, so one request
     * carries several target users.
     */
    @POST("/platform/api/user/follow/batch_follow")
    suspend fun followBatch(@Body body: TargetUserIdsRep): BaseResponse<Any>

    /**
     * Recommended users arrive in a ListData wrapper rather than one of the paged types.
     */
    @GET("/platform/api/user/follow/recommend_users")
    suspend fun recommendUser(): BaseResponse<ListData<UserInfo>>

    /**
     * The defaults request listType 1, the first page and 20 items. This endpoint names its
     * page-size parameter size, whereas the /platform/secret lists such as getFollowMe use rows.
     */
    @GET("/platform/api/user/follow/list")
    suspend fun followList(
        @Query("listType") listType: Int = 1,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 20
    ): BaseResponse<PageData<FollowUserBean>>

    /**
     * The Kotlin targetUserId maps to the snake_case query key target_user_id. Because the Long is
     * non-null, the parameter is always sent.
     */
    @GET("/platform/api/user/follow/stat")
    suspend fun followStat(
        @Query("target_user_id") targetUserId: Long
    ): BaseResponse<FollowStatusBean>

    /**
     * Posting a body with many ids returns a BasePageData of FollowStatusBean, the list form of
     * what followStat returns for a single id.
     */
    @POST("/platform/api/user/follow/v2/stat")
    suspend fun followStatList(@Body body: TargetUserIdsRep): BaseResponse<BasePageData<FollowStatusBean>>

    /**
     * Search results come back in the same PageData<FollowUserBean> shape as the follow lists, so
     * callers can handle them like a follow list page.
     */
    @GET("/platform/api/user/search")
    suspend fun searchNickname(
        @Query("nickname") nickname: String = ""
    ): BaseResponse<PageData<FollowUserBean>>

    /**
     * Takes no arguments and decodes a BadgeBean.
     */
    @GET("/platform/api/user/follow/badge")
    suspend fun unreadBadge(): BaseResponse<BadgeBean>

    /**
     * Paging uses page and size with defaults of 1 and 20, the same convention as followList.
     */
    @GET("/platform/api/user/speed_code/used_list")
    suspend fun speedCodeUserList(
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 20
    ): BaseResponse<PageData<FollowUserBean>>

    /**
     * Declared as a POST with no body, like getCola, which also posts to a kola_plan path without
     * arguments.
     */
    @POST("/platform/api/user/work/kola_plan/hall_of_fame")
    suspend fun kolaRanking(): BaseResponse<KolaRankingResp>

    /**
     * Posts a ProfileReq to the user edit route and decodes a UserInfo in reply.
     */
    @POST("/platform/api/user/edit")
    suspend fun uploadHomeBackground(@Body body: ProfileReq): BaseResponse<UserInfo>

    /**
     * Exchanges an OpenIMReq body for an OpenIMResp.
     */
    @POST("/platform/api/im/token")
    suspend fun openIMToken(@Body body: OpenIMReq): BaseResponse<OpenIMResp>

    /**
     * 查询官方帐号列表
     */
    @POST("/platform/api/user/remind/official")
    suspend fun queryOfficialAccounts(@Body body: PageReqBody): BaseResponse<PageData<UserInfo>>

    /**
     * 查询好友列表
     */
    @POST("/platform/api/user/remind/mutual")
    suspend fun queryFriends(@Body body: PageReqBody): BaseResponse<NewPageData<UserInfo>>

    /**
     * Takes no arguments and yields an AliOssTokenBean.
     */
    @GET("/platform/secret/upload/getToken")
    suspend fun getAliOssToken(): BaseResponse<AliOssTokenBean>

    /**
     * RemarkReq is the body for both this call and setStarTarget. Only setStarTarget returns a
     * typed UserInfo.
     */
    @POST("/platform/api/user/remark_name")
    suspend fun updateRemarkName(@Body body: RemarkReq): BaseResponse<Any>

    /**
     * Shares its request type with updateRemarkName but posts to the star_target/set route.
     */
    @POST("/platform/api/user/remind/star_target/set")
    suspend fun setStarTarget(@Body body: RemarkReq): BaseResponse<UserInfo>

    /**
     * Returns NewPageData<UserInfo>, the same wrapper that queryFriends uses, instead of PageData.
     */
    @GET("/platform/api/user/remind/star_target/list")
    suspend fun getStarTargetList(): BaseResponse<NewPageData<UserInfo>>

    /**
     * 填写反馈
     */
    @POST("/platform/secret/feedback/V2")
    suspend fun sendSysFeedback(@Body body: FeedbackSysReq): BaseResponse<Any>

    /**
     * 微信登录换取 token
     */
    @POST("/platform/wechat/login")
    suspend fun convertWxToken(@Body body: WxLoginReq): BaseResponse<WxLoginResp>

    /**
     * QQ 登录换取 token
     */
    @POST("/platform/qq/web/login")
    suspend fun convertQQToken(@Body body: QQLoginReq): BaseResponse<QQLoginResp>

    /**
     * 微信登录
     */
    @POST("/platform/api/user/wxloginv2")
    suspend fun loginWechat(@Body body: WxLoginReq): BaseResponse<WxLoginResp>

    /**
     * AD 事件上报
     */
    @POST("/platform/api/ad/behavior_upload/v2")
    suspend fun viVoReport(@Body body: ThirdReq): BaseResponse<Any>


    /**
     * Takes no arguments and decodes a VipRightsResp.
     */
    @GET("/platform/api/vip/rights_conf")
    suspend fun getVipRights(): BaseResponse<VipRightsResp>

    /**
     * The upload and play signature calls both decode into TxVideoUploadTokenBean. Only the play
     * request takes a file identifier.
     */
    @GET("/platform/api/txvod/upload_sig")
    suspend fun getTxVideoUploadToken(): BaseResponse<TxVideoUploadTokenBean>

    /**
     * fileId is non-null, so the file_id query parameter is always part of the URL.
     */
    @GET("/platform/api/txvod/play_sig")
    suspend fun getTxVideoPlayToken(@Query("file_id") fileId: String): BaseResponse<TxVideoUploadTokenBean>
}
