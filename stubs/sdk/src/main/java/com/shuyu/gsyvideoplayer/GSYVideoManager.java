// Stand-in for GSYVideoPlayer's manager (com.shuyu, not served): it keeps the one current player,
// the full-screen copy if any, and the shared mute switch; pause, resume and release act on the
// current player's state (nothing is decoded).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;
    private GSYBaseVideoPlayer current;
    private GSYBaseVideoPlayer fullscreen;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Makes player the current one; the one before is released. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public GSYBaseVideoPlayer getFullscreenPlayer() {
        return fullscreen;
    }

    public void setFullscreenPlayer(GSYBaseVideoPlayer player) {
        fullscreen = player;
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }

    /** Closes the full-screen copy, if one is open; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = INSTANCE.fullscreen;
        if (player == null) {
            return false;
        }
        player.clearFullscreen();
        return true;
    }
}
