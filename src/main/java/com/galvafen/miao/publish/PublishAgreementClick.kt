/*
 * Click handler that opens the agreement page full screen in WebViewActivity under a fixed title,
 * ignoring the clicked view.
 */
package com.galvafen.miao.publish

import android.widget.TextView
import com.galvafen.miao.webview.WebViewActivity

internal object PublishAgreementClick : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        WebViewActivity.openFullScreen("猫爪公约", "https://www.publisher.example/pact")
    }

}
