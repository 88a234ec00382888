package com.galvafen.caltaren.widget.web.watcher;

import com.galvafen.caltaren.widget.web.SafeWebViewWatcher;

/**
 * 标题变化监听器
 */
public class SafeWebViewTitleWatcher extends SafeWebViewWatcher {

}
