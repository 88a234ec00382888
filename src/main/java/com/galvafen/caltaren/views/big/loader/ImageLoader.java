/*
 * A contract for loading images by Uri per image type. Through Callback it reports cache hits or
 * misses, start, progress, success or failure, and finish. cancel stops one type, and cancelAll
 * stops every type.
 */
package com.galvafen.caltaren.views.big.loader;

import android.net.Uri;

import java.io.File;

public interface ImageLoader {
    interface Callback {
        void onCacheHit(int imageType, File image);

        void onCacheMiss(int imageType, File image);

        void onStart();

        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);

        void onProgress(int progress);
    }

    void loadImage(final int imageType, Uri uri, Callback cb);

    void prefetch(Uri uri);

    void cancel(final int imageType);

    void cancelAll();
}
