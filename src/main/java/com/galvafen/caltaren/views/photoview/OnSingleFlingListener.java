package com.galvafen.caltaren.views.photoview;

import android.view.MotionEvent;

/**
 * The boolean reports whether the fling was handled, as in GestureDetector. The signs of the
 * velocities give the direction.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive fling events. Also notifies
     * the velocity of the fling gesture.
     *
     * @param e1 - MotionEvent the user first touch.
     * @param e2 - MotionEvent the user last touch.
     * @param velocityX - distance along X axis that has been moved in pixels per second.
     * @param velocityY - distance along Y axis that has been moved in pixels per second.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                  										 float velocityY);
}
