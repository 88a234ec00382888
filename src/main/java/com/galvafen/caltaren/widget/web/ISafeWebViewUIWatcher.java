package com.galvafen.caltaren.widget.web;

/**
 *    desc   : WebView UI监听，主要是用于监听WebView的进度和标题变化
 */
interface ISafeWebViewUIWatcher {

    /**
     * 进度
     */
    void onProgressChanged(int progress);

    /**
     * 标题
     */
    void onTitleRender(String title);

}
