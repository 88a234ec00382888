/*
 * Forwards each content change notification to callback after the base ContentObserver handling,
 * passing selfChange along.
 */
package com.galvafen.miao.account

import android.database.ContentObserver
import android.os.Handler

class DownloadChangeObserver(handler: Handler?, val callback: (selfChange: Boolean) -> Unit) :
    ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        callback(selfChange)
    }
}
