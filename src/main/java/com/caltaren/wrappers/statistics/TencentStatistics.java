package com.caltaren.wrappers.statistics;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * 腾讯的统计：用户与错误上报到Bugly，页面和事件只由友盟统计
 */
public class TencentStatistics implements IStatistics {
    @Override
    public void init(Application app, boolean isDebug) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onPageStart(String pageName) {
    }

    @Override
    public void onPageEnd(String pageName) {
    }

    @Override
    public void onLogin(String uid) {
        CrashReport.setUserId(uid);
    }

    @Override
    public void onLogin(String provider, String uid) {
        CrashReport.setUserId(uid);
    }

    @Override
    public void onLogout() {
        CrashReport.setUserId("");
    }

    @Override
    public void onEvent(Context context, String eventId) {
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
    }

    @Override
    public void reportError(Context context, String error) {
        CrashReport.postCatchedException(new RuntimeException(error));
    }

    @Override
    public void reportError(Context context, Throwable e) {
        CrashReport.postCatchedException(e);
    }
}
