// Stand-in for YCStateLayout (cn.yc:YCStateLib, not served): network-retry callback.
package com.ns.yc.ycstatelib;

public interface OnNetworkListener {
    void onNetwork();
}
