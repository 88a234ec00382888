/*
 * Glide OSS tag URL with its tag fixed to "_fuzzy_thumbnail".
 */
package com.galvafen.miao.util;

import com.galvafen.caltaren.views.GlideOssTagUrl;

public class GlideOssFuzzyTagUrl extends GlideOssTagUrl {


    public GlideOssFuzzyTagUrl(String url) {
        super(url, "_fuzzy_thumbnail");
    }
}
