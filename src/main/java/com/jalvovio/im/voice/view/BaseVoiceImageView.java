/*
 * An ImageView that lets BaseVoiceViewEventUtil see every touch first; while
 * IMController.isStartCall is set, the helper shows a tip and turns a release into a cancel, so
 * the default click does not fire.
 */
package com.jalvovio.im.voice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalvovio.im.voice.util.BaseVoiceViewEventUtil;

@SuppressLint("AppCompatCustomView")
public class BaseVoiceImageView extends ImageView {
    public BaseVoiceImageView(Context context) {
        super(context);
    }

    public BaseVoiceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVoiceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The helper may rewrite the event's action in place, and super.onTouchEvent then handles
        // that changed event.
        boolean baseVoiceViewEvent = BaseVoiceViewEventUtil.onTouchEvent(event);
        if (baseVoiceViewEvent) {
            return baseVoiceViewEvent;
        }
        return super.onTouchEvent(event);
    }
}
