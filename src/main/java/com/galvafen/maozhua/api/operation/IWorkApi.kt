/*
 * Declares the HTTP endpoints the app's Retrofit client calls, covering talk messages, bottle
 * works, comments, notifications, money tasks, levels, star signs, city groups and complaints.
 * Retrofit builds the implementation from these annotations, so each method is only a contract of
 * verb, path, parameters and response type. Every method is a suspend function, so it must be
 * called from a coroutine, and it returns the decoded body directly. Every result is wrapped in
 * BaseResponse, and paged results are wrapped again in PageData, NewPageData or ListData. A
 * non-2xx status or a network error reaches the caller as a thrown exception rather than as a
 * BaseResponse. The methods share no state, so callers set the order, for example by passing a
 * cursor from one page into the next call.
 */
package com.galvafen.maozhua.api.operation

import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.ListData
import com.galvafen.maozhua.api.NewPageData
import com.galvafen.maozhua.api.PageData
import com.galvafen.maozhua.api.bean.AccCodeReq
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.ChatConfigBean
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.ChatStateBean
import com.galvafen.maozhua.api.bean.ChatStatusBean
import com.galvafen.maozhua.api.bean.ChitStatusBean
import com.galvafen.maozhua.api.bean.CityGroupBean
import com.galvafen.maozhua.api.bean.CityGroupInfo
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.maozhua.api.bean.CommentListWithTotal
import com.galvafen.maozhua.api.bean.ConversationBean
import com.galvafen.maozhua.api.bean.DiscoveryResp
import com.galvafen.maozhua.api.bean.EmoticonSquareResp
import com.galvafen.maozhua.api.bean.EvalFishResp
import com.galvafen.maozhua.api.bean.FamousRankBean
import com.galvafen.maozhua.api.bean.GroupCityInfoReq
import com.galvafen.maozhua.api.bean.HomeCardsReq
import com.galvafen.maozhua.api.bean.HomeCardsTask
import com.galvafen.maozhua.api.bean.HomeRedPacketBean
import com.galvafen.maozhua.api.bean.LevelUpResp
import com.galvafen.maozhua.api.bean.LvlUpInfo
import com.galvafen.maozhua.api.bean.LvlUpgradeInfo
import com.galvafen.maozhua.api.bean.MessageResultBean
import com.galvafen.maozhua.api.bean.NewMessageBean
import com.galvafen.maozhua.api.bean.OfficialMessageBean
import com.galvafen.maozhua.api.bean.OtherUserBean
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import com.galvafen.maozhua.api.bean.PublishStatus
import com.galvafen.maozhua.api.bean.RedpacketRankResp
import com.galvafen.maozhua.api.bean.ReportEmoticonReq
import com.galvafen.maozhua.api.bean.SignInResp
import com.galvafen.maozhua.api.bean.SubmitStepResp
import com.galvafen.maozhua.api.bean.SuperCodeBean
import com.galvafen.maozhua.api.bean.TaskListResp
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.maozhua.api.bean.UserSportData
import com.galvafen.maozhua.api.bean.UserStepRep
import com.galvafen.maozhua.api.bean.WithdrawRedpacketReq
import com.galvafen.maozhua.api.bean.WorkBeanPage
import com.galvafen.maozhua.api.bean.WorkInfoBean
import com.galvafen.maozhua.api.bean.WorkSetting
import com.galvafen.maozhua.api.bean.star.BirthBean
import com.galvafen.maozhua.api.bean.star.StarSignBean
import com.galvafen.maozhua.api.business.ArrestResp
import com.galvafen.maozhua.api.business.BirthReq
import com.galvafen.maozhua.api.business.ChatStateReq
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.business.DeleteCommentReq
import com.galvafen.maozhua.api.business.EnableCommentReq
import com.galvafen.maozhua.api.business.EnableScopeReq
import com.galvafen.maozhua.api.business.GetCommentReq
import com.galvafen.maozhua.api.business.GetUnreadCommentWork
import com.galvafen.maozhua.api.business.IdRep
import com.galvafen.maozhua.api.business.InviteCodeRep
import com.galvafen.maozhua.api.business.LikeCommentReq
import com.galvafen.maozhua.api.business.LogReq
import com.galvafen.maozhua.api.business.MessageConfigReq
import com.galvafen.maozhua.api.business.OfficialMessageResp
import com.galvafen.maozhua.api.business.PublishConfigResp
import com.galvafen.maozhua.api.business.PublishWorkReq
import com.galvafen.maozhua.api.business.ReadMessageReq
import com.galvafen.maozhua.api.business.SendChatReq
import com.galvafen.maozhua.api.business.SendCommentReq
import com.galvafen.maozhua.api.business.SendMsgResp
import com.galvafen.maozhua.api.business.SendWorkType
import com.galvafen.maozhua.api.business.SessionIdRep
import com.galvafen.maozhua.api.business.UserListReq
import com.galvafen.maozhua.api.business.WokrLikeReq
import com.galvafen.maozhua.api.business.WorkIdRep

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths beginning with a slash resolve against the host of the base URL and drop any path it
 * carries. The six without one (workLike, commentPush, deleteComment, unreadCommentWorkPull,
 * getTalkStatus, uploadLog) resolve relative to the base URL's own path, so adding a path prefix
 * to the base URL changes only those six.
 */
interface IWorkApi {
    /**
     * The result is a map keyed by String rather than a list, so callers read entries by key, and
     * a key the server left out gives null from the map.
     */
    @POST("/platform/api/user/v2/mget_mini_user_info")
    suspend fun usersInfo(@Body req: UserListReq): BaseResponse<Map<String,UserInfo>>

    /**获取文字气泡信息 */
    @GET("/platform/secret/talkMessage/v2/config")
    suspend fun getChatConfig(@Query("bg_type") bgType: Int = 2): BaseResponse<ChatConfigBean>

    /**
     * Pages through ChatMessageBean for one user and work pair; rows defaults to 20, so a call
     * with page 3 and no rows argument asks for page=3&rows=20.
     */
    @GET("/platform/secret/talkMessage/v2/listByUserByPage")
    suspend fun getTalkMessageByUserAndWork(
        @Query("userId") userId: Long,
        @Query("workId") workId: Long,
        @Query("page") page: Int,
        @Query("rows") rows: Int=20
    ): BaseResponse<PageData<ChatMessageBean>>

    /**
     * Reads state through a POST body, unlike getChatStatus below, which uses query parameters on
     * a different path and returns ChatStatusBean.
     */
    @POST("/platform/secret/talkMessage/v2/status")
    suspend fun chatStatus(@Body req: ChatStateReq): BaseResponse<ChatStateBean>

    /**
     * The payload is a bare Int inside BaseResponse, with no object around the count.
     */
    @GET("/platform/secret/talkMessage/unReadCount/v2")
    suspend fun getUnReadCount(): BaseResponse<Int>

    /**
     * sendMessageOnOtherPage posts the same SendChatReq type to a different path and also returns
     * SendMsgResp.
     */
    @POST("/platform/secret/talkMessage/v2/send")
    suspend fun sendTalkMessage(@Body req: SendChatReq): BaseResponse<SendMsgResp>

    /**
     * Responds with a CommentBean, the same type commentPush returns.
     */
    @POST("platform/api/user/work/work_like")
    suspend fun workLike(@Body req: WokrLikeReq): BaseResponse<CommentBean>

    @POST("platform/api/user/work/comment_push")
    suspend fun commentPush(@Body req: SendCommentReq): BaseResponse<CommentBean>

    /**
     * A BaseResponse<Any> result carries no typed payload, so the caller can only inspect the
     * wrapper; the same holds for every method below typed this way.
     */
    @POST("platform/api/user/work/comment_delete")
    suspend fun deleteComment(@Body req: DeleteCommentReq): BaseResponse<Any>

    //站内信
    @GET("/platform/secret/talkMessage/header/{workId}/{fromUserId}")
    suspend fun getMessageChatInfo(@Path("workId") workId: Long,@Path("fromUserId") fromUserId: Long): BaseResponse<NewMessageBean>

    /**
     * lastTime is nullable, and Retrofit leaves a null query value out of the URL. The first call
     * can pass null, and later calls can pass a time taken from the previous page; rows defaults
     * to 20.
     */
    @GET("/platform/secret/talkGateWay/talkListByPage")
    suspend fun getMessageList(
        @Query("page") page: Int,
        @Query("rows") rows: Int=20,
        @Query("lastTime") lastTime: Long?
    ): BaseResponse<PageData<ConversationBean>>

    /**
     * Uses PUT with a JSON body rather than POST, like deleteMessage and showScope.
     */
    @PUT("/platform/secret/talkMessage/readAll")
    suspend fun readMessageAll(@Body req: ReadMessageReq): BaseResponse<Any>

    @PUT("/platform/secret/talkMessage/delete")
    suspend fun deleteMessage(@Body req: SessionIdRep): BaseResponse<Any>

    /**
     * Both values are sent as query parameters, so workId 5 and fromUserId 9 give
     * ?workId=5&fromUserId=9.
     */
    @GET("/platform/secret/talkMessage/status")
    suspend fun getChatStatus(@Query("workId") workId: Long,@Query("fromUserId") fromUserId: Long): BaseResponse<ChatStatusBean>

    @PUT("/platform/secret/chitchat/showScope")
    suspend fun showScope(@Body req: EnableScopeReq): BaseResponse<Any>

    //发布瓶子
    @GET("/platform/secret/bottleWorks/config/v2")
    suspend fun loadWorkConfig(): BaseResponse<PublishConfigResp>

    /**
     * publishBottle and publishChitWork take the same PublishWorkReq but post to different paths,
     * so the choice of method alone picks the destination.
     */
    @POST("/platform/secret/bottleWorks/v2/add")
    suspend fun publishBottle(@Body req: PublishWorkReq): BaseResponse<Any>

    /**
     * sendWorks further down posts to this same path with a SendWorkType body instead, so the JSON
     * sent depends on which method is called.
     */
    @POST("/platform/secret/chitchat/works")
    suspend fun publishChitWork(@Body req: PublishWorkReq): BaseResponse<Any>

    //拉新消息
    @POST("platform/api/user/work/unread_comment_work_pull")
    suspend fun unreadCommentWorkPull(@Body req: GetUnreadCommentWork): BaseResponse<List<NewMessageBean>>

    @GET("/platform/api/wxreward/red_paper")
    suspend fun redpacketList(): BaseResponse<List<HomeRedPacketBean>>

    //获取我的作品列表
    @GET("/platform/secret/bottleWorks/private")
    suspend fun getMineWorkList(
        @Query("page") page: Int,
        @Query("rows") rows: Int=20,
        @Query("hour") hour: Int = 72
    ): BaseResponse<PageData<BottleWorkBean>>

    /**是否需要显示消息注意的引导 */
    @GET("platform/api/user/get_talk_mode")
    suspend fun getTalkStatus(): BaseResponse<MessageConfigReq>

    /**更新消息设置 */
    @POST("/platform/api/talkMessage/set/config")
    suspend fun messageConfig(@Body req: MessageConfigReq): BaseResponse<MessageConfigReq>

    //查询站内信未读数
    @GET("/platform/secret/notification/unread/quantity")
    suspend fun getOfficialMessage(): BaseResponse<OfficialMessageResp>

    //查询站内信
    @GET("/platform/secret/notification/left")
    suspend fun getOfficialList(
        @Query("lastId") lastId: Long?,
        @Query("rows") rows: Int=20
    ): BaseResponse<List<OfficialMessageBean>>

    /**
     * POST with no body parameter, so the call sends no request body of its own.
     */
    @POST("/platform/api/user/v2/checkin")
    suspend fun dailySign(): BaseResponse<SignInResp>

    /**
     * user_id may be null, and Retrofit then omits it. limit defaults to 2, so a call with userId
     * 7 and page 1 sends user_id=7&page=1&limit=2.
     */
    @GET("/platform/api/work/list")
    suspend fun getOtherWorkList(
        @Query("user_id") userId: Long?,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 2
    ): BaseResponse<WorkBeanPage>

    /**
     * POST with no parameters, returning UserSportData.
     */
    @POST("/platform/api/user/work/sport_status_query")
    suspend fun userSportData():BaseResponse<UserSportData>

    /**获取用户信息 */
    @GET("/platform/secret/userCenter/{userId}")
    suspend fun getOtherUserInfo(@Path("userId") userId: Long): BaseResponse<OtherUserBean>

    @POST("platform/api/upload/log")
    suspend fun uploadLog(@Body req: LogReq): BaseResponse<Any>

    /**
     * Takes the same UserStepRep as submitUserStepNum but returns EvalFishResp, so one step
     * request object can be posted to both.
     */
    @POST("/platform/api/user/sport_fish_for_step_nums_eval")
    suspend fun evalSportFishNum(@Body req: UserStepRep): BaseResponse<EvalFishResp>

    /**
     * Returns SubmitStepResp for the same UserStepRep body that evalSportFishNum accepts.
     */
    @POST("/platform/api/user/sport_steps_push")
    suspend fun submitUserStepNum(@Body req: UserStepRep): BaseResponse<SubmitStepResp>

    @GET("/platform/api/money_task/user_task_info")
    suspend fun taskList(): BaseResponse<TaskListResp>

    /**
     * uploadNotifyPermission and homeCardsTask both send HomeCardsReq and both return
     * HomeCardsTask, differing only in path.
     */
    @POST("/platform/api/money_task/upload_turn_on_ntf_prgr")
    suspend fun uploadNotifyPermission(@Body req: HomeCardsReq): BaseResponse<HomeCardsTask>

    @POST("/platform/api/money_task/upload_view_work_cnt")
    suspend fun homeCardsTask(@Body req: HomeCardsReq): BaseResponse<HomeCardsTask>

    @POST("/platform/api/user/private_message/push")
    suspend fun sendMessageOnOtherPage(@Body req: SendChatReq): BaseResponse<SendMsgResp>

    /**
     * PUT with an IdRep body, on the same bottleWorks prefix as publishBottle and getBottleDetail.
     */
    @PUT("/platform/secret/bottleWorks/del")
    suspend fun deleteBottle(@Body req: IdRep): BaseResponse<Any>

    @POST("/platform/api/user/work/comment_enable")
    suspend fun enableComment(@Body req: EnableCommentReq): BaseResponse<Any>

    @POST("/platform/api/user/work/comment_like")
    suspend fun commentLike(@Body req: LikeCommentReq): BaseResponse<Any>

    /**
     * All three query values are required Ints with no defaults, e.g. size 10, currentCount 0 and
     * todayCount 3 give ?size=10&currentCount=0&todayCount=3. It returns a plain list rather than
     * a page wrapper.
     */
    @GET("/platform/secret/bottleWorks/share")
    suspend fun loadBottleWorks(@Query("size") size: Int,@Query("currentCount") currentCount: Int,@Query("todayCount") todayCount: Int): BaseResponse<List<BottleWorkBean>>

    /**
     * workId fills the {workId} path segment, so 42 requests
     * /platform/secret/bottleWorks/detail/42.
     */
    @GET("/platform/secret/bottleWorks/detail/{workId}")
    suspend fun getBottleDetail(@Path("workId") workId: Long): BaseResponse<BottleWorkBean>

    @GET("/platform/api/user/level/info")
    suspend fun userLevelInfo(): BaseResponse<UserLevelInfo>

    /**
     * userLvlUpInfo reads with GET, while userLvlUpgrade below changes state with a POST that has
     * no body.
     */
    @GET("/platform/api/user/v2/lvlup_status")
    suspend fun userLvlUpInfo(): BaseResponse<LvlUpInfo>

    @POST("/platform/api/user/v2/user_lvlup")
    suspend fun userLvlUpgrade(): BaseResponse<LvlUpgradeInfo>

    /**
     * resetWorkExposure further down also returns WorkInfoBean, so both calls can feed the same
     * model.
     */
    @GET("/platform/api/work/latest-work-info")
    suspend fun curWorkInfo(): BaseResponse<WorkInfoBean>

    /**
     * Writes a BirthReq, and loadStarSignBirth reads the result back as a BirthBean.
     */
    @POST("/platform/api/work/set_star_sign_birth")
    suspend fun setStarSignBirth(@Body req: BirthReq): BaseResponse<Any>

    @GET("/platform/api/work/get_star_sign_birth")
    suspend fun loadStarSignBirth(): BaseResponse<BirthBean>

    @GET("/platform/api/work/get_star_sign_info")
    suspend fun loadStarSignWorks(): BaseResponse<StarSignBean>
    /**
     * Shares its path with publishChitWork but serializes a SendWorkType instead of a
     * PublishWorkReq.
     */
    @POST("/platform/secret/chitchat/works")
    suspend fun sendWorks(@Body req: SendWorkType): BaseResponse<Any>

    /**
     * limit is required. lastId defaults to 0 and, being non-null, is always sent, so a call with
     * limit 10 alone requests limit=10&lastId=0.
     */
    @GET("/platform/secret/talkMessage/newMessage/v2")
    suspend fun getNewMessage(@Query("limit") limit: Int,@Query("lastId") lastId: Long=0): BaseResponse<List<NewMessageBean>>

    /**
     * getChitChatStatus and getPublishStatus hit different paths and decode into different types,
     * ChitStatusBean and PublishStatus.
     */
    @GET("/platform/api/user/publish/status")
    suspend fun getChitChatStatus(): BaseResponse<ChitStatusBean>

    @GET("/platform/api/chitchat/pub_status")
    suspend fun getPublishStatus(): BaseResponse<PublishStatus>


    @POST("/platform/api/user/work/setting")
    suspend fun updateWorkSetting(@Body req: WorkSetting): BaseResponse<Any>

    /**
     * Posts a WorkIdRep and returns the updated WorkInfoBean in the response, so no separate
     * curWorkInfo call is needed for it.
     */
    @POST("/platform/api/work/reset_exposure")
    suspend fun resetWorkExposure(@Body req: WorkIdRep): BaseResponse<WorkInfoBean>

    @POST("/platform/api/wxreward/withdraw_red_paper")
    suspend fun withdrawRedpacket(@Body req: WithdrawRedpacketReq): BaseResponse<Any>

    /**
     * POST with no body and an untyped result.
     */
    @POST("/platform/api/im/sync_biz_ntf")
    suspend fun imSync(): BaseResponse<Any>

    /**
     * Checks a code through a GET query parameter, while useActiveCode posts an AccCodeReq; both
     * return LevelUpResp.
     */
    @GET("/platform/api/user/speed_code/check")
    suspend fun checkSpeedCode(@Query("speed_code") code: String): BaseResponse<LevelUpResp>

    @POST("/platform/api/user/v2/consume_scode")
    suspend fun useActiveCode(@Body req: AccCodeReq): BaseResponse<LevelUpResp>

    @GET(" /platform/api/user/v2/scode_checkin_status")
    suspend fun userSuperCode(): BaseResponse<SuperCodeBean>

    @GET("/platform/api/discovery/list")
    suspend fun discoveryList(): BaseResponse<DiscoveryResp>

    /**
     * The list arrives inside ListData rather than PageData, so it carries no page fields of that
     * type.
     */
    @GET("/platform/api/palace/records")
    suspend fun famousRanking(): BaseResponse<ListData<FamousRankBean>>

    /**
     * last_use_time defaults to null, so a call with no argument leaves it out of the query.
     */
    @GET("/platform/api/meme/square")
    suspend fun emoticonSquare(@Query("last_use_time") time: Long? = null): BaseResponse<EmoticonSquareResp>


    //城市群
    @POST("/platform/api/im/group/intra_city/setting")
    suspend fun setCityGroupInfo(@Body req: GroupCityInfoReq): BaseResponse<Any>

    /**
     * group_id is a String, unlike the Long ids used elsewhere in this interface.
     */
    @GET("/platform/api/im/group/intra_city/info")
    suspend fun cityGroupInfo(@Query("group_id") groupId: String): BaseResponse<CityGroupInfo>

    /**
     * page defaults to 1 and size to 100, so cityGroupList("p", "c") sends
     * province_code=p&city_code=c&page=1&size=100. The result uses NewPageData rather than
     * PageData.
     */
    @GET("/platform/api/im/group/intra_city/list")
    suspend fun cityGroupList(@Query("province_code") provinceCode: String,@Query("city_code") cityCode: String,@Query("page") page: Int=1,@Query("size") size: Int=100): BaseResponse<NewPageData<CityGroupBean>>

    /**
     * Comments are pulled through a POST body rather than query parameters, and they come back
     * with a total in CommentListWithTotal.
     */
    @POST("/platform/api/user/work/comment_pull/v2")
    suspend fun commentPull(@Body req: GetCommentReq): BaseResponse<CommentListWithTotal>

    /**
     * Takes no parameters and returns a ProvinceCityBean.
     */
    @GET("/platform/api/im/group/intra_city/lbs")
    suspend fun cityLbs(): BaseResponse<ProvinceCityBean>

    @POST("/platform/secret/chitchat/checkCDKey")
    suspend fun useInviteCode(@Body req: InviteCodeRep): BaseResponse<Any>

    /**
     * Posts CheckResStatusReq and decodes the reply into MessageResultBean.
     */
    @POST("/platform/api/user/res/status/check")
    suspend fun check(@Body req: CheckResStatusReq): BaseResponse<MessageResultBean>

    //收集bug
    @GET("/platform/api/request_for_crash")
    suspend fun crash(): BaseResponse<PageData<String>>

    /**
     * date defaults to null and is then omitted from the query.
     */
    @GET("/platform/api/redpaper/ranking")
    suspend fun redpacketRanking(@Query("date") date: Long? = null): BaseResponse<RedpacketRankResp>

    @POST("/platform/api/meme/report")
    suspend fun reportEmoticon(@Body req: ReportEmoticonReq): BaseResponse<Any>

    /**
     * arrestBottle, arrestUser, arrestComment and reportComment all take ComplainReq and return
     * ArrestResp, differing only in path, so one request object fits any of them.
     */
    @POST("/platform/secret/complain/work/arrest")
    suspend fun arrestBottle(@Body req: ComplainReq): BaseResponse<ArrestResp>

    @POST("/platform/secret/complain/talk/arrest")
    suspend fun arrestUser(@Body req: ComplainReq): BaseResponse<ArrestResp>

    @POST("/platform/secret/complain/comment/arrest")
    suspend fun arrestComment(@Body req: ComplainReq): BaseResponse<ArrestResp>

    @POST("/platform/secret/complain/comment/report")
    suspend fun reportComment(@Body req: ComplainReq): BaseResponse<ArrestResp>

    /** The chats about one of my works, as its author sees them. */
    @GET("/platform/personal/talkMessage/v2/listByWork")
    suspend fun getTalkMessageListByWork(
        @Query("workId") workId: Long,
        @Query("page") page: Int
    ): BaseResponse<PageData<ConversationBean>>
}
