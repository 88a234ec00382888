package com.galvafen.miao.chat;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听：相册新增的图片名或路径含 "screenshot" 且刚刚生成时回调 onShot
 */
public class ScreenShotListenManager {
    private static final long MAX_AGE_MS = 10_000;
    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                check(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void check(Uri uri) {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor c = context.getContentResolver().query(uri, columns, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            String path = c.getString(0);
            String name = c.getString(1);
            long added = c.getLong(2) * 1000;
            String text = ((path == null ? "" : path) + "/" + (name == null ? "" : name)).toLowerCase(Locale.ROOT);
            if (text.contains("screenshot") && Math.abs(System.currentTimeMillis() - added) < MAX_AGE_MS && listener != null) {
                listener.onShot(path);
            }
        } catch (RuntimeException ignored) {
            // the media store could not be read (no permission): nothing to report
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
