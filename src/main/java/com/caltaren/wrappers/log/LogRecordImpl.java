/*
 * Owns rolling log files. init must run first, because isEnable also needs a context, and
 * writeLog, compress and both deletion methods return at once while isEnable is false. writeLog
 * holds the lock while it runs the throttled expiry check, picks the current file by its start
 * time and appends one timestamped line through FileUtil. compress replaces any earlier task with
 * an AsyncTask that takes the same lock, zips every prefixed log file, deletes them and passes the
 * zip to the callback. A file's start time lives only in its name, which formatTime builds and
 * parseTime reads back.
 */
package com.caltaren.wrappers.log;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Writes logs into files named "galvafen_log_" plus a start timestamp, starting a new file after an
 * hour and deleting files older than three days.
 */
public class LogRecordImpl implements ILogRecord {

    /**
     * Age is measured from the start time encoded in the file name, not from the file's
     * modification time.
     */
    private static final long TIMEOUT = TimeUnit.DAYS.toMillis(3);
    /**
     * 单个文件超时时长
     */
    private static final long TIMEOUT_SINGLE_FILE = TimeUnit.HOURS.toMillis(1);
    /**
     * Minimum gap between expiry scans triggered through checkDeleteLog.
     */
    private static final long TIMEOUT_CHECK = TimeUnit.HOURS.toMillis(1);
    /**
     * Second resolution, 14 digits; parseTime uses the same pattern, so names round-trip to the
     * same timestamp.
     */
    private static final String DATE_MODEL = "yyyyMMddHHmmss";
    private static final String LOG_FILE_PREFIX = "galvafen_log_";
    /**
     * -1 means no scan has run yet in this instance.
     */
    private long lastCheckTime = -1;
    /**
     * Start time of the file being appended to, which is also its name; -1 until the first write
     * decides it.
     */
    private long lastWriteFileTime = -1;

    private SimpleDateFormat dateFormat;
    private Context context;
    private CompressAsyncTask compressAsyncTask;
    private boolean isEnable;//是否可写入
    /**
     * Shared by writeLog and CompressAsyncTask, so zipping and deleting can't interleave with an
     * append.
     */
    private Lock lock = new ReentrantLock();

    @Override
    public void init(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat(DATE_MODEL, Locale.getDefault());
    }

    @Override
    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    @Override
    public boolean isEnable() {
        return isEnable && context != null;
    }

    /**
     * 格式化时间
     *
     * @param time   时间
     * @param isName 是否为文件名构造
     */
    private String formatTime(long time, boolean isName) {
        // Returns "" when formatting fails, for example if dateFormat is still null before init.
        String formatStr = "";
        try {
            formatStr = dateFormat.format(new Date(time));
            if (isName) {
                formatStr = LOG_FILE_PREFIX + formatStr;
            }
        } catch (Exception e) {
        }
        return formatStr;
    }

    /**
     * 将字符时间格式化为long
     *
     * @param timeStr 字符时间
     * @param isName  是否为文件名构造
     */
    private long parseTime(String timeStr, boolean isName) {
        // Returns -1 for names without the prefix or with text the pattern can't parse.
        long timeStamp = -1;
        try {
            if (isName) {
                if (!timeStr.startsWith(LOG_FILE_PREFIX)) {
                    return timeStamp;
                }
                timeStr = timeStr.substring(LOG_FILE_PREFIX.length());
            }
            Date date = dateFormat.parse(timeStr);
            timeStamp = date.getTime();
        } catch (Exception e) {
        }
        return timeStamp;
    }

    private File[] getAllLogFile() {
        File logDir = FileUtil.getLogDir();
        if (logDir == null) {
            return null;
        }
        // The prefix filter leaves out the compress subfolder and any other files.
        return logDir.listFiles((dir, name) -> name.startsWith(LOG_FILE_PREFIX));
    }

    @Override
    public void deleteTimeoutLog() {
        if (!isEnable()) {
            return;
        }
        File[] allLogs = getAllLogFile();
        if (allLogs == null || allLogs.length == 0) {
            return;
        }
        for (File log : allLogs) {
            long timeStamp = parseTime(log.getName(), true);
            // Files whose names don't parse are never deleted.
            if (timeStamp == -1) {
                continue;
            }
            // A file that started exactly 72 hours ago is already deleted, because the test is >=.
            if (System.currentTimeMillis() - timeStamp >= TIMEOUT) {
                log.delete();
            }
        }
    }

    @Override
    public void checkDeleteLog() {
        if (!isEnable()) {
            return;
        }
        long currentStamp = System.currentTimeMillis();
        // The first call in an instance scans at once; later calls scan only when more than an
        // hour has passed since the last scan.
        if (lastCheckTime == -1) {//初次校验
            deleteTimeoutLog();
            lastCheckTime = currentStamp;
        } else {
            long difFromLast = currentStamp - lastCheckTime;
            if (difFromLast > TIMEOUT_CHECK) {
                deleteTimeoutLog();
                lastCheckTime = currentStamp;
            }
        }
    }

    /**
     * Latest start time among the log files, or -1 when none parse.
     */
    private long findMaxFileTime() {
        File[] allLogs = getAllLogFile();
        if (allLogs == null || allLogs.length == 0) {
            return -1;
        }
        long maxTime = -1;
        long currentTime;
        for (File log : allLogs) {
            currentTime = parseTime(log.getName(), true);
            if (currentTime != -1 && currentTime > maxTime) {
                maxTime = currentTime;
            }
        }
        return maxTime;
    }

    @Override
    public void writeLog(String logInfo) {
        if (!isEnable() || TextUtils.isEmpty(logInfo)) {
            return;
        }
        lock.lock();
        // Any exception below is swallowed, so writeLog never throws, and finally always releases
        // the lock.
        try {
            checkDeleteLog();
            // Each line is prefixed with the current time in DATE_MODEL and two spaces.
            String content = formatTime(System.currentTimeMillis(), false) + "  " + logInfo;
            String singleFileName;
            long currentStamp;
            if (lastWriteFileTime == -1) {
                long maxFileTime = findMaxFileTime();
                currentStamp = System.currentTimeMillis();
                // On the first write, the newest existing file is resumed if it started less than
                // an hour ago. Example: a file started 40 minutes ago keeps receiving lines; one
                // started 70 minutes ago leads to a new file named with the current time.
                if (maxFileTime != -1 && currentStamp - maxFileTime < TIMEOUT_SINGLE_FILE) {
                    lastWriteFileTime = maxFileTime;
                } else {
                    lastWriteFileTime = currentStamp;
                }
                singleFileName = formatTime(lastWriteFileTime, true);
                FileUtil.appendFile(singleFileName, content);
            } else {
                currentStamp = System.currentTimeMillis();
                // Rotation depends only on elapsed time since the file's start, never on its size.
                if (currentStamp - lastWriteFileTime > TIMEOUT_SINGLE_FILE) {
                    lastWriteFileTime = currentStamp;
                }
                singleFileName = formatTime(lastWriteFileTime, true);
                FileUtil.appendFile(singleFileName, content);
            }
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void compress(ICompressCallback callback) {
        if (!isEnable()) {
            return;
        }
        // A task that is cancelled gets onCancelled instead of onPostExecute, so the earlier
        // callback is not invoked.
        if (compressAsyncTask != null) {
            compressAsyncTask.cancel(true);
        }
        compressAsyncTask = new CompressAsyncTask();
        compressAsyncTask.setCallback(callback);
        compressAsyncTask.execute((Void) null);
    }

    /**
     * Inner class so it can use the outer lock, getAllLogFile and formatTime.
     */
    public class CompressAsyncTask extends AsyncTask<Void, Void, File> {

        private ICompressCallback callback;

        public void setCallback(ICompressCallback callback) {
            this.callback = callback;
        }

        @Override
        protected File doInBackground(Void... voids) {
            // Waits for any in-progress writeLog before listing the files.
            lock.lock();
            try {
                File[] allLogFiles = getAllLogFile();
                if (allLogFiles == null || allLogFiles.length == 0) {//没有日志文本生成压缩文件
                    return null;
                }
                // The zip name is the current time plus ".zip", with no prefix, so the zip is
                // never listed as a log.
                File finalFile = FileUtil.compress(allLogFiles, formatTime(System.currentTimeMillis(), false) + ".zip");

                // Originals are kept when compress returned null, so those logs are not lost.
                if (finalFile == null) {
                    return null;
                }
                // lastWriteFileTime stays set, so the next writeLog within the hour recreates a
                // file with the deleted name and appends to it.
                for (File logFile : allLogFiles) {
                    logFile.delete();
                }
                return finalFile;
            } catch (Exception e) {
            } finally {
                lock.unlock();
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // AsyncTask runs this on the main thread; file is null when there were no logs or
            // zipping failed.
            if (this.callback != null) {
                this.callback.callback(file);
            }
        }
    }
}
