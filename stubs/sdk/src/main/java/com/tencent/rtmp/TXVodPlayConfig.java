// Stand-in for Tencent LiteAV (not served): player buffer settings, kept as set.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private float maxBufferSize;
    private float maxPreloadSize;
    private boolean smoothSwitchBitrate;

    public void setMaxBufferSize(float maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setMaxPreloadSize(float maxPreloadSize) {
        this.maxPreloadSize = maxPreloadSize;
    }

    public void setSmoothSwitchBitrate(boolean smoothSwitchBitrate) {
        this.smoothSwitchBitrate = smoothSwitchBitrate;
    }
}
