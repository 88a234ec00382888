// Stand-in for the LinkedME deep-link SDK (not served): short links are made by its service,
// which cannot be reached, so generating one answers with an error.
package com.microquation.linkedme.android.indexing;

import android.content.Context;

import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;

public class LMUniversalObject {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void generateShortUrl(Context context, LinkProperties properties, LMLinkCreateListener listener) {
        listener.onLinkCreate(null, new LMError(-1, "link service unavailable"));
    }
}
