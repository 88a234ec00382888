/*
 * Publish panel that inflates its layout and forwards taps. The cancel icon passes true to
 * cancelAction, and the circle and note entries both pass their own view to clickListener, so the
 * receiver tells them apart by that view. The lambdas read the fields at tap time, so the setters
 * can be called after construction.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class HomePublishView extends LinearLayout {

    private OnNextAction<Boolean> cancelAction;
    private OnNextAction<View> clickListener;

    public HomePublishView(Context context) {
        this(context, null);
    }

    public HomePublishView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_home_pulish, this);
        findViewById(R.id.iv_cancel).setOnClickListener(v -> ActionUtils.next(cancelAction, true));
        findViewById(R.id.view_find_circle).setOnClickListener(v -> ActionUtils.next(clickListener, v));
        findViewById(R.id.view_find_note).setOnClickListener(v -> ActionUtils.next(clickListener, v));
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setClickListener(OnNextAction<View> clickListener) {
        this.clickListener = clickListener;
    }
}
