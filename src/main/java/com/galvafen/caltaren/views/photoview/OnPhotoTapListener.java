package com.galvafen.caltaren.views.photoview;

import android.widget.ImageView;

/**
 * Fires only for taps on the drawable. Use OnOutsidePhotoTapListener or OnViewTapListener for taps
 * around it.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only
     * receive a callback if the user taps on the actual photo, tapping on
     * 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the of the View.
     * @param y    - where the user tapped from the of the View.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
