// Stand-in for ByteDance RangersAppLog's internal logger (not served): u() is the R8-renamed
// singleton getter and l(...) the renamed log call; lines go to the platform log.
package com.bytedance.applog.log;

public class LoggerImpl {
    private static final LoggerImpl INSTANCE = new LoggerImpl();

    public static LoggerImpl u() {
        return INSTANCE;
    }

    public void l(String format, Throwable throwable, Object... args) {
        android.util.Log.w("AppLog", format + " " + java.util.Arrays.toString(args), throwable);
    }
}
