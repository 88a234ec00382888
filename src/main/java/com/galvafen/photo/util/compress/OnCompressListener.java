package com.galvafen.photo.util.compress;

import com.galvafen.photo.media.LocalMedia;

import java.util.List;

/**
 * Receives the result of a compression run: onSuccess gets the resulting LocalMedia list, and
 * onError gets the failure.
 */
public interface OnCompressListener {

    void onStart();

    /**
     * Fired when the compression is successful, override to handle in your own code
     */
    void onSuccess(List<LocalMedia> list);

    /**
     * Fired when a compression returns an error, override to handle in your own code
     */
    void onError(Throwable e);
}
