/*
 * Holds fixed storage keys and builds per-user keys by appending the current user id from
 * UserInfoManager to a fixed prefix, so each account's drafts and task data get their own key. It
 * also groups the two location permissions and a set of four permissions that launchPermission
 * returns.
 */
package com.galvafen.miao.configs;

import android.Manifest;

import com.galvafen.mini.user.UserInfoManager;

/**
 * 配置信息
 */
public final class AppConfig {

    //用户id后，保存的草稿key
    public static final String KEY_PUBLISH_MAIN_CACHE = "KeySavedMainPublishCache";
    //发布到圈子，保存的草稿信息
    public static final String KEY_PUBLISH_CIRCLE = "KeySavedCirclePublishCache";
    //保存会话输入框输入的内容
    public static final String KEY_SESSION_DRAFT = "KeySessionDraft";
    //定位权限
    public static final String[] LOCATION_PERMISSIONS = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    //是否使用位置
    public static final String KEY_USE_LOCATION = "KeyUseLocation";
    //保存某个烦恼详情的草稿
    private static final String KEY_WORRY_DRAFT = "KeySaveWorryDraft";
    //保存某个系统作品详情的草稿
    private static final String KEY_SYSTEM_WORK_DRAFT = "KeySystemWorkDraft";
    //保存K歌系统作品详情的草稿
    private static final String KEY_SYSTEM_WORK_K_SONG_DRAFT = "KeySystemWorkKSongDraft";
    //主页展示设置页面的小红点
    public static final String KEY_SHOWED_SETTING_BADGE = "KeyShowSettingBadge";
    //所有群消息动态中的集合用###000jkhscgj包裹
    public static final String GROUP_NO_MESSAGE_QUOTE = "###000jkhscgj";

    //最新动态发布时获取到的时间
    public static final String KEY_LATEST_TIME = "KeyLatestTime";

    //保存用户任务信息
    public static final String USER_TASK = "UserTask";


    /**
     * The user id is read on every call, so the key follows whichever user is current at that
     * moment; for example, user id 42 gives KeySavedMainPublishCache42.
     */
    public static String publishMainDraft() {
        return KEY_PUBLISH_MAIN_CACHE + UserInfoManager.getInstance().userId();
    }

    public static String publishCircleDraft() {
        return KEY_PUBLISH_CIRCLE + UserInfoManager.getInstance().userId();
    }

    /**
     * The worry-draft prefix is private, so other classes can reach this key only through this
     * method.
     */
    public static String publishSolveDraft() {
        return KEY_WORRY_DRAFT + UserInfoManager.getInstance().userId();
    }

    /**
     * Built the same way as the other draft keys: the private prefix followed by the current user
     * id.
     */
    public static String publishSystemWorkDraft() {
        return KEY_SYSTEM_WORK_DRAFT + UserInfoManager.getInstance().userId();
    }

    public static String publishSystemWorkKSongDraft() {
        return KEY_SYSTEM_WORK_K_SONG_DRAFT + UserInfoManager.getInstance().userId();
    }

    /**
     * The task key is built like the draft keys, so each user id gets its own task entry.
     */
    public static String getUserTask() {
        return USER_TASK + UserInfoManager.getInstance().userId();
    }

    /**
     * A new array is built on every call, so a caller may change the result without affecting
     * later calls.
     */
    public static String[] launchPermission() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE
        };
    }
}
