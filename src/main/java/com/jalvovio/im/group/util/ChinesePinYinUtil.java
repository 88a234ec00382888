package com.jalvovio.im.group.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 名称：汉字转拼音（用于按首字母排序），由系统 ICU 的 Han-Latin 转换完成
 */
public class ChinesePinYinUtil {
    private static Transliterator transliterator;

    public static String getPinYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
