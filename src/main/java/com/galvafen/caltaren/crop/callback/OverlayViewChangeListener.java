/*
 * Receives the overlay's updated crop rectangle as a RectF.
 */
package com.galvafen.caltaren.crop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {

    void onCropRectUpdated(RectF cropRect);

}
