/*
 * Loads a user's profile for RecommendListActivity and lets the user replace their personal
 * background image. loadUserInfo passes Api.load three callbacks: one shows the response content
 * and stores it in the fields, one checks a FriendCard.Response object against local storage and
 * saves it, and one falls back to the locally stored profile or closes the screen.
 * modifyUserPersonalBg chains an OSS token request, the image upload and a server call that
 * records the uploaded object name. The userId and friendUserInfo fields are shared by these
 * paths.
 */
package com.galvafen.miao.circle.recommend;

import com.alibaba.sdk.android.oss.OSSClient;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.PersonalBg;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.FriendUserInfoDBUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class RecommendListController {

    public static final int REQUEST_CODE_REMARK = 21;

    private RecommendListActivity activity;

    private long userId;
    private FriendUserInfo friendUserInfo;

    public RecommendListController(RecommendListActivity activity, long userId) {
        this.userId = userId;
        this.activity = activity;
    }

    /**
     * 获取用户详情
     */
    public void loadUserInfo() {
        FriendCard.Request request = new FriendCard.Request();
        request.userId = userId;
        // The request uses the constructor's userId until a successful response replaces it with
        // the id the server returns.
        Api.load(activity, Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()), response -> {
            // Empty or missing content only shows a toast and leaves the screen open, unlike the
            // failure callback below.
            if (BaseResponse.checkContent(response)) {
                FriendUserInfo info = response.getContent();
                if (info != null) {
                    friendUserInfo = info;
                    // Later calls, including the local lookup on failure, use this server-supplied
                    // id.
                    userId = info.getUserId();
                    activity.showUserInfo(friendUserInfo);
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                }
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
            }
        }, cacheObj -> {
            FriendCard.Response response = (FriendCard.Response) cacheObj;
            if (BaseResponse.checkContent(response)) {
                FriendUserInfo info = response.getContent();
                // 先判断数据是否被更新 , 然后通知外面updata信息 , 再缓存到数据库
                if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(info)) {
                    EventBus.getDefault().post(new EventUpdateFriendInfo(info));
                }
                FriendUserInfoDBUtils.saveFriendUserInfo(info);
            }
        }, (code, msg) -> {
            // 网络加载失败时候 , 如果本地有缓存就显示本地的
            FriendUserInfo info = FriendUserInfoDBUtils.loadFriendUserInfo(userId);
            // With neither network data nor a stored copy there is nothing to show, so the
            // activity is closed.
            if (info == null) {
                activity.finish();
            } else {
                friendUserInfo = info;
                activity.showUserInfo(friendUserInfo);
            }
        });
    }

    public void modifyUserPersonalBg(WorkObj selectImage) {
        Observable<PersonalBg.Response> observable = Api.api(IUserApi.class).getAliossToken()
                .flatMap(response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        AliOssTokenInfo content = response.getContent();
                        // The token is written to the cache here and read back inside the emitter,
                        // so the upload uses the values just fetched.
                        AliOssTokenInfo.saveCache(content);
                        // The emitter emits one value and then calls onComplete, so the chain
                        // finishes once the next flatMap's result completes or on an error.
                        return Observable.create(emitter -> {
                            AliOssTokenInfo aliOssTokenInfo = AliOssTokenInfo.loadCache();
                            OSSClient oss = OssWrapper.genOss(aliOssTokenInfo.getAccessKeyId(), aliOssTokenInfo.getAccessKeySecret(),
                                    aliOssTokenInfo.getSecurityToken(), aliOssTokenInfo.getAliyun_endpoint());
                            String fileName = WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, selectImage, "bg");
                            // The upload runs inside the create callback, so it runs on the io
                            // scheduler chosen below; an exception thrown here reaches onError
                            // instead of emitting a file name.
                            OssWrapper.uploadFile(oss, aliOssTokenInfo.getAliyun_bucketname(), fileName, selectImage.getObjectUrl());
                            emitter.onNext(fileName);
                            emitter.onComplete();
                        });
                    }
                    // Throwing inside flatMap turns a failed token response into an error for the
                    // chain, so its message is shown by doOnError and then passed to publishFail.
                    throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                }).flatMap(objectId -> modifyUserPersonalBg((String) objectId));
        // Work is subscribed on the io scheduler, and results and errors are delivered on the main
        // thread, where the toasts and the loading dialog are handled.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastWrapper.showToast(throwable.getMessage()))
                .doOnSubscribe(disposable1 -> LoadingWrapper.getInstance().show(activity, "", false))
                .doOnTerminate(() -> LoadingWrapper.getInstance().dismiss())
                .subscribe(response -> {
                    LoadingWrapper.getInstance().dismiss();
                    ToastWrapper.showToast(RWrapper.getString(R.string.circle_update_personal_bg_suc));
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    WorkPublishHelper.publishFail(throwable);
            });
        // The subscription is passed to Api.manageLifeCycle together with the activity.
        Api.manageLifeCycle(activity, disposable);
    }

    /**
     * Sends the uploaded object name to the user API to set it as the personal background.
     */
    private Observable<PersonalBg.Response> modifyUserPersonalBg(String objectId) {
        PersonalBg.Request request = new PersonalBg.Request();
        request.objectId = objectId;
        return Api.api(IUserApi.class, request).modifyUserPersonalBg(request);
    }
}
