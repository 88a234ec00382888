/*
 * Shows a cancelable dialog with the user's progress toward level 5, the current level and a
 * subtitle naming the level-5 reward amount. A button dismisses it.
 */
package com.galvafen.miao.home.guide

import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.databinding.Lvl5GuideDialogBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

class Lvl5GuideDialog : BaseViewBindingDialogFragment<Lvl5GuideDialogBinding>(Lvl5GuideDialogBinding::inflate) {
    override fun onViewBindingCreated(binding: Lvl5GuideDialogBinding) {
        isCancelable = true
        val currentLevel = UserInfoManager.getInstance().currentUserLevel
        binding.vProgress.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Float division keeps the fraction, for example level 3 gives 3 / 5f = 0.6 of the
                // constrained width, where integer division would give 0.
                matchConstraintPercentWidth = currentLevel / 5f
            }
        }
        binding.tvLevel.text = "当前等级：Lv.${currentLevel}"
        // The reward is the level5Redpacket value from GlobalConfig passed through formatCents,
        // then inserted into the string resource template.
        binding.tvSubtitle.text = getString(R.string.subtitle_lvl5_guide, formatCents(GlobalConfig.config.level5Redpacket, false)).toSpanned()
        binding.tvBtn.setOnDelayClick {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return com.galvafen.base.R.style.dialog_guide
    }
}
