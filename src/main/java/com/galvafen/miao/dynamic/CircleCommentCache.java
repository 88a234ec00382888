package com.galvafen.miao.dynamic;

import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态评论缓存
 */

public class CircleCommentCache {

    /**
     * Joins the work id and comment id. For example, work 12 and comment 34 give "12-34", which
     * cannot clash with the work-only key "12".
     */
    private static final String DB_OPERATE_CHAR = "-";
    /**
     * This is volatile so the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile CircleCommentCache instance;
    /**
     * The map is held in memory only and is not synchronized, so its contents are lost with the
     * process and it is meant for a single thread.
     */
    private Map<String, String> commentCache;
    /**
     * Every call with a null work or comment id falls back to this one key, so all such entries
     * share and overwrite a single slot.
     */
    private static final String KEY_DEFAULT = "KEY_DEFAULT";

    private CircleCommentCache() {
        commentCache = new HashMap<>();
    }

    public static CircleCommentCache getInstance() {
        if (instance == null) {
            synchronized (CircleCommentCache.class) {
                if (instance == null) {
                    instance = new CircleCommentCache();
                }
            }
        }
        return instance;
    }

    /**
     * 构建key值
     *
     * @param circleWorkInfo 作品详细信息
     * @return key值
     */
    private String buildKey(CircleWorkInfo circleWorkInfo) {
        // A work-level key is just the id, for example "12". A missing work or id maps to
        // KEY_DEFAULT.
        return (circleWorkInfo != null && circleWorkInfo.getId() != null) ? String.valueOf(circleWorkInfo.getId())
                : KEY_DEFAULT;
    }

    /**
     * 构建key值
     *
     * @param circleWorkInfo 作品详细信息
     * @param commentInfo    评论详细信息
     * @return key值
     */
    private String buildKey(CircleWorkInfo circleWorkInfo, CommentInfo commentInfo) {
        // If either id is missing, the comment key collapses to KEY_DEFAULT rather than a partial
        // key like "12-null".
        if (circleWorkInfo == null || circleWorkInfo.getId() == null || commentInfo == null || commentInfo.getId() == null) {
            return KEY_DEFAULT;
        }
        return circleWorkInfo.getId() + DB_OPERATE_CHAR + commentInfo.getId();
    }

    /**
     * 构建key值
     *
     * @param workId    作品ID信息
     * @param commentId 评论ID信息
     * @return key值
     */
    private String buildKey(Long workId, Long commentId) {
        // This gives the same key as the CircleWorkInfo overload for the same ids, so entries
        // stored through one form can be read through the other.
        return (workId == null || commentId == null) ? KEY_DEFAULT : (workId + DB_OPERATE_CHAR + commentId);
    }

    /**
     * 构建key值
     *
     * @param workId 作品ID信息
     * @return key值
     */
    private String buildKey(Long workId) {
        return workId == null ? KEY_DEFAULT : String.valueOf(workId);
    }

    /**
     * 放入缓存
     *
     * @param circleWorkInfo 作品详细信息
     * @param value          值
     */
    public void putCache(CircleWorkInfo circleWorkInfo, String value) {
        String key = buildKey(circleWorkInfo);
        putCache(key, value);
    }

    /**
     * 放入缓存
     *
     * @param circleWorkInfo 作品详细信息
     * @param commentInfo    评论详细信息
     * @param value          值
     */
    public void putCache(CircleWorkInfo circleWorkInfo, CommentInfo commentInfo, String value) {
        String key = buildKey(circleWorkInfo, commentInfo);
        putCache(key, value);
    }

    /**
     * 放入缓存
     *
     * @param workId    作品ID信息
     * @param commentId 评论ID信息
     * @param value     值
     */
    public void putCache(Long workId, Long commentId, String value) {
        String key = buildKey(workId, commentId);
        putCache(key, value);
    }

    /**
     * 放入缓存
     *
     * @param workId 作品ID信息
     * @param value  值
     */
    public void putCache(Long workId, String value) {
        String key = buildKey(workId);
        putCache(key, value);
    }

    /**
     * 放入缓存
     *
     * @param key   键
     * @param value 值
     */
    public void putCache(String key, String value) {
        // A null value is stored as is, and a later put on the same key replaces the earlier
        // value.
        commentCache.put(key, value);
    }

    /**
     * 获取缓存
     *
     * @param circleWorkInfo 作品详细信息
     * @return 作品缓存
     */
    public String getCache(CircleWorkInfo circleWorkInfo) {
        String key = buildKey(circleWorkInfo);
        return getCache(key);
    }

    /**
     * 获取缓存
     *
     * @param circleWorkInfo 作品详细信息
     * @param commentInfo    评论详细信息
     * @return 作品缓存
     */
    public String getCache(CircleWorkInfo circleWorkInfo, CommentInfo commentInfo) {
        String key = buildKey(circleWorkInfo, commentInfo);
        return getCache(key);
    }

    /**
     * 获取缓存
     *
     * @param workId    作品ID信息
     * @param commentId 评论ID信息
     * @return 作品缓存
     */
    public String getCache(Long workId, Long commentId) {
        String key = buildKey(workId, commentId);
        return getCache(key);
    }

    /**
     * 获取缓存
     *
     * @param workId 作品ID信息
     * @return 作品缓存
     */
    public String getCache(Long workId) {
        String key = buildKey(workId);
        return getCache(key);
    }

    /**
     * 获取缓存
     *
     * @param key 键
     * @return 作品缓存
     */
    public String getCache(String key) {
        // Returns null when nothing is cached for the key.
        return commentCache.get(key);
    }

    /**
     * 移除缓存
     *
     * @param circleWorkInfo 作品详细信息
     * @param commentInfo    评论详细信息
     */
    public void removeCache(CircleWorkInfo circleWorkInfo, CommentInfo commentInfo) {
        String key = buildKey(circleWorkInfo, commentInfo);
        removeCache(key);
    }

    /**
     * 移除缓存
     *
     * @param circleWorkInfo 作品详细信息
     */
    public void removeCache(CircleWorkInfo circleWorkInfo) {
        String key = buildKey(circleWorkInfo);
        removeCache(key);
    }

    /**
     * 移除缓存
     *
     * @param workId    作品ID信息
     * @param commentId 评论ID信息
     */
    public void removeCache(Long workId, Long commentId) {
        String key = buildKey(workId, commentId);
        removeCache(key);
    }

    /**
     * 移除缓存
     *
     * @param workId 作品ID信息
     */
    public void removeCache(Long workId) {
        String key = buildKey(workId);
        removeCache(key);
    }

    /**
     * 移除缓存
     *
     * @param key 键
     */
    public void removeCache(String key) {
        commentCache.remove(key);
    }

    /**
     * Drops the drafts of every work and comment at once.
     */
    public void clear() {
        commentCache.clear();
    }
}
