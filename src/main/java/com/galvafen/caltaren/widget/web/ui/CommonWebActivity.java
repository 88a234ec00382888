/*
 * Hosts a SafeWebView that fills the screen and loads either a URL or inline HTML data passed in
 * the launching intent. onCreate reads the extras first. It then looks up the WebViewController
 * registered in CacheWebManager under the passed key, applies its title view, client job, state
 * listener and JavaScript objects, and only then starts loading. Links with a listed scheme prefix
 * are handed to other apps, and other links load in the same view. JavaScript is enabled only
 * while the activity is resumed, an optional receiver toasts connectivity changes, and onDestroy
 * destroys the view and drops the controller from the cache.
 */
package com.galvafen.caltaren.widget.web.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.widget.web.R;
import com.galvafen.caltaren.widget.web.SafeWebView;
import com.galvafen.caltaren.widget.web.view.ISafeWebTitleView;
import com.galvafen.caltaren.widget.web.watcher.SafeWebViewLoadProgressWatcher;
import com.galvafen.caltaren.widget.web.watcher.SafeWebViewTitleWatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

/**
 * Description:加载Web的Activity
 */
public class CommonWebActivity extends AppCompatActivity {

    /**
     * Intent extra keys: WebViewController.load writes them and initData reads them back.
     */
    public static final String LOAD_URL = "KeyLoadUrl";
    public static final String LOAD_BASE_URL = "KeyLoadBaseUrl";
    public static final String LOAD_CONTROLLER_KEY = "KeyLoadControllerKey";
    public static final String CHECK_NETWORK = "KeyCheckNetworkControllerKey";

    private static final String TAG = "CommonWebActivity";
    private static final String URL_PATTERN = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
    /**
     * Links starting with any of these prefixes are sent to the system as ACTION_VIEW intents
     * instead of being loaded in the WebView.
     */
    private static final String[] SCHEME_LIST = {
            "weixin://",
            "alipays://",
            "mailto:",
            "tel:",
            "baidu://",
            "bilibili://"
    };

    private LinearLayout rootView;
    private ProgressBar sbProgress;
    private SafeWebView webView;
    private WebSettings webSettings;

    private String urlAddress;
    private BaseURLData baseURLData;
    /**
     * Key of this activity's controller in CacheWebManager; it is 0 when the extra is absent,
     * which finds no controller unless one was stored under 0.
     */
    private Long viewControllerKey;
    private boolean isCheckNetWork = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_web_activity_common_web);
        // initData must run first because bindView looks up the controller by viewControllerKey,
        // and bindView must run before loadHtmlData because loading needs the configured webView.
        initData();
        bindView();
        loadHtmlData();

        // The receiver is registered only when the extra asked for it; onDestroy unregisters under
        // the same flag, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (isCheckNetWork) {
            registerNetReceiver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Script runs only while the page is in the foreground: it is enabled here and disabled
        // again in onPause.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (isCheckNetWork) {
            unRegisterNetReceiver();
        }

        super.onDestroy();
        // The view is hidden and emptied before it is destroyed; removing the cache entry releases
        // the controller and its title view once this activity ends, and later lookups with this
        // key return null.
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();
        CacheWebManager.getInstance().clearCacheController(viewControllerKey);
    }

    public void registerNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, intentFilter);
    }

    public void unRegisterNetReceiver() {
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }

    /**
     * Shows a toast on each connectivity broadcast: a disconnected message when there is no active
     * or available network, otherwise a mobile or Wi-Fi message; other network types show nothing.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectionManager.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                Toast.makeText(context, R.string.network_disconnected, Toast.LENGTH_SHORT).show();
            } else {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:/**手机网络*/
                        Toast.makeText(context, R.string.network_2g_3g_4g, Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectivityManager.TYPE_WIFI:/**WIFI网络*/
                        Toast.makeText(context, R.string.network_wifi, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void loadHtmlData() {
        // Inline data takes precedence: when both a URL and base URL data were sent, the URL is
        // ignored.
        if (baseURLData != null) {
            loadBaseURLAndTry2OpenHistory();
        } else {
            loadABSUrl();
        }
    }

    /**
     * 加载本地数据并尝试打开历史
     */
    private void loadBaseURLAndTry2OpenHistory() {
        String data = baseURLData.getData();
        if (TextUtils.isEmpty(baseURLData.getHistoryUrl())) {
            String catchHistory = saveBaseData2SDCard(baseURLData.getData(), baseURLData.getEncoding());
            webView.loadDataWithBaseURL(catchHistory, data, baseURLData.getMimeType(), baseURLData.getEncoding(), catchHistory);
        } else {
            webView.loadDataWithBaseURL(baseURLData.getBaseUrl(), data
                    , baseURLData.getMimeType(), baseURLData.getEncoding(), baseURLData.getHistoryUrl());
        }
    }


    /**
     * 加载ABS地址
     */
    private void loadABSUrl() {
        // An empty or missing URL only shows a toast; the activity stays open with a blank page.
        if (TextUtils.isEmpty(urlAddress)) {
            Toast.makeText(this, R.string.safe_web_load_invalid_url, Toast.LENGTH_SHORT).show();
        } else {

            if (isAppDebug()) {
                Log.w(TAG, "build url:" + urlAddress);
            }

            webView.loadUrl(urlAddress);
        }
    }

    /**
     * 获取Activity的数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Any failure while reading extras, such as a ClassCastException from the serializable
        // cast, shows the message and calls finish; finish does not end onCreate, so the remaining
        // setup still runs.
        if (intent != null) {
            try {
                urlAddress = intent.getStringExtra(LOAD_URL);
                baseURLData = (BaseURLData) intent.getSerializableExtra(LOAD_BASE_URL);
                viewControllerKey = intent.getLongExtra(LOAD_CONTROLLER_KEY, 0);
                isCheckNetWork = intent.getBooleanExtra(CHECK_NETWORK, false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), String.format("data error %s", e.getMessage()), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(getApplicationContext(), "intent is null", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 初始化View内容
     */
    private void bindView() {
        // The casts rely on the layout holding views of these types under these ids.
        rootView = (LinearLayout) findViewById(R.id.ll_root);
        sbProgress = (ProgressBar) findViewById(R.id.load_progress);
        webView = (SafeWebView) findViewById(R.id.sweb_act_web_market_full);
        initSafeWebView();
        addTitleView();
    }

    /**
     * 添加TitleView
     */
    private void addTitleView() {
        // A view can have only one parent, so the cached title view is detached from any earlier
        // parent, for instance an earlier activity launched by the same controller. It is then
        // inserted at index 0, above the other children of rootView.
        WebViewController webViewController = CacheWebManager.getInstance().getWebViewController(viewControllerKey);
        if (webViewController != null && webViewController.getTitleView() != null) {
            View titleView = webViewController.getTitleView();
            if (titleView.getParent() != null) {
                ((ViewGroup) titleView.getParent()).removeView(titleView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.addView(titleView, 0, params);

            // Back and close hooks are set only on views implementing ISafeWebTitleView; back
            // steps through WebView history first and leaves the page only when there is no
            // earlier entry.
            if (titleView instanceof ISafeWebTitleView) {
                ((ISafeWebTitleView) titleView).setOnBackPressedListener(
                        new View.OnClickListener(){
                              @Override
                              public void onClick(View view) {

                                  // Each action runs only when ClickWrapper.canClick(view) returns
                                  // true.
                                  if(ClickWrapper.canClick(view)) {

                                      if (webView.canGoBack()) {
                                          webView.goBack();
                                      } else {
                                          onBackPressed();
                                      }
                                  }
                              }
                          }
                );
                ((ISafeWebTitleView) titleView).setOnClosePressedListener(
                        new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {

                                  if(ClickWrapper.canClick(view)) {

                                      // Close finishes the activity directly, skipping any WebView
                                      // history.
                                      finish();
                                  }
                              }
                          }
                );
            }
        }
    }

    /**
     * 初始化WebView内容
     */
    private void initSafeWebView() {
        // Each launch starts from a blank state: history, form data, the cache including disk
        // files, and all cookies are cleared, and LOAD_NO_CACHE keeps later responses from being
        // served from cache.
        webSettings = webView.getSettings();
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        clearCookies();

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(false);

        // Mixed content compatibility mode (API 21+) lets an HTTPS page load some HTTP resources,
        // and on API 17+ media may start without a user gesture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // 打印调试的东西
        if (isAppDebug() && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Enabled only for debuggable builds above KitKat; this static setting applies to
            // every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The default job is replaced by the controller's job when it has one; the call after the
        // if installs whichever job was chosen, so the job set inside filterWebViewByController
        // stays in place.
        SafeWebView.WebViewClientExJob webViewClientExJob = defaultWebClientExJob();
        WebViewController webViewController = CacheWebManager.getInstance().getWebViewController(viewControllerKey);
        if (webViewController != null) {
            webViewController.attachWebActivity(this);
            filterWebViewByController(webViewController);
            if (webViewController.getWebViewClientExJob() != null) {
                webViewClientExJob = webViewController.getWebViewClientExJob();
            }
        }
        webView.setWebViewClientExJob(webViewClientExJob);

        webView.addSafeWebViewWatchers(new SafeWebViewLoadProgressWatcher() {
            @Override
            public void onProgressChanged(int newProgress) {
                // Progress runs from 0 to 100; the bar is hidden at 100 and shown with the current
                // value at any other step, so a new navigation brings it back.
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

    private SafeWebView.WebViewClientExJob defaultWebClientExJob() {
        return new SafeWebView.WebViewClientExJob() {
            @Override
            public boolean shouldOverrideUrlLoadingEx(WebView view, String url) {
                // Returns true for any non-null url: after handing it to another app, after a
                // failed hand-off, or after loading it in this view. Only a null url returns
                // false. For example, a link starting with mailto: opens an ACTION_VIEW intent and
                // is not loaded here.
                boolean isLoadSuccess = false;
                if (url != null) {
                    try {

                        for (String scheme : SCHEME_LIST) {
                            if (url.startsWith(scheme)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return true;
                    }

                    // Both branches load the link in this view; only URL-mode pages record it in
                    // urlAddress, while data-mode pages leave baseURLData unchanged.
                    if (baseURLData != null) {
                        webView.loadUrl(url);
                    } else {
                        urlAddress = url;
                        webView.loadUrl(url);
                    }
                    isLoadSuccess = true;
                }
                return isLoadSuccess;
            }
        };
    }

    /**
     * 将Controller的高级设置直接允许进入对象
     *
     * @param webViewController Controller
     */
    @SuppressLint("AddJavascriptInterface")
    private void filterWebViewByController(@NonNull WebViewController webViewController) {
        // Web监听
        webView.setListener(webViewController.getWebStateChangeListener());
        // The controller's state listener is set even when it is null, but its client job is set
        // only when present.
        SafeWebView.WebViewClientExJob webViewClientExJob = webViewController.getWebViewClientExJob();
        if (webViewClientExJob != null) {
            webView.setWebViewClientExJob(webViewClientExJob);
        }

        // 注入JS
        HashSet<IJavascriptInterface> javascriptInterfacesSet = webViewController.getJavascriptInterfacesSet();
        // Each object is exposed to page script under its objectName; WebView replaces an object
        // already added under the same name, so duplicate names leave one object.
        if (javascriptInterfacesSet != null && javascriptInterfacesSet.size() > 0) {
            for (IJavascriptInterface javascriptInterface : javascriptInterfacesSet) {
                webView.addJavascriptInterface(javascriptInterface.getInjectObject(), javascriptInterface.objectName());
            }
        }

        // 修改Title
        if (webViewController.isTitleChangeByHTML()) {
            // The controller is looked up again on each title event, so titles stop updating once
            // onDestroy removes it; empty titles are ignored and the current title stays.
            webView.addSafeWebViewWatchers(new SafeWebViewTitleWatcher() {
                @Override
                public void onTitleRender(String title) {
                    WebViewController webViewController = CacheWebManager.getInstance().getWebViewController(viewControllerKey);
                    if (webViewController != null && webViewController.getTitleView() != null) {
                        View titleView = webViewController.getTitleView();
                        if (titleView instanceof ISafeWebTitleView) {
                            if (!TextUtils.isEmpty(title))
                                ((ISafeWebTitleView) titleView).setCenterTitle(title);
                        }
                    }
                }
            });
        }
    }

    /**
     * 判断当前App是否是Debug版本
     *
     * @return true, Debug
     */
    private boolean isAppDebug() {

        boolean debuggable = false;

        try {
            ApplicationInfo info = getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit, which is set for debuggable builds.
            debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return debuggable;
    }

    /**
     * 清理Cookie
     */
    public void clearCookies() {
        CookieManager manager = CookieManager.getInstance();
        // Cookies stay accepted for the new page; only existing session and persistent cookies are
        // removed.
        manager.setAcceptCookie(true);
        manager.removeSessionCookie();
        manager.removeAllCookie();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only when there is no earlier page does the
        // activity handle back itself.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 存储html到本地文件中
     */
    public String saveBaseData2SDCard(String websiteColtent, String charsetName) {
        String sdCardPath = null;
        String path = null;
        String htmPathFormat = null;
        String htmPath = null;
        File webFile = null;
        File catchFile = null;
        FileOutputStream fos = null;
        // Returned when the folder cannot be created, an old file cannot be deleted, or writing
        // throws IOException.
        String result = "about:blank";
        try {
            sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Joins five segments with four separators into <external
            // storage>/Android/data/<package>/webCatch, so the file written below ends up at
            // .../webCatch/catch.html.
            path = String.format("%s%s%s%s%s%s%s%s%s",
                    sdCardPath, File.separator,
                    "Android", File.separator,
                    "data", File.separator,
                    getPackageName(), File.separator,
                    "webCatch");
            webFile = new File(path);
            if (webFile.exists() || webFile.mkdirs()) {
                htmPathFormat = "%s%s%s";
                String htmlFileName = "catch.html";
                htmPath = String.format(htmPathFormat, path, File.separator, htmlFileName);
                catchFile = new File(htmPath);
                // An existing catch.html is deleted first, so the folder holds only the latest
                // data. An unknown charset name makes getBytes throw UnsupportedEncodingException,
                // an IOException, and the method then returns about:blank.
                if (!catchFile.exists() || catchFile.delete()) {
                    fos = new FileOutputStream(catchFile);
                    fos.write(websiteColtent.getBytes(charsetName));
                    fos.close();
                    result = String.format("%s%s", "file://", htmPath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


}
