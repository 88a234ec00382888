/*
 * Stand-in of the OpenIM SDK (not served by any registry): messages that arrive for the logged-in
 * user.
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {}
}
