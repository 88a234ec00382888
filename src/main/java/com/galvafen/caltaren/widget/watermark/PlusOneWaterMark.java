/*
 * "Lit-up" watermark: like the wish watermark it renders a title and a day-count line whose day
 * number is enlarged. Here the title size, the line size, the enlarged number size and a margin
 * are configurable. Every constructor funnels into the seven-argument one, filling in the DEFAULT_
 * values and a null click action when omitted. renderer applies the sizes and padding before
 * setting text, then builds the span over the day number.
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
 *    desc   : 点亮水印控件
 */
public class PlusOneWaterMark extends BaseWaterMark {

    /**
     * Defaults: text sizes in sp and the margin in dp, as renderer converts them.
     */
    private static final int DEFAULT_TEXT_SIZE_TITLE = 16;

    private static final int DEFAULT_TEXT_SIZE_DAYS = 26;

    private static final int DEFAULT_TEXT_SIZE_DAYS_BIG = 42;

    private static final int DEFAULT_MARGIN = 20;

    private EmojiconTextView titleView;

    private TextView daysView;

    private String title;

    private int days;

    private int titleTextSize;

    private int daysTextSize;

    private int daysBigTextSize;

    private int margin;

    private OnNextAction<View> clickAction;

    public PlusOneWaterMark(String title, int days) {
        // A null click action means WaterMarkView's click listener does nothing.
        this(title, days, null);
    }

    public PlusOneWaterMark(String title, int days, OnNextAction<View> clickAction) {
        this(title, days, DEFAULT_TEXT_SIZE_TITLE, DEFAULT_TEXT_SIZE_DAYS, DEFAULT_TEXT_SIZE_DAYS_BIG, DEFAULT_MARGIN, clickAction);
    }

    /**
     * Custom sizes without a click action; sizes in sp, margin in dp.
     */
    public PlusOneWaterMark(String title, int days, int titleTextSize, int daysTextSize, int daysBigTextSize, int margin) {
        this(title, days, titleTextSize, daysTextSize, daysBigTextSize, margin, null);
    }

    public PlusOneWaterMark(String title, int days, int titleTextSize, int daysTextSize, int daysBigTextSize, int margin, OnNextAction<View> clickAction) {
        this.title = title;
        this.days = days;
        this.titleTextSize = titleTextSize;
        this.daysTextSize = daysTextSize;
        this.daysBigTextSize = daysBigTextSize;
        this.margin = margin;
        this.clickAction = clickAction;
    }

    @Override
    protected int layoutId() {
        return R.layout.watermark_plusone;
    }

    @Override
    protected void renderer(View contentView) {
        titleView = contentView.findViewById(R.id.tv_card_title);
        daysView = contentView.findViewById(R.id.tv_card_days);
        // TextView.setTextSize(float) reads the value as sp, so 16 gives a 16sp title.
        titleView.setTextSize(titleTextSize);
        // Only right and bottom padding are set; with the default margin of 20 both become
        // dp2px(20), and left and top are zeroed.
        titleView.setPadding(0, 0, DensityUtil.dp2px(margin), DensityUtil.dp2px(margin));
        titleView.setText(title);
        daysView.setTextSize(daysTextSize);
        // The days line shares the right margin but has a fixed 4dp bottom padding.
        daysView.setPadding(0, 0, DensityUtil.dp2px(margin), DensityUtil.dp2px(4.0F));
        // 天数数字使用大号字体
        String dayContent = RWrapper.getString(R.string.watermark_plusone_days, days);
        SpannableString builder = new SpannableString(dayContent);
        // The absolute span needs pixels, so daysBigTextSize (sp) is converted; it overrides the
        // daysTextSize set above just for the digits.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.sp2px(daysBigTextSize));
        String dayStr = String.valueOf(days);
        // For days = 7, dayStr is "7" and the span runs from the first "7" in the line for one
        // character.
        int start = dayContent.indexOf(dayStr);
        int end = start + dayStr.length();
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        daysView.setText(builder);
    }

    @Override
    protected OnNextAction<View> onClickAction() {
        return clickAction;
    }
}
