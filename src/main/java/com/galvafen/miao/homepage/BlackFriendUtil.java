/*
 * Static helpers that send friend-relation requests (block, unblock, delete, add, remark edit and
 * conversation pinning) through Api.load and react to the reply. Most reply handlers check the
 * response status and, on success, show a toast, post an EventBus event and/or update a per-user
 * boolean kept in preferences. Remark editing is split in two: modifyRemark opens the edit screen
 * and stores the target id in a static field, and modifyFriend later sends the entered text for
 * whatever id is stored, so modifyRemark has to run first. The local block record is keyed by a
 * fixed prefix plus the user id.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.event.NavMsgToppingEb;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendAdd;
import com.galvafen.mini.api.business.friend.FriendBlack;
import com.galvafen.mini.api.business.friend.FriendModify;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.business.message.TalkZIndex;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.util.FriendDBUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能模块界面操作UI更新
 */

public class BlackFriendUtil {
    /**
     * Shared between modifyRemark and modifyFriend: modifyRemark stores the target id here and
     * modifyFriend sends whatever is stored when it is called, and posts that same id.
     */
    private static Long updateRemarkFriendId;
    public static int REQUEST_CODE_REMARK = 34;
    /**
     * Concatenated with the user id to form both the preference name and the key; user id 42 gives
     * "BLACK_STATUS_SP42", and a null id gives "BLACK_STATUS_SPnull" through string concatenation.
     */
    private static String BLACK_STATUS_SP = "BLACK_STATUS_SP";

    /**
     * Does nothing when either argument is null; on a successful reply it shows a toast and
     * records the user as blocked locally, but posts no event.
     */
    public static void addBlack(Activity activity, Long friendUserId) {
        if (activity!=null&&friendUserId != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_add_black");
            FriendBlack.Request request = new FriendBlack.Request();
            request.targetUserId = friendUserId;
            Api.load(activity, Api.api(IFriendApi.class, request).addBlack(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_black_success));
                    blackStatusLocalRecord(true,friendUserId);
                }
            });
        }
    }

    /**
     * Unlike addBlack there is no null check, so the request is sent with whatever id is given; on
     * success the local record for that id is set to false.
     */
    public static void removeBlackList(Activity activity, Long friendUserId) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_add_black");
        FriendBlack.Request request = new FriendBlack.Request();
        request.targetUserId = friendUserId;
        Api.load(activity, Api.api(IFriendApi.class, request).removeBlack(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_remove_black_success));
                blackStatusLocalRecord(false,friendUserId);
                blackStatusLocalRecord(false,friendUserId);
            }
        });
    }

    /**
     * Api.load gets three callbacks here: a success lambda that shows a toast and posts two
     * events, an OnNextAction that clears the friend and its apply records from the local
     * database, and a FailAction that shows the server message; both of the first two act only
     * when the status check passes.
     */
    public static void deleteFriend(Activity activity, Long friendUserId) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_delete");
        FriendOperate.Request request = new FriendOperate.Request();
        request.id = friendUserId;
        Api.load(activity, Api.api(IFriendApi.class, request).deleteFriend(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_delete_success));
                EventBus.getDefault().post(new EventDeleteFriend(friendUserId));
                // The third argument is 0 here, 1 in addFriend and null in modifyFriend.
                EventBus.getDefault().post(new UpdateFriendRemark(null,friendUserId, 0));
            }
        }, new OnNextAction<FriendOperate.Response>() {
            @Override
            public void onNext(FriendOperate.Response response) {
                if (BaseResponse.checkStatus(response)) {
                    FriendDBUtils.deleteFriend(friendUserId);
                    FriendDBUtils.deleteFriendApplyByUserId(friendUserId);
                }
            }
        }, new Api.FailAction() {
            @Override
            public void onFail(int status, String msg) {
                ToastWrapper.showToast(msg);
            }
        });

    }

    /**
     * Sends a friend application rather than adding directly; on success it toasts and posts an
     * UpdateFriendRemark with a null remark and 1 as the third argument.
     */
    public static void addFriend(Activity activity, Long friendUserId) {
        FriendAdd.Request request = new FriendAdd.Request();
        request.friendId = friendUserId;
        Api.load(activity, Api.api(IFriendApi.class, request).saveApply(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_success));
                EventBus.getDefault().post(new UpdateFriendRemark(null,friendUserId, 1));
            }
        });
    }

    /**
     * The id must be stored before the edit screen opens, because modifyFriend reads it back when
     * the edited text is submitted; the hint string is passed twice, startRemark is the initial
     * text and request is passed through as the last argument.
     */
    public static void modifyRemark(Activity activity, String startRemark, Integer request,Long id) {
        updateRemarkFriendId = id;
        StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_remark");
        String hint = RWrapper.getString(R.string.friend_remark_hit);
        EditTextActivity.enter(activity, hint, startRemark, hint, 12, true, request);

    }

    /**
     * Uses updateRemarkFriendId, which modifyRemark set; if modifyRemark never ran, the request id
     * is null.
     */
    public static void modifyFriend(Activity activity, String remark) {

        // The request carries only the stored id and the new remark text.
        FriendModify.Request remarkRequest = new FriendModify.Request();
        final Long friendId = updateRemarkFriendId;
        remarkRequest.id = friendId;
        remarkRequest.friendRemark = remark;
        Api.load(activity, Api.api(IFriendApi.class, remarkRequest).modify(remarkRequest), response -> {
            if (BaseResponse.checkStatus(response)) {
                // The id captured when the request was sent is posted, so a later modifyRemark
                // call does not change it.
                EventBus.getDefault().post(new UpdateFriendRemark(remark, friendId, null));
            }
        });
    }

    /**
     * The response lambda posts NavMsgToppingEb without checking the status, unlike the other
     * methods here, and failures are ignored, so a failed request posts nothing.
     */
    public static void topping(Long id, Long workId, Integer top,Long friendUserId){
        TalkZIndex.Request request = new TalkZIndex.Request();
        request.sessionId = id;
        // workId is only set for positive values, so null, 0 or a negative value leaves it unset
        // in the request.
        if (workId != null && workId > 0){
            request.workId = workId;
        }
        request.top = top;
        // Null is passed where the other methods pass an activity, and the (activity, isShow)
        // lambda has an empty body.
        Api.load(null,Api.api(IMessageApi.class, request).talkGateWayZIndexBurn(request), (activity, isShow) -> {
        }, response -> EventBus.getDefault().post(new NavMsgToppingEb(friendUserId)), new Api.FailAction() {
            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    /**
     * The same name with a different parameter list and endpoint: type is sent as type and top
     * as status.
     */
    public static void topping(Long sessionId,Integer type,Integer top,Long groupId){
        // Follows the same pattern as the other overload but calls talkGateWayZIndex and posts
        // groupId instead of a friend user id.
        TalkZIndex.Request request = new TalkZIndex.Request();
        request.id = sessionId;
        request.type = type;
        request.status = top;
        Api.load(null,Api.api(IMessageApi.class, request).talkGateWayZIndex(request), (activity, isShow) -> {
        }, response -> EventBus.getDefault().post(new NavMsgToppingEb(groupId)), new Api.FailAction() {
            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    /**
     * The same string is used as the preference name and the key; blackStatusLocalRecord(true,
     * 42L) stores true under "BLACK_STATUS_SP42".
     */
    public static void blackStatusLocalRecord(boolean  isBlack,Long imUserId){
        PreWrapper.putBoolean(BLACK_STATUS_SP+imUserId,BLACK_STATUS_SP+imUserId,isBlack);
    }

    /**
     * Returns whatever PreWrapper.getBoolean gives for that name and key, so a user never recorded
     * gets that method's default.
     */
    public static boolean getBlackStatusLocalRecord(Long imUserId) {
        return  PreWrapper.getBoolean(BLACK_STATUS_SP+imUserId,BLACK_STATUS_SP+imUserId);
    }
}
