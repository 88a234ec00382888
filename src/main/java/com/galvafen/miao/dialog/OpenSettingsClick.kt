/*
 * A private click handler for a ShapeBgTextView that ignores the view and calls PermissionUtils.launchAppDetailsSettings.
 */
package com.galvafen.miao.dialog

import com.blankj.utilcode.util.PermissionUtils
import com.galvafen.views.ShapeBgTextView

private val OpenSettingsClick: (ShapeBgTextView) -> Unit = {
    PermissionUtils.launchAppDetailsSettings()
}
