// Stand-in for YCStateLayout (cn.yc:YCStateLib, not served): called when the error view is tapped.
package com.ns.yc.ycstatelib;

public interface OnRetryListener {
    void onRetry();
}
