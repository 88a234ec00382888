/*
 * Provides a selectable card whose icon and label come from XML attributes. When selected it grows
 * to 110% and shows a highlighted background. setSelected stores the flag and runs a 300 ms scale
 * animation on a single reused AnimatorSet. Its X and Y animators are created on the first call
 * and retargeted on later calls.
 */
package com.galvafen.miao.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class UserLayerViewItem extends ConstraintLayout {

    private final View viewItem;
    private final AnimatorSet animatorSet;
    private boolean isSelected = false;

    public UserLayerViewItem(Context context) {
        this(context, null);
    }

    public UserLayerViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLayerViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_user_layer_item, this);
        ImageView imvLogo = findViewById(R.id.imv_layer_item);
        TextView tvDesc = findViewById(R.id.tv_layer_label);
        viewItem = findViewById(R.id.view_layer_item);
        // When the view is built from code with no attributes, the icon and label keep whatever
        // the inflated layout defines.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserLayerViewItem);
            imvLogo.setImageDrawable(typedArray.getDrawable(R.styleable.UserLayerViewItem_userLayerSrc));
            tvDesc.setText(typedArray.getString(R.styleable.UserLayerViewItem_userLayerLabel));
            // Values are already copied into the views, so the TypedArray can be recycled right
            // away.
            typedArray.recycle();
        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        startSelectedAnim();
    }

    /**
     * Start is always 1, and end is 1.1 when selected and 1 otherwise. So selecting animates
     * 1→1.1, while deselecting animates 1→1, which snaps the card straight back instead of
     * shrinking it from 1.1.
     */
    private void startSelectedAnim() {
        float start = 1;
        if (isSelected) start = 1;
        float end = 1;
        if (isSelected) end = 1.1f;
        viewItem.setBackground(RWrapper.getDrawable(isSelected ? R.drawable.sel_yellow_round8 : R.drawable.sel_withe_round6));
        // Cancelling first stops a running animation, so the new values start cleanly from the
        // current call.
        animatorSet.cancel();
        // The first call builds X and Y animators that play together. Later calls reuse them, and
        // the cast below relies on every child being an ObjectAnimator.
        if (animatorSet.getChildAnimations().isEmpty()) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", start, end);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", start, end);
            animatorSet.play(scaleX).with(scaleY);
        } else {
            for (Animator child : animatorSet.getChildAnimations()) {
                ((ObjectAnimator) child).setFloatValues(start, end);
            }
        }
        animatorSet.start();
    }
}
