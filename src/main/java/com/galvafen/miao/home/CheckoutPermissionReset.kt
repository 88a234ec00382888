package com.galvafen.miao.home

import com.blankj.utilcode.util.PermissionUtils

val CheckoutPermissionReset: () -> Unit = {
    PermissionUtils.launchAppDetailsSettings()
}
