/*
 * Inflates a title bar into this layout and sends taps on the back text, the plus-one text and the
 * header image to one action. That action receives the tapped view, so the receiver tells the
 * three apart by which view arrives. The title text only shows what setTitle gives it and takes no
 * taps.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class CircleTitleView extends ConstraintLayout implements View.OnClickListener {

    private OnNextAction<View> onAction;
    private ImageView mIvHeader;
    private TextView mTvPushOne;
    private TextView mTvBack;
    private TextView mTvTitle;

    public CircleTitleView(Context context) {
        this(context, null);
    }

    public CircleTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_circle_title, this);
        this.mIvHeader = findViewById(R.id.iv_header);
        this.mTvPushOne = findViewById(R.id.tv_plus_one);
        this.mTvBack = findViewById(R.id.tv_left);
        this.mTvTitle = findViewById(R.id.tv_center);
        this.mTvBack.setOnClickListener(this);
        this.mTvPushOne.setOnClickListener(this);
        this.mIvHeader.setOnClickListener(this);
    }

    /**
     * Exposed so callers can load an image into the header themselves.
     */
    public ImageView getHeaderImageView() {
        return mIvHeader;
    }

    public void setTitle(String titleStr) {
        this.mTvTitle.setText(titleStr);
    }

    public void setOnAction(OnNextAction<View> action) {
        this.onAction = action;
    }

    @Override
    public void onClick(View v) {
        // All three click listeners end here and pass the tapped view on unchanged.
        ActionUtils.next(onAction, v);
    }
}
