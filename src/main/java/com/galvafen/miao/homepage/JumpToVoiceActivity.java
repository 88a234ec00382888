/*
 * Opens the voice call screen for a chat with one user, unless one of three checks shows a toast
 * instead. The checks run in order: a running single-chat timer on a channel that is not this
 * user's, a call already starting with a different user, and a blacklist flag. Only when all three
 * pass is playback stopped and the call activity started, with no transition animation.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.manager.IMVoiceDataManager;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatSettingActivity;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.common.UserInfo;

import java.util.Objects;

public class JumpToVoiceActivity {

    public static void jumpToVoiceCallActivity(Activity activity, Long fromUserId, boolean isBlack, String nickName) {
        // The join is refused only when both hold: a call timer is running and its channel is not
        // this user's.
        if (isTimeRecord(activity) && !isCurrentChannel(activity, fromUserId)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.can_not_join_channel));
        } else {
            UserInfo userInfo = IMVoiceDataManager.getInstance().getUserInfo();
            // Blocks the call while IMController reports a call starting and the stored IM user
            // differs from fromUserId; with no stored user this check passes.
            if (userInfo != null && !userInfo.getUserId().equals(fromUserId) && IMController.isStartCall) {
                ToastWrapper.showToast(R.string.starting_voice_chat_tip);
            } else if (isBlack || Objects.equals(1, ChatSettingActivity.isBlak)) {
                ToastWrapper.showToast(R.string.black_voice_tip1);
            } else {
                PlayManager.stop();
                Intent comeIntent = new Intent(activity, IMVoiceActivity.class);
                // The activity is opened as a caller, with the target user id and nickname as
                // extras.
                comeIntent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, fromUserId);
                comeIntent.putExtra(IMConstant.IS_CALLED, false);
                comeIntent.putExtra("INTENT_KEY_NICKNAME", nickName);
                activity.startActivity(comeIntent);
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * True only when the App's voice call controller exists and its single-chat start time is
     * above 0; the application must be an App or the cast fails.
     */
    private static boolean isTimeRecord(Activity activity) {
        App app = (App) activity.getApplication();
        VoiceCallController controller = app.getVoiceCallController();
        if (controller != null) {
            final long startTime = controller.getSingleChatStartTime();
            return startTime > 0;
        }
        return false;
    }

    private static boolean isCurrentChannel(Activity activity, Long fromUserId) {
        App app = (App) activity.getApplication();
        VoiceCallController controller = app.getVoiceCallController();
        if (controller != null) {
            final String groupId = controller.getGroupId();
            // The group id is compared as text, so user 42 matches a group id of "42"; an empty or
            // null group id never matches.
            return !TextUtils.isEmpty(groupId) && TextUtils.equals(groupId, String.valueOf(fromUserId));
        }
        return false;
    }
}
