/*
 * Stand-in of the OpenIM SDK (not served by any registry): the first sync after log-in and changes
 * of conversations.
 * Called on the Android main thread.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;
import java.util.List;

public interface OnConversationListener {
    default void onSyncServerStart() {}

    default void onSyncServerFinish() {}

    default void onSyncServerFailed() {}

    default void onNewConversation(List<ConversationInfo> list) {}

    default void onConversationChanged(List<ConversationInfo> list) {}

    default void onTotalUnreadMessageCountChanged(int totalUnreadCount) {}
}
