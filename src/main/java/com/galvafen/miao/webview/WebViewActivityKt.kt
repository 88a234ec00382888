/*
 * Turns a url's bg query parameter, given as hex without '#', into a colour int, or null when it
 * is missing, empty or unparseable.
 */
package com.galvafen.miao.webview

import android.graphics.Color

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun parseBgColor(rawUrl: String): Int? {
    return rawUrl.toHttpUrlOrNull()?.run {
        queryParameter("bg")?.ifEmpty { null }?.let {
            try {
                Color.parseColor("#$it")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
