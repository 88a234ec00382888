/*
 * A ConstraintLayout that inflates dialog_dynamic_public into itself and forwards clicks on its
 * confirm button and cancel text to callbacks that are set from outside.
 */
package com.galvafen.miao.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class DynamicPublicView extends ConstraintLayout {

    private OnNextAction<View> sureAction;
    private OnNextAction<View> cancelAction;

    /**
     * Delegates to the two-argument constructor so inflation and listener wiring happen in one
     * place.
     */
    public DynamicPublicView(Context context) {
        this(context, null);
    }

    public DynamicPublicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dialog_dynamic_public, this);
        // The lambdas read the action fields at click time, so actions set after construction
        // still take effect; before that, ActionUtils.next is passed null.
        findViewById(R.id.btn_dialog_sure).setOnClickListener(view -> ActionUtils.next(sureAction, view));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(view -> ActionUtils.next(cancelAction, view));
    }

    public void setSureAction(OnNextAction<View> sureAction) {
        this.sureAction = sureAction;
    }

    public void setCancelAction(OnNextAction<View> cancelAction) {
        this.cancelAction = cancelAction;
    }
}
