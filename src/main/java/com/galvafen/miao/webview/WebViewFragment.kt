/*
 * Shows a web page from the Tencent X5 WebView inside a fragment. The URL comes from the fragment
 * arguments that newInstance writes, and onViewCreated reads it to set up JavaScript, storage and
 * caching before loading the page. Pages call native code through the "jsBridge" interface, and
 * replies return through jsBridgeCallBack. A cover view fades out once a page finishes. The page
 * reloads whenever the shared refresh flow emits a key that its URL contains.
 */
package com.galvafen.miao.webview

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.galvafen.base.collectFragmentFlow
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.databinding.FragmentWebviewBinding
import kotlinx.coroutines.flow.MutableSharedFlow

class WebViewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; each later use goes through ?. so callbacks
     * arriving after the view is gone do nothing.
     */
    private var binding: FragmentWebviewBinding? = null

    companion object {
        fun newInstance(url: String): WebViewFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = WebViewFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion, so one flow serves every instance. With no replay, a key emitted
         * while no fragment is collecting is dropped.
         */
        val webviewRefreshEvent: MutableSharedFlow<String> by lazy {
            MutableSharedFlow<String>()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView before the binding reference is cleared.
        binding?.vWeb?.destroy()
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.vWeb?.apply {
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                // mixed content in compatibility mode: no insecure scripts on secure pages
                mixedContentMode = 2
                if (GlobalConfig.isDev) {
                    // no cache
                    cacheMode = 2
                }
                // Points the application cache at the app's own cache directory.
                setAppCachePath(requireContext().cacheDir.absolutePath)
                domStorageEnabled = true
                allowFileAccess = true
                setAppCacheEnabled(true)
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Animates the cover's alpha to 0 over 100 ms; the view stays in the layout,
                    // only transparent.
                    binding?.vCover?.run {
                        ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
                            duration = 100
                        }.start()
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    // Errors are only logged; the page and the cover are left as they are.
                    Log.d("WebViewFragment", "onReceivedError: ${error?.errorCode} : ${error?.description}")
                }
            }

            WebView.setWebContentsDebuggingEnabled(GlobalConfig.isDev)
            // The page reaches this object as window.jsBridge; results come back to it through
            // jsBridgeCallBack.
            addJavascriptInterface(
                JSInterface(this@WebViewFragment, ::jsBridgeCallBack),
                "jsBridge"
            )
        }

        arguments?.getString("url")?.let { url ->
            Log.d("WebViewFragment", "load url: $url")
            binding?.vWeb?.loadUrl(url)
            // When parseBgColor yields a value, the WebView and the cover get the same background
            // colour.
            parseBgColor(url)?.toInt()?.let { bg ->
                binding?.vWeb?.setBackgroundColor(bg)
                binding?.vCover?.setBackgroundColor(bg)
            }

            // contains with ignoreCase false is case-sensitive: key "order" reloads a URL whose
            // path is "/order/list" but not "/Order/list".
            collectFragmentFlow(webviewRefreshEvent) { refreshKey ->
                if (url.contains(refreshKey, false)) {
                    binding?.vWeb?.loadUrl(url)
                }
            }
        }
    }

    /**
     * Serializes the response with Gson and passes it to the page's global jsBridgeCallBack as an
     * object literal.
     */
    private fun jsBridgeCallBack(callback: JSResponse) {
        Log.d("WebViewFragment", "call back: ${callback.id}: ${callback.method}")
        val json = GsonUtils.toJson(callback)

        Log.d("WebViewFragment", "post to js: jsBridgeCallBack: $json")
        binding?.vWeb?.run {
            // post runs the script on the view's thread, whatever thread the bridge called from;
            // the script's return value is ignored.
            post { evaluateJavascript("jsBridgeCallBack($json)", null) }
        }
    }

}
