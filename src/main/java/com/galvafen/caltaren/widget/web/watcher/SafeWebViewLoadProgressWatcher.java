package com.galvafen.caltaren.widget.web.watcher;

import com.galvafen.caltaren.widget.web.SafeWebViewWatcher;

/**
 * 加载进度监听器
 */
public class SafeWebViewLoadProgressWatcher extends SafeWebViewWatcher {

}
