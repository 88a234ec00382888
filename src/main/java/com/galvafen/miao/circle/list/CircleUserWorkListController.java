/*
 * Drives a user's profile and work-list screen by fetching the profile from the server, falling
 * back to the local cache on error, deriving lock and blacklist state, and pushing results to
 * CircleUserWorkListActivity through its show and hide methods. Friend actions (add, accept a
 * pending application, delete, blacklist, remark, follow) call the friend API, then mirror the
 * change into the local database and announce it over EventBus so other screens refresh.
 * friendUserInfo, userId, applyInfo and isUserLock are shared state filled in by the load methods.
 * Several actions return early or do nothing while friendUserInfo is still null, so a load should
 * run before them. Bottle history, the visitor report, the personal background upload and chat
 * navigation complete the screen's operations.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.AddFriendService;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.miao.circle.chat.ChatTemporaryActivity;
import com.galvafen.miao.constant.CommonConstants;
import com.galvafen.miao.event.NavMsgToppingEb;
import com.galvafen.miao.friend.FriendUtils;
import com.galvafen.miao.friend.offline.WorryDeleteOperate;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.homepage.BlackFriendUtil;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.api.business.account.PersonalBg;
import com.galvafen.mini.api.business.account.Visitor;
import com.galvafen.mini.api.business.bottle.BottleList;
import com.galvafen.mini.api.business.bottle.HistoryBottle;
import com.galvafen.mini.api.business.bottle.HistoryBottleList;
import com.galvafen.mini.api.business.friend.FriendBlack;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.business.friend.FriendModify;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.event.common.EventStateConditionUpdate;
import com.galvafen.mini.event.friend.EventAddFriend;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.GroupMemberStatusInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.mini.util.GroupChatDBUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CircleUserWorkListController {

    /**
     * Request code passed to EditTextActivity.enter by modifyRemark, so the remark editor's result
     * can be told apart from other results returned to the activity.
     */
    public static final int REQUEST_CODE_REMARK = 21;

    /**
     * Only ever set to true, by loadFriendInfo or loadLocalData; nothing in this class sets it
     * back to false, so once set it stays set for this controller's life.
     */
    private boolean isUserLock = false;
    /**
     * Starts as the id given to the constructor and is replaced by the loaded profile's own id. It
     * is the target of the friend, blacklist, bottle-history and visitor requests, and the value
     * isSelf compares.
     */
    private long userId;
    /**
     * Null until a load succeeds. loadLocalData assigns it from inside its database action as well
     * as from its success callback.
     */
    public FriendUserInfo friendUserInfo;
    private CircleUserWorkListActivity activity;
    /**
     * Pending friend application read from the local database, looked up only when the profile is
     * not the signed-in user; addFriend accepts it instead of sending a new request.
     */
    private FriendApplyInfo applyInfo;

    public CircleUserWorkListController(CircleUserWorkListActivity activity, long userId) {
        this.userId = userId;
        this.activity = activity;
    }

    /**
     * 加载朋友信息
     */
    public void loadFriendInfo() {
        // The first callback updates state and UI, the second writes the profile to the local
        // database and posts change events, and the third falls back to the cached profile.
        FriendCard.Request request = new FriendCard.Request();
        request.userId = userId;
        Api.load(activity, Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()),
                response -> {

                    if (BaseResponse.checkContent(response)) {
                        FriendUserInfo userInfo = response.getContent();

                        if (userInfo != null) {
                            // Lock rule, traced: userLock 0, commentLock 1, worksLock 1 leaves the
                            // user unlocked; userLock 1, or a commentLock or worksLock of 0 or
                            // null, locks it, because Objects.equals(null, 1) is false.
                            if (Objects.equals(userInfo.getUserLock(), 1) ||
                                    !Objects.equals(userInfo.getCommentLock(), 1)
                                    || !Objects.equals(userInfo.getWorksLock(), 1)) {
                                isUserLock = true;
                            }

                            this.friendUserInfo = userInfo;
                            // Replacing userId with the server's value makes later requests and
                            // isSelf use the id the server returned.
                            userId = friendUserInfo.getUserId();

                            // isSelf is evaluated after userId was replaced, so it compares the
                            // server's id with the signed-in user's id.
                            if (!isSelf()) {
                                applyInfo = FriendDBUtils.queryApplyInfo(userId);
                            } else {
                                // For the user's own profile, the converted condition URL is
                                // stored under SP_NOW_CONDITION_KEY, which is passed as both
                                // arguments. The event that follows tells listeners to reread it.
                                PreWrapper.putString(activity,
                                        NowConditionService.getInstance().SP_NOW_CONDITION_KEY,
                                        NowConditionService.getInstance().SP_NOW_CONDITION_KEY,
                                        AliOssTokenInfo.transferUrl(friendUserInfo.getConditionUrl()));

                                EventBus.getDefault().post(new EventStateConditionUpdate());
                            }

                            // friendUserInfo was just assigned a non-null value, so this is the
                            // profile's own black value rather than the -1 fallback.
                            Integer blackStatus = getBlackListStatus();

                            // Objects.equals lets a null black value simply fail the comparison
                            // instead of throwing when it is unboxed.
                            if (isUserLock() || Objects.equals(MiaoConfig.BE_BLACKLISTED, blackStatus)) {
                                // 用户锁定或已拉黑时，隐藏掉历史瓶.
                                activity.hideBottleHistory();
                            }

                            activity.showFriendInfo(friendUserInfo);
                        } else {
                            ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                        }

                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                    }

                }
                , response -> {

                    // Both change checks below run before saveFriendUserInfo at the end of this
                    // callback, so they run before the new profile is stored.
                    if (BaseResponse.checkContent(response)) {

                        FriendUserInfo userInfo = response.getContent();
                        if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(userInfo)) {
                            // 通知朋友页面更新
                            EventBus.getDefault().post(new EventUpdateFriendInfo(userInfo));
                        }

                        // When the group-member copy is out of date, the group user record is
                        // rewritten and stored messages get the new photo in the background.
                        // EventUpdateFriendInfo is then posted again, so listeners can receive it
                        // twice if both checks pass.
                        if (GroupChatUserDBUtils.isUserInfoUpdate(userInfo)) {
                            // 更新本地数据库
                            GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(GroupChatUserDBUtils.getGroupChatUserByFriendUserInfo(userInfo));
                            // 通知修改群聊页面更新
                            asyncUpdateMessageListFromUserPhoto(userInfo.getUserId(), userInfo.getPhoto());
                            EventBus.getDefault().post(new EventUpdateFriendInfo(userInfo));
                        }
                        // 更新到本地数据库
                        FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
                    }
                }
                , (status, msg) -> {
                    // The cached profile is used only when the error message is empty; any message
                    // is shown as a toast instead. Unlike the success path, this fallback does not
                    // recompute isUserLock or hide the bottle history.
                    FriendUserInfo userInfo = FriendUserInfoDBUtils.loadFriendUserInfo(userId);
                    if (userInfo != null && TextUtils.isEmpty(msg)) {
                        this.friendUserInfo = userInfo;
                        userId = friendUserInfo.getUserId();

                        if (!isSelf()) {
                            applyInfo = FriendDBUtils.queryApplyInfo(userId);
                        }
                        activity.showFriendInfo(friendUserInfo);
                    } else {
                        ToastWrapper.showToast(msg);
                    }

                });
    }

    public void loadLocalData() {
        // The database action assigns the field directly, and executeSuccess reads the field
        // rather than its parameter; both hold the same object. The lock rule matches the one in
        // loadFriendInfo.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<FriendUserInfo>() {

            @Override
            public FriendUserInfo execute() {
                friendUserInfo = FriendUserInfoDBUtils.loadFriendUserInfo(userId);
                return friendUserInfo;
            }

            @Override
            public void executeSuccess(FriendUserInfo friendUserInfo) {
                if (CircleUserWorkListController.this.friendUserInfo != null) {
                    if (Objects.equals(CircleUserWorkListController.this.friendUserInfo.getUserLock(), 1) ||
                            !Objects.equals(CircleUserWorkListController.this.friendUserInfo.getCommentLock(), 1)
                            || !Objects.equals(CircleUserWorkListController.this.friendUserInfo.getWorksLock(), 1)) {
                        isUserLock = true;
                    }
                    activity.showFriendInfo(CircleUserWorkListController.this.friendUserInfo);
                }
            }
        });
    }


    public void updateGroupMemberStatus() {
        // Clears the circle flag on the first stored status row for userId. The write is skipped
        // when there are no rows or the flag is already 0, and the Boolean result is ignored.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {

            @Override
            public Boolean execute() {
                List<GroupMemberStatusInfo> groupMemberStatusInfos = GroupChatDBUtils.loadSingleUserStatus(userId);
                if (groupMemberStatusInfos != null && groupMemberStatusInfos.size() != 0) {
                    GroupMemberStatusInfo statusInfo = groupMemberStatusInfos.get(0);
                    // Objects.equals treats a null circle value as different from 0, so a null
                    // value is also reset to 0 and saved.
                    if (statusInfo != null && !Objects.equals(statusInfo.getCircle(), 0)) {
                        statusInfo.setCircle(0);
                        GroupChatDBUtils.saveSingleUserStatus(statusInfo);
                    }
                }
                return true;
            }

            @Override
            public void executeSuccess(Boolean aBoolean) {

            }
        });
    }


    /**
     * 加载用户漂流瓶历史
     */
    public void getUserBottleHistory() {
        // Requests the bottle history of the profile's userId; when the content check fails, null
        // is passed to showUserBottleHistory, so the activity must accept null.
        HistoryBottle.Request req = new HistoryBottle.Request();
        req.userId = userId;

        Api.load(activity, Api.api(IBottleApi.class).bottleHistory(req), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        HistoryBottleList hostObj = response.getContent();
                        // Only the bottle list inside the response content is handed to the
                        // activity.
                        activity.showUserBottleHistory(hostObj.getBottle());
                    } else {
                        activity.showUserBottleHistory(null);
                    }

                }
                , (v) -> {
                }
                , (status, msg) -> {
                    activity.showUserBottleFail(msg);
                });
    }

    /**
     * 获取用户最近1天的漂流瓶
     */
    public void getSelfBottleHistory() {

        // Asks for the signed-in user's own bottles: page 1, CommonConstants.ROWS rows, limited to
        // the last 24 hours by the hour field.
        BottleList.Request request = new BottleList.Request();
        request.page = 1;
        request.rows = CommonConstants.ROWS;
        request.hour = 24;


        // No activity is passed here, unlike getUserBottleHistory; the results still go to the
        // activity through the callbacks.
        Api.load(null, Api.api(IBottleApi.class).getMine(request.toMap()),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        activity.showUserBottleHistory(response.getContent().getList());
                    } else {
                        activity.showUserBottleHistory(null);
                    }

                }
                , (v) -> {
                }
                , (status, msg) -> {
                    activity.showUserBottleFail(msg);
                });
    }

    /**
     * Updates the sender photo on stored messages in a background database action. A null user id
     * returns at once, and the Boolean result is ignored.
     */
    private void asyncUpdateMessageListFromUserPhoto(Long userID, String fromUserPhoto) {
        if (userID == null) return;

        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                HappyMessageDBUtils.updateMessageListFromUserPhoto(userID, fromUserPhoto);
                return true;
            }

            @Override
            public void executeSuccess(Boolean isSuc) {

            }
        });
    }

    /**
     * 主动调用上传访客
     */
    public void visitor() {
        // Reports a visit to userId's profile; every callback is empty, so success and failure are
        // both silent.
        Visitor.Request request = new Visitor.Request();
        request.userId = userId;
        Api.load(activity, Api.api(IUserApi.class, request).visitor(request), null,
                response -> {
                }
                , response -> {
                }
                , (status, msg) -> {
                });
    }

    /**
     * 添加好友
     */
    public void addFriend() {
        // Adding is refused unless commentLock equals 1, so null or 0 shows the lock toast. A null
        // profile skips this check and goes on to the add request.
        if (friendUserInfo != null && !Objects.equals(friendUserInfo.getCommentLock(), 1)) {
            ToastWrapper.showToast(R.string.chat_user_lock_add_friend);
            return;
        }

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add");
        // An application is accepted instead of sent only when one exists, its isPass is 0 and
        // FriendUtils says it has not expired. Otherwise the else branch sends a new request
        // through AddFriendService.
        if (applyInfo != null &&
                Objects.equals(applyInfo.getIsPass(), 0)
                && !FriendUtils.isApplyOverdue(applyInfo)) {

            FriendOperate.Request request = new FriendOperate.Request();
            // This id is the application's id, not the user's id as in deleteFriend.
            request.id = applyInfo.getId();

            Api.load(activity, Api.api(IFriendApi.class, request).passApply(request), response -> {
                if (BaseResponse.checkContent(response)) {
                    // 已经同意.删除本地申请.
                    FriendDBUtils.deleteFriendApply(applyInfo.getId());
                    // After acceptance the local application row is deleted and EventNewFriend
                    // carries the friend id from the response. The second callback marks the same
                    // application as passed in the database.
                    EventBus.getDefault().post(new EventNewFriend(response.getFriendId()));
                }
            }, response -> {
                if (BaseResponse.checkContent(response)) {
                    FriendDBUtils.passFriendApply(applyInfo.getId());
                }
            }, (status, msg) -> {
                ToastWrapper.showToast(msg);
            });

        } else {

            // AddFriendService receives the current profile, and its callback posts EventAddFriend
            // for userId and shows the success toast.
            AddFriendService.getInstance().addFriend(activity, friendUserInfo, response -> {
                EventBus.getDefault().post(new EventAddFriend(userId));
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_success));
            });
        }
    }

    /**
     * 删除好友
     */
    public void deleteFriend() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_delete");
        FriendOperate.Request request = new FriendOperate.Request();
        // Here the request id is the user id, whereas passApply in addFriend sends the application
        // id.
        request.id = userId;

        Api.load(activity, Api.api(IFriendApi.class, request).deleteFriend(request), response -> {
            // On success the result is set to RESULT_OK before finish, so the screen that opened
            // this one is told a change happened. The UpdateFriendRemark event reads
            // friendUserInfo, which must be loaded by then.
            if (BaseResponse.checkStatus(response)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_delete_success));
                // 通知修改朋友界面的状态.
                EventBus.getDefault().post(new EventDeleteFriend(userId));

                activity.setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(new NavMsgToppingEb(userId, true));
                EventBus.getDefault().post(new UpdateFriendRemark(null, friendUserInfo.getUserId(), 0));
                activity.finish();
            }
        }, response -> {
            // The second callback removes both the friend row and any friend applications from
            // this user in the local database.
            if (BaseResponse.checkStatus(response)) {
                FriendDBUtils.deleteFriend(userId);
                FriendDBUtils.deleteFriendApplyByUserId(userId);
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
        });
    }

    /**
     * 添加到黑名单
     */
    public void blackList() {
        // Blacklisting needs a loaded profile, because the success path edits, shows and saves it.
        if (friendUserInfo == null) {
            return;
        }

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
        FriendBlack.Request req = new FriendBlack.Request();
        req.targetUserId = userId;
        Api.load(activity, Api.api(IFriendApi.class, req).addBlack(req), response -> {
            if (BaseResponse.checkStatus(response)) {
                // The local profile is marked black = 1, redrawn and saved. EventDeleteFriend
                // tells the friend list to drop the user, and BlackFriendUtil records the blocked
                // state locally.
                friendUserInfo.setBlack(1);
                activity.showFriendInfo(friendUserInfo);
                FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);
                // 通知好友列表移除好友信息
                EventBus.getDefault().post(new EventDeleteFriend(userId));
                BlackFriendUtil.blackStatusLocalRecord(true, userId);
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_black_success));
            }
        });
    }

    /**
     * 从黑名单移除
     */
    public void removeBlackList() {
        if (friendUserInfo == null) {
            return;
        }

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
        FriendBlack.Request request = new FriendBlack.Request();
        request.targetUserId = userId;
        // Mirrors blackList: on success black is set to 0, the profile is redrawn and saved,
        // EventDeleteFriend is posted, and the local block record is cleared.
        Api.load(activity, Api.api(IFriendApi.class, request).removeBlack(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                friendUserInfo.setBlack(0);
                activity.showFriendInfo(friendUserInfo);
                FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);
                // 通知好友列表从新加载朋友信息
                EventBus.getDefault().post(new EventDeleteFriend(userId));
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_remove_black_success));
                BlackFriendUtil.blackStatusLocalRecord(false, userId);
            }
        });
    }

    /**
     * 修改备注
     */
    public void modifyRemark() {
        if (friendUserInfo == null) {
            return;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_remark");
        String title = RWrapper.getString(R.string.friend_remark_hit);
        // The editor opens prefilled with the current display name: the remark when it is
        // non-empty, otherwise the nickname.
        String remarkStr = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
            remarkStr = friendUserInfo.getRemark();
        }

        EditTextActivity.enter(activity, title, remarkStr, title, 12, true, REQUEST_CODE_REMARK);
    }

    /**
     * 修改朋友备注
     */
    public void modifyFriend(String friendRemark) {
        if (friendUserInfo == null) {
            return;
        }

        // The new remark is compared with the current display name, not only with the stored
        // remark. Example: nickname "Tom" with no remark and input "Tom" changes nothing, while
        // input "Tommy" is saved. friendRemark must be non-null because equals is called on it.
        String resultRemark = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
            resultRemark = friendUserInfo.getRemark();
        }

        if (!friendRemark.equals(resultRemark)) {
            // The remark is set, shown and saved locally before the server request, and it is not
            // rolled back if that request fails.
            friendUserInfo.setRemark(friendRemark);
            activity.showFriendInfo(friendUserInfo);
            FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);

            FriendModify.Request request = new FriendModify.Request();
            request.id = friendUserInfo.getUserId();
            request.friendRemark = friendRemark;

            Api.load(activity, Api.api(IFriendApi.class, request).modify(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    // The display name is recomputed after success. If the new remark is empty,
                    // the group user remark falls back to the nickname; for example, remark ""
                    // with nickname "Tom" writes "Tom".
                    String targetName = friendUserInfo.getNickName();
                    if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
                        targetName = friendUserInfo.getRemark();
                    }
                    GroupChatUserDBUtils.updateGroupUserRemarkByUserId(friendUserInfo.getUserId(), targetName);
                    EventBus.getDefault().post(new EventUpdateFriendInfo(friendUserInfo));
                }
            });
        }
    }

    /**
     * 举报朋友
     */
    public void complainFriend() {
        // Opens the complaint screen for userId with 0L as the second id, under MiaoConfig's
        // complaint request code.
        ComplainActivity.enterFriend(activity, userId, 0L, MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND);
    }

    public void modifyUserPersonalBg(WorkObj workObj) {
        // Fetches an OSS token, caches it, and builds an OSS client from the cached credentials.
        // It then uploads the local file at workObj.getObjectUrl() under a generated key tagged
        // "bg" and feeds that key into the personal-background API call.
        Observable<PersonalBg.Response> observable = Api.api(IUserApi.class)
                .getAliossToken()
                .flatMap(response -> {

                    if (BaseResponse.checkContent(response, false)) {
                        AliOssTokenInfo ossTokenInfo = response.getContent();
                        AliOssTokenInfo.saveCache(ossTokenInfo);
                        return Observable.<String>create(emitter -> {
                            // Credentials are read back from the cache that saveCache filled on
                            // the line above.
                            AliOssTokenInfo localOssToken = AliOssTokenInfo.loadCache();
                            String ak = localOssToken.getAccessKeyId();
                            String sk = localOssToken.getAccessKeySecret();
                            String token = localOssToken.getSecurityToken();
                            final String endPoint = localOssToken.getAliyun_endpoint();

                            OSSClient oss = OssWrapper.genOss(ak, sk, token, endPoint);

                            String objectKey = WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0,
                                    workObj, "bg");

                            // The object key is emitted only after uploadFile returns, and that
                            // key is what the next flatMap sends to the server.
                            OssWrapper.uploadFile(oss, localOssToken.getAliyun_bucketname(), objectKey, workObj.getObjectUrl());
                            emitter.onNext(objectKey);
                            emitter.onComplete();

                        });

                    } else {
                        // A failed token check becomes an IllegalStateException carrying a
                        // readable message, which ends the chain in the error handlers below.
                        throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                    }
                })
                .flatMap(objectId -> modifyUserPersonalBg(objectId));

        // The token request, upload and API call run on the io scheduler, while toasts and loading
        // run on the main thread. An error is toasted by doOnError and also passed to
        // WorkPublishHelper.publishFail. The loading dialog is dismissed both in doOnTerminate and
        // in each subscriber callback.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastWrapper.showToast(throwable.getMessage()))
                .doOnSubscribe(disposable1 -> LoadingWrapper.getInstance().show(activity, "", false))
                .doOnTerminate(() -> LoadingWrapper.getInstance().dismiss())
                .subscribe((PersonalBg.Response response) -> {
                            LoadingWrapper.getInstance().dismiss();
                            // 通知圈聊界面，更新用户信息
                            EventBus.getDefault().post(new EventUpdateFriendInfo(friendUserInfo));
                            ToastWrapper.showToast(RWrapper.getString(R.string.circle_update_personal_bg_suc));
                        }
                        , throwable -> {
                            LoadingWrapper.getInstance().dismiss();
                            WorkPublishHelper.publishFail(throwable);
                        });
        // The subscription is handed to Api.manageLifeCycle together with the activity.
        Api.manageLifeCycle(activity, disposable);

    }

    private Observable<PersonalBg.Response> modifyUserPersonalBg(String objectId) {
        // 上传个人背景
        PersonalBg.Request request = new PersonalBg.Request();
        request.objectId = objectId;
        // Builds the request that sets the personal background to the uploaded object key.
        return Api.api(IUserApi.class, request).modifyUserPersonalBg(request);
    }

    /**
     * 跳转到聊天界面
     */
    public void toChat(BottleInfo bottleInfo) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_chat");

        // Opens a temporary chat with the bottle's author, passing the bottle's id twice along
        // with its end time and the bottle itself.
        ChatTemporaryActivity.jump(activity, bottleInfo.getUserId(), bottleInfo.getId(), bottleInfo.getId(), bottleInfo.getEndTime(), 2, -1, bottleInfo);
    }

    /**
     * 跳转到群聊界面
     */
    public void toGroupChat(BottleInfo bottleInfo) {

        // The local userId shadows the field and holds the group master's id. When no stored
        // conversation exists, the jump uses a null session id, master id 0, the bottle's title
        // and zero counts.
        ConversationInfo groupChatInfo = ConversationDBUtils.getConversationBySessionId(bottleInfo.getGroupId());
        Long wormholeId = null;
        Long userId = 0L;
        String title = bottleInfo.getTitle();
        int newNoticeCount = 0;
        int totalNoticeCount = 0;
        // 默认取十天前
        Long lastMsgTime = System.currentTimeMillis() - 864000000L;
        // A stored conversation overrides every default with its session id, group name, master,
        // last send time and counts.
        if (groupChatInfo != null) {
            wormholeId = groupChatInfo.getSessionId();
            title = groupChatInfo.getGroupName();
            userId = groupChatInfo.getMasterId();
            lastMsgTime = groupChatInfo.getSendTime();
            newNoticeCount = groupChatInfo.getWorkNoticCount();
            totalNoticeCount = groupChatInfo.getUnReadCount();
        }

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_group_chat");

        GroupChatActivity.jump(activity, wormholeId, bottleInfo.getId(), bottleInfo.getEndTime()
                , lastMsgTime, title, userId, newNoticeCount, totalNoticeCount, false);
    }

    public FriendUserInfo getFriendUserInfo() {
        return friendUserInfo;
    }

    /**
     * 判断是否是好友
     */
    public boolean isFriend() {
        // True only when the profile is loaded and friend equals 1; a null flag counts as not a
        // friend.
        return friendUserInfo != null && Objects.equals(friendUserInfo.getFriend(), 1);
    }

    public boolean isFollowFriend() {
        return friendUserInfo != null && Objects.equals(friendUserInfo.getFollowed(), 1);
    }

    public Integer getBlackListStatus() {
        // Returns -1 when no profile is loaded, but can return null when the profile's black value
        // is null.
        return friendUserInfo == null ? Integer.valueOf(-1) : friendUserInfo.getBlack();
    }

    public boolean isSelf() {
        // The result can change after a load, because loadFriendInfo replaces userId with the
        // server's id.
        return Objects.equals(UserInfoManager.getInstance().userId(), userId);
    }

    public boolean isUserLock() {
        return isUserLock;
    }


    public void deleteBottle(BottleInfo bottleInfo) {
        // A null bottle is ignored; otherwise deletion is queued as a WorryDeleteOperate with
        // OfflineManager rather than requested directly here.
        if (bottleInfo == null) return;

        WorryDeleteOperate deleteOperate = new WorryDeleteOperate(bottleInfo);
        OfflineManager.getInstance().startOperate(deleteOperate);
    }

    public void followFriend() {
        if (friendUserInfo != null) {

            // Follows only when followed is exactly 0; a value of 1 or null unfollows. Both
            // callbacks are empty, and the counts are changed through setFollowDate.
            if (Objects.equals(friendUserInfo.getFollowed(), 0)) {
                FollowFriendService.followFriend(activity, friendUserInfo.getUserId(), null, bln -> {
                });
            } else {
                FollowFriendService.unFollowFriend(activity, friendUserInfo.getUserId(), null, bln -> {
                });
            }
        }
    }

    /**
     * With no profile loaded nothing changes and the UI is not redrawn.
     */
    public void setFollowDate(Integer followed, Long followId) {
        if (friendUserInfo != null) {

            // On the user's own profile only the focus count changes. Example: focus 4 becomes 5
            // when followed is 1 and 3 otherwise, and a null focus becomes 1 or 0.
            if (isSelf()) {
                // 设置自己的关注值
                Integer followedCount = friendUserInfo.getFocus();
                if (Objects.equals(followed, 1)) {
                    if (followedCount != null) {
                        friendUserInfo.setFocus(followedCount + 1);
                    } else {
                        friendUserInfo.setFocus(1);
                    }
                } else {
                    if (followedCount != null) {
                        friendUserInfo.setFocus(followedCount - 1);
                    } else {
                        friendUserInfo.setFocus(0);
                    }
                }
            } else {
                // On another user's profile the fans count and followed flag change only when
                // followId is this profile's user. Example: fans 5 becomes 6 when followed is 1
                // and 4 otherwise.
                if (Objects.equals(friendUserInfo.getUserId(), followId)) {
                    Integer follow = friendUserInfo.getFans();
                    if (Objects.equals(followed, 1)) {
                        if (follow != null) {
                            friendUserInfo.setFans(follow + 1);
                        } else {
                            friendUserInfo.setFans(1);
                        }
                    } else {
                        if (follow != null) {
                            friendUserInfo.setFans(follow - 1);
                        } else {
                            friendUserInfo.setFans(0);
                        }
                    }
                    friendUserInfo.setFollowed(followed);
                }
            }

            activity.showFriendInfo(friendUserInfo);
        }
    }

    /**
     * 更新自己的故事数量
     */
    public void updateStoryNum(boolean isAdd) {
        // Applies only to the signed-in user's own loaded profile. A null story count is treated
        // as 0, so a count of 3 becomes 4 when isAdd is true and 2 when it is false.
        if (friendUserInfo != null && Objects.equals(userId, UserInfoManager.getInstance().userId())) {
            Integer storyNum = friendUserInfo.getStoryCount() == null ? 0 : friendUserInfo.getStoryCount();
            friendUserInfo.setStoryCount(storyNum + (isAdd ? 1 : -1));
            activity.showFriendInfo(friendUserInfo);
        }
    }
}
