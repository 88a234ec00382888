/*
 * Process-wide holder that ties one SafeWebView to lifecycle calls. onCreate must come first: it
 * stores the view, its settings and its hashCode as a mark, and with isCheckMark also writes the
 * mark to private SharedPreferences. Every later call runs checkBind, which throws when no view is
 * bound or the stored mark differs from the bound one; the public methods catch that, print it and
 * return false or null. onResume and onPause toggle JavaScript, and onDestroy releases the view,
 * after which calls fail until onCreate runs again.
 */
package com.galvafen.caltaren.widget.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

/**
 *    desc   : bind WebView组装
 */
public final class BindSafeWebView implements BindWebView {

    private static final String PS_BIND_SAFE_VIEW_NAME = "Bind_Web_View";

    private static final String PS_WEB_VIEW_MARK = "web_view_mark";

    /**
     * Shared by all callers, so a second onCreate replaces the view bound by the first.
     */
    private static BindSafeWebView instance;

    private WebSettings settings;

    private SafeWebView webView;

    private int webViewMark;

    private SharedPreferences preferences;

    private boolean isCheckMark;

    public WebSettings onCreate(SafeWebView webView) {
        // Defaults to no mark check.
        return onCreate(webView, false);
    }

    @Override
    public WebSettings onCreate(SafeWebView webView, boolean isCheckMark) {
        if (webView == null) {
            throw new NullPointerException("in method onCreate safeWebView is null");
        }
        this.webView = webView;
        // The identity mark checkBind compares against the value stored in preferences.
        this.webViewMark = webView.hashCode();
        this.isCheckMark = isCheckMark;
        if (isCheckMark) {
            preferences = this.webView.getContext().getSharedPreferences(PS_BIND_SAFE_VIEW_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(PS_WEB_VIEW_MARK, webViewMark);
            // apply() queues the write asynchronously; the preferences object still returns the
            // new mark right away to checkBind.
            editor.apply();
        }
        settings = webView.getSettings();
        return settings;
    }

    @Override
    public boolean addWebViewClient(WebViewClient webViewClient) {
        try {
            checkBind();
            webView.setWebViewClient(webViewClient);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean addWebChromeClient(WebChromeClient webViewClient) {
        try {
            checkBind();
            webView.setWebChromeClient(webViewClient);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public WebSettings onResume() {
        try {
            checkBind();
            // JavaScript is turned on when resumed and off again in onPause.
            settings.setJavaScriptEnabled(true);
            return settings;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public WebSettings onPause() {
        try {
            checkBind();
            settings.setJavaScriptEnabled(false);
            return settings;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onDestroy() {
        // The view is hidden and its children removed before destroy; the fields are cleared
        // afterwards.
        try {
            checkBind();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            // With the view cleared, later calls fail checkBind and return false or null; the mark
            // in preferences is left as it is.
            webView = null;
            settings = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static BindSafeWebView getInstance() {
        // Creates the instance on the first call when none exists; later calls return the same
        // one.
        if (instance == null) {
            synchronized (BindSafeWebView.class) {
                instance = new BindSafeWebView();
            }
        }
        return instance;
    }

    private void checkBind() {
        if (webView == null) {
            throw new IllegalArgumentException("you are not use onCreate to init webView");
        }
        if (isCheckMark) {
            // 当有对webView做标记时，需要检测webView是否为onCreate注册时的webView
            if (preferences == null) {
                throw new IllegalArgumentException("you are not use onCreate to init webView");
            }
            // A missing key reads as 0, which differs from the mark unless hashCode is 0.
            int saveMark = preferences.getInt(PS_WEB_VIEW_MARK, 0);
            if (saveMark != webViewMark) {
                throw new IllegalStateException("this webView is not same webView, or not safe onDestroy, you must fix!");
            }
        }
    }

    private BindSafeWebView() {
    }

}
