package com.galvafen.miao.home

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserSPStaticUtils
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.extractPartnerLink
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.webview.WebViewActivity
import java.lang.ref.WeakReference
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ClipboardPartnerCheck(private val mainActivity: MainActivity): () -> Unit {
    override fun invoke() {
        val activity = WeakReference<Activity>(mainActivity).get()
        // Only the first item of the primary clip is read; an empty string results when the
        // activity is gone or the clipboard is empty.
        val linkText = if (activity != null) {
            val clipboard = WeakReference(activity).get()?.getSystemService(Context.CLIPBOARD_SERVICE)
            val manager = clipboard as? ClipboardManager
            val clip = if (manager?.hasPrimaryClip().booleanOrFalse() && manager != null) manager.primaryClip else null
            if (clip?.itemCount.intOrZero() > 0) clip?.getItemAt(0)?.text.toString() else ""
        } else ""

        val clear: (() -> Unit)? = { ClipboardUtils.copyText("") }

        val trueIds = linkText.extractPartnerLink()
        val url = GlobalConfig.config.partnerUrl
                .toHttpUrlOrNull()
                ?.newBuilder()
                ?.apply { addQueryParameter("code", trueIds) }
                .toString()
        // Opens only for a non-empty extracted code that differs from the stored value.
        if (!TextUtils.equals(UserSPStaticUtils.getString("hkj*^&%*sss", ""), trueIds) && !TextUtils.isEmpty(trueIds)) {
            WebViewActivity.open(url, false)
            // Clearing the clipboard keeps the same link from opening again on the next check.
            clear?.invoke()
        }
        url.logDevMessage("com.galvafen.miao")
    }
}
