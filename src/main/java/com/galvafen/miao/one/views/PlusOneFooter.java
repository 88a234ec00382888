/*
 * Footer view that only inflates item_one_footer into itself and has no other behavior.
 */
package com.galvafen.miao.one.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;

public class PlusOneFooter extends LinearLayout {

    public PlusOneFooter(Context context) {
        this(context, null);
    }

    public PlusOneFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_one_footer, this);
    }
}
