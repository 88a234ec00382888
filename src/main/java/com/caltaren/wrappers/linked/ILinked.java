package com.caltaren.wrappers.linked;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Deep-link provider; the page hooks are meant to be called from the matching Activity lifecycle
 * callbacks.
 */
public interface ILinked {
    /**
     * 初始化
     * @param application Application
     * @param isDebug 是否是debug模式
     */
    void init(Context application, boolean isDebug);

    /**
     * 页面创建
     * @param activity Activity
     */
    void onCreate(Activity activity);

    /**
     * 页面开始
     * @param activity Activity
     */
    void onStart(Activity activity);

    /**
     * 页面恢复
     * @param activity Activity
     */
    void onResume(Activity activity);

    /**
     * 页面暂停
     * @param activity Activity
     */
    void onPause(Activity activity);

    /**
     * 页面停止
     * @param activity Activity
     */
    void onStop(Activity activity);

    /**
     * 页面销毁
     * @param activity Activity
     */
    void onDestory(Activity activity);

    /**
     * 主页恢复
     * @param activity Activity
     */
    void onMainActivityResume(Activity activity);

    /**
     * 生成linkedme的分享地址
     * @param context 上下文
     * @param channel 介质
     * @param h5Url 需要掉起的H5地址
     * @param title 需要分享的标题
     * @param parameters 额外的一些参数
     * @param callback 结果回调
     */
    void generateShareUrl(@NonNull Context context, @NonNull String channel, @Nullable String h5Url,
                          @NonNull String title, @Nullable Map<String, String> parameters,
                          @NonNull ILinkedCallback<String> callback);
}
