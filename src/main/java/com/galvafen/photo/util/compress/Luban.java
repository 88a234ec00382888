package com.galvafen.photo.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：大于ignoreBy(KB)的图片按长边缩小采样后以JPEG写入目标目录，结果写入compressPath
 */
public class Luban {
    private final Context context;
    private List<LocalMedia> medias = new ArrayList<>();
    private int ignoreBy = 100;
    private int compressImageMinimumMHw;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban loadLocalMedia(List<LocalMedia> medias) {
        this.medias = medias;
        return this;
    }

    /**
     * 宽高都不超过该值的图片不压缩
     */
    public Luban setCompressImageMinimumMHw(int compressImageMinimumMHw) {
        this.compressImageMinimumMHw = compressImageMinimumMHw;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        this.ignoreBy = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(() -> {
            List<LocalMedia> result = new ArrayList<>();
            try {
                for (LocalMedia media : medias) {
                    result.add(compress(media));
                }
                main.post(() -> {
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }
        }, "Luban").start();
    }

    private LocalMedia compress(LocalMedia media) throws IOException {
        String source = media.isCut() && media.getCutPath() != null ? media.getCutPath() : media.getPath();
        File file = new File(source);
        if (PictureMimeType.isVideo(media.getPictureType()) || PictureMimeType.isImageGif(media.getPictureType())
                || file.length() <= ignoreBy * 1024L) {
            return media;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (compressImageMinimumMHw > 0 && longSide <= compressImageMinimumMHw) {
            return media;
        }
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        }
        media.setCompressed(true);
        media.setCompressPath(out.getAbsolutePath());
        return media;
    }
}
