/*
 * Handles PermissionUtils results. onGranted passes LocationDialog's location permissions to
 * PermissionUtils.isGranted and throws NullPointerException when that returns true. onDenied logs both
 * denied lists and then always throws.
 */
package com.galvafen.miao.dialog

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils

class PermissionPanelCallback : PermissionUtils.FullCallback {
    override fun onGranted(granted: MutableList<String>) {
        if (PermissionUtils.isGranted(*LocationDialog.locationPermission)) {
            throw NullPointerException()
        }
    }

    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        LogUtils.d("denied $denied")
        LogUtils.d("deniedForever $deniedForever")
        throw NullPointerException()
    }
}
