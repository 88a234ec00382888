/*
 * Lets the user pick one of two identity cards and moves the shared flow back or forward a page.
 * Taps on the cards write 1 or 2 into the activity-scoped viewModel.identityType, and its observer
 * restyles and resizes both cards from that value. The back and confirm buttons write 0 or 1 into
 * viewModel.currentPage for the host to react to.
 */
package com.galvafen.miao.account.info

import android.animation.ValueAnimator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.FragmentInfoIdentityBinding
import com.galvafen.views.setRoundedBackground

class InfoIdentityFragment : BaseViewDataBindingFragment<FragmentInfoIdentityBinding>(com.galvafen.miao.R.layout.fragment_info_identity) {

    /**
     * Scoped to the activity, so other fragments of the same activity read and write the same
     * identityType and currentPage.
     */
    val viewModel by activityViewModels<InfoSelectViewModel>()
    /**
     * The collapsed and expanded card heights that the animators run between.
     */
    val smallSize = RWrapper.getDimens(R.dimen.dp_170)
    val largeSize = RWrapper.getDimens(R.dimen.dp_188)

    override fun initData() {
        // Runs on every identityType change, so the card styling always follows the latest
        // selection.
        viewModel.identityType.observe(this) {
            binding?.apply views@{
                cardS.clearAnimation()
                cardFaction.clearAnimation()
                // Only 2 selects cardFaction; 1 and any other value fall to the else branch and
                // select cardS.
                if (it == 2) {
                    setRoundedBackground(cardFaction, RWrapper.getColor(R.color.primary))
                    setRoundedBackground(cardS, RWrapper.getColor(R.color.theme_5))

                    // Both 400 ms animators start together: the selected card grows from smallSize
                    // to largeSize while the other shrinks from largeSize to smallSize.
                    ValueAnimator.ofInt(smallSize, largeSize).apply {
                        duration = 400
                        addUpdateListener(HeightAnimatorListener(cardFaction.layoutParams, this@views, 0))
                        start()
                    }
                    ValueAnimator.ofInt(largeSize, smallSize).apply {
                        duration = 400
                        addUpdateListener(HeightAnimatorListener(cardS.layoutParams, this@views, 1))
                        start()
                    }
                } else {
                    setRoundedBackground(cardS, RWrapper.getColor(R.color.primary))
                    setRoundedBackground(cardFaction, RWrapper.getColor(R.color.theme_5))

                    ValueAnimator.ofInt(smallSize, largeSize).apply {
                        duration = 400
                        addUpdateListener(HeightAnimatorListener(cardS.layoutParams, this@views, 2))
                        start()
                    }
                    ValueAnimator.ofInt(largeSize, smallSize).apply {
                        duration = 400
                        addUpdateListener(HeightAnimatorListener(cardFaction.layoutParams, this@views, 3))
                        start()
                    }
                }
            }
        }
    }

    override fun initView() {
        binding?.apply {
            back.setOnDelayClick {
                // Unlike confirm, the return to page 0 is wrapped in launchWithLoading.
                lifecycleScope.launchWithLoading {
                    viewModel.currentPage.value = 0
                }
            }
            cardFaction.setOnDelayClick {
                // cardFaction maps to 2 and cardS to 1, matching the check in initData.
                viewModel.identityType.value = 2
            }
            cardS.setOnDelayClick {
                viewModel.identityType.value = 1
            }
            confirm.setOnDelayClick {
                viewModel.currentPage.value = 1
            }
            // The header image is limited to 90% of the value from ScreenUtils.getScreenWidth().
            imvHeader.loadOssImgUrl("workshop/soup/operation/bg_layer_header.png", targetWidth = ScreenUtils.getScreenWidth() * 0.9f,)
        }
    }

    companion object
}
