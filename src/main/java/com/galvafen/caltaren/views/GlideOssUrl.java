/*
 * Glide URL whose cache key is the url cut at the first ?, so URLs that differ only in their query
 * share one cache entry. An empty url falls back to Glide's default key.
 */
package com.galvafen.caltaren.views;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 加载缓存，缓存键只取 ? 之前的url
 */
public class GlideOssUrl extends GlideUrl {
    private String url;

    public GlideOssUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        // 只添加 ？ 之前的
        String imgUrl = subImgUrl(url);
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = super.getCacheKey();
        }
        return imgUrl;
    }

    /**
     * 获取图片到？之前的url
     * @param url
     * @return
     */
    private String subImgUrl(String url) {
        String result = null;
        if (TextUtils.isEmpty(url)) return result;
        // Example: a/b.jpg?t=9 gives a/b.jpg.
        int subEnd = url.indexOf("?");
        if (subEnd == -1) {
            result = url;
        } else {
            result = url.substring(0, subEnd);
        }
        return result;
    }
}
