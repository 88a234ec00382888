/*
 * Stand-in of the OpenIM SDK (not served by any registry): the result of a call: data on success,
 * code and text on failure.
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    void onError(int code, String error);

    void onSuccess(T data);
}
