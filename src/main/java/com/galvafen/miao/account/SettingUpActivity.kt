/*
 * Builds the settings screen: it paints the action bar and status bar white, binds the current
 * user level and two view models into the layout, and wires up the rows. Click and switch
 * listeners are given the activity itself, and TeenagerModeCheck reads settingViewModel through
 * it, so that field is not private. Two observers on the shared user info keep the work-visibility
 * and balance texts current while the activity's lifecycle is active.
 */
package com.galvafen.miao.account

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.account.edit.EditUserViewModel
import com.galvafen.miao.databinding.ActivitySettingUpBinding
import com.galvafen.miao.extension.gotoGame

class SettingUpActivity : BaseViewDataBindingActivity<ActivitySettingUpBinding>(R.layout.activity_setting_up) {
    private val editUserViewModel by viewModels<EditUserViewModel>()
    val settingViewModel by viewModels<SettingViewModel>()
    override fun onInitView() {
        // Reloads the user before this view model is bound to the layout further down.
        editUserViewModel.refreshUser(null)
        supportActionBar?.title = getString(R.string.setting)
        val drawable = ColorDrawable(ContextCompat.getColor(this, com.galvafen.base.R.color.white))
        supportActionBar?.setBackgroundDrawable(drawable)
        BarUtils.setStatusBarColor(
            window, (RWrapper.getColor(com.galvafen.base.R.color.white))
        )
        binding.userLevelInfo = UserInfoManager.getInstance().currentLevel
        binding.viewModel = editUserViewModel
        binding.settingViewModel = settingViewModel


        // The cover switch gets both a click listener and a checked-change listener, and each of
        // them is handed this activity.
        binding.coverSwitch.setOnClickListener(SettingClickListener(this, 2))
        binding.coverSwitch.setOnCheckedChangeListener(SettingUpSwitchListener(this, 1))

        binding.teenagerModeSwitch.setOnCheckedChangeListener(SettingUpSwitchListener(this, 0))

        // Sets the view model flag to the opposite of the switch's current state rather than
        // flipping the switch directly.
        binding.teenagerControl.setOnDelayClick {
            settingViewModel.teenagerModeEnabled.set(
                !binding.teenagerModeSwitch.isChecked
            )
        }
        UserInfoManager.getInstance().userInfo.observe(this) {
            // Empties the text when either the user or its visibility setting is null.
            binding.workVisibilityStatus.text = if (it == null || it.workVisibilityBean == null) null
            else it.workVisibilityBean?.content()

        }

        binding.privacy.setOnDelayClick {
            val intent = Intent(this, ActivityFragmentContainer::class.java)
            // The target fragment is passed by its class name under the key "fragment.classname".
            intent.putExtra("fragment.classname", FragmentWorkVisibility::class.java.name)
            startActivity(intent)
        }
        UserInfoManager.getInstance().userInfo.observe(this) {
            // A null user leaves the label with no amount after it.
            binding.changeBalance.text = "余额:" + (it?.balanceStr ?: "")
        }
        binding.withdraw.setOnDelayClick {
            // Opens the withdraw URL taken from the global config.
            gotoGame(GlobalConfig.config.withdrawUrl, true, false, true)

        }

    }


}
