package com.galvafen.caltaren.views;

/**
 * 缩略图缓存，缓存键为 ? 之前的url 加上 _thumbnail 标签
 */
public class GlideOssThumbUrl extends GlideOssTagUrl {

    /**
     * Thumbnails are keyed apart from full images of the same URL.
     */
    public GlideOssThumbUrl(String url) {
        super(url, "_thumbnail");
    }

}
