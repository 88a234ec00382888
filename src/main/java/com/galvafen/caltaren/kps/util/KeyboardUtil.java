package com.galvafen.caltaren.kps.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.kps.IPanelHeightTarget;

/**
 * 软键盘的显示、隐藏与高度；面板高度随键盘高度变化
 */
public class KeyboardUtil {
    private static final String SP_NAME = "keyboard.common";
    private static final String KEY_HEIGHT = "sp.key.keyboard.height";
    private static int lastSaveKeyboardHeight = 0;

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 上次记录的软键盘高度，没有时为默认高度
     */
    public static int getKeyboardHeight(Context context) {
        if (lastSaveKeyboardHeight == 0) {
            lastSaveKeyboardHeight = PreWrapper.getInt(SP_NAME, KEY_HEIGHT, DensityUtil.dp2px(230));
        }
        return lastSaveKeyboardHeight;
    }

    /**
     * 监听软键盘，键盘高度变化时刷新面板高度，显示状态变化时回调
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target,
                                                                 OnKeyboardShowingListener listener) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastShowing;

            @Override
            public void onGlobalLayout() {
                View root = contentView.getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = root.getHeight() - visible.bottom;
                boolean showing = keyboardHeight > root.getHeight() / 4;
                if (showing && keyboardHeight != getKeyboardHeight(activity)) {
                    lastSaveKeyboardHeight = keyboardHeight;
                    PreWrapper.putInt(SP_NAME, KEY_HEIGHT, keyboardHeight);
                    target.refreshHeight(keyboardHeight);
                }
                if (showing != lastShowing) {
                    lastShowing = showing;
                    target.onKeyboardShowing(showing);
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
