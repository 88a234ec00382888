/*
 * Loading indicator inflated from view_loading: a progress bar with a white colour filter and an
 * optional caption.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.galvafen.caltaren.base.wrapper.RWrapper;

public class LoadingView extends ConstraintLayout {
    private TextView tvLoading;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_loading, this);
        ContentLoadingProgressBar loadingProgressBar = findViewById(R.id.loading_bar);
        // The filter is applied to the indeterminate drawable itself, so it affects what the
        // spinner draws.
        loadingProgressBar.getIndeterminateDrawable().setColorFilter(RWrapper.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        tvLoading = findViewById(R.id.tv_loading);
    }

    public void setLoadingText(String text) {
        // Empty or null text hides the caption and leaves its previous text in place.
        boolean isVisible = !TextUtils.isEmpty(text);
        setLoadingTextVisible(isVisible);
        if (isVisible) {
            tvLoading.setText(text);
        }
    }

    public void setLoadingTextVisible(boolean isVisible) {
        tvLoading.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
