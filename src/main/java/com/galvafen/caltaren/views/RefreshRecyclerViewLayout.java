/*
 * SwipeRefreshLayout whose refresh spinner takes its colours from blue and blue_sub_title, set at
 * construction.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshRecyclerViewLayout extends SwipeRefreshLayout {

    public RefreshRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public RefreshRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.blue, R.color.blue_sub_title);
    }
}
