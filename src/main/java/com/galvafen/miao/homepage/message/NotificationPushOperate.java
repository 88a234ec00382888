/*
 * Registers push handlers under the "sn" key. Tapping such a system notification starts
 * NotificationListActivity, and a text push with that key is logged. registerOperate performs both
 * registrations in turn.
 */
package com.galvafen.miao.homepage.message;

import android.text.TextUtils;

import com.galvafen.miao.manager.IPushOperate;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.tpns.PushOperateManager;

/**
 * @desc: 系统通知
 */
public class NotificationPushOperate implements IPushOperate {
    private final static String TAG = NotificationPushOperate.class.getName();
    @Override
    public void registerOperate() {
        registerNotificationOperate();
        registerTextOperate();
    }

    private void registerNotificationOperate() {
        PushOperateManager.getInstance().addNotificationOperate("sn", (act, data) -> {
            ActWrapper.startActivity(act, NotificationListActivity.class);
        });
    }

    private void registerTextOperate() {
        // The payload is written to the log as JSON before the empty check.
        PushOperateManager.getInstance().addTextOperate("sn", data -> {
            LogWrapper.i(TAG, "=== new notification apply =====" + JsonUtils.toString(data));
            if (TextUtils.isEmpty(data)) return;
        });
    }
}
