package com.galvafen.caltaren.views.photoview;

import android.graphics.RectF;

/**
 * Fires for view resizing as well as user zoom, not only for gestures.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This
     * could be because the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
