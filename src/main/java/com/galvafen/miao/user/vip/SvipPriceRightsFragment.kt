/*
 * Shows the SVIP price tier: on top of the shared price behaviour from BaseVipPriceFragment, it
 * binds the view model's rights, selected price, pay-enabled flag and payment-result event to the
 * layout. Each observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
 * The deduct-area checkbox writes payEnabled, and the payEnabled observer redraws the check icon.
 */
package com.galvafen.miao.user.vip

import android.animation.ObjectAnimator
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutSvipPriceRightsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SvipPriceRightsFragment : BaseVipPriceFragment<LayoutSvipPriceRightsBinding>(LayoutSvipPriceRightsBinding::inflate) {
    override fun initData() {
        super.initData()

        viewModel.vipRights.observe(viewLifecycleOwner) {
            // A null rights value is skipped, so the last rendered content stays.
            it ?: return@observe
            renderRights(binding?.llRightSvipContent, it.svipRightsHead + it.svip.rights)
        }

        selectedPriceLiveData.observe(viewLifecycleOwner) {
            // A null vipDeductMonth counts as 0, so the deduct area shows only for a positive
            // month count.
            binding?.flDeduct?.isVisible = (it.vipDeductMonth ?: 0) > 0
            if ((it.vipDeductMonth ?: 0) > 0) {
                binding?.tvDiscountContent?.text = getString(R.string.svip_discount_content, formatCents(it.vipDeductPrice, true)).toSpanned()
            }
        }

        viewModel.payEnabled.observe(viewLifecycleOwner) {
            binding?.ivDiscountCheck?.setImageResource(if (it) R.drawable.icon_checked_orange else R.drawable.icon_check_orange)
        }

        binding?.ivDiscountCheck?.setOnDelayClick {
            // Flips the flag; a null value stays null.
            viewModel.payEnabled.value = viewModel.payEnabled.value?.not()
        }

        viewModel.payResultEvent.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Waits 100 ms before scrolling the deduct area into view at 138 dp.
                delay(100)
                binding?.scrollView?.smoothScrollTo(0, SizeUtils.dp2px(138f))
                // Fade the deduct area's highlight from translucent yellow to transparent
                ObjectAnimator.ofArgb(
                    binding?.flDeduct, "backgroundColor",
                    Color.parseColor("#50ffd200"),
                    Color.parseColor("#FFD200") and 0xffffff
                )?.apply {
                    // The fade runs for 1000 ms after a 200 ms start delay.
                    duration = 1000
                    startDelay = 200
                }?.start()
            }
        }
    }

    override val priceType: Int = 1
}
