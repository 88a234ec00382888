package com.galvafen.caltaren.base.wrapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvafen.caltaren.base.BaseApp;

/**
 * SharedPreferences的读写，第一个参数为文件名
 */
public class PreWrapper {

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp(String spName) {
        return sp(BaseApp.getInstance(), spName);
    }

    public static void putString(String spName, String key, String value) {
        sp(spName).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String spName, String key, String value) {
        sp(context, spName).edit().putString(key, value).apply();
    }

    public static String getString(String spName, String key) {
        return getString(spName, key, "");
    }

    public static String getString(String spName, String key, String defValue) {
        return sp(spName).getString(key, defValue);
    }

    public static void putBoolean(String spName, String key, boolean value) {
        sp(spName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String spName, String key) {
        return getBoolean(spName, key, false);
    }

    public static boolean getBoolean(String spName, String key, boolean defValue) {
        return sp(spName).getBoolean(key, defValue);
    }

    public static void putInt(String spName, String key, int value) {
        sp(spName).edit().putInt(key, value).apply();
    }

    public static void putInt(Context context, String spName, String key, int value) {
        sp(context, spName).edit().putInt(key, value).apply();
    }

    public static int getInt(String spName, String key) {
        return getInt(spName, key, 0);
    }

    public static int getInt(String spName, String key, int defValue) {
        return sp(spName).getInt(key, defValue);
    }

    public static void putLong(String spName, String key, long value) {
        sp(spName).edit().putLong(key, value).apply();
    }

    public static long getLong(String spName, String key) {
        return getLong(spName, key, 0L);
    }

    public static long getLong(String spName, String key, long defValue) {
        return sp(spName).getLong(key, defValue);
    }

    public static void remove(Context context, String spName, String key) {
        sp(context, spName).edit().remove(key).apply();
    }

    public static void clearData(Context context, String spName) {
        sp(context, spName).edit().clear().apply();
    }
}
