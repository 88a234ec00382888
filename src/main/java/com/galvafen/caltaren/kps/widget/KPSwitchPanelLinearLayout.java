package com.galvafen.caltaren.kps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvafen.caltaren.kps.IPanelConflictLayout;
import com.galvafen.caltaren.kps.IPanelHeightTarget;
import com.galvafen.caltaren.kps.util.KeyboardUtil;

/**
 * 与软键盘同高的面板容器
 */
public class KPSwitchPanelLinearLayout extends LinearLayout implements IPanelHeightTarget, IPanelConflictLayout {
    private boolean keyboardShowing;
    private boolean ignoreRecommendHeight;

    public KPSwitchPanelLinearLayout(Context context) {
        this(context, null);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshHeight(KeyboardUtil.getKeyboardHeight(getContext()));
    }

    @Override
    public void refreshHeight(int panelHeight) {
        if (ignoreRecommendHeight) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != panelHeight) {
            params.height = panelHeight;
            requestLayout();
        }
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
        if (showing && getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void handleShow() {
        setVisibility(VISIBLE);
    }

    @Override
    public void handleHide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignore) {
        ignoreRecommendHeight = ignore;
    }

    @Override
    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }
}
