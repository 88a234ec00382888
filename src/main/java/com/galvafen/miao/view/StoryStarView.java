/*
 * Inflates a story star layout and passes taps on its one button to the owner's click listener.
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

public class StoryStarView extends LinearLayout {

    private OnNextAction<View> clickListener;

    public StoryStarView(Context context) {
        this(context, null);
    }

    public StoryStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_story_star, this);
        // The listener field is read at tap time, so setClickListener can be called after
        // construction; the tapped view is passed as the argument.
        findViewById(R.id.dialog_selected_center_but).setOnClickListener((v) -> ActionUtils.next(clickListener, v));
    }

    public void setClickListener(OnNextAction<View> clickListener) {
        this.clickListener = clickListener;
    }
}
