/*
 * Sends each analytics call to every registered IStatistics backend through static methods. init
 * clears the shared static list, registers a TencentStatistics and then a UmengStatistics backend,
 * and initialises each one. Every other method loops over the list and forwards its arguments
 * unchanged. Before init runs the list is empty, so all calls do nothing.
 */
package com.caltaren.wrappers.statistics;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：统计包装器
 */
public class StatisticsWrapper {
    /**
     * Shared by every caller of this class; insertion order is the order in which backends receive
     * each call.
     */
    private static List<IStatistics> statisticses = new ArrayList<>();

    public static void init(Application app, boolean isDebug) {
        // Clearing first keeps repeated init calls from stacking backends: calling init twice
        // still leaves two entries, not four.
        statisticses.clear();
        statisticses.add(new TencentStatistics());
        statisticses.add(new UmengStatistics());
        // Runs only after both backends are added, so they are initialised in the same order in
        // which later calls reach them.
        for (IStatistics statistics : statisticses) {
            statistics.init(app, isDebug);
        }
    }

    public static void onResume(Context context) {
        // An exception thrown by one backend ends the loop, so backends later in the list miss
        // that call; the same holds for every forwarder below.
        for (IStatistics statistics : statisticses) {
            statistics.onResume(context);
        }
    }

    public static void onPause(Context context) {
        for (IStatistics statistics : statisticses) {
            statistics.onPause(context);
        }
    }

    public static void onPageStart(String pageName) {
        for (IStatistics statistics : statisticses) {
            statistics.onPageStart(pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        for (IStatistics statistics : statisticses) {
            statistics.onPageEnd(pageName);
        }
    }

    public static void onLogin(String uid) {
        for (IStatistics statistics : statisticses) {
            statistics.onLogin(uid);
        }
    }

    public static void onLogin(String provider, String uid) {
        for (IStatistics statistics : statisticses) {
            statistics.onLogin(provider, uid);
        }
    }

    public static void onLogout() {
        for (IStatistics statistics : statisticses) {
            statistics.onLogout();
        }
    }

    public static void onEvent(Context context, String eventId) {
        for (IStatistics statistics : statisticses) {
            statistics.onEvent(context, eventId);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        for (IStatistics statistics : statisticses) {
            statistics.onEvent(context, eventId, label);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        for (IStatistics statistics : statisticses) {
            statistics.onEvent(context, eventId, map);
        }
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        for (IStatistics statistics : statisticses) {
            statistics.onEventValue(context, eventId, map, du);
        }
    }

    public static void reportError(Context context, String error) {
        for (IStatistics statistics : statisticses) {
            statistics.reportError(context, error);
        }
    }

    public static void reportError(Context context, Throwable e) {
        for (IStatistics statistics : statisticses) {
            statistics.reportError(context, e);
        }
    }
}
