/*
 * Stand-in of the OpenIM SDK (not served by any registry): changes of the groups the user is in,
 * and requests to join groups the user owns.
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;

public interface OnGroupListener {
    default void onGroupInfoChanged(GroupInfo info) {}

    default void onGroupApplicationAdded(GroupApplicationInfo info) {}
}
