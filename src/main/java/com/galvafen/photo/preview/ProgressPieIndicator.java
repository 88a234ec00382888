package com.galvafen.photo.preview;

import android.view.View;
import android.widget.ProgressBar;

import com.galvafen.caltaren.views.big.indicator.ProgressIndicator;
import com.galvafen.caltaren.views.big.view.BigImageView;

/**
 * 大图下载中的进度
 */
public class ProgressPieIndicator implements ProgressIndicator {
    private ProgressBar progressBar;

    @Override
    public View getView(BigImageView parent) {
        progressBar = new ProgressBar(parent.getContext());
        return progressBar;
    }

    @Override
    public void onStart() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
