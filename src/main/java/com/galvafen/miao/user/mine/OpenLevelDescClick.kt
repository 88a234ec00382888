/*
 * Click handler that opens the level description page in WebViewActivity, reading the URL from the
 * global config on each click.
 */
package com.galvafen.miao.user.mine

import androidx.appcompat.widget.AppCompatTextView
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.webview.WebViewActivity

internal object OpenLevelDescClick : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        val url = GlobalConfig.config.levelDescUrl
        WebViewActivity.open(url, false)
    }
}
