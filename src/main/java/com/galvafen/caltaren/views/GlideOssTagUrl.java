/*
 * Glide URL whose cache key is the part before ? plus a fixed tag, so URLs that differ only in
 * their query share one cache entry per tag.
 */
package com.galvafen.caltaren.views;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.Locale;

public class GlideOssTagUrl extends GlideUrl {
    private String url;
    private String tag;

    public GlideOssTagUrl(String url, String tag) {
        super(url);
        this.url = url;
        this.tag = tag;
    }

    @Override
    public String getCacheKey() {
        String result;
        // Example: a/b.jpg?sig=1 with tag _thumbnail is keyed as a/b.jpg?_thumbnail, while a URL
        // without ? is its own key and gets no tag.
        if (!TextUtils.isEmpty(url)) {
            int subEnd = url.indexOf("?");
            if (subEnd == -1) {
                result = url;
            } else {
                String imgUrl = url.substring(0, subEnd);
                result = String.format(Locale.getDefault(), "%s?%s", imgUrl, tag);
            }
        } else {
            result = super.getCacheKey();
        }
        return result;
    }
}
