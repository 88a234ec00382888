/*
 * Shows a non-cancelable notice whose text ends in a red part, and on its confirm button either
 * shrinks the dialog toward a target view or just dismisses it. The shrink runs only while a
 * stored flag is still false and the view held by ViewItemTitle.dialogToView exists and is
 * visible. The flag is then set to true, so later clicks only dismiss. The shrink pivot comes from
 * both views' screen positions, and the dialog is dismissed when the scale animation ends.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.ViewItemTitle;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class SelectedTaggingDialog extends DialogFragment {

    private TextView contentTv;
    /**
     * Holds the instance most recently created by showSelectedTaggingDialog.
     */
    private static SelectedTaggingDialog dialogFragment;
    private View view;
    public static final String FIRST_ENTER_RECOMMEND_STORY = "FIRST_ENTER_RECOMMEND_STORY";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.dialog_selected_tagging_layout, null);
        contentTv = view.findViewById(R.id.selector_tagging_content_tv);
        String content = RWrapper.getString(R.string.slector_tagging_content1) + "<font color=\"#ff0000\">" + RWrapper.getString(R.string.slector_tagging_content2) + "</font>";
        contentTv.setText(Html.fromHtml(content));
        view.findViewById(R.id.dialog_selected_center_but).setOnClickListener((v) -> {
            // Read before the write below, so it reflects earlier clicks, not this one.
            boolean isFirstEnterStory = PreWrapper.getBoolean(FIRST_ENTER_RECOMMEND_STORY, FIRST_ENTER_RECOMMEND_STORY);
            View dialogToView = ViewItemTitle.dialogToView.get();
            if (dialogToView != null && dialogToView.getVisibility() == View.VISIBLE && !isFirstEnterStory) {
                animToTagOnWindows(view, dialogToView);
            } else
                dismiss();
            PreWrapper.putBoolean(FIRST_ENTER_RECOMMEND_STORY, FIRST_ENTER_RECOMMEND_STORY, true);
        });
        return new AlertDialog.Builder(getActivity(), R.style.SelectedTaggingDialogStyle).setView(view).setCancelable(false).create();
    }

    public static void showSelectedTaggingDialog(Activity activity) {
        FragmentTransaction mFragTransaction = activity.getFragmentManager().beginTransaction();
        dialogFragment = new SelectedTaggingDialog();
        dialogFragment.show(mFragTransaction, SelectedTaggingDialog.class.getName());
    }


    public void animToTagOnWindows(View view, View dialogToView) {
        int[] targetLocation = new int[2];
        dialogToView.getLocationOnScreen(targetLocation);
        // The target center is the view's top-left screen position plus half its measured size,
        // e.g. left 40 and width 100 give x 90.
        int toCenterX = (int) (targetLocation[0] + dialogToView.getMeasuredWidth() / 2.0f);
        int toCenterY = (int) (targetLocation[1] + dialogToView.getMeasuredHeight() / 2.0f);
        animToTagOnWindows(view, toCenterX, toCenterY);
    }


    // 缩小消失的动画，toCenterX、toCenterY 是目标中心点在屏幕上的位置
    public void animToTagOnWindows(View view, int toCenterX, int toCenterY) {

        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        // The pivot is a fraction of the view's own size and may fall outside 0..1: a view at x
        // 100 and 400 wide with target x 500 gives 1.0, and a view at y 300 and 200 tall with
        // target y 50 gives -1.25.
        float pivotXValue = (toCenterX - viewLocation[0]) * 1.0f / view.getMeasuredWidth();
        float pivotYValue = (toCenterY - viewLocation[1]) * 1.0f / view.getMeasuredHeight();
        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, pivotXValue,
                Animation.RELATIVE_TO_SELF, pivotYValue);
        sa.setDuration(500);
        // Keeps the view at zero scale after the end, so it does not reappear at full size before
        // dismiss runs.
        sa.setFillAfter(true);
        sa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses this object, the instance whose view ran the animation.
                SelectedTaggingDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs on the dialog's own inflated view while the pivot was measured on the view
        // argument; from the button handler both are the same view.
        this.view.startAnimation(sa);
    }

}
