/*
 * Shows the identity-verification choice that comes before a password change. It gives the action
 * bar and status bar the same colour as the new-password screen. Each of its two items opens a
 * different screen through a plain intent.
 */
package com.galvafen.miao.account.password

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.account.phone.VerifyPhoneActivity
import com.galvafen.miao.databinding.ActivityPasswordTypeBinding

class ModifyPasswordTypeActivity : BaseViewDataBindingActivity<ActivityPasswordTypeBinding>(R.layout.activity_password_type){


    override fun onInitView() {
        supportActionBar?.setTitle("身份验证")
        val background = ColorDrawable(ContextCompat.getColor(this , com.galvafen.base.R.color.color_f8f8f8))
        supportActionBar?.setBackgroundDrawable(background)
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.color_f8f8f8))

        // The phone item opens phone verification, and the password item opens the new-password
        // screen directly.
        binding.phoneItemText.setOnDelayClick { startActivity(Intent(this , VerifyPhoneActivity::class.java)) }

        // No extras are added, so ModifyPasswordActivity reads its password type as 1 and its
        // account as null.
        binding.passwordItemText.setOnDelayClick { startActivity(Intent(this , ModifyPasswordActivity::class.java)) }

    }
}
