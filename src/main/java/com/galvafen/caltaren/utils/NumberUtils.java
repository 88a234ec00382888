package com.galvafen.caltaren.utils;

import android.text.TextUtils;

/**
 * 数字的解析与格式化
 */
public class NumberUtils {
    /**
     * 解析为Long，不是数字时返回0
     */
    public static Long parse(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * 左侧补0到指定位数，如 joinZeroNum(5, 2) 为 "05"
     */
    public static String joinZeroNum(int num, int length) {
        StringBuilder sb = new StringBuilder(String.valueOf(num));
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 是否是11位的手机号
     */
    public static boolean isMobileNum(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 手机号中间四位隐藏，如 138****1234
     */
    public static String formatPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
