/*
 * Title bar that inflates view_chat_title and lets callers set the center text, attach click
 * listeners to the left and right icons, and swap the title for a progress row while something
 * loads.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;

/**
 * 自定义标题View
 */
public class ChatTitleView extends ConstraintLayout {

    private Context mContext;
    private TextView tvCenter;
    private ImageView imvRight;
    private ImageView imvLeft;
    private LinearLayout llProgress;

    public ChatTitleView(Context context) {
        // Delegates with null attrs so both construction paths inflate and bind the same views.
        this(context, null);
    }

    public ChatTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflate(context, R.layout.view_chat_title, this);
        initViews();
    }

    private void initViews() {
        tvCenter = findViewById(R.id.tv_center);
        imvRight = findViewById(R.id.imv_right);
        imvLeft = findViewById(R.id.imv_left);
        llProgress = findViewById(R.id.ll_progress);
    }

    public void setCenterTitle(String title) {
        tvCenter.setText(title);
    }

    public void setOnRightClickListener(View.OnClickListener onClickListener) {
        imvRight.setOnClickListener(onClickListener);
    }

    public void setOnLeftClickListener(View.OnClickListener onClickListener) {
        imvLeft.setOnClickListener(onClickListener);
    }

    /**
     * Exactly one of the progress row and the title is visible at a time. GONE rather than
     * INVISIBLE means the hidden one reserves no space in the layout.
     */
    public void setProgress(boolean isShow) {
        if (isShow) {
            llProgress.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            llProgress.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
        }
    }
}
