/*
 * Mutable settings held in static fields. The host fields stay empty until init runs, so init has
 * to be called before anything reads them. init chooses one set of API, MQTT and notifier
 * endpoints from a mode string stored in shared preferences.
 */
package com.galvafen.mini.configs;

import com.blankj.utilcode.util.SPUtils;

/**
 * 全局配置信息
 *
 */
public class GlobalConfig {
    //登陆缓存的TOKEN
    public static String LOGIN_CACHE_TOKEN = "LoginStarCacheToken";

    //键盘弹出记录的高度
    public static String KEYBOARD_HEIGHT = "KeyboardHeight";

    public static String token = "";

    public static boolean DEBUG = false;

    public static String CHANNEL = "";

    public static String API_HOST = "";

    public static String MQTT_HOST = "";

    public static String APP_TYPE = "";
    //app_name
    public static String APP_NAME = "";
    //sp_name
    public static String SP_NAME = "";
    //db_name
    public static String DB_NAME = "";

    public static boolean DB_EXTERNAL = false;

    public static String DB_EXTERNAL_DIR = "";

    public static String APOLLO_HOST = "";

    public static String APOLLO_SUBSCRIPTION_URL = "";

    /**
     * Fills the names and the hosts. The hosts follow the app's host setting (the developer menu
     * writes it): "prod" (default), "prep", or "dev", whose hosts are on the dev server address
     * key_dev_host (e.g. "localhost:38080").
     */
    public static void init() {
        // These four names are fixed and are set on every call, whatever the mode.
        APP_TYPE = "mobile-android";
        APP_NAME = "soul_soup";
        SP_NAME = "mini";
        DB_NAME = "mini";
        SPUtils sp = SPUtils.getInstance("");
        // Any stored value other than "dev" or "prep", not only "prod", falls through to the last
        // branch.
        String mode = sp.getString("key_host_name", "prod");
        if ("dev".equals(mode)) {
            String dev = sp.getString("key_dev_host", "");
            int port = dev.lastIndexOf(':');
            API_HOST = "http://" + dev + "/";
            MQTT_HOST = "tcp://" + (port < 0 ? dev : dev.substring(0, port)) + ":1883";
            APOLLO_HOST = "http://" + dev + "/notifier";
            APOLLO_SUBSCRIPTION_URL = "ws://" + dev + "/notifier";
        } else if ("prep".equals(mode)) {
            API_HOST = "http://platform-preprod.example/";
            MQTT_HOST = "tcp://mqtt-preprod.example:1883";
            APOLLO_HOST = "http://platform-preprod.example/notifier";
            APOLLO_SUBSCRIPTION_URL = "ws://platform-preprod.example/notifier";
        } else {
            API_HOST = "https://platform.example/";
            MQTT_HOST = "tcp://mqtt.example:1883";
            APOLLO_HOST = "https://platform.example/notifier";
            APOLLO_SUBSCRIPTION_URL = "wss://platform.example/notifier";
        }
    }
}
