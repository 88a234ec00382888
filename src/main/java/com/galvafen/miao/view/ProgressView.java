/*
 * A loading indicator that spins an image with a looped rotation animation. The animation starts
 * at construction and is tied to the view's visibility. setVisibility clears it on hide and
 * restarts it on show. hideView clears it and hides the view directly.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;

public class ProgressView extends ConstraintLayout {

    private Animation rotateAnimation;

    private ImageView imvProgress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflate(context, R.layout.view_progress, this);
        initView();
    }

    private void initView() {
        imvProgress = findViewById(R.id.imv_progress);
        // A linear interpolator gives the spin a constant speed. Starting it here means the view
        // spins as soon as it is created, before any setVisibility call.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_progress);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        imvProgress.startAnimation(rotateAnimation);
    }

    /**
     * VISIBLE restarts the animation from the beginning on each call, even if it is already
     * running.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding stops the animation; showing the view again restarts it.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            imvProgress.clearAnimation();
        } else {
            imvProgress.startAnimation(rotateAnimation);
        }
    }

    /**
     * Calling super skips the override's GONE branch, so the animation is cleared only once.
     */
    public void hideView() {
        imvProgress.clearAnimation();
        // The animation is kept so the view can spin again when it is shown.
        // bypass the override, since the animation is already cleared here
        super.setVisibility(View.GONE);
    }

}
