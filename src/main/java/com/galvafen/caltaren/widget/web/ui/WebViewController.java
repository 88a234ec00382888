/*
 * Carries the configuration gathered by its Builder to the web activity and lets the caller act on
 * that activity afterwards. load registers this controller in CacheWebManager under a fresh key
 * and starts CommonWebActivity with that key and the URL or HTML data as extras. During onCreate
 * the activity reads the title view, client job, state listener and JavaScript objects from here,
 * so the setters should be called before load. finish closes the activity through a weak reference
 * once the activity has attached itself.
 */
package com.galvafen.caltaren.widget.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.galvafen.caltaren.widget.web.IWebStateChangeListener;
import com.galvafen.caltaren.widget.web.SafeWebView;
import com.galvafen.caltaren.widget.web.view.DefaultWebTitleView;
import com.galvafen.caltaren.widget.web.view.ISafeWebTitleView;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Description:WebView管理
 */
public class WebViewController {

    /**
     * Kept by reference, not copied, so builder fields changed after build are still seen here.
     */
    private Builder builder;

    private SafeWebView.WebViewClientExJob webViewClientExJob;
    private IWebStateChangeListener webStateChangeListener;
    /**
     * Held weakly so the controller stored in the cache does not keep the activity strongly
     * reachable.
     */
    private WeakReference<Activity> webActivity;

    private WebViewController(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        load(0);
    }

    public void load(int flags) {
        // Each call uses a new nanoTime key, so loading one controller twice leaves two cache
        // entries, each removed when its own activity is destroyed.
        long controllerKey = System.nanoTime();
        CacheWebManager.getInstance().addWebViewController(controllerKey, this);
        Intent intent = new Intent(builder.activity, CommonWebActivity.class);
        // Only a non-empty URL and non-null data are sent; the activity prefers the data when both
        // are present.
        if (!TextUtils.isEmpty(builder.url)) {
            intent.putExtra(CommonWebActivity.LOAD_URL, builder.url);
        }

        if (builder.baseURLData != null) {
            intent.putExtra(CommonWebActivity.LOAD_BASE_URL, builder.baseURLData);
        }

        intent.putExtra(CommonWebActivity.LOAD_CONTROLLER_KEY, controllerKey);
        intent.putExtra(CommonWebActivity.CHECK_NETWORK, builder.isOpenNetWorkCheck);
        // With flags 0 on API 23 and above, FLAG_ACTIVITY_NEW_TASK is added; any other value, or 0
        // on older versions, is added as given. For example, load() on API 23 adds NEW_TASK, while
        // load(Intent.FLAG_ACTIVITY_CLEAR_TOP) adds only CLEAR_TOP.
        intent.addFlags(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && flags == 0 ? Intent.FLAG_ACTIVITY_NEW_TASK : flags);
        builder.activity.startActivity(intent);
    }

    public View getTitleView() {
        return builder.titleView;
    }

    public SafeWebView.WebViewClientExJob getWebViewClientExJob() {
        return webViewClientExJob;
    }

    public void setWebViewClientExJob(SafeWebView.WebViewClientExJob webViewClientExJob) {
        this.webViewClientExJob = webViewClientExJob;
    }

    /**
     * Null until an interface is added, in which case the activity injects nothing.
     */
    HashSet<IJavascriptInterface> getJavascriptInterfacesSet() {
        return builder.javascriptInterfacesSet;
    }

    public IWebStateChangeListener getWebStateChangeListener() {
        return webStateChangeListener;
    }

    public void setWebStateChangeListener(IWebStateChangeListener webStateChangeListener) {
        this.webStateChangeListener = webStateChangeListener;
    }

    boolean isTitleChangeByHTML() {
        return builder.isTitleChangeByHTML;
    }

    public void attachWebActivity(Activity webActivity) {
        this.webActivity = new WeakReference<>(webActivity);
    }

    /**
     * Does nothing when no activity has attached, when it has been collected, or when it is
     * already finishing.
     */
    public void finish() {
        if (webActivity != null) {
            Activity activity = webActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Description:Controller构建
     */
    public static class Builder {
        private Activity activity;
        private String url;
        private BaseURLData baseURLData;
        private String title;
        private View titleView;
        private boolean isTitleChangeByHTML;
        private boolean isOpenNetWorkCheck = false;

        private HashSet<IJavascriptInterface> javascriptInterfacesSet;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder baseURLData(BaseURLData baseURLData) {
            this.baseURLData = baseURLData;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleView(View titleView) {
            this.titleView = titleView;
            return this;
        }

        /**
         * The set is created on the first add; an interface equal to one already present is not
         * added twice.
         */
        public Builder addJavascriptInterfacesSet(IJavascriptInterface javascriptInterface) {
            if (javascriptInterfacesSet == null) {
                javascriptInterfacesSet = new HashSet<>();
            }
            javascriptInterfacesSet.add(javascriptInterface);
            return this;
        }

        public Builder titleChangeByHTML(boolean isTitleChangeByHTML) {
            this.isTitleChangeByHTML = isTitleChangeByHTML;
            return this;
        }

        public Builder openNetWorkCheck(boolean isCheck) {
            this.isOpenNetWorkCheck = isCheck;
            return this;
        }

        public static Builder with(Activity activity) {
            return new Builder().activity(activity);
        }

        public WebViewController build() {
            if (activity == null) {
                throw new NullPointerException("launch activity is null !!!");
            }

            // A URL or base URL data must be given; when both are given, the activity uses the
            // data.
            if (TextUtils.isEmpty(url) && baseURLData == null) {
                throw new NullPointerException("build url or base URL data is empty !!!");
            }

            // A title view that does not implement ISafeWebTitleView only produces a logged stack
            // trace. build still succeeds, but the title text is not applied and the activity sets
            // no back or close hooks on the view.
            if (titleView != null) {
                if (!(titleView instanceof ISafeWebTitleView)) {
                    new IllegalArgumentException("your view not implement ISafeWebTitleView,can't inject context").printStackTrace();
                } else {
                    if (!TextUtils.isEmpty(title)) {
                        ((ISafeWebTitleView) titleView).setCenterTitle(title);
                    }
                }
            } else {

                // With a title but no view, a DefaultWebTitleView is created to show it; with
                // neither, the activity adds no title bar.
                if (!TextUtils.isEmpty(title)) {
                    titleView = new DefaultWebTitleView(activity);
                    ((ISafeWebTitleView) titleView).setCenterTitle(title);
                }
            }

            return new WebViewController(this);
        }
    }
}
