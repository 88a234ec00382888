/*
 * Gives empty bodies for both UI callbacks, so subclasses override only what they need.
 */
package com.galvafen.caltaren.widget.web;

/**
 *    desc   : webView的UI状态监听
 */
public abstract class SafeWebViewWatcher implements ISafeWebViewUIWatcher {
    @Override
    public void onTitleRender(String title) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }
}
