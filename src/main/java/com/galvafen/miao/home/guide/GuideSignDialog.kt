/*
 * Two-step sign-in guide dialog driven by taps on its root view. The first tap hides the first
 * panel and shows the second. A tap while the second panel is visible dismisses the dialog.
 */
package com.galvafen.miao.home.guide

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.miao.R
import com.galvafen.miao.databinding.GuideSignDialogBinding

/**
 * 首页签到引导弹窗
 */
class GuideSignDialog :
  BaseViewBindingDialogFragment<GuideSignDialogBinding>(GuideSignDialogBinding::inflate) {

  override fun getTheme(): Int = com.galvafen.base.R.style.dialog_guide

  override fun onViewBindingCreated(binding: GuideSignDialogBinding) {
    binding.run {
      tvContent1.text = getString(R.string.text_guide_sign_1).toSpanned()
      tvContent2.text = getString(R.string.text_guide_sign_2).toSpanned()
      root.setOnDelayClick {
        if (llGuide2.isVisible) {
          dismiss()
        } else {
          llGuide2.isVisible = true
          llGuide1.isGone = true
        }
      }
    }
  }

  companion object
}
