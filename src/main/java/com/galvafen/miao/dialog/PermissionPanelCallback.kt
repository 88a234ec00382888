/*
 * Handles PermissionUtils results. onGranted passes LocationDialog's location permissions to
 * PermissionUtils.b and throws NullPointerException when that returns true. onDenied logs both
 * denied lists and then always throws.
 */
package com.galvafen.miao.dialog

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils

class PermissionPanelCallback : PermissionUtils.FullCallback {
    override fun onGranted(granted: MutableList<String>) {
        if (PermissionUtils.b(*LocationDialog.locationPermission)) {
            throw NullPointerException()
        }
    }

    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        LogUtils.b("denied $denied")
        LogUtils.b("deniedForever $deniedForever")
        throw NullPointerException()
    }
}
