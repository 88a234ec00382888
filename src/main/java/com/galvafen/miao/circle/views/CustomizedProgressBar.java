package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The play progress of a story's voice: a horizontal bar counting from 0 to the max count.
 */
public class CustomizedProgressBar extends ProgressBar {

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setMaxCount(int maxCount) {
        setMax(maxCount);
    }

    public void setCurrentCount(int currentCount) {
        setProgress(currentCount);
    }
}
