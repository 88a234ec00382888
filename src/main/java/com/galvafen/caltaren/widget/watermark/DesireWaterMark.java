/*
 * Wish-style watermark: WaterMarkView inflates the watermark_desire layout, then renderer fills
 * the title and a formatted day-count line. Only the day number inside that line is drawn at a
 * larger absolute size. The click action given at construction, possibly null, is what
 * WaterMarkView calls on click.
 */
package com.galvafen.caltaren.widget.watermark;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.widget.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 *    desc   : 心愿水印控件
 */
public class DesireWaterMark extends BaseWaterMark {

    /**
     * Size in sp of the day number; converted to pixels at render time.
     */
    private static final int DEFAULT_TEXT_SIZE_DAYS_BIG = 42;

    private EmojiconTextView titleView;

    private TextView daysView;

    private String title;

    private int days;

    private OnNextAction<View> clickAction;

    public DesireWaterMark(String title, int days) {
        // Without an action, onClickAction returns null, so WaterMarkView ignores clicks.
        this (title, days, null);
    }

    public DesireWaterMark(String title, int days, OnNextAction<View> clickAction) {
        this.title = title;
        this.days = days;
        this.clickAction = clickAction;
    }

    @Override
    protected int layoutId() {
        return R.layout.watermark_desire;
    }

    @Override
    protected void renderer(View contentView) {
        // Both ids must exist in watermark_desire, since renderer runs on the view this layout was
        // just inflated into.
        titleView = contentView.findViewById(R.id.tv_card_title);
        daysView = contentView.findViewById(R.id.tv_card_days);
        titleView.setText(title);
        // 天数数字使用大号字体
        String dayContent = RWrapper.getString(R.string.watermark_desire_days, days);
        SpannableString builder = new SpannableString(dayContent);
        // AbsoluteSizeSpan(int) takes pixels, so the 42sp value goes through sp2px first.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.sp2px(DEFAULT_TEXT_SIZE_DAYS_BIG));
        String dayStr = String.valueOf(days);
        // The span covers the first occurrence of the number's digits; for days = 125, dayStr is
        // "125" and end = start + 3.
        int start = dayContent.indexOf(dayStr);
        int end = start + dayStr.length();
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the number from taking
        // the large size.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        daysView.setText(builder);
    }

    @Override
    protected OnNextAction<View> onClickAction() {
        return clickAction;
    }
}
