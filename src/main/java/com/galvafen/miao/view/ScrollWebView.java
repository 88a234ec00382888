package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvafen.caltaren.widget.web.SafeWebView;

/**
 * 公约页的网页视图（SafeWebView 已把滚动位置交给 setOnScrollInterface 的监听者）
 */
public class ScrollWebView extends SafeWebView {
    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
