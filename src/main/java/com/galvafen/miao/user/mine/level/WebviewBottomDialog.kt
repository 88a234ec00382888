/*
 * Shows a web page in a bottom dialog. show and showWithBackground add a hex "bg" query parameter
 * to the URL. showUrl stores the final URL in the arguments and also uses it as the fragment tag.
 * onViewCreated tints the card from the URL and embeds a WebViewFragment for it. The tag check
 * keeps the same URL from opening a second dialog while one with that tag is still in the manager.
 */
package com.galvafen.miao.user.mine.level

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.databinding.FragmentBottomDialogWebviewBinding
import com.galvafen.miao.webview.WebViewFragment
import com.galvafen.miao.webview.parseBgColor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * desc 用于展示webview底部弹窗
 */
class WebviewBottomDialog : BaseViewBindingDialogFragment<FragmentBottomDialogWebviewBinding>(
    FragmentBottomDialogWebviewBinding::inflate
) {
    override fun getTheme(): Int {
        return R.style.dialog_bottom
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { BarUtils.transparentStatusBar(it) }
        // Tapping the area above the card closes the dialog.
        binding?.vTop?.setOnClickListener {
            dismiss()
        }
        // Without a "url" argument the dialog opens empty, with no web content.
        arguments?.let {
            it.getString("url")?.let { url ->
                parseBgColor(url)?.let { color ->
                    binding?.llBottom?.setCardBackgroundColor(color)
                }
                // The fragment is added to the child manager, so it is tied to this dialog's
                // lifecycle.
                childFragmentManager.beginTransaction()
                    .add(
                        com.galvafen.miao.R.id.fragment_container,
                        WebViewFragment.newInstance(url)
                    )
                    .commit()
            }
        }
    }

    companion object {

        /**
         * Opens the URL configured as levelDescUrl, with the f8f8f8 colour as its background.
         */
        fun show(manager: FragmentManager) {
            return showWithBackground(
                manager,
                GlobalConfig.getConfig().levelDescUrl,
                ContextCompat.getColor(Utils.getApp(), R.color.color_f8f8f8)
            )
        }

        fun showWithBackground(manager: FragmentManager, url: String, @ColorInt color: Int) {
            // If the URL does not parse as an HttpUrl, data is null and no dialog is shown.
            val data = url.toHttpUrlOrNull()?.newBuilder()?.apply {

                addQueryParameter("bg", color.toString(16))

            }?.toString()
            data?.run { showUrl(manager, this) }
        }

        fun showUrl(manager: FragmentManager, url: String) {
            // The tag is the full URL including "bg", so the same page with a different colour
            // counts as a different dialog.
            if (manager.findFragmentByTag(url) == null) {
                val bundle = Bundle()
                bundle.putString("url", url)
                val fragment = WebviewBottomDialog()
                fragment.arguments = bundle
                fragment.show(manager, url)
            }
        }
    }
}
