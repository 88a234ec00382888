/*
 * Holds the content of a delete dialog for a circle post: a cancel icon plus delete and setting
 * entries. Cancel reports true through cancelAction. Delete and setting share clickListener and
 * pass the tapped view, so the receiver tells them apart by that view. The listeners read both
 * fields when tapped, so the setters may be called at any time after construction.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class ViewDeleteCircle extends ConstraintLayout {

    private OnNextAction<Boolean> cancelAction;
    private OnNextAction<View> clickListener;

    private ImageView ivCancel;
    private TextView tvDelete;
    private TextView tvSetting;

    public ViewDeleteCircle(@NonNull Context context) {
        this(context, null);
    }

    public ViewDeleteCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_delete_circle_dialog, this);
        ivCancel = findViewById(R.id.iv_cancel);
        tvDelete = findViewById(R.id.tv_delete);
        tvSetting = findViewById(R.id.tv_setting);

        // Cancel carries no view, only the fixed value true.
        ivCancel.setOnClickListener(v -> {
            ActionUtils.next(cancelAction, true);
        });
        tvDelete.setOnClickListener(v -> {
            ActionUtils.next(clickListener, v);
        });
        tvSetting.setOnClickListener(v -> {
            ActionUtils.next(clickListener, v);
        });
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setClickListener(OnNextAction<View> clickListener) {
        this.clickListener = clickListener;
    }
}
