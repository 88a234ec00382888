package com.galvafen.caltaren.kps.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * 面板与软键盘的切换：点击触发View在面板和键盘之间切换，同一时间只显示一个子面板
 */
public class KPSwitchConflictUtil {
    private static boolean isInMultiWindowMode;

    public interface SwitchClickListener {
        /**
         * @param switchToPanel true为切换到面板，false为切换到键盘
         */
        void onClickSwitch(View v, boolean switchToPanel);
    }

    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
        }
    }

    public static void attach(View panelLayout, View switchPanelKeyboardBtn, View focusView, SwitchClickListener switchClickListener) {
        switchPanelKeyboardBtn.setOnClickListener(v -> {
            boolean switchToPanel = switchPanelAndKeyboard(panelLayout, focusView);
            if (switchClickListener != null) {
                switchClickListener.onClickSwitch(v, switchToPanel);
            }
        });
    }

    public static void attach(View panelLayout, View focusView, SwitchClickListener switchClickListener,
                              SubPanelAndTrigger... subPanelAndTriggers) {
        for (SubPanelAndTrigger item : subPanelAndTriggers) {
            item.triggerView.setOnClickListener(v -> {
                boolean switchToPanel;
                if (panelLayout.getVisibility() == View.VISIBLE && item.subPanelView.getVisibility() == View.VISIBLE) {
                    showKeyboard(panelLayout, focusView);
                    switchToPanel = false;
                } else {
                    for (SubPanelAndTrigger other : subPanelAndTriggers) {
                        other.subPanelView.setVisibility(other == item ? View.VISIBLE : View.GONE);
                    }
                    showPanel(panelLayout);
                    switchToPanel = true;
                }
                if (switchClickListener != null) {
                    switchClickListener.onClickSwitch(v, switchToPanel);
                }
            });
        }
    }

    /**
     * @return true为切换到了面板
     */
    public static boolean switchPanelAndKeyboard(View panelLayout, View focusView) {
        boolean switchToPanel = panelLayout.getVisibility() != View.VISIBLE;
        if (switchToPanel) {
            showPanel(panelLayout);
        } else {
            showKeyboard(panelLayout, focusView);
        }
        return switchToPanel;
    }

    public static void showPanel(View panelLayout) {
        Activity activity = activityOf(panelLayout.getContext());
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
        }
        panelLayout.setVisibility(View.VISIBLE);
    }

    public static void showKeyboard(View panelLayout, View focusView) {
        KeyboardUtil.showKeyboard(focusView);
        if (isInMultiWindowMode) {
            panelLayout.setVisibility(View.GONE);
        } else {
            panelLayout.setVisibility(View.INVISIBLE);
        }
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        Activity activity = activityOf(panelLayout.getContext());
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
            activity.getCurrentFocus().clearFocus();
        }
        panelLayout.setVisibility(View.GONE);
    }

    public static void onMultiWindowModeChanged(boolean inMultiWindowMode) {
        isInMultiWindowMode = inMultiWindowMode;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
