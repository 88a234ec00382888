/*
 * Binder implementation of IMusicService that forwards each remote call to a MusicPlayerService it
 * holds only weakly. Once that service has been collected, commands do nothing and queries return
 * fixed defaults: not playing, paused, and no current item. isPause is simply the negation of the
 * service's playing flag, so a stopped or idle service also reports paused.
 */
package com.galvafen.miao.story.voice;

import android.os.RemoteException;

import java.lang.ref.WeakReference;

public class IMusicServiceStub extends IMusicService.Stub {
    private final WeakReference<MusicPlayerService> mService;
    public IMusicServiceStub(MusicPlayerService service) {
        // The weak reference lets the service be collected even while a client still holds this
        // binder.
        mService = new WeakReference<>(service);
    }

    @Override
    public void playMusic(PlayWorkInfo workInfo) throws RemoteException {
        if (mService != null && mService.get() != null) {
            mService.get().play(workInfo);
        }
    }

    @Override
    public void playPause() throws RemoteException {
        if (mService != null && mService.get() != null) {
            mService.get().playPause();
        }
    }

    @Override
    public void pause() throws RemoteException {
        if (mService != null && mService.get() != null) {
            mService.get().pause();
        }
    }

    @Override
    public void stop() throws RemoteException {
        if (mService != null && mService.get() != null) {
            // Remote stop always passes true, so the playing flag is cleared as well.
            mService.get().stop(true);
        }
    }

    @Override
    public void seekTo(int pos) throws RemoteException {
        if (mService != null && mService.get() != null) {
            mService.get().seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        if (mService != null && mService.get() != null) {
            return mService.get().isPlaying();
        }
        return false;
    }

    @Override
    public boolean isPause() throws RemoteException {
        if (mService != null && mService.get() != null) {
            return !mService.get().isPlaying();
        }
        return true;
    }

    @Override
    public PlayWorkInfo getPlayingMusic() throws RemoteException {
        if (mService != null && mService.get() != null) {
            return mService.get().getPlayingMusic();
        }
        return null;
    }
}
