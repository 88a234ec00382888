package com.galvafen.miao.util;

import android.text.TextUtils;

/**
 * 文本截取：超过 max 个字符时保留前 max 个并加省略号
 */
public class MiaoTextUtil {
    public static String sub(String text, int max) {
        if (TextUtils.isEmpty(text) || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "…";
    }
}
