package com.caltaren.wrappers.statistics;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * 友盟统计
 */
public class UmengStatistics implements IStatistics {
    @Override
    public void init(Application app, boolean isDebug) {
        UMConfigure.setLogEnabled(isDebug);
        againInit(app);
    }

    /**
     * 初始化友盟（appkey取自清单的UMENG_APPKEY）
     */
    public static void againInit(Application app) {
        UMConfigure.init(app, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onLogin(String uid) {
        MobclickAgent.onProfileSignIn(uid);
    }

    @Override
    public void onLogin(String provider, String uid) {
        MobclickAgent.onProfileSignIn(provider, uid);
    }

    @Override
    public void onLogout() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        MobclickAgent.onEventValue(context, eventId, map, du);
    }

    @Override
    public void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    @Override
    public void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }
}
