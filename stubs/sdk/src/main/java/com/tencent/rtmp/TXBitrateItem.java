// Stand-in for Tencent LiteAV (not served): one bitrate of a multi-rate source.
package com.tencent.rtmp;

public class TXBitrateItem {
    public int index;
    public int width;
    public int height;
    public int bitrate;
}
