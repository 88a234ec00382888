/*
 * Loads and updates the profile of the user shown by CircleListActivity. loadUserInfo fetches the
 * friend card, shows it, caches it and posts an update event when it has changed; on error it
 * falls back to the stored copy or closes the activity. modifyUserPersonalBg fetches an upload
 * token, uploads the chosen image to object storage, and sends the resulting object name to the
 * server as the new background. Results are delivered back to the activity, and the upload
 * subscription is tied to the activity's lifecycle.
 */
package com.galvafen.miao.circle.list;

import com.alibaba.sdk.android.oss.OSSClient;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.api.business.account.PersonalBg;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.event.common.EventStateConditionUpdate;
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

public class CircleListController {

    public final static int REQUEST_CODE_REMARK = 21;

    private CircleListActivity activity;

    /**
     * After a successful load this is replaced by the user id the server returns.
     */
    private long userId;
    private FriendUserInfo friendUserInfo;

    public CircleListController(CircleListActivity activity, long userId) {
        this.userId = userId;
        this.activity = activity;
    }

    public void loadUserInfo() {
        final FriendCard.Request request = new FriendCard.Request();
        request.userId = userId;
        // Api.load takes three callbacks. The first shows the content, the second stores it, and
        // the third handles errors.
        Api.load(activity,
                Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        FriendUserInfo info = response.getContent();
                        if (info != null) {
                            friendUserInfo = info;
                            userId = friendUserInfo.getUserId();
                            // The condition URL is converted with AliOssTokenInfo.transferUrl and
                            // stored under the same string as both name and key.
                            // EventStateConditionUpdate then tells listeners to reread it.
                            PreWrapper.putString(activity, NowConditionService.getInstance().SP_NOW_CONDITION_KEY, NowConditionService.getInstance().SP_NOW_CONDITION_KEY, AliOssTokenInfo.transferUrl(friendUserInfo.getConditionUrl()));
                            EventBus.getDefault().post(new EventStateConditionUpdate());
                            activity.showUserInfo(friendUserInfo);
                        } else {
                            ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                        }
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                    }

                }, response -> {
                    // The content is compared with the stored copy, and EventUpdateFriendInfo is
                    // posted only when it differs. For this user, that event makes the activity
                    // call loadUserInfo again. The content is then saved.
                    if (BaseResponse.checkContent(response)) {
                        FriendUserInfo friendUserInfo = response.getContent();
                        if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(friendUserInfo)) {
                            EventBus.getDefault().post(new EventUpdateFriendInfo(friendUserInfo));
                        }
                        FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);
                    }
                }, (errorCode, msg) -> {
                    // On error the stored copy is shown instead. If there is none, the activity is
                    // closed.
                    FriendUserInfo friendUserInfo = FriendUserInfoDBUtils.loadFriendUserInfo(userId);
                    if (friendUserInfo == null) {
                        activity.finish();
                    } else {
                        this.friendUserInfo = friendUserInfo;
                        activity.showUserInfo(friendUserInfo);
                    }
                });
    }

    public void modifyUserPersonalBg(WorkObj selectImage) {
        // The chain runs in order: fetch the token, throw if it has no content (the message is
        // shown as a toast), cache the token, upload, emit the object name, and finally call the
        // server with that name.
        Observable<PersonalBg.Response> observable = Api.api(IUserApi.class).getAliossToken()
                .flatMap(aliossTokenResponse -> {
                    if (!BaseResponse.checkContent(aliossTokenResponse, false)) {
                        throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                    }
                    AliOssTokenInfo aliossToken = aliossTokenResponse.getContent();
                    AliOssTokenInfo.saveCache(aliossToken);
                    // The emitter reloads the token it just cached and builds a client. It then
                    // uploads the file at getObjectUrl synchronously on the io thread and emits
                    // only after the upload call returns.
                    return Observable.<String>create(emitter -> {
                        AliOssTokenInfo info = AliOssTokenInfo.loadCache();
                        OSSClient oss = OssWrapper.genOss(info.getAccessKeyId(), info.getAccessKeySecret(),
                                info.getSecurityToken(), info.getAliyun_endpoint());
                        // The object name is built from the cached base path, the image and the
                        // tag "bg".
                        String objecName = WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, selectImage, "bg");
                        OssWrapper.uploadFile(oss, info.getAliyun_bucketname(), objecName, selectImage.getObjectUrl());
                        emitter.onNext(objecName);
                        emitter.onComplete();
                    });
                })
                .flatMap(objectId -> modifyUserPersonalBg(objectId));
        // The token request and the upload run on the io scheduler; callbacks run on the main
        // thread. The loading view appears on subscribe and is dismissed on termination and again
        // in each callback. On error, the message is toasted and then passed to publishFail.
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
        // The disposable is handed to Api.manageLifeCycle with the activity, so its disposal
        // follows the activity's lifecycle.
        Api.manageLifeCycle(activity, disposable);
    }

    /**
     * Wraps the uploaded object name in a request that sets it as the user's background.
     */
    private Observable<PersonalBg.Response> modifyUserPersonalBg(String objectId) {
        PersonalBg.Request request = new PersonalBg.Request();
        request.objectId = objectId;
        return Api.api(IUserApi.class, request).modifyUserPersonalBg(request);
    }
}
