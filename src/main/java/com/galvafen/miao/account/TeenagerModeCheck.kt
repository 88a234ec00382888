/*
 * Sets teenager mode enabled exactly when a teenager password is stored, meaning it is neither
 * null nor empty.
 */
package com.galvafen.miao.account

import com.galvafen.maozhua.api.GlobalConfig

internal class TeenagerModeCheck(private val activity: SettingUpActivity) : () -> Unit {
    override fun invoke() {
        activity.settingViewModel.teenagerModeEnabled.set(
            !GlobalConfig.teenagerPassword.isNullOrEmpty()
        )
    }
}
