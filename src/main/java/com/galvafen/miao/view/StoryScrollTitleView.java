/*
 * A title bar that reacts to story scroll callbacks. It hides its center view at the top and while
 * a reported scroll height is under 80, and shows it only when the bottom is reached.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvafen.miao.story.StoryScrollListener;
import com.galvafen.caltaren.views.DefaultTitleView;

public class StoryScrollTitleView extends DefaultTitleView implements StoryScrollListener {

    public StoryScrollTitleView(Context context) {
        super(context);
    }

    public StoryScrollTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollTop() {
        getCenterView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrolling(int height) {
        // Scrolling never shows the center view; only onScrollBottom does.
        if (height<80){
            if (getCenterView().getVisibility() == View.VISIBLE) {
                getCenterView().setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrollBottom() {
        getCenterView().setVisibility(View.VISIBLE);
    }
}
