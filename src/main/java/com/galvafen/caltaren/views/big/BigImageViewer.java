package com.galvafen.caltaren.views.big;

import com.galvafen.caltaren.views.big.loader.ImageLoader;

/**
 * 大图查看：使用前设置图片加载器
 */
public final class BigImageViewer {
    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader imageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return imageLoader;
    }
}
