/*
 * Turns every literal occurrence of the given keywords in a text into a colored clickable span,
 * then installs the result on a TextView.
 */
package com.galvafen.miao.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CircleMovementMethod;
import com.galvafen.caltaren.views.SpannableClickable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {
    /**
     * Each keyword is matched literally through Pattern.quote, so characters such as '.' or '+'
     * are not treated as regex, and empty keywords are skipped. For text "a b a" and keyword "a",
     * spans cover 0–1 and 4–5, and each reports "a" to action. Overlapping keywords add more spans
     * over the same characters.
     */
    public static void setHighLightKeyWord(@NonNull TextView textView, @NonNull String text, @ColorRes int color, OnNextAction<String> action, @NonNull String... keyword) {
        SpannableString spannableString = new SpannableString(text);
        for (String s : keyword) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            Pattern p = Pattern.compile(Pattern.quote(s));
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                final int start = m.start();
                final int end = m.end();
                // Captured per match, so each span reports its own matched text when tapped.
                final String subText = text.substring(start, end);
                SpannableClickable spannableClickable = new SpannableClickable(RWrapper.getColor(color)) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ActionUtils.next(action, subText);
                    }
                };
                spannableString.setSpan(spannableClickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
        // A movement method is needed for taps on the clickable spans to be delivered;
        // CircleMovementMethod is given the gray_line color.
        textView.setMovementMethod(new CircleMovementMethod(RWrapper.getColor(R.color.gray_line)));
    }
}
