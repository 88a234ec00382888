/*
 * Writes text to and reads text from the system clipboard service of the given context, returning
 * false or an empty string when no service is available.
 */
package com.galvafen.caltaren.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 粘贴复制工具类
 */
public class ClipboardUtils {

    /**
     * 复制文案到剪切板
     *
     * @return Boolean类型
     */
    public static boolean copy2Clipboard(Context context, String text) {
        boolean copySuccess = false;
        // text must not be null, since trim runs before anything else; edge whitespace is removed,
        // so the second trim below changes nothing.
        text = text.trim();
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("data", text.trim());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            // The result only tells whether a clipboard service was found; it is false only when
            // getSystemService returns null.
            copySuccess = true;
        }
        return copySuccess;
    }

    /**
     * 得到剪贴板里保存的文字
     */
    public static String paste(Context context) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clipData = cm.getPrimaryClip();

            if (clipData != null) {
                // Only the first item is read; getText is null for non-text clips, which yield
                // empty text.
                CharSequence clipText = clipData.getItemAt(0).getText();
                return clipText != null ? clipText.toString() : "";
            }
        }
        // No service or no primary clip both give an empty string, the same result as a non-text
        // item.
        return "";
    }
}
