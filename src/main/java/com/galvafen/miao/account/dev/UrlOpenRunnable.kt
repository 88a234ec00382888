/*
 * When run, this hands the stored history string to UrlHandlerManager.
 */
package com.galvafen.miao.account.dev

import com.galvafen.base.UrlHandlerManager

class UrlOpenRunnable(private val history: String) :
    Runnable {
    override fun run() {
        UrlHandlerManager.handleUrl(history);
    }

}
