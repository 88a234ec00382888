// Stand-in for Tencent LiteAV's VOD player (not served): it decodes nothing but keeps the player's
// state and reports its events: starting a source reports "prepared", playing (at once with
// auto-play, else on the first resume) reports "begin"; pause, resume, seek and stop change the
// state. The video size is that of the player view (at least 1), and there is one bitrate, so the
// list of bitrates is empty.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private boolean loop;
    private int renderMode;
    private int bitrateIndex = -1;
    private boolean prepared;
    private boolean begun;
    private boolean playing;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }

    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    private void event(int event) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(this, event, new Bundle());
            }
        });
    }

    private void start() {
        prepared = true;
        begun = false;
        playing = false;
        position = 0;
        event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        if (autoPlay) {
            resume();
        }
    }

    public int startVodPlay(String url) {
        start();
        return 0;
    }

    public void startVodPlay(TXPlayInfoParams params) {
        start();
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (!prepared) {
            return;
        }
        playing = true;
        if (!begun) {
            begun = true;
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        }
    }

    public void seek(float seconds) {
        position = seconds;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getWidth() {
        return playerView == null ? 1 : Math.max(1, playerView.getWidth());
    }

    public int getHeight() {
        return playerView == null ? 1 : Math.max(1, playerView.getHeight());
    }
}
