/*
 * Measures text in pixels with a TextView's paint, cuts text short of a target width, and builds a
 * colored clickable span.
 */
package com.galvafen.miao.circle;

import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.clickspan.CustomClickableSpan;

public class CircleViewUtil {

    public static int getTextWidth(String str, TextView tv) {
        float[] charWidth = new float[str.length()];
        tv.getPaint().getTextWidths(str, charWidth);
        int length = charWidth.length;
        int nowLength = 0;
        for (int j = 0; j < length; j++) {
            // Each addition truncates to int, so fractions are lost per character: widths 10.6 and
            // 10.6 sum to 20, not 21.
            nowLength = (int) (nowLength + charWidth[j]);
        }
        return nowLength;
    }

    public static String splitAppointWidthText(String text, int appointWidth, TextView tv) {
        float[] charWidth = new float[text.length()];
        tv.getPaint().getTextWidths(text, charWidth);
        int length = charWidth.length;
        int nowLength = 0;
        for (int j = 0; j < length; j++) {
            nowLength = (int) (nowLength + charWidth[j]);
            if (nowLength >= appointWidth) {
                // Cuts ten characters before the index where the width is reached, e.g. reaching
                // it at index 25 returns the first 15 characters. At index 10 or less the loop
                // goes on, since the sum stays above the width, and the cut falls at index 11,
                // keeping one character.
                int subEnd = j - 10;
                if (subEnd > 0) {
                    return text.substring(0, subEnd);
                }
            }
        }

        // Reached when the width is never met, or when it is met but the text has 11 or fewer
        // characters.
        return "";
    }

    public static CustomClickableSpan createClickableSpan(String name, StringBuilder url, @ColorRes int color) {
        // The color resource id is resolved to a color value before it is passed on.
        return CustomClickableSpan.createClickable(url, name, "", RWrapper.getColor(color), 0.3f, null);
    }
}
