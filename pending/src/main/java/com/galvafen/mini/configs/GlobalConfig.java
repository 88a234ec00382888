package com.galvafen.mini.configs;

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
    
}
