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
                val checked = activity.settingViewModel.teenagerChecked.get()
                // The dialog opens when the switch no longer matches whether a teenager password is set
                if (GlobalConfig.teenagerPassword.isNullOrEmpty() == checked) {
                    // The callback's checked value is written back to the view model, so the
                    // switch follows the dialog's result rather than the raw toggle.
                    TeenagerDialog(activity) { checked, newState ->
                        setTeenagerModeEnabled(checked, newState)
                        activity.settingViewModel.teenagerChecked.set(checked)
                        activity.settingViewModel.teenagerStatus.set(if (checked) "开启" else "关闭")
                    }.show()
                }
            }
            else -> activity.settingViewModel.optionStatus.set(
                if (activity.binding.optionSwitch.isChecked) "开启" else "关闭"
            )
        }
    }
}
