// Stand-in for ByteDance ALog (native log writer, not served), under the R8-renamed class name
// `b` that the code calls: a(...) writes a line, a() and b() flush; here nothing is written.
package com.bytedance.android.alog;

public class b {
    public static void a(int priority, String tag, String msg, long threadId, long timestamp) {
    }

    public static void a() {
    }

    public static void b() {
    }
}
