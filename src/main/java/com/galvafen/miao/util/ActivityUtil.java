/*
 * Keeps a static list of open BaseActivity screens so they can all be finished at once, and
 * decides whether the voice float window is shown or hidden. addActivty drops finishing or
 * destroyed entries before adding the new one, and finishAllActivity finishes every entry and
 * empties the list. setVoiceFloat reads the play state from PlayManager and does nothing unless
 * overlay drawing is allowed.
 */
package com.galvafen.miao.util;

import android.os.Build;
import android.provider.Settings;

import com.jalvovio.im.voice.manager.IMManager;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.caltaren.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityUtil {

    private static List<BaseActivity> activityList = new ArrayList<>();

    public static void finishAllActivity() {
        // Calls finish on every registered activity in insertion order, then empties the list.
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
        }
        activityList.clear();
    }

    public static void addActivty(BaseActivity activity) {
        // Walks backwards so that removing index i does not shift entries still to be checked; a
        // forward loop would skip the element after each removal.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            BaseActivity old = activityList.get(i);
            if (old.isFinishing() || old.isDestroyed()) {
                activityList.remove(i);
            }
        }
        activityList.add(activity);
    }


    //设置声音浮窗
    public static void setVoiceFloat() {
        //具有浮窗权限
        boolean isFloat = true;
        //版本是否大于等于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //是否具有浮窗权限
            if (!Settings.canDrawOverlays(IMManager.application)) {
                isFloat = false;
            }
        }
        if (isFloat) {
            PlayWorkInfo playWorkInfo = PlayManager.getPlayWorkInfo();
            // Status 1 or 2 shows the window; any other value, or missing play info, hides it.
            if (playWorkInfo != null && (Objects.equals(2, playWorkInfo.getVoicePlayStatus()) || Objects.equals(1, playWorkInfo.getVoicePlayStatus()))) {
                VoiceFloatWindowManagement.getInstance().show();
            } else {
                //隐藏浮窗
                VoiceFloatWindowManagement.getInstance().initHide();
            }
        }
    }
}
