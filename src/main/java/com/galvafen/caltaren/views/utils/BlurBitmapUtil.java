package com.galvafen.caltaren.views.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊：按半径缩小后再放大到输出尺寸
 */
public class BlurBitmapUtil {
    private static final BlurBitmapUtil INSTANCE = new BlurBitmapUtil();

    public static BlurBitmapUtil instance() {
        return INSTANCE;
    }

    public Bitmap blurBitmap(Context context, Bitmap source, float radius, int outWidth, int outHeight) {
        int scale = Math.max(1, (int) radius);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / scale), Math.max(1, source.getHeight() / scale), true);
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }
}
