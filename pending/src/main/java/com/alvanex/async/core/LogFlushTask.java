/*
 * Runnable that notifies every registered flush callback, waits, then reports completion with its
 * label and detail. Its pending-log queue is always null, so only the callback path runs.
 */
package com.alvanex.async.core;

import com.bytedance.android.alog.b;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

final class LogFlushTask implements Runnable {
    public final String label;
    public final String detail;
    public final Queue pendingLogs = null;

    public LogFlushTask(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }

    @Override
    public final void run() {
        Collection<PendingLog> collection = this.pendingLogs;
        // the queue is never set, so this branch does not run
        if (collection != null) {
            for (PendingLog pendingLog : collection) {
                pendingLog.getClass();
                if (AsyncLog.isLevelEnabled(0)) {
                    throw null;
                }
            }
            throw null;
        } else {
            // Null entries in AsyncLog.flushCallbacks are skipped, and b.b() runs once before each
            // non-null callback's onFlush.
            Iterator it = AsyncLog.flushCallbacks.iterator();
            while (it.hasNext()) {
                FlushCallback callback = (FlushCallback) it.next();
                if (callback != null) {
                    b.b();
                    callback.onFlush();
                }
            }
            try {
                // Blocks the running thread for 15000 ms before reporting. Any exception,
                // interruption included, is swallowed, so onFlushDone still runs.
                Thread.sleep(15000);
            } catch (Exception unused) {
            }
            AsyncLog.onFlushDone(this.label, this.detail);
        }
    }
}
