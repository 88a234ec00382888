/*
 * Container that shows one watermark at a time: renderer hides itself for null, or clears its
 * children, inflates the watermark's layout into itself, lets the watermark fill it, and installs
 * a click listener forwarding to the watermark's action.
 */
package com.galvafen.caltaren.widget.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;

/**
 *    desc   : 水印控件
 */
public class WaterMarkView extends ConstraintLayout {
    public WaterMarkView(Context context) {
        super(context);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void renderer(final BaseWaterMark waterMark) {
        if (waterMark == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first stops a previous watermark's views from staying under the new layout.
        removeAllViews();
        // Attaching to this lets waterMark.renderer find the new views by id on this container.
        inflate(getContext(), waterMark.layoutId(), this);
        waterMark.renderer(this);
        // 点击时交由水印的点击回调处理
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is only run when ClickWrapper.canClick accepts the click, and is
                // fetched from the watermark on each click.
                if (ClickWrapper.canClick(v)) {
                    if (waterMark.onClickAction() != null) {
                        waterMark.onClickAction().onNext(v);
                    }
                }
            }
        });
    }

}
