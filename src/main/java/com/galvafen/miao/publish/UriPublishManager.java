/*
 * Holds, in a lazily created process-wide singleton, the shared media list that the share screen
 * caches before login and reads back after it.
 */
package com.galvafen.miao.publish;

import com.galvafen.photo.media.LocalMedia;

import java.util.List;

public class UriPublishManager {

    public static UriPublishManager getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * third share pictures
     */
    private List<LocalMedia> cacheMedias;

    public List<LocalMedia> getCacheMedias() {
        return cacheMedias;
    }

    public void setCacheMedias(List<LocalMedia> cacheMedias) {
        this.cacheMedias = cacheMedias;
    }

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static final class Sub {
        private static final UriPublishManager INSTANCE = new UriPublishManager();
    }
}
