/*
 * Title bar for the album screen. It inflates a layout with left, center and right text plus a
 * center arrow image into itself, and forwards taps to caller-supplied actions. Tapping the center
 * area flips a selected flag, mirrors it on the image and passes the new value to centerAction.
 * setTitleSelected changes the flag and the image without calling centerAction.
 */
package com.galvafen.photo.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.photo.R;

public class AlbumTitleView extends ConstraintLayout {
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private ImageView imvCenter;
    private OnNextAction leftAction;
    private OnNextAction rightAction;
    private OnNextAction<Boolean> centerAction;
    /**
     * Must stay in step with the selected state of imvCenter; both are changed together.
     */
    private boolean isTitleSelected = false;

    public AlbumTitleView(Context context) {
        this(context, null);
    }

    public AlbumTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, whose findViewById calls look up the children this inflation
        // adds.
        inflate(context, R.layout.view_title_album, this);
        initViews();
    }

    private void initViews() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        tvRight = (TextView) findViewById(R.id.tv_right);
        imvCenter = (ImageView) findViewById(R.id.imv_center);
        addListener();
    }

    private void addListener() {
        tvLeft.setOnClickListener(v -> ActionUtils.next(leftAction));
        tvRight.setOnClickListener(v -> ActionUtils.next(rightAction));
        findViewById(R.id.view_center).setOnClickListener(v -> {
            // The new value is applied to the image first, then handed to the action, e.g. a first
            // tap sends true.
            isTitleSelected = !isTitleSelected;
            imvCenter.setSelected(isTitleSelected);
            ActionUtils.next(centerAction, isTitleSelected);
        });
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setCenterText(String text) {
        tvCenter.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightEnable(boolean enable) {
        tvRight.setEnabled(enable);
    }

    public void setLeftAction(OnNextAction leftAction) {
        this.leftAction = leftAction;
    }

    public void setRightAction(OnNextAction rightAction) {
        this.rightAction = rightAction;
    }

    public void setCenterAction(OnNextAction<Boolean> centerAction) {
        this.centerAction = centerAction;
    }

    /**
     * Lets the owner resync the arrow, e.g. after closing a folder list, without centerAction
     * being called.
     */
    public void setTitleSelected(boolean titleSelected) {
        isTitleSelected = titleSelected;
        imvCenter.setSelected(isTitleSelected);
    }
}
