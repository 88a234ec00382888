/*
 * Stand-in of the OpenIM SDK (not served by any registry): the result of sending a message (the
 * sent message carries the server's ids).
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback {
    void onError(int code, String error);

    void onSuccess(Message message);

    default void onProgress(long progress) {}
}
