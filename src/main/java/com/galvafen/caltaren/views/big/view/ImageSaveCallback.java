/*
 * Receives an image save result: a string on success, or a Throwable on failure.
 */
package com.galvafen.caltaren.views.big.view;

public interface ImageSaveCallback {
    void onSuccess(String s);

    void onFail(Throwable e);
}
