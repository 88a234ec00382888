package com.galvafen.miao.account

import android.widget.CompoundButton
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.dialog.TeenagerDialog

/**
 * Mode 0 drives the teenager-mode switch; any other mode only mirrors the option switch into its
 * status text.
 */
class SettingUpSwitchListener(
    val activity: SettingUpActivity,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val checked = button.isChecked
                // The dialog opens when the switch no longer matches whether a teenager password is set
                if (GlobalConfig.teenagerPassword.isNullOrEmpty() == checked) {
                    // When the dialog closes the view model is synced with the stored password, so the
                    // switch follows the dialog's result rather than the raw toggle.
                    TeenagerDialog(activity, TeenagerModeCheck(activity)).show()
                }
            }
            else -> activity.settingViewModel.coverStatus.set(
                if (activity.binding.coverSwitch.isChecked) "开启" else "关闭"
            )
        }
    }
}
