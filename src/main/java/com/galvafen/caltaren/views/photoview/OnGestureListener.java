/*
 * Package-private receiver for drag deltas, fling start and velocity, and scale with focus point.
 */
package com.galvafen.caltaren.views.photoview;

interface OnGestureListener {
    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);
}
