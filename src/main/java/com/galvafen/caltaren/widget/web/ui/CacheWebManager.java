/*
 * Registry that maps a Long key to a WebViewController, so a controller built by the caller can be
 * found by the web activity it launches. Entries are added before launch, looked up by key, and
 * removed when that activity is destroyed.
 */
package com.galvafen.caltaren.widget.web.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:缓存WebView
 */
public class CacheWebManager {

    private static CacheWebManager sInstance;

    private final Map<Long, WebViewController> controllerMap = new HashMap<>();

    private CacheWebManager() {
    }

    public static CacheWebManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheWebManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheWebManager();
                }
            }
        }
        return sInstance;
    }

    public WebViewController getWebViewController(Long key) {
        return controllerMap.get(key);
    }

    public void addWebViewController(Long key, WebViewController webViewController) {
        // A null controller is ignored, so the key keeps whatever was stored before, or finds
        // nothing.
        if (webViewController != null) {
            controllerMap.put(key, webViewController);
        }
    }

    public void clearCacheController(Long key) {
        controllerMap.remove(key);
    }
}
