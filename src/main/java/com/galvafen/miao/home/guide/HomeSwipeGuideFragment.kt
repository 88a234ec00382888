/*
 * Shows a full-screen guide dialog that steps through a left-swipe hint, a right-swipe hint and a
 * publish hint, moving on each time the root view is tapped. Two flags hold the step: neither set,
 * then secondStepShown, then both, and a tap with both set dismisses the dialog. Building the view
 * loops the first animation, stores a shown flag in preferences and reports an appearance event.
 */
package com.galvafen.miao.home.guide

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.FragmentHomeSwipeGuideBinding
import com.galvafen.miao.other.AnalyseManager

class HomeSwipeGuideFragment :
    BaseViewBindingDialogFragment<FragmentHomeSwipeGuideBinding>(FragmentHomeSwipeGuideBinding::inflate) {
    /**
     * Set by the first tap and never cleared, so after it the second tap's branch and then the
     * guideFinished branch handle taps.
     */
    var secondStepShown: Boolean = false
    var guideFinished: Boolean = false
    override fun getTheme(): Int {
        return R.style.dialog_guide
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Lets the window draw behind the system bars so the transparent navigation bar shows
            // the guide content under it.
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                navigationBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun onViewBindingCreated(binding: FragmentHomeSwipeGuideBinding) {
        binding.aniView.apply {
            setRepeatCount(-1)
            setPath("assets://guide_swipe_left.pag")
            play()
        }
        binding.root.setOnDelayClick {
            // Checked before secondStepShown because both flags are true on the final tap, so
            // reversing the order would never reach dismissal.
            if (guideFinished) {
                dismissAllowingStateLoss()
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("guide_swipe_click_finish", null)
                }
                return@setOnDelayClick
            }
            if (secondStepShown) {
                binding.llSwipe.isVisible = false
                binding.llPublish.isVisible = true
                guideFinished = true
                return@setOnDelayClick
            }
            if (AnalyseManager.enabled) {
                AnalyseManager.reportEvent("guide_swipe_click_next", null)
            }
            secondStepShown = true
            binding.tvTitle.text = "右滑屏幕,看上一个"
            // The repeat count set at creation is not reset, so the right-swipe animation keeps
            // the same looping behaviour.
            binding.aniView.apply {
                setPath("assets://guide_swipe_right.pag")
                play()
            }
        }
        // Written when the view is built rather than on finishing, so a guide dismissed early
        // still counts as shown; the last argument asks SPUtils to commit synchronously.
        SPUtils.getInstance("").put("showed_home_guide", true, true)
        if (AnalyseManager.enabled) {
            AnalyseManager.reportEvent("guide_swipe_appeared", null)
        }
    }

    companion object
}
