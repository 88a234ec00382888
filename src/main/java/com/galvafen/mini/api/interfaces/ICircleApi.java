/*
 * Declares the Retrofit endpoints for circles: topic lookups, work lists (by topic, by user, own,
 * selected and the boss list), work detail, comments, likes, follow and fan lists, publishing,
 * permission, deletion, reporting, messages, and the operations that share CircleBossOperateWork.
 * Each method returns an RxJava Observable that issues its HTTP request on subscription, and calls
 * share no state. List queries take a caller-built query map, and single items are addressed by a
 * Long path id, which Retrofit rejects when null. Every call from bossLockUser through hiddenWork
 * sends the same CircleBossOperateWork request type and differs only in path.
 */
package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleBossOperateWork;
import com.galvafen.mini.api.business.circle.CircleComment;
import com.galvafen.mini.api.business.circle.CircleCommentComplain;
import com.galvafen.mini.api.business.circle.CircleCommentList;
import com.galvafen.mini.api.business.circle.CircleDeleteComment;
import com.galvafen.mini.api.business.circle.CircleDeleteWork;
import com.galvafen.mini.api.business.circle.CircleLikeList;
import com.galvafen.mini.api.business.circle.CircleList;
import com.galvafen.mini.api.business.circle.CircleReadMessages;
import com.galvafen.mini.api.business.circle.CircleWorkDetail;
import com.galvafen.mini.api.business.circle.CircleWorkHide;
import com.galvafen.mini.api.business.circle.CircleWorkLike;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.business.circle.CircleWorkPublic;
import com.galvafen.mini.api.business.circle.CircleWorkPublish;
import com.galvafen.mini.api.business.circle.CircleWorkReport;
import com.galvafen.mini.api.business.circle.CommentList;
import com.galvafen.mini.api.business.circle.FollowFriend;
import com.galvafen.mini.api.business.circle.FollowList;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * listWorksByTopic and getAll use paths without a leading slash, so Retrofit resolves them
 * relative to the base URL's path. Every other path here begins with a slash and replaces that
 * path, so the two forms reach the same place only when the base URL has no path beyond the root.
 * getCircleComment and getCircleAllComment request the same commentList URL and differ only in the
 * class the JSON is parsed into. readMessages sends a PUT to the deleteMessage path. hideWork
 * POSTs outside the circles group, while hiddenWork PUTs to /platform/circles/hiddenWorks.
 */
public interface ICircleApi {

    /**
     * 按话题获取作品列表
     */
    @GET("platform/circles/listWorksByTopic")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleList.Response> listWorksByTopic(@QueryMap Map<String, String> params);

    /**
     * 获取话题信息
     */
    @GET("/platform/circles/topicDetail/{topicId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<TopicInfo>> topicDetail(@Path("topicId") Long topicId);

    /**
     * 获取所有的话题信息
     */
    @GET("/platform/circles/getAllWorksTopic")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<TopicInfo>>> getAllWorksTopic();

    /**
     * 获取最新的话题id
     */
    @GET("/platform/circles/getNewTopic")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Long>> getNewWorksTopic();

    /**
     * 是否有查看他人的能力
     */
    @GET("/platform/circles/checkSeeAllWorks")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Integer>> checkBoss();

    /**
     * 最新未读的圈子作品
     */
    @GET("/platform/circles/latestUnread")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<NewCircleWorkInfo>>> newCircleWorkUnread();

    /**
     * 获取关注用户列表
     */
    @GET("/platform/user/follow/followList/{userId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FollowList.Response> followList(@Path("userId") Long userId,@QueryMap Map<String, String> params);

    /**
     * 获取粉丝用户列表
     */
    @GET("/platform/user/follow/fansList/{userId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FollowList.Response> fansList(@Path("userId") Long userId, @QueryMap Map<String, String> params);

    /**
     * 关注
     */
    @POST("/platform/user/follow/follow")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FollowFriend.Response> followFriend(@Body FollowFriend.Request request);

    /**
     * 取消关注
     */
    @POST("/platform/user/follow/unfollow")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FollowFriend.Response> unFollowFriend(@Body FollowFriend.Request request);

    /**
     * 获取所有作品
     */
    @GET("platform/circles/bossList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleList.Response> getAll(@QueryMap Map<String, String> params);

    /**
     * 获取作品详情
     */
    @GET("/platform/circles/detail/{workId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkDetail.Response> workDetail(@Path("workId") Long workId);

    /**
     * 获取圈子评论列表
     */
    @GET("/platform/circles/commentList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleCommentList.Response> getCircleComment(@QueryMap Map<String, String> map);

    /**
     * 获取圈子评论列表
     */
    @GET("/platform/circles/commentList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommentList.Response> getCircleAllComment(@QueryMap Map<String, String> map);

    /**
     * 保存评论
     */
    @POST("/platform/circles/saveComment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleComment.Response> saveComment(@Body CircleComment.Request request);

    /**
     * 获取精选作品列表
     */
    @GET("/platform/circles/listExcellent")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleList.Response> getCircleSelectedList(@QueryMap Map<String, String> map);

    /**
     * 获取自己的作品列表
     */
    @GET("/platform/circles/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleList.Response> getMine(@QueryMap Map<String, String> map);

    /**
     * 获取用户的作品列表
     */
    @GET("/platform/circles/listWorksByUser")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleList.Response> getUserWorks(@QueryMap Map<String, String> map);

    /**
     * 喜欢该作品
     */
    @POST("/platform/circles/like")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkLike.Response> like(@Body CircleWorkLike.Request request);

    /**
     * 取消喜欢该作品
     */
    @POST("/platform/circles/cancleLike")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkLike.Response> cancelLike(@Body CircleWorkLike.Request request);

    /**
     * 保存作品
     */
    @POST("/platform/circles")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkPublish.Response> publish(@Body CircleWorkPublish.Request request);

    /**
     * 设置作品权限
     */
    @PUT("/platform/circles/updateSwitch")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkPermission.Response> setWorkPermission(@Body CircleWorkPermission.Request request);

    /**
     * 删除作品
     */
    @PUT("/platform/circles/del")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleDeleteWork.Response> deleteWork(@Body CircleDeleteWork.Request request);

    /**
     * 投诉作品
     */
    @POST("/platform/complaints/works")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkReport.Response> reportWork(@Body CircleWorkReport.Request request);

    /**
     * 获取点赞列表
     */
    @GET("/platform/circles/likeList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleLikeList.Response> likeList(@QueryMap Map<String, String> map);

    /**
     * 删除评论
     */
    @PUT("/platform/circles/delComment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleDeleteComment.Response> deleteComment(@Body CircleDeleteComment.Request request);

    /**
     * 消息列表
     */
    @GET("/platform/circles/messageList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<CircleMessageInfo>>> messageList();

    /**
     * 删除消息
     */
    @PUT("/platform/circles/deleteMessage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleReadMessages.Response> readMessages(@Body CircleReadMessages.Request request);

    /**
     * 举报评论
     */
    @POST("/platform/circles/reportComment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleCommentComplain.Response> reportComment(@Body CircleCommentComplain.Request request);

    /**
     * 隐藏作品
     */
    @POST("/platform/action/story/clickHide")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkHide.Response> hideWork(@Body CircleWorkHide.Request request);

    /**
     * 公开作品
     */
    @PUT("/platform/circles/push")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleWorkPublic.Response> publicWork(@Body CircleWorkPublic.Request request);




    /**
     * 锁定用户
     */
    @PUT("/platform/circles/appLock")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleBossOperateWork.Response> bossLockUser(@Body CircleBossOperateWork.Request request);

    /**
     * 通过作品
     */
    @PUT("/platform/circles/passWorks")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleBossOperateWork.Response> passWorks(@Body CircleBossOperateWork.Request request);

    /**
     * 推荐
     */
    @PUT("/platform/circles/recommend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleBossOperateWork.Response> recommend(@Body CircleBossOperateWork.Request request);

    /**
     * 取消推荐
     */
    @PUT("/platform/circles/cancelRecommend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleBossOperateWork.Response> cancelRecommend(@Body CircleBossOperateWork.Request request);

    /**
     * 不推荐
     */
    @PUT("/platform/circles/notRecommend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleBossOperateWork.Response> notRecommend(@Body CircleBossOperateWork.Request request);

    /**
     * 隐藏作品
     */
    @PUT("/platform/circles/hiddenWorks")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CircleBossOperateWork.Response> hiddenWork(@Body CircleBossOperateWork.Request request);

}
