/*
 * A clickable text span that colors its range, thickens the glyphs with a fill-and-stroke style,
 * suppresses the underline and forwards clicks through ClickWrapper.canClick to an optional
 * action. createClickable appends the text and a separator to a shared StringBuilder and records
 * where the text starts and ends. Several spans can be built in sequence this way, and each can
 * then be applied to the finished string with getStart and getEnd.
 */
package com.galvafen.caltaren.views.clickspan;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;

public class CustomClickableSpan extends ClickableSpan implements View.OnClickListener {

    private int start;
    private int end;
    private String text;
    private String split;
    private int textColor;
    private float strokeWidth;
    private OnNextAction<View> onClickAction;

    public CustomClickableSpan() {
    }

    public static CustomClickableSpan createClickable(StringBuilder sb, String text, String split, int textColor, float strokeWidth, OnNextAction<View> onClickAction){

        CustomClickableSpan sp = new CustomClickableSpan();
        sp.text = text;
        sp.split = split;
        sp.onClickAction = onClickAction;
        // start is the builder length before appending. For example, with sb holding "ab" and text
        // "cd", start is 2 and end is 4, and the separator falls outside the range.
        sp.start = sb.length();
        sp.end = sp.start + text.length();
        sp.textColor = textColor;
        sp.strokeWidth = strokeWidth;
        sb.append(text).append(split);
        return sp;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public String getSplit() {
        return split;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);//不需要下划线
        ds.clearShadowLayer();
        ds.setStrokeWidth(strokeWidth);
        ds.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onClick(View v) {
        if(ClickWrapper.canClick(v)){
            if(onClickAction!=null){
                onClickAction.onNext(v);
            }
        }
    }
}
