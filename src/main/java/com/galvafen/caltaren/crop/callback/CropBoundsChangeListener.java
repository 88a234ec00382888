/*
 * Receives the crop aspect ratio as a float each time it is reported.
 */
package com.galvafen.caltaren.crop.callback;

public interface CropBoundsChangeListener {

    void onCropAspectRatioChanged(float cropRatio);

}
