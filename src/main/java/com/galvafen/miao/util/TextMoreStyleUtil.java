/*
 * Builds one SpannableStringBuilder from several text pieces, each with its own color and a bold
 * or normal weight. getMoreStyleText appends the pieces in argument order. getClickableSpan wraps
 * each piece in a SpannableClickable that carries the color and whose onClick does nothing, and
 * adds a bold or normal StyleSpan. The singleton keeps no state.
 */
package com.galvafen.miao.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.views.SpannableClickable;

public class TextMoreStyleUtil {

    private volatile static TextMoreStyleUtil instance = null;

    public static TextMoreStyleUtil getInstance() {
        if (instance == null) {
            synchronized (TextMoreStyleUtil.class) {
                if (instance == null) {
                    instance = new TextMoreStyleUtil();
                }
            }
        }
        return instance;
    }

    /**
     * With no arguments the result is an empty builder; a null element in the varargs throws when
     * its fields are read.
     */
    public SpannableStringBuilder getMoreStyleText(MoreStyleTextParameter... moreStyleTextParamets) {
        SpannableStringBuilder subjectTextResult = new SpannableStringBuilder();
        for (int i = 0; i < moreStyleTextParamets.length; i++) {
            MoreStyleTextParameter moreStyleTextParameter = moreStyleTextParamets[i];
            subjectTextResult.append(getClickableSpan(moreStyleTextParameter.content, moreStyleTextParameter.color, moreStyleTextParameter.isBold));
        }
        return subjectTextResult;
    }

    private SpannableString getClickableSpan(String content, int color, boolean isBold) {
        // Null content becomes an empty string, which gives a zero-length span range.
        if (content == null) {
            content = "";
        }
        SpannableString subjectSpanText = new SpannableString(content);
        SpannableClickable clickableSpan = new SpannableClickable(color) {
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        // Spans cover the whole piece and are exclusive at both ends, so text later inserted at a
        // piece's edge does not take on its color or weight.
        subjectSpanText.setSpan(clickableSpan, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            subjectSpanText.setSpan(new StyleSpan(Typeface.BOLD), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            subjectSpanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return subjectSpanText;
    }

    public static class MoreStyleTextParameter {

        public boolean isBold;
        public String content;
        public int color;

        public MoreStyleTextParameter(boolean isBold, String content, int color) {
            this.isBold = isBold;
            this.content = content;
            this.color = color;
        }
    }

}
