/*
 * A progress bar with total and current-count labels, where a label group is shifted by left
 * padding to follow the bar's fill. The bar width comes from onMeasure, and the label group width
 * is captured once after the first layout. showProgress combines the two, so it positions the
 * label correctly only after both are known.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class ProgressBarView extends ConstraintLayout {
    private ProgressBar progressBar;
    private TextView tvTotal;
    private TextView tvProgress;
    private LinearLayout llProgress;

    /**
     * The measured width minus 130dp, updated on every measure pass.
     */
    private int mProgressBarWidth;
    /**
     * Stays 0 until the first global layout, so calls made earlier position the label as if it had
     * no width.
     */
    private int mProgressBarLlWidth;

    public ProgressBarView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_progress_bar, this);
        progressBar = findViewById(R.id.bar_progress);
        tvTotal = findViewById(R.id.tv_total);
        tvProgress = findViewById(R.id.tv_progress);
        llProgress = findViewById(R.id.ll_progress);

        ViewTreeObserver vto = llProgress.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on first use, so the width is captured once and later resizes of the
                // label group are not picked up.
                llProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                llProgress.getHeight();
                mProgressBarLlWidth = llProgress.getWidth();
            }
        });
    }

    public void showProgress(int total, int progress) {
        progressBar.setMax(total);
        progressBar.setProgress(progress);
        tvTotal.setText("" + total);
        tvProgress.setText("" + progress);

        // A float division, so progress 3 of total 4 gives 0.75, not 0.
        double percent = ((float) progress) / total;
        // Offsets the label by the fraction of the bar width minus half the label width. With a
        // bar width of 400, a label width of 80 and progress at 50%, the padding is (400 - 40) *
        // 0.5 = 180 px.
        int dis = (int) ((mProgressBarWidth - mProgressBarLlWidth / 2) * percent);
        llProgress.setPadding(dis, 0, 0, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mProgressBarWidth = getMeasuredWidth()-DensityUtil.dp2px(130);
    }
}
