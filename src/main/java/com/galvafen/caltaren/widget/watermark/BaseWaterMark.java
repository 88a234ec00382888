/*
 * Base for a watermark: WaterMarkView inflates layoutId() into itself, calls renderer with itself,
 * and sends each accepted click to onClickAction().
 */
package com.galvafen.caltaren.widget.watermark;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;

/**
 *    desc   : 标签水印基类
 */
public abstract class BaseWaterMark {

    protected abstract int layoutId();

    protected abstract void renderer(View contentView);

    protected abstract OnNextAction<View> onClickAction();

    public void bind(WaterMarkView markView) {
        markView.renderer(this);
    }

}
