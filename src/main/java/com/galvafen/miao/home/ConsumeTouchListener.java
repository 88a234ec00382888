/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * and its own touch handling is skipped.
 */
package com.galvafen.miao.home;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
