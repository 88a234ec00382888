package com.jalvovio.im.voice.util;

import android.view.MotionEvent;

import com.jalvovio.im.R;
import com.jalvovio.im.voice.controller.IMController;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;

/**
 * Blocks a tap from completing on voice views while a call is being started, so the view's own
 * click never fires.
 */
public class BaseVoiceViewEventUtil {
    public static boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Only the release is intercepted, so down and move still reach the view and pressed
            // state and scrolling behave as usual.
            case MotionEvent.ACTION_UP:
                if (IMController.isStartCall) {
                    ToastWrapper.showToast(R.string.starting_voice_chat_tip);
                    // Turning the release into a cancel lets the default handling clear the
                    // pressed state and any pending long-click without firing the click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
