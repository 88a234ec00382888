/*
 * A constraint layout that inflates a bottom bar with a delete text view and a cancel view, and
 * forwards their clicks to two replaceable callbacks. Each click must first pass
 * ClickWrapper.canClick. ActionUtils.next then receives the stored action together with the
 * clicked view. The listeners read the fields only when a click happens, so the actions may be set
 * or changed at any time after construction.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;

/**
 * 底部删除相关逻辑
 */
public class BottomDeleteView extends ConstraintLayout {
    private TextView tvDelete;
    private OnViewNextAction deleteAction;

    public void setDeleteAction(OnViewNextAction deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setCancelAction(OnViewNextAction cancelAction) {
        this.cancelAction = cancelAction;
    }

    /**
     * Declared below its setter but used in the same way as deleteAction: the cancel view's
     * listener reads it on each click.
     */
    private OnViewNextAction cancelAction;

    public BottomDeleteView(Context context) {
        this(context, null);
    }

    public BottomDeleteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.view_bottom_delete, this);
        tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActionUtils.next(deleteAction, view);
            }
        });
        findViewById(R.id.tv_bottom_cancel).setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActionUtils.next(cancelAction, view);
            }
        });
    }
}
