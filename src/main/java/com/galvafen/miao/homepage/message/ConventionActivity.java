/*
 * Shows a web page in a WebView and enables the submit button, which leads to the complaint
 * screen, only after the user scrolls to the bottom. The page is started for a result with a URL
 * and a message id. onCreate reads the URL and sets up the views and the WebView, and each
 * onResume loads urlAddress, which followed links overwrite. When the complaint screen returns
 * RESULT_OK, this activity sets RESULT_OK and runs its own back handling.
 */
package com.galvafen.miao.homepage.message;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.message.AccountComplaintActivity;
import com.galvafen.miao.view.ScrollWebView;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.widget.web.SafeWebView;
import com.galvafen.caltaren.widget.web.watcher.SafeWebViewLoadProgressWatcher;

public class ConventionActivity extends BaseFloatActivity {

    private ScrollWebView safeWebView;
    private WebSettings webSettings;
    private Button btnSubmit;
    private ProgressBar sbProgress;
    private String urlAddress;

    private static final String LOAD_URL = "load_url";

    private static final String MESSAGE_ID = "message_id";

    /**
     * The caller receives the outcome in onActivityResult under requestCode. The message id is
     * stored as a Long extra and later read back as a long with 0 as the default.
     */
    public static void jump(Activity activity, String url, Long messageId, int requestCode) {
        Intent intent = new Intent(activity, ConventionActivity.class);
        intent.putExtra(LOAD_URL, url);
        intent.putExtra(MESSAGE_ID, messageId);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convention);
        urlAddress = getIntent().getStringExtra(LOAD_URL);
        initView();
        initSafeWebView();
        webViewScrollChangeListener();
    }

    private void initView() {
        safeWebView = findViewById(R.id.wv_view);
        btnSubmit = findViewById(R.id.btn_submit);
        sbProgress = findViewById(R.id.load_progress);
        // Submit stays disabled until the scroll listener detects the bottom of the page.
        btnSubmit.setEnabled(false);
        btnSubmit.setOnClickListener(v -> appealCheck());
    }

    private void initSafeWebView() {

        webSettings = safeWebView.getSettings();
        // History, form data, cache and cookies are cleared so each opening starts without state
        // from earlier pages, and LOAD_NO_CACHE below keeps page loads off the cache as well.
        safeWebView.clearHistory();
        safeWebView.clearFormData();
        safeWebView.clearCache(true);
        clearCookies();

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新的窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Remote WebView debugging is switched on only for debuggable builds on versions above
        // KITKAT.
        if (isAppDebug()
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        SafeWebView.WebViewClientExJob clientExJob = defaultWebClientExJob();
        safeWebView.setWebViewClientExJob(clientExJob);

        safeWebView.addSafeWebViewWatchers(new SafeWebViewLoadProgressWatcher() {
            @Override
            public void onProgressChanged(int newProgress) {

                // While loading, the progress bar shows the current value; it is hidden once
                // progress reaches 100.
                if (newProgress == 100) {
                    sbProgress.setVisibility(View.GONE);
                } else {
                    sbProgress.setVisibility(View.VISIBLE);
                    sbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(newProgress);
            }
        });

    }

    /**
     * 监听web Scroll
     */
    private void webViewScrollChangeListener() {
        safeWebView.setOnScrollInterface((l, t, oldl, oldt) -> {
            // Content height is multiplied by the scale and compared with the bottom edge of the
            // visible area, and within 20 px counts as the bottom. For example, content 1000 at
            // scale 2 is 2000, and a 1200 px view scrolled to 790 reaches 1990, which enables the
            // button. Nothing here disables it again.
            float webViewContentHeight = safeWebView.getContentHeight() * safeWebView.getScale();//网页内容的高度
            float webViewCurrentHeight = (safeWebView.getHeight() + safeWebView.getScrollY());//当前webview的高度
            //滚动到接近底部时启用提交按钮
            if ((Math.abs(webViewCurrentHeight - webViewContentHeight) <= 20)) {
                btnSubmit.setEnabled(true);
                btnSubmit.setTextColor(RWrapper.getColor(R.color.text_black5));
            }
        });
    }

    private SafeWebView.WebViewClientExJob defaultWebClientExJob() {
        // Each non-null URL is remembered in urlAddress and loaded in this same WebView, so the
        // next resume reloads the last followed page. A null URL returns false.
        return (view, url) -> {
            if (url == null) {
                return false;
            } else {
                urlAddress = url;
                safeWebView.loadUrl(url);
                return true;
            }
        };
    }


    /**
     * 进入投诉页面
     */
    public void appealCheck() {
        // If the extra is missing, the id is 0.
        Long messageId = getIntent().getLongExtra(MESSAGE_ID, 0L);
        AccountComplaintActivity.enter(this, messageId, NotificationController.REQUEST_CODE_COMPLAIN);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.complaint_convention_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is enabled only while the activity is in the foreground; onPause switches it
        // off again.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        safeWebView.onResume();
        // The page is reloaded on every resume, including the return from the complaint screen.
        loadABSUrl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        safeWebView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful complaint ends the flow. If the WebView has history, onBackPressed
        // steps back in it instead of closing the activity.
        if (resultCode == RESULT_OK && requestCode == NotificationController.REQUEST_CODE_COMPLAIN) {
            setResult(RESULT_OK);
            onBackPressed();//点击返回
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden and its child views are removed before destroy() releases it.
        safeWebView.setVisibility(View.GONE);
        safeWebView.removeAllViews();
        safeWebView.destroy();
    }

    @Override
    public void onBackPressed() {
        if (safeWebView != null) {
            if (safeWebView.canGoBack()) {
                safeWebView.goBack();// 返回前一个页面 网页返回
            } else {
                super.onBackPressed(); // 退出activity
            }
        } else {
            super.onBackPressed();
        }
    }

    private void loadABSUrl() {

        // A null or empty URL shows a toast and loads nothing. The URL is logged only in
        // debuggable builds.
        if (TextUtils.isEmpty(urlAddress)) {
            Toast.makeText(this, R.string.safe_web_load_invalid_url, Toast.LENGTH_SHORT).show();
        } else {
            if (isAppDebug()) {
                Log.w(TAG, "build url:" + urlAddress);
            }
            safeWebView.loadUrl(urlAddress);
        }
    }

    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies stay accepted while the existing session and persistent cookies are removed.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    /**
     * 是否是debug
     */
    private boolean isAppDebug() {
        // Reads FLAG_DEBUGGABLE from the application info; any exception leaves the result false.
        boolean debuggable = false;
        try {
            ApplicationInfo info = getApplicationInfo();
            debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return debuggable;
    }
}
