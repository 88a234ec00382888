package com.galvafen.caltaren.views;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击文字链接时，按下期间给链接加背景色
 */
public class CircleMovementMethod extends LinkMovementMethod {
    private final int pressedTextBgColor;
    private BackgroundColorSpan pressedSpan;

    public CircleMovementMethod(int pressedTextBgColor) {
        this.pressedTextBgColor = pressedTextBgColor;
    }

    public CircleMovementMethod(int pressedTextBgColor, int normalTextBgColor) {
        this(pressedTextBgColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int offset = widget.getOffsetForPosition(event.getX(), event.getY());
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                pressedSpan = new BackgroundColorSpan(pressedTextBgColor);
                buffer.setSpan(pressedSpan, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                buffer.removeSpan(pressedSpan);
                pressedSpan = null;
            }
            Selection.removeSelection(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
