/*
 * Callback reporting a page load failure by its integer error code.
 */
package com.galvafen.caltaren.widget.web;

/**
 *    desc   : 网页加载状态监听
 */
public interface IWebStateChangeListener {

    void onReceivedError(int errorCode);
}
