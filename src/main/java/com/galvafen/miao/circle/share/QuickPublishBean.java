package com.galvafen.miao.circle.share;

import com.galvafen.photo.media.LocalMedia;

import java.io.Serializable;

/**
 * What a quick publish hands to the talk-list picker: the text and the one picked media item.
 */
public class QuickPublishBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private LocalMedia localMedia;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }
}
