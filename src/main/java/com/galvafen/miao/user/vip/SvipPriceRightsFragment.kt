package com.galvafen.miao.user.vip

import android.animation.ObjectAnimator
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpannedText
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutSvipPriceRightsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SvipPriceRightsFragment : BaseVipPriceFragment<LayoutSvipPriceRightsBinding>(LayoutSvipPriceRightsBinding::inflate) {
    override fun initData() {
        super.initData()

        viewModel.rightsLiveData.observe(viewLifecycleOwner) {
            // The head rights are listed first, then the svip rights, in one combined list.
            renderRights(mBinding?.llRightSvipContent, it.svipRightsHead + it.svip.rights)
        }

        selectedPriceLiveData.observe(viewLifecycleOwner) {
            // A null or zero vipDeductMonth hides the deduct area, so the discount text is only
            // filled when there is a deduction to show.
            mBinding?.flDeduct?.isVisible = (it.vipDeductMonth ?: 0) > 0
            if ((it.vipDeductMonth ?: 0) > 0) {
                mBinding?.tvDiscountContent?.text = getString(R.string.svip_discount_content, formatCents(it.vipDeductPrice, true)).toSpannedText()
            }
        }

        viewModel.checkedLiveData.observe(viewLifecycleOwner) {
            mBinding?.ivDiscountCheck?.setImageResource(if (it) R.drawable.icon_checked_orange else R.drawable.icon_check_orange)
        }

        mBinding?.ivDiscountCheck?.setOnDelayClick {
            // Flips the current check state; if the value was never set it stays null and the
            // click changes nothing.
            viewModel.checkedLiveData.value = viewModel.checkedLiveData.value?.not()
        }

        viewModel.scrollHintLiveData.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The short delay lets the layout settle first, so the scroll lands on the deduct
                // area rather than on a stale position.
                delay(100)
                mBinding?.scrollView?.smoothScrollTo(0, SizeUtils.a(138f))
                // Fade the deduct area's highlight from translucent yellow to transparent
                ObjectAnimator.ofArgb(
                    mBinding?.flDeduct, "backgroundColor",
                    Color.parseColor("#50ffd200"),
                    Color.parseColor("#FFD200") and 0xffffff
                )?.apply {
                    // The highlight fades over one second, starting 200 ms after the scroll
                    // begins.
                    duration = 1000
                    startDelay = 200
                }?.start()
            }
        }
    }

    /**
     * Price type 1 selects the svip prices for this fragment.
     */
    override fun getPriceType(): Int = 1
}
