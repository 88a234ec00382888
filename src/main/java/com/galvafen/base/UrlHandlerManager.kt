package com.galvafen.base

import android.util.Log

object UrlHandlerManager {

    private const val TAG = "UrlHandlerManager"

    /**
     * Handlers are asked in the order they were added, and the first to return true wins.
     */
    val handlers = mutableListOf<UrlHandler>()

    fun handleUrl(url: String?) {
        Log.d(TAG, "handleUrl() called with: url = $url")
        if (url.isNullOrEmpty()) {
            return
        }
        run {
            handlers.forEach { handler ->
                val handled = handler.handleUrl(url)
                if (handled) {
                    // This is a non-local return that leaves handleUrl entirely, so no later
                    // handler is asked.
                    return
                }
            }
        }
    }
}
