package com.galvafen.caltaren.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView：页面跳转交给WebViewClientExJob处理，加载进度和标题分发给观察者，加载出错时通知监听
 */
public class SafeWebView extends WebView {

    public interface WebViewClientExJob {
        boolean shouldOverrideUrlLoadingEx(WebView view, String url);
    }

    public interface OnScrollInterface {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private final List<SafeWebViewWatcher> watchers = new ArrayList<>();
    private WebViewClientExJob webViewClientExJob;
    private IWebStateChangeListener listener;
    private OnScrollInterface onScrollInterface;

    public SafeWebView(Context context) {
        this(context, null);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return webViewClientExJob != null && webViewClientExJob.shouldOverrideUrlLoadingEx(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (listener != null && request.isForMainFrame()) {
                    listener.onReceivedError(error.getErrorCode());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                for (SafeWebViewWatcher watcher : watchers) {
                    watcher.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                for (SafeWebViewWatcher watcher : watchers) {
                    watcher.onTitleRender(title);
                }
            }
        });
    }

    public void setWebViewClientExJob(WebViewClientExJob webViewClientExJob) {
        this.webViewClientExJob = webViewClientExJob;
    }

    public void addSafeWebViewWatchers(SafeWebViewWatcher watcher) {
        watchers.add(watcher);
    }

    public void setListener(IWebStateChangeListener listener) {
        this.listener = listener;
    }

    public void setOnScrollInterface(OnScrollInterface onScrollInterface) {
        this.onScrollInterface = onScrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollInterface != null) {
            onScrollInterface.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
