/*
 * Persists an AppPreloadConfig as a JSON string under one preference key and reads it back by
 * parsing that string.
 */
package com.galvafen.mini.user;

import android.text.TextUtils;

import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.me.AppPreloadConfig;

/**
 * 预加载数据管理类，将预加载配置缓存在本地
 */

public class AppPreloadManager {

    private static final String KEY_APP_PRELOAD_CONFIG = "AppPreloadConfig";

    /**
     * Holder class: the JVM initialises INSTANCE on the first getInstance call, which gives a lazy
     * singleton without locking.
     */
    private static final class Sub{
        private static final AppPreloadManager INSTANCE = new AppPreloadManager();
    }

    public static AppPreloadManager getInstance() {
        return Sub.INSTANCE;
    }

    public void saveAppPreloadConfig(AppPreloadConfig appPreloadConfig) {
        // A null config is ignored, and the previously stored JSON stays in place.
        if (appPreloadConfig != null) {
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_APP_PRELOAD_CONFIG, JsonUtils.toString(appPreloadConfig));
        }
    }

    public AppPreloadConfig getAppPreloadConfig() {
        String preloadConfig = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_APP_PRELOAD_CONFIG);
        // Returns null when nothing has been saved or the stored string is empty.
        if (!TextUtils.isEmpty(preloadConfig)) {
            AppPreloadConfig config = JsonUtils.parse(preloadConfig,AppPreloadConfig.class);
            return config;
        }
        return null;
    }



}
