package com.galvafen.miao.util;

import android.text.TextUtils;

/**
 * 标题截取长度：max 为可显示的中文字数，两个半角字符占一个中文字的宽度；返回能放下的字符数
 */
public class MiaoTextUtil {
    public static int sub(String text, int max) {
        if (TextUtils.isEmpty(text)) {
            return max;
        }
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 0x100 ? 1 : 2;
            if (halves > max * 2) {
                return i;
            }
        }
        return text.length();
    }
}
