/*
 * Sends info, debug and error logs to android.util.Log under one fixed tag. Each call checks
 * Log.isLoggable first and prefixes the caller's tag or class name onto the message.
 */
package com.galvafen.caltaren.base.wrapper;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * log包装类
 */

public final class LogWrapper {
    private static final String LOG_TAG = "galvafen";

    private static final boolean LOG_NEED_WRITE = false;
    private static final boolean LOG_NEED_PRINT = true;

    private LogWrapper() {
    }

    public static void i(String tag, String msg) {
        // Every message goes under the single tag "galvafen"; the caller's tag is put into the
        // message text.
        if (Log.isLoggable(LOG_TAG, Log.INFO)) {
            Log.i(LOG_TAG, combineMessage(tag, msg));
        }
    }

    /**
     * A null class falls back to LogWrapper's own simple name as the tag text.
     */
    public static void i(@Nullable Class<?> cls, String msg) {
        if (cls == null) {
            cls = LogWrapper.class;
        }
        i(cls.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        // The default loggable level for a tag is INFO, so debug lines appear only after the level
        // for "galvafen" is lowered, for example through the log.tag system property.
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, combineMessage(tag, msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
            Log.e(LOG_TAG, combineMessage(tag, msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
            Log.e(LOG_TAG, combineMessage(tag, msg), tr);
        }
    }

    public static void e(@Nullable Class<?> cls, String msg, Throwable tr) {
        if (cls == null) {
            cls = LogWrapper.class;
        }
        e(cls.getSimpleName(), msg, tr);
    }

    private static String combineMessage(String tag, String msg) {
        // With tag "Home" and msg "ready" the text is "Home : ready"; a null or empty tag leaves
        // the message unchanged.
        return !TextUtils.isEmpty(tag) ? tag + " : " + msg : msg;
    }
}
