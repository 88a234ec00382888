// Stand-in for Tencent LiteAV (not served): a cloud video to play, by app id, file id and signature.
package com.tencent.rtmp;

public class TXPlayInfoParams {
    public final int appId;
    public final String fileId;
    public final String pSign;

    public TXPlayInfoParams(int appId, String fileId, String pSign) {
        this.appId = appId;
        this.fileId = fileId;
        this.pSign = pSign;
    }
}
