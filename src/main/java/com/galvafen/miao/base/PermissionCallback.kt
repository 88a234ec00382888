/*
 * Adapts PermissionUtils.FullCallback to a lambda: a grant runs grantedAction, and a denial logs
 * both lists through logAppMessage and then calls PermissionUtils.launchAppDetailsSettings().
 */
package com.galvafen.miao.base

import com.blankj.utilcode.util.PermissionUtils

class PermissionCallback(private val grantedAction: () -> Unit) : PermissionUtils.FullCallback {

    override fun onGranted(granted: MutableList<String>) {
        grantedAction()
    }

    override fun onDenied(
        deniedForever: MutableList<String>, denied: MutableList<String>
    ) {
        "denied $denied\ndeniedForever $deniedForever".logAppMessage()
        PermissionUtils.launchAppDetailsSettings()
    }
}
