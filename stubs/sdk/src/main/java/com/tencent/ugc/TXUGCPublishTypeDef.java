// Stand-in for Tencent VOD's upload SDK (not served): what an upload takes and what it reports.
package com.tencent.ugc;

public class TXUGCPublishTypeDef {
    /** The upload signature the app's server signed, and the video file. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    /** retCode 0 = uploaded; videoId is the VOD file id, videoURL where it is served. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
