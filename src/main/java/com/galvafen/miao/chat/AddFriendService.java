/*
 * Sends a friend request for a given user through a process-wide singleton. Before sending, it
 * checks lock fields on both the target and the current user against the value 3. On a successful
 * response, it notifies the caller and posts an UpdateFriendRemark event on the default EventBus.
 */
package com.galvafen.miao.chat;

import android.app.Activity;

import com.galvafen.miao.R;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendAdd;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AddFriendService {

    /**
     * Declared volatile so that a thread which sees a non-null value also sees the fully
     * constructed instance under double-checked locking.
     */
    private static volatile AddFriendService instance = null;

    public static AddFriendService getInstance() {
        // Lazy creation: the second null check inside the lock stops two racing threads from each
        // building an instance.
        if (instance == null) {
            synchronized (AddFriendService.class) {
                if (instance == null) {
                    instance = new AddFriendService();
                }
            }
        }
        return instance;
    }


    public void addFriend(Activity activity, FriendUserInfo friendUserInfo, OnNextAction<FriendAdd.Response> addAction) {
        if (friendUserInfo != null) {
            // A target whose works lock equals 3 gets a toast and no request is made.
            if (friendUserInfo.getWorksLock() != null && Objects.equals(3, friendUserInfo.getWorksLock())) {
                ToastWrapper.showToast(R.string.chat_user_lock_add_friend);
                return;
            }
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            // If there is no current user, this check is skipped. Otherwise a comment or works
            // lock of 3 on the current user blocks the request.
            if (userInfo != null && (Objects.equals(3, userInfo.getCommentLock())
                    || Objects.equals(3, userInfo.getWorksLock()))) {
                ToastWrapper.showToast(R.string.chat_self_lock_add_friend);
                return;
            }

            FriendAdd.Request request = new FriendAdd.Request();
            request.friendId = friendUserInfo.getUserId();
            // The response handler acts only when BaseResponse.checkStatus passes; on failure,
            // addAction is never called and no event is posted.
            Api.load(activity, Api.api(IFriendApi.class, request).saveApply(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    ActionUtils.next(addAction, response);
                    // Posted after the caller's action. It carries no remark, the friend's userId
                    // and the value 1.
                    EventBus.getDefault()
                            .post(new UpdateFriendRemark(null, friendUserInfo.getUserId(),
                                    1));
                }
            });
        }
    }

}
