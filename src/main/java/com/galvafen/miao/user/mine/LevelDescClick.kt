/*
 * Click handler that opens the level description address from the global config in the web view
 * screen.
 */
package com.galvafen.miao.user.mine

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.ShapeBgTextView

internal object LevelDescClick : (ShapeBgTextView) -> Unit {
    override fun invoke(it: ShapeBgTextView) {
        WebViewActivity.open(GlobalConfig.config.levelDescUrl, false)
    }
}
