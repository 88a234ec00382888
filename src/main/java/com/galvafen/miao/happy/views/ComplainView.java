/*
 * Shows a full-screen panel window over an activity, holding a centered layout whose image spins
 * and then takes itself away. attach builds the window parameters and creates the view. The
 * constructor adds the view to the window manager at once, so the overlay is on screen before show
 * is called. show plays the rotate animation, waits one second after it ends, reports true through
 * the callback, and then removes the view from the window manager kept in the field.
 */
package com.galvafen.miao.happy.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class ComplainView extends FrameLayout {
    private ImageView imageView;
    /**
     * Kept from construction so that the delayed removal in show detaches from the same manager
     * the view was added to.
     */
    private WindowManager windowManager;

    private ComplainView(Context context, WindowManager manager, WindowManager.LayoutParams layoutParams) {
        super(context);

        this.windowManager = manager;

        View view = initViews(context);

        // Centers the inflated layout inside the full-screen frame; the 80dp bottom margin lifts
        // it above the exact center.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = DensityUtil.dp2px(80f);

        addView(view, params);

        // The view adds itself during construction, so it is already attached when attach returns;
        // if the add throws, the exception is only printed and the view is still returned.
        addViewSafety(manager, this, layoutParams);
    }

    private View initViews(Context context) {
        // Inflated with a null parent, so the root's own layout attributes are not applied; the
        // constructor supplies the LayoutParams instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_complain, null);
        // 转圈的view
        imageView = (ImageView) view.findViewById(R.id.iv_like);
        return view;
    }

    public static ComplainView attach(@NonNull Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A panel window with NOT_FOCUSABLE and NOT_TOUCHABLE lets key and touch input pass to the
        // activity underneath, and the in-screen and translucent flags let the window extend under
        // the status and navigation bars.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.gravity = Gravity.CENTER;

        ComplainView view = new ComplainView(activity, windowManager, layoutParams);

        return view;
    }

    public void show(final OnNextAction<Boolean> onNextAction) {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_round_rotate);

        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The one-second delay keeps the last frame visible before anything happens;
                    // the callback runs before removal, so the caller gets true while the overlay
                    // is still attached.
                    ComplainView.this.postDelayed(() -> {
                        ActionUtils.next(onNextAction, true);

                        removeViewSafety(windowManager, ComplainView.this);
                    }, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            imageView.startAnimation(animation);
        }
    }

    /**
     * Returns silently when any argument is null, and prints any exception from the window manager
     * instead of rethrowing it, so construction does not fail because of the add.
     */
    private void addViewSafety(WindowManager windowManager, View view, WindowManager.LayoutParams layoutParams) {
        if (windowManager == null || view == null || layoutParams == null) {
            return;
        }
        try {
            windowManager.addView(view, layoutParams);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * A removal that the window manager rejects, for example because the view is no longer
     * attached, is printed and swallowed here.
     */
    private void removeViewSafety(WindowManager windowManager, View view) {
        if (windowManager == null || view == null) {
            return;
        }
        try {
            windowManager.removeView(view);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

}
