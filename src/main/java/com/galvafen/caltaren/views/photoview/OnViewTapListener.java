package com.galvafen.caltaren.views.photoview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, fires for taps anywhere in the view, including the space around the
 * drawable.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive a view was been tapped.
     * You will receive a callback if the user taps anywhere on tha view.
     * tapping on 'whitespace' will not be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the of the View.
     * @param y    - where the user tapped from the of the View.
     */
    void onViewTap(View view, float x, float y);
}
