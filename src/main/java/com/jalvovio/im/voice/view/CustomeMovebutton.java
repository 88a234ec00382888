package com.jalvovio.im.voice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvovio.im.voice.eventbus.IMVoiceUpdateCallTimeEb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：通话中的悬浮小窗，可拖动，显示通话时长，点击回到通话页
 */
@SuppressLint("AppCompatCustomView")
public class CustomeMovebutton extends TextView {
    private OnSpeakListener onSpeakListener;
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean moved;

    public CustomeMovebutton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        EventBus.getDefault().register(this);
    }

    public void setOnSpeakListener(OnSpeakListener onSpeakListener) {
        this.onSpeakListener = onSpeakListener;
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMVoiceUpdateCallTimeEb event) {
        setText(event.time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams params = getLayoutParams() instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) getLayoutParams() : null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params != null ? params.x : 0;
                downY = params != null ? params.y : 0;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved && params != null) {
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (onSpeakListener != null) {
            onSpeakListener.onSpeakListener();
        }
        return true;
    }

    public interface OnSpeakListener {
        void onSpeakListener();
    }
}
