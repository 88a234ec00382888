/*
 * Stand-in of the OpenIM SDK (not served by any registry): friendship changes; this app keeps
 * friends on its own server, so nothing is reported here.
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

public interface OnFriendshipListener {
}
