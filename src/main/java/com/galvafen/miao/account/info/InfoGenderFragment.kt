/*
 * Shows a gender picker whose two choices write 1 or 2 into a view model shared across the
 * activity, and redraws both icons and the Next button from that value. Tapping Next moves the
 * shared page index forward.
 */
package com.galvafen.miao.account.info

import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.FragmentInfoGenderBinding

class InfoGenderFragment :
    BaseViewDataBindingFragment<FragmentInfoGenderBinding>(R.layout.fragment_info_gender) {

    /**
     * Scoped to the host activity, so the chosen gender and page index are shared with other
     * fragments in that activity.
     */
    private val viewModel: InfoSelectViewModel by activityViewModels()

    override fun initData() {
        // gender: 2 = girl, 1 = boy, anything else = not chosen yet
        viewModel.gender.observe(this) {
            // The observer is tied to the fragment's lifecycle rather than the view's, so the
            // binding can be null here and the update is then skipped.
            val binding = this.binding ?: return@observe
            when (it) {
                2 -> {
                    binding.imvGirl.setImageResource(R.drawable.icon_girl_active)
                    binding.imvBoy.setImageResource(R.drawable.icon_boy_inactive)
                    binding.btnNext.isEnabled = true
                }

                1 -> {
                    binding.imvGirl.setImageResource(R.drawable.icon_girl_inactive)
                    binding.imvBoy.setImageResource(R.drawable.icon_boy_active)
                    binding.btnNext.isEnabled = true
                }

                else -> {
                    binding.imvGirl.setImageResource(R.drawable.icon_girl_inactive)
                    binding.imvBoy.setImageResource(R.drawable.icon_boy_inactive)
                    // Next stays disabled until one of the two choices is set.
                    binding.btnNext.isEnabled = false
                }
            }
        }
    }

    override fun initView() {
        val binding = this.binding ?: return
        binding.layoutGirl.setOnDelayClick {
            viewModel.gender.value = 2
        }
        binding.layoutBoy.setOnDelayClick {
            viewModel.gender.value = 1
        }

        binding.btnNext.setOnDelayClick {
            // Writes page index 1; any page change happens wherever currentPage is observed.
            viewModel.currentPage.value = 1
        }

        // The target width is 90% of the screen, for example 972f on a 1080-pixel-wide screen.
        binding.imvHeader.loadOssImgUrl(
            "workshop/soup/operation/bg_layer_header.png",
            targetWidth = ScreenUtils.getScreenWidth() * 0.9f
        )
    }

    companion object {
    }
}
