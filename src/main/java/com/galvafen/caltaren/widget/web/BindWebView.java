package com.galvafen.caltaren.widget.web;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

/**
 *    desc   : bind WebView 提供webView一些生命周期的操作
 */
public interface BindWebView {

    /**
     * 初始化webView
     *
     * @return webView配置
     */
    WebSettings onCreate(SafeWebView webView, boolean isCheckMark);

    /**
     * @param webViewClient webViewClient注入
     * @return 注入结果;
     */
    boolean addWebViewClient(WebViewClient webViewClient);

    /**
     * Replaces the view's chrome client; returns false if no WebView is bound.
     */
    boolean addWebChromeClient(WebChromeClient webViewClient);

    /**
     * 在onResume生命周期中使用
     *
     * @return 当前webViews设置
     */
    WebSettings onResume();

    /**
     * 在onPause的生命周期中重置webviews一些属性
     *
     * @return 当前webViews设置
     */
    WebSettings onPause();

    /**
     * 在onDestory生命周期中使用，Webviews将不可用
     *
     * @return 回收结果
     */
    boolean onDestroy();

}
