/*
 * Declares the analytics operations each statistics backend implements, which StatisticsWrapper
 * forwards to every registered backend.
 */
package com.caltaren.wrappers.statistics;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * 说明：统计抽象层
 */
public interface IStatistics {
    /**
     * StatisticsWrapper calls this on each backend right after constructing it, before forwarding
     * anything else.
     */
    void init(Application app, boolean isDebug);

    void onResume(Context context);

    void onPause(Context context);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onLogin(String uid);

    void onLogin(String provider, String uid);

    void onLogout();

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, String label);

    void onEvent(Context context, String eventId, Map<String, String> map);

    /**
     * The int du is passed through unchanged from StatisticsWrapper.onEventValue.
     */
    void onEventValue(Context context, String eventId, Map<String, String> map, int du);

    void reportError(Context context, String error);

    void reportError(Context context, Throwable e);
}
