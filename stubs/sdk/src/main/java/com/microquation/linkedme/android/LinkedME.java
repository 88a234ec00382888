// Stand-in for the LinkedME deep-link SDK (not served): it keeps its settings and routes no link.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.content.Context;

public class LinkedME {
    private static LinkedME instance;
    private boolean debug;
    private boolean immediate;
    private String handleActivity;

    public static synchronized LinkedME getInstance(Context context, String key) {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        return instance;
    }

    public void setDebug() {
        debug = true;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void setHandleActivity(String className) {
        handleActivity = className;
    }

    public void onLMCreated(Activity activity) {
    }

    public void onLMStarted(Activity activity) {
    }

    public void onLMResumed(Activity activity) {
    }

    public void onLMPaused(Activity activity) {
    }

    public void onLMStoped(Activity activity) {
    }

    public void onLMDestoryed(Activity activity) {
    }
}
