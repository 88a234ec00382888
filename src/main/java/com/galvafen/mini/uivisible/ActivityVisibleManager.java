/*
 * Tracks whether each live Activity instance sits between onStart and onStop, keeping one
 * UIVisibleFactor per instance in a map keyed by class name plus hashCode. create adds an entry,
 * onStart and onStop flip it, and onDestory drops it, so create must come first or the other
 * updates are ignored. Queries answer false for anything not currently registered.
 */
package com.galvafen.mini.uivisible;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityVisibleManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile ActivityVisibleManager instance = null;
    private Map<String, UIVisibleFactor> map = new HashMap<>();

    private ActivityVisibleManager() {
    }

    public static ActivityVisibleManager getInstance() {
        if (instance == null) {
            synchronized (ActivityVisibleManager.class) {
                if (instance == null) {
                    instance = new ActivityVisibleManager();
                }
            }
        }
        return instance;
    }

    public void create(Activity activity) {
        if (activity != null) {
            String key = buildIdentity(activity);
            // An existing entry is left untouched, so a repeated create does not reset a flag that
            // onStop has already cleared.
            if (!map.containsKey(key)) {
                UIVisibleFactor factor = new UIVisibleFactor();
                factor.activityVisible = true;// create方法默认就是可见和激活的
                map.put(key, factor);
            }
        }
    }

    public void onStart(Activity activity) {
        if (activity != null) {
            String key = buildIdentity(activity);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                factor.activityVisible = true;
            }
        }
    }

    public void onStop(Activity activity) {
        if (activity != null) {
            String key = buildIdentity(activity);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                factor.activityVisible = false;
            }
        }
    }

    public void onDestory(Activity activity) {
        if (activity != null) {
            String key = buildIdentity(activity);
            map.remove(key);
        }
    }

    public boolean isActivityVisible(Activity activity) {
        if (activity != null) {
            String key = buildIdentity(activity);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                return factor.activityCanVisible();
            }
        }
        return false;
    }

    /**
     * 通过Activity类名获取可见性，取第一个类名前缀匹配的实例的可见性
     *
     * @return true:当前界面可见 false:不可见
     */
    public boolean isActivityVisible(Class<? extends Activity> clz) {
        if (clz != null) {
            String startStr = clz.getName() + "_";
            Set<Map.Entry<String, UIVisibleFactor>> set = map.entrySet();
            for (Map.Entry<String, UIVisibleFactor> entry : set) {
                String key = entry.getKey();
                // The prefix ends in "_" and the rest of the key must hold no further "_", so only
                // instances of exactly this class match. When several keys match, the first one in
                // HashMap iteration order, which is unspecified, decides the result.
                if (key.startsWith(startStr) && key.indexOf('_', startStr.length()) < 0) {
                    UIVisibleFactor factor = entry.getValue();
                    return factor.activityCanVisible();
                }
            }
        }
        return false;
    }

    private String buildIdentity(Activity activity) {
        // An instance of com.x.MainActivity with hashCode 1234 gives com.x.MainActivity_1234; two
        // instances with the same hashCode would share one entry.
        return activity.getClass().getName() + "_" + activity.hashCode();
    }

}
