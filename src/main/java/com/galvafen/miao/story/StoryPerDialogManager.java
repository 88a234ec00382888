/*
 * Shows a popup directly above an anchor view, centred across the screen, and fades its content in
 * and out repeatedly while the popup stays attached. showPopupWindow inflates and measures the
 * layout, computes the position, shows it and then starts the animation. The latest popup is kept
 * in a static field so that dismissPopupWindow can close it later.
 */
package com.galvafen.miao.story;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class StoryPerDialogManager {
    /**
     * Only the most recently shown popup is held here; each showPopupWindow call replaces it, and
     * dismissPopupWindow acts on this reference.
     */
    private static PopupWindow popupWindow = null;

    /**
     * 显示弹窗
     */
    @SuppressLint("WrongConstant")
    public static void showPopupWindow(Context context, View clickView) {
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(com.galvafen.miao.R.layout.story_permission_dialog_layout, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // The position has to be computed before showing, because calculatePopWindowPos measures
        // the inflated content to learn its size.
        int[] windowPos = calculatePopWindowPos(context, clickView, contentView);
        //设置不可获取焦点
        popupWindow.setFocusable(false);
        //点击弹窗外不隐藏
        popupWindow.setOutsideTouchable(false);
        // The offsets from START|TOP are the screen coordinates returned by calculatePopWindowPos;
        // clickView only supplies the window to attach to.
        popupWindow.showAtLocation(clickView, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
        //动画
        startAlphaBreathAnimation(contentView);
    }

    public static void dismissPopupWindow() {
        // Does nothing when no popup has been created yet or it is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private static void startAlphaBreathAnimation(View view) {
        // Alpha runs from 0 to 1 over 2500 ms and repeats forever, with the shape of each cycle
        // set by BraetheInterpolator.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        alphaAnimator.setDuration(2500);
        alphaAnimator.setInterpolator(new BraetheInterpolator());
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // An infinite animator keeps running after its view is gone, so it is cancelled when the
        // content detaches on dismiss, and the listener then removes itself.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                alphaAnimator.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        alphaAnimator.start();

    }



    /**
     * 根据点击View的位置计算popwindow的位置
     */
    @SuppressLint("WrongConstant")
    private static int[] calculatePopWindowPos(Context context, final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        //自适应布局大小，需要先测量
        contentView.measure(0, 0);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();

        //水平方向居中显示
        windowPos[0] = DensityUtil.getScreenWidth(context) / 2 - windowWidth / 2;
        windowPos[1] = anchorLoc[1] - windowHeight;
        return windowPos;

    }
}
