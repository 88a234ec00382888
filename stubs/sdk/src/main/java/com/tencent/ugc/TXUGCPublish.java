// Stand-in for Tencent VOD's upload SDK (not served). The service it uploads to is the stand-in
// backend's VOD part: the upload signature the app's server hands out names that upload address
// (base64 of "vod=<address>&..."), and the file is posted there with the signature; the service
// keeps it and answers the file id. Progress and the result are reported on the upload's thread.
package com.tencent.ugc;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONObject;

public class TXUGCPublish {
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** 0 when the upload started; -1 when the signature names no upload address or the file is missing. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        String address = null;
        try {
            for (String kv : new String(Base64.getDecoder().decode(param.signature), StandardCharsets.UTF_8).split("&")) {
                if (kv.startsWith("vod=")) address = kv.substring(4);
            }
        } catch (RuntimeException e) {
            return -1;
        }
        File file = param.videoPath == null ? null : new File(param.videoPath);
        if (address == null || file == null || !file.isFile()) return -1;
        String url = address + "?sign=" + URLEncoder.encode(param.signature, StandardCharsets.UTF_8)
            + "&name=" + URLEncoder.encode(file.getName(), StandardCharsets.UTF_8);
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(file.length());
                long done = 0;
                byte[] buf = new byte[8192];
                try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (listener != null) listener.onPublishProgress(done, file.length());
                    }
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                }
                JSONObject o = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
                result.retCode = o.getInt("code");
                result.descMsg = o.optString("message");
                result.videoId = o.optString("fileId", null);
                result.videoURL = o.optString("mediaUrl", null);
            } catch (Exception e) {
                result.retCode = -1;
                result.descMsg = String.valueOf(e);
            }
            if (listener != null) listener.onPublishComplete(result);
        }, "vod-upload").start();
        return 0;
    }
}
