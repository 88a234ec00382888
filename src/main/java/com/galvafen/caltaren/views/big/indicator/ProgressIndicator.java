package com.galvafen.caltaren.views.big.indicator;

import android.view.View;

import com.galvafen.caltaren.views.big.view.BigImageView;

/**
 * An interface to indicate the progress to users.<br>
 * You could implement it to show the progress with an arc or a material design
 * dialog or whatever you want.
 */
public interface ProgressIndicator {

    /**
     * Gets the progress indicator view to the BigImageView.<br>
     * If you use an arc indicator, please return the arc view instance.<br>
     * If you use a material design dialog indicator which floats in the
     * center of the parent, please return a Space.
     */
    View getView(BigImageView parent);

    /**
     * Called when the progress was started.
     */
    void onStart();

    /**
     * Called when the progress was finished.
     */
    void onFinish();

    /**
     * Gets the progress and update your indicator.<br>
     * Set visibility to {@link View#INVISIBLE} when progress is zero,set the
     * visibility to {@link View#GONE} or {@link View#VISIBLE} when progress is a
     * positive number.
     *
     * @param progress A percentage between 0 and 100.
     */
    void onProgress(int progress);
}
