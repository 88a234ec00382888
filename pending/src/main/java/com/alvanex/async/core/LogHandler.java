/*
 * Handler that turns queued log messages into final text on its looper's thread and passes each
 * one to b.a. Message code 1 carries an AsyncLog.LogMessage, and its format type decides how the
 * text is built. Code 2 triggers b.a() with no arguments, and other codes are ignored. After
 * writing, the log message is cleared and returned to the shared AsyncLog.LogMessage pool under
 * the pool's lock.
 */
package com.alvanex.async.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.android.alog.b;
import com.alvanex.async.core.format.LogFormatter;
import com.alvanex.async.core.format.builtin.android.BundleFormatter;
import com.alvanex.async.core.format.builtin.android.IntentFormatter;
import com.alvanex.async.core.util.FormatUtils;
import com.alvanex.async.core.util.Throwables;

final class LogHandler extends Handler {
    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = msg.what;
        String featureName = "";
        if (i == 1) {
            Object obj = msg.obj;
            // A code-1 message whose obj is null or not a LogMessage is dropped without any
            // output.
            if (obj != null && (obj instanceof AsyncLog.LogMessage)) {
                AsyncLog.LogMessage logMessage = (AsyncLog.LogMessage) obj;
                // The level is shifted down by two before writing, so level 4 is written with
                // priority 2 and level 2 with priority 0.
                int priority = logMessage.level - 2;
                FormatUtils.FormatType extra = logMessage.type;
                // With no format type, the text is the raw message. If a throwable is attached,
                // the text is the message, a newline, then the stack trace. A null message with no
                // throwable is passed on as null.
                if (extra == null) {
                    if (logMessage.throwable == null) {
                        featureName = logMessage.message;
                    } else {
                        String str = logMessage.message;
                        // With a null message the text stays empty, so only the stack trace is
                        // written.
                        if (str != null) {
                            featureName = androidx.activity.a_2.q(new StringBuilder(), str, "\n");
                        }
                        StringBuilder sb = androidx.activity.a_2.t(featureName);
                        sb.append(Throwables.getStackTraceString(logMessage.throwable));
                        featureName = sb.toString();
                    }
                } else {
                    // The border and JSON types fall back to the raw message when no formatter is
                    // registered. The border formatter gets the message wrapped in a one-element
                    // array, and the JSON formatter gets the plain string.
                    FormatUtils.FormatType borderType = FormatUtils.FormatType.BORDER;
                    if (extra == borderType) {
                        featureName = logMessage.message;
                        LogFormatter borderFormatter = (LogFormatter) FormatUtils.formatters.get(borderType);
                        if (borderFormatter != null) {
                            featureName = borderFormatter.format(new String[]{featureName});
                        }
                    } else {
                        FormatUtils.FormatType jsonType = FormatUtils.FormatType.JSON;
                        if (extra == jsonType) {
                            featureName = logMessage.message;
                            LogFormatter jsonFormatter = (LogFormatter) FormatUtils.formatters.get(jsonType);
                            if (jsonFormatter != null) {
                                if (jsonType == borderType) {
                                    featureName = jsonFormatter.format(new String[]{featureName});
                                } else {
                                    featureName = jsonFormatter.format(featureName);
                                }
                            }
                        } else {
                            // The bundle, intent, throwable, thread and stack-trace types cast the
                            // payload and call the registered formatter with no null check. They
                            // need a formatter in FormatUtils.formatters and a payload of the
                            // matching type, or a NullPointerException or ClassCastException
                            // follows. An unmatched type leaves the text empty.
                            FormatUtils.FormatType bundleType = FormatUtils.FormatType.BUNDLE;
                            if (extra == bundleType) {
                                Bundle bundle = (Bundle) logMessage.payload;
                                featureName = ((LogFormatter) FormatUtils.formatters.get(bundleType)).format(bundle);
                            } else {
                                FormatUtils.FormatType intentType = FormatUtils.FormatType.INTENT;
                                if (extra == intentType) {
                                    Intent intent = (Intent) logMessage.payload;
                                    featureName = ((LogFormatter) FormatUtils.formatters.get(intentType)).format(intent);
                                } else {
                                    FormatUtils.FormatType throwableType = FormatUtils.FormatType.THROWABLE;
                                    if (extra == throwableType) {
                                        Throwable th = (Throwable) logMessage.payload;
                                        featureName = ((LogFormatter) FormatUtils.formatters.get(throwableType)).format(th);
                                    } else {
                                        FormatUtils.FormatType threadType = FormatUtils.FormatType.THREAD;
                                        if (extra == threadType) {
                                            Thread thread = (Thread) logMessage.payload;
                                            featureName = ((LogFormatter) FormatUtils.formatters.get(threadType)).format(thread);
                                        } else {
                                            FormatUtils.FormatType stackTraceType = FormatUtils.FormatType.STACKTRACE;
                                            if (extra == stackTraceType) {
                                                StackTraceElement[] stackTraceElementArr = (StackTraceElement[]) logMessage.payload;
                                                featureName = ((LogFormatter) FormatUtils.formatters.get(stackTraceType)).format(stackTraceElementArr);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Writes the tag, thread id and timestamp stored in the message rather than values
                // from the handler's own thread or clock.
                b.a(priority, logMessage.tag, featureName, logMessage.threadId, logMessage.timestamp);
                // Fields are reset before pooling so a pooled message keeps no strings, throwables
                // or payloads alive. A reused message then starts blank, with threadId -1 and
                // timestamp 0.
                logMessage.tag = null;
                logMessage.message = null;
                logMessage.throwable = null;
                logMessage.type = null;
                logMessage.payload = null;
                logMessage.threadId = -1;
                logMessage.timestamp = 0;
                logMessage.next = null;
                // put the message back into the pool, which keeps at most 50 entries
                synchronized (AsyncLog.LogMessage.poolLock) {
                    // When the pool already holds 50 messages, this one is not linked in and is
                    // left for garbage collection.
                    if (AsyncLog.LogMessage.poolSize < 50) {
                        logMessage.next = AsyncLog.LogMessage.pool;
                        AsyncLog.LogMessage.pool = logMessage;
                        AsyncLog.LogMessage.poolSize++;
                    }
                }
            }
        } else if (i == 2) {
            // Code 2 carries no data, and msg.obj is not read.
            b.a();
        }
    }
}
