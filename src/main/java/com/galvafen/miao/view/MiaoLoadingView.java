package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galvafen.caltaren.base.wrapper.DensityUtil;

/**
 * The spinner a list shows as its empty view while its first page loads.
 */
public class MiaoLoadingView extends FrameLayout {

    public MiaoLoadingView(Context context) {
        this(context, null);
    }

    public MiaoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtil.dp2px(40);
        setPadding(0, padding, 0, padding);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
