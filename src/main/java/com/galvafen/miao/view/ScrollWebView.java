package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvafen.caltaren.widget.web.SafeWebView;

/**
 * 网页视图：滚动时把位置告诉监听者（公约页据此判断是否读到底）
 */
public class ScrollWebView extends SafeWebView {
    private OnScrollInterface onScrollInterface;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollInterface(OnScrollInterface onScrollInterface) {
        this.onScrollInterface = onScrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollInterface != null) {
            onScrollInterface.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollInterface {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
