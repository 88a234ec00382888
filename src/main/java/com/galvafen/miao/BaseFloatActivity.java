/*
 * A base activity that keeps a binding to the voice playback service for its whole lifetime. It
 * publishes the bound service interface in the static PlayManager.mService, which every activity
 * extending this class shares.
 */
package com.galvafen.miao;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.galvafen.miao.story.voice.IMusicService;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.caltaren.base.BaseActivity;

public class BaseFloatActivity extends BaseActivity implements ServiceConnection {

    private PlayManager.ServiceToken mToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToken = PlayManager.bindToService(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A binding lost while the activity was in the background is made again here; if the
        // service is still connected, ActivityUtil.setVoiceFloat is called instead.
        if (!PlayManager.isPlaybackServiceConnected()) {
            mToken = PlayManager.bindToService(this, BaseFloatActivity.this);
        } else {
            ActivityUtil.setVoiceFloat();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down anywhere closes the float window's extra actions while the window is
        // showing; the event still goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && VoiceFloatWindowManagement.getInstance().isShow()) {
            VoiceFloatWindowManagement.getInstance().closeMoreAction();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The token is cleared after unbinding so the same binding is never released twice.
        if (mToken != null) {
            PlayManager.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Override
    public void onServiceConnected(final ComponentName className, final IBinder service) {
        PlayManager.mService = IMusicService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(final ComponentName className) {
        // This is cleared so that users of PlayManager never hold a disconnected service.
        PlayManager.mService = null;
    }
}
