package com.galvafen.tpns;

import android.app.Activity;

/**
 * 状态栏推送的操作接口
 */

public interface IPushNotificationOperate {
    /**
     * 推送的操作
     *
     * @param activity 当前Activity
     * @param data     消息体
     */
    void operate(Activity activity, String data);
}
