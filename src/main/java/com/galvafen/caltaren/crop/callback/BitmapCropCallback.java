/*
 * Receives either the saved Uri of a cropped image with its offset and size, or the failure that
 * stopped the crop.
 */
package com.galvafen.caltaren.crop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);

}
