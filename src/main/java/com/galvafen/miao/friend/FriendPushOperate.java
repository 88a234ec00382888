/*
 * Registers push handlers for the message kinds "fa", "fp" and "fd". Taps on "fa" and "fp"
 * notifications both switch to tab 0 after a 500 ms delay. Text pushes carry JSON. A new apply is
 * forwarded as EventNewFriendApply. A passed apply clears the stored apply from that user and
 * posts EventNewFriend. A deletion sets the friend flag to 0 in the stored user info, clears the
 * apply and posts EventDeleteFriend. Nothing is wired up until registerOperate runs.
 */
package com.galvafen.miao.friend;

import android.text.TextUtils;

import com.galvafen.miao.manager.IPushOperate;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.event.common.EventSwitchTab;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventNewFriendApply;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.tpns.PushOperateManager;

import org.greenrobot.eventbus.EventBus;

public class FriendPushOperate implements IPushOperate {

    private static final String TAG = FriendPushOperate.class.getName();

    /**
     * Runs the delayed tab switches after a notification tap.
     */
    private WeakHandler weakHandler = new WeakHandler();

    @Override
    public void registerOperate() {

        registerNotificationOperate();

        registerTextOperate();
    }

    private void registerNotificationOperate() {

        PushOperateManager.getInstance().addNotificationOperate("fa", (act, data) -> {
            LogWrapper.i(TAG, "=== click new friend apply notification ====="+ JsonUtils.toString(data));
            weakHandler.postDelayed(() -> EventBus.getDefault().post(new EventSwitchTab(0)), 500);
        });

        PushOperateManager.getInstance().addNotificationOperate("fp", (act, data) -> {
            LogWrapper.i(TAG, "=== click pass apply notification ====="+ JsonUtils.toString(data));
            weakHandler.postDelayed(() -> EventBus.getDefault().post(new EventSwitchTab(0)), 500);
        });
    }

    private void registerTextOperate() {

        PushOperateManager.getInstance().addTextOperate("fa", data -> {
            LogWrapper.i(TAG, "=== new friend apply ====="+ JsonUtils.toString(data));

            // Empty payloads are dropped before parsing.
            if(TextUtils.isEmpty(data)) {
                return;
            }

            Long friendId = null;
            Integer applyId = null;

            // A cast or parse failure lands in the catch. If reading friendId throws, applyId is
            // never read and falls back to 0 below.
            try {
                friendId = (Long) JsonUtils.findRootValueByKey(data, "friendId");
                applyId = (Integer) JsonUtils.findRootValueByKey(data, "applyId");
            }catch (Exception e) {
                e.printStackTrace();
            }

            applyId = applyId == null ? 0 : applyId;

            // This posts even when friendId stayed null, unlike the "fp" and "fd" handlers.
            EventBus.getDefault().post(new EventNewFriendApply(friendId, (long) applyId));

        });

        PushOperateManager.getInstance().addTextOperate("fp", data -> {
            LogWrapper.i(TAG, "=== pass apply ====="+ JsonUtils.toString(data));

            Long friendId = null;
            try {
                friendId = (Long) JsonUtils.findRootValueByKey(data, "friendId");
            }catch (Exception e) {
                e.printStackTrace();
            }

            // Without a parsed friendId, nothing is changed or posted.
            if(friendId == null) {
                return;
            }

            // Removes the stored apply from this user before the new friend is announced.
            FriendDBUtils.deleteFriendApplyByUserId(friendId);

            EventBus.getDefault().post(new EventNewFriend(friendId));

        });

        PushOperateManager.getInstance().addTextOperate("fd", data -> {
            LogWrapper.i(TAG, "=== delete friend ====="+ JsonUtils.toString(data));

            Long friendId = null;
            try {
                friendId = (Long) JsonUtils.findRootValueByKey(data, "friendId");
            }catch (Exception e) {
                e.printStackTrace();
            }

            if(friendId == null) {
                return;
            }

            // The cached user info is kept, but its friend flag is set to 0. A missing record is
            // skipped, and the apply cleanup still runs.
            FriendUserInfo userInfo = FriendUserInfoDBUtils.loadFriendUserInfo(friendId);
            if(userInfo != null) {
                userInfo.setFriend(0);
                FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
            }

            FriendDBUtils.deleteFriendApplyByUserId(friendId);

            EventBus.getDefault().post(new EventDeleteFriend(friendId));

        });

    }
}
