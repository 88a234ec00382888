/*
 * Clickable text span that paints its text in a chosen colour, with optional underline, and
 * forwards clicks to an optional View.OnClickListener. updateDrawState sets only colour and
 * underline and does not call the ClickableSpan version, so that default link styling is not
 * applied.
 */
package com.galvafen.mini.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextViewClickSpan extends ClickableSpan {
    private int mHighLightColor = Color.BLUE;
    private boolean mUnderLine = false;
    private View.OnClickListener mClickListener;

    public TextViewClickSpan(int lightColor, boolean underLine, View.OnClickListener onClickListener) {
        mHighLightColor = lightColor;
        mUnderLine = underLine;
        mClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span keeps its colour but clicks do nothing.
        if (mClickListener != null) {
            mClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mHighLightColor);
        ds.setUnderlineText(mUnderLine);
    }
}
