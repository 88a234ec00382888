/*
 * A clickable span that opens the service statement page full screen, drawn in the fun_text colour
 * with no underline.
 */
package com.galvafen.miao.home.friend.group

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.webview.WebViewActivity

class CheckBoxTextSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // The widget stays disabled while the page is being opened, so a second tap cannot reach
        // it during the call.
        widget.isEnabled = false
        WebViewActivity.openFullScreen("服务声明", "https://www.terms.example/treaty")
        widget.isEnabled = true
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = RWrapper.getColor(R.color.fun_text)
        ds.isUnderlineText = false
    }
}
