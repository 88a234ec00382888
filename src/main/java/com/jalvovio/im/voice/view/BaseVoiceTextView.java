/*
 * A TextView with the same touch gate as BaseVoiceImageView: each event passes through
 * BaseVoiceViewEventUtil before default handling, which blocks the click on release while
 * IMController.isStartCall is set.
 */
package com.jalvovio.im.voice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvovio.im.voice.util.BaseVoiceViewEventUtil;

@SuppressLint("AppCompatCustomView")
public class BaseVoiceTextView extends TextView {
    public BaseVoiceTextView(Context context) {
        super(context);
    }

    public BaseVoiceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVoiceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // A true result would consume the event and skip TextView's own handling; false passes the
        // possibly rewritten event on.
        boolean baseVoiceViewEvent = BaseVoiceViewEventUtil.onTouchEvent(event);
        if (baseVoiceViewEvent) {
            return baseVoiceViewEvent;
        }
        return super.onTouchEvent(event);
    }
}
