/*
 * Holds a parsed content URI for a steps provider.
 */
package com.galvafen.miao.user.mine.sport

import android.net.Uri

object Steps {
    val contentUri: Uri = Uri.parse("content://com.miui.providers.steps/item")
}
