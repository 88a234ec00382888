package com.galvafen.miao.account.phone

import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ActivityModifyPhoneBinding

class ModifyPhoneActivity :
    BaseViewDataBindingActivity<ActivityModifyPhoneBinding>(R.layout.activity_modify_phone) {

    companion object {
        // Intent extra key for the scene; 1 means verifying the current phone number
        const val SCENE = "dhksaj$%^$52"
    }

    val modifyViewModel by viewModels<ModifyViewModel>()

    override fun onInitView() {
        // Missing extra falls back to 0, which takes the change-number title rather than the
        // verify title.
        modifyViewModel.scene.set(intent.getIntExtra(SCENE, 0))
        supportActionBar?.title =
            if (modifyViewModel.scene.get() == 1) "验证手机号" else "更换手机号"
        val colorDrawable = ColorDrawable(
            ContextCompat.getColor(
                this,
                com.galvafen.base.R.color.color_f8f8f8
            )
        )
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        // The status bar gets the same color as the action bar so the two stay matched.
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.color_f8f8f8))
        // Bound after the scene is set so the layout reads the right scene on first bind.
        binding.viewModel = modifyViewModel
    }
}
