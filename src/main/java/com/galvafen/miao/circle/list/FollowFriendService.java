/*
 * Sends follow and unfollow requests for a user through Api.load and reports the outcome to a
 * Boolean callback. The callback gets true only when the response passes BaseResponse.checkStatus,
 * and false on a failed status or a request failure. A success also shows a toast and posts an
 * EventFocusUser carrying the user id, the given FollowListInfo, and 1 for follow or 0 for
 * unfollow. Following also passes a second response callback that updates stored circle messages.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.FollowFriend;
import com.galvafen.mini.api.business.circle.FollowListInfo;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.util.CircleMessageDBUtils;

import org.greenrobot.eventbus.EventBus;

public class FollowFriendService {

    public static void followFriend(Activity activity, long friendId, FollowListInfo followListInfo, OnNextAction<Boolean> nextAction) {
        FollowFriend.Request mRequest = new FollowFriend.Request();
        mRequest.followId = friendId;
        Api.load(activity, Api.api(ICircleApi.class, mRequest).followFriend(mRequest),
                response -> {
                    // nextAction gets true before the EventFocusUser is posted, so the caller
                    // reacts before event subscribers do.
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.follow_success));
                        ActionUtils.next(nextAction, true);
                        EventBus.getDefault().post(new EventFocusUser(friendId, followListInfo, 1));
                    } else {
                        ActionUtils.next(nextAction, false);
                    }
                },
                new OnNextAction<FollowFriend.Response>() {
                    // When the status passes, marks stored circle messages from friendId as
                    // followed; unFollowFriend has no matching step.
                    @Override
                    public void onNext(FollowFriend.Response o) {
                        if (BaseResponse.checkStatus(o)) {
                            CircleMessageDBUtils.updateMessageFollowedByOpUserId(friendId);
                        }
                    }
                }, new Api.FailAction() {
                    @Override
                    public void onFail(int code, String msg) {
                        // With an empty message the toast shows the request_error text followed by
                        // the code, so code 500 gives that text then "500". Otherwise the server's
                        // message is shown as is.
                        ToastWrapper.showToast(TextUtils.isEmpty(msg) ? RWrapper.getString(R.string.request_error) + code : msg);
                        ActionUtils.next(nextAction, false);
                    }
                });
    }

    /**
     * Mirrors followFriend, but uses the unfollow endpoint, the cancel_follow toast and 0 in the
     * event, and updates no stored messages.
     */
    public static void unFollowFriend(Activity activity, long friendId, FollowListInfo followListInfo, OnNextAction<Boolean> nextAction) {
        FollowFriend.Request mRequest = new FollowFriend.Request();
        mRequest.followId = friendId;
        Api.load(activity, Api.api(ICircleApi.class, mRequest).unFollowFriend(mRequest),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_follow));
                        ActionUtils.next(nextAction, true);
                        EventBus.getDefault().post(new EventFocusUser(friendId, followListInfo, 0));
                    }
                    else {
                        ActionUtils.next(nextAction, false);
                    }
                }, new Api.FailAction() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastWrapper.showToast(TextUtils.isEmpty(msg) ? RWrapper.getString(R.string.request_error) + code : msg);
                        ActionUtils.next(nextAction, false);
                    }
                });
    }

}
