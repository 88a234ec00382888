package com.galvafen.miao.story.voice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.util.WeakHashMap;

/**
 * Static access to the voice player: activities bind MusicPlayerService through
 * {@link #bindToService} (BaseFloatActivity keeps the binding for its lifetime and publishes the
 * interface in {@link #mService}); the other calls go to that service, and do nothing while no
 * service is bound.
 */
public class PlayManager {
    private static final String TAG = PlayManager.class.getSimpleName();

    public static IMusicService mService = null;
    private static final WeakHashMap<Context, ServiceBinder> mConnectionMap = new WeakHashMap<>();

    /** What bindToService hands back; unbindFromService takes it to release that binding. */
    public static final class ServiceToken {
        final ContextWrapper mWrappedContext;

        ServiceToken(ContextWrapper context) {
            mWrappedContext = context;
        }
    }

    private static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;

        ServiceBinder(ServiceConnection callback) {
            mCallback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = IMusicService.Stub.asInterface(service);
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
            mService = null;
        }
    }

    /**
     * Starts the service and binds it for the given context (an activity binds through its parent
     * when it has one); null when the binding failed.
     */
    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        Activity realActivity = context instanceof Activity ? ((Activity) context).getParent() : null;
        ContextWrapper contextWrapper = new ContextWrapper(realActivity != null ? realActivity : context);
        Intent intent = new Intent(contextWrapper, MusicPlayerService.class);
        contextWrapper.startService(intent);
        ServiceBinder binder = new ServiceBinder(callback);
        if (contextWrapper.bindService(intent, binder, 0)) {
            mConnectionMap.put(contextWrapper, binder);
            return new ServiceToken(contextWrapper);
        }
        LogWrapper.e(TAG, "bindToService failed");
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        ServiceBinder binder = mConnectionMap.remove(token.mWrappedContext);
        if (binder == null) {
            return;
        }
        token.mWrappedContext.unbindService(binder);
        if (mConnectionMap.isEmpty()) {
            mService = null;
        }
    }

    public static boolean isPlaybackServiceConnected() {
        return mService != null;
    }

    public static void play(PlayWorkInfo workInfo) {
        try {
            if (mService != null) {
                mService.playMusic(workInfo);
            }
        } catch (RemoteException e) {
            LogWrapper.e(TAG, "play: " + e);
        }
    }

    public static void playPause() {
        try {
            if (mService != null) {
                mService.playPause();
            }
        } catch (RemoteException e) {
            LogWrapper.e(TAG, "playPause: " + e);
        }
    }

    public static void pause() {
        try {
            if (mService != null) {
                mService.pause();
            }
        } catch (RemoteException e) {
            LogWrapper.e(TAG, "pause: " + e);
        }
    }

    public static void stop() {
        try {
            if (mService != null) {
                mService.stop();
            }
        } catch (RemoteException e) {
            LogWrapper.e(TAG, "stop: " + e);
        }
    }

    public static boolean isPlaying() {
        try {
            return mService != null && mService.isPlaying();
        } catch (RemoteException e) {
            return false;
        }
    }

    /** The item the service holds (playing, paused or last stopped), or null. */
    public static PlayWorkInfo getPlayWorkInfo() {
        try {
            return mService != null ? mService.getPlayingMusic() : null;
        } catch (RemoteException e) {
            return null;
        }
    }
}
