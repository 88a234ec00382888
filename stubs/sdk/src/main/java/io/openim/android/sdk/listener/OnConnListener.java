/*
 * Stand-in of the OpenIM SDK (not served by any registry): the connection to the IM service.
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnecting() {}

    default void onConnectSuccess() {}

    default void onConnectFailed(int code, String error) {}

    default void onKickedOffline() {}

    default void onUserTokenExpired() {}
}
