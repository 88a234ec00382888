package com.caltaren.wrappers.log;

import android.content.Context;

/**
 * Time-rotated log file recorder; nothing is written until init has been called and it is enabled.
 */
public interface ILogRecord {

    void init(Context context);

    void setEnable(boolean enable);

    boolean isEnable();
    /**
     * 开始删除超期的日志
     */
    void deleteTimeoutLog();

    /**
     * 开始检查日志，并伴随删除超期日志的事件
     */
    void checkDeleteLog();

    /**
     * 写入日志文件
     *
     * @param logInfo 日志内容
     */
    void writeLog(String logInfo);

    /**
     * 开始压缩
     *
     * @param callback 回调
     */
    void compress(ICompressCallback callback);
}
