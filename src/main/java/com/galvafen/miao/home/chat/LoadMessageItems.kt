/*
 * Copies the adapter's current items into an immutable list, so later adapter changes don't alter
 * it, and passes that list to loadGroupInfoByList.
 */
package com.galvafen.miao.home.chat

import okhttp3.internal.toImmutableList

internal suspend fun loadMessageItems(fragment: ChatCardFragment) {
    val messageList = fragment.chatAdapter.data
    val messages = messageList.toImmutableList()

    fragment.loadGroupInfoByList(messages)
}
