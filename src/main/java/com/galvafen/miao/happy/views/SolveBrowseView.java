/*
 * Shows a browse count in a text view inflated from a layout that also holds a text switcher.
 * showNum sets the number after a short posted delay. The class also builds vertical slide-in and
 * slide-out animations that each move by 18dp.
 */
package com.galvafen.miao.happy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class SolveBrowseView extends LinearLayout {
    private TextSwitcher tsBrowseNum;
    private TextView tvBrowseNum;

    public SolveBrowseView(Context context) {
        this(context, null);
    }

    public SolveBrowseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_solve_home_browse, this);

        initViews(context);
    }

    private void initViews(Context context) {
        tsBrowseNum = findViewById(R.id.ts_browse_num);
        tvBrowseNum = findViewById(R.id.tv_browse_num);
    }

    public void showNum(long browseNum) {
        // Runs through the view's message queue after 10ms rather than during the call; posts run
        // in order, so the value from the latest call is the one left showing.
        tvBrowseNum.postDelayed(() -> tvBrowseNum.setText(String.valueOf(browseNum)), 10);
    }

    public void showBrowseNumAnimation(long browseNum) {
    }

    /**
     * Slides from 18dp below into place; fillAfter keeps the end position after the animation
     * finishes.
     */
    private TranslateAnimation setInAnimation(long durationMillis) {
        TranslateAnimation inAnimation = new TranslateAnimation(0, 0,
                DensityUtil.dp2px(18), 0);
        inAnimation.setInterpolator(new LinearInterpolator());
        inAnimation.setDuration(durationMillis);
        inAnimation.setFillAfter(true);
        return inAnimation;
    }

    /**
     * Mirrors the in animation by moving from place to 18dp above, so used together the old number
     * leaves upward as the new one rises into place.
     */
    private TranslateAnimation setOutAnimation(long durationMillis) {
        TranslateAnimation outAnimation = new TranslateAnimation(0, 0,
                0, -DensityUtil.dp2px(18));
        outAnimation.setInterpolator(new LinearInterpolator());
        outAnimation.setDuration(durationMillis);
        outAnimation.setFillAfter(true);
        return outAnimation;
    }
}
