/*
 * Keeps comment text in memory across the process as a single shared map, keyed by a work's id or
 * by "workId-commentId" for a comment tied to a specific comment. For example, work 12 gives "12"
 * and work 12 with comment 7 gives "12-7", so the two forms never collide. A null object or id in
 * any key builder falls back to KEY_DEFAULT, so all such entries share one slot. Only creating the
 * instance is synchronized; the map itself is a plain HashMap with no locking, and its contents
 * last only as long as the process.
 */
package com.galvafen.miao.chat.clockin;

import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.tribe.CommentInfo;

import java.util.HashMap;
import java.util.Map;

public class ClockInCommentCache {
    private Map<String, String> commentCache = new HashMap<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ClockInCommentCache instance;
    private final static String DB_OPERATE_CHAR = "-";
    private final static String KEY_DEFAULT = "KEY_DEFAULT";

    private ClockInCommentCache() {

    }

    public static ClockInCommentCache getInstance() {
        if (instance == null) {
            synchronized (ClockInCommentCache.class) {
                if (instance == null) {
                    instance = new ClockInCommentCache();
                }
            }
        }
        return instance;
    }

    private String buildKey(ClockInListInfo clockInListInfo) {
        return clockInListInfo == null || clockInListInfo.getId() == null ? KEY_DEFAULT : String.valueOf(clockInListInfo.getId());
    }

    private String buildKey(ClockInListInfo workInfo, CommentInfo commentInfo) {
        return workInfo == null || workInfo.getId() == null || commentInfo == null || commentInfo.getId() == null ? KEY_DEFAULT : workInfo.getId() + DB_OPERATE_CHAR + commentInfo.getId();
    }

    private String buildKey(Long workInfoId, Long commentInfoId) {
        return workInfoId == null || commentInfoId == null ? KEY_DEFAULT : workInfoId + DB_OPERATE_CHAR + commentInfoId;
    }

    private String buildKey(Long workInfoId) {
        return workInfoId == null ? KEY_DEFAULT : String.valueOf(workInfoId);
    }

    public void putCache(ClockInListInfo workInfo, String comment) {
        String key = buildKey(workInfo);
        putCache(key, comment);
    }

    public void putCache(ClockInListInfo workInfo, CommentInfo commentInfo, String comment) {
        String key = buildKey(workInfo, commentInfo);
        putCache(key, comment);
    }

    /**
     * Stores under the raw key as given, bypassing the key builders; a null key is accepted by
     * HashMap.
     */
    public void putCache(String key, String value) {
        commentCache.put(key, value);
    }

    public String getCache(ClockInListInfo workInfo) {
        String key = buildKey(workInfo);
        return getCache(key);
    }

    public String getCache(ClockInListInfo workInfo, CommentInfo commentInfo) {
        String key = buildKey(workInfo, commentInfo);
        return getCache(key);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getCache(String key) {
        return commentCache.get(key);
    }

    public void removeCache(ClockInListInfo workInfo) {
        String key = buildKey(workInfo);
        removeCache(key);
    }

    /**
     * Entries for a work-and-comment pair have no object-based remover, so they are removed here
     * by their "workId-commentId" string.
     */
    public void removeCache(String key) {
        commentCache.remove(key);
    }

    public void clear() {
        commentCache.clear();
    }

}
