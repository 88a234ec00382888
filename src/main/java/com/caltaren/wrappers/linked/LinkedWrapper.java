/*
 * Gives the app one process-wide entry point to deep-link handling: init installs a LinkedMe
 * implementation of ILinked, and every lifecycle and share call is forwarded to it. Until init
 * runs, those calls do nothing, and generateShareUrl then never invokes its callback. The same
 * instance also holds a single middle-parameter callback and a name-keyed table of ILinkedOperate
 * actions that other code adds and looks up.
 */
package com.caltaren.wrappers.linked;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.wrappers.linked.linkedme.LinkedMe;

import java.util.HashMap;
import java.util.Map;

public class LinkedWrapper {
    private ILinked linked;
    /**
     * Keyed by operation name; adding under an existing name replaces the earlier operator.
     */
    private Map<String, ILinkedOperate> operateMap = new HashMap<>();
    private ILinkedMiddleCallback middleCallback;

    private LinkedWrapper() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object,
     * so the unsynchronized first null check never sees a half-built instance.
     */
    private static volatile LinkedWrapper instance;

    public static LinkedWrapper getInstance() {
        if (instance == null) {
            synchronized (LinkedWrapper.class) {
                if (instance == null) {
                    instance = new LinkedWrapper();
                }
            }
        }
        return instance;
    }

    public void setMiddleCallback(ILinkedMiddleCallback middleCallback) {
        this.middleCallback = middleCallback;
    }

    /**
     * Each call creates and initializes a fresh LinkedMe, replacing any earlier one.
     */
    public void init(Context context, boolean isDebug) {
        this.linked = new LinkedMe();
        this.linked.init(context, isDebug);
    }

    public void onCreate(Activity activity) {
        if (this.linked != null) {
            this.linked.onCreate(activity);
        }
    }

    public void onStart(Activity activity) {
        if (this.linked != null) {
            this.linked.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (this.linked != null) {
            this.linked.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (this.linked != null) {
            this.linked.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (this.linked != null) {
            this.linked.onStop(activity);
        }
    }

    public void onDestory(Activity activity) {
        if (this.linked != null) {
            this.linked.onDestory(activity);
        }
    }

    public void onMainActivityResume(Activity activity) {
        if (this.linked != null) {
            this.linked.onMainActivityResume(activity);
        }
    }

    public void generateShareUrl(@NonNull Context context, @NonNull String channel, @Nullable String h5Url,
                                 @NonNull String title, @Nullable Map<String, String> parameters,
                                 @NonNull ILinkedCallback<String> callback) {
        // Without init the callback is never called, so a caller waiting on it gets no answer.
        if (this.linked != null) {
            this.linked.generateShareUrl(context, channel, h5Url, title, parameters, callback);
        }
    }

    /**
     * Dropped silently when no middle callback has been set.
     */
    public void onLoadMiddleParams(boolean isNewUser, HashMap<String, String> params) {
        if (this.middleCallback != null) {
            this.middleCallback.onLoadMiddleParams(isNewUser, params);
        }
    }

    public void addLinkedOperate(String operate, ILinkedOperate operator) {
        this.operateMap.put(operate, operator);
    }

    /**
     * Returns null for a name that was never added.
     */
    public ILinkedOperate getOperate(String operate) {
        return operateMap.get(operate);
    }
}
