package com.galvafen.caltaren.utils;

import android.text.TextUtils;

/**
 * 字符串判断
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 为空、只有空白或为"null"
     */
    public static boolean isTextNull(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }
}
