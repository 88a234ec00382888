package com.galvafen.miao.user.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.LayoutMineCardHeaderBinding

/**
 * Wires the card header view to the fragment's adapters and click handlers; runs once per header
 * view it is given.
 */
class MineCardHeaderInit(private val fragment: MineCardFragment) :
    Function1<View, Unit> {
    override fun invoke(header: View) {
        val binding = LayoutMineCardHeaderBinding.bind(header)
        fragment.apply {
            binding.rvLabels.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = userLabelAdapter
            }
            binding.rvMedal.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = headerMedalAdapter
            }
            // Stored before refreshHeader so the refresh can reach the new binding's views.
            mineCardHeaderBinding = binding
            refreshHeader()
            binding.ivAvatar.setOnDelayClick(block = HeaderAvatarClick(fragment))
            binding.llUserInfo.setOnDelayClick(block = HeaderUserInfoClick(fragment))
            binding.ivBg.setOnDelayClick(block = HeaderBgClick(fragment))
            // The VIP block reuses the root click handler rather than one of its own.
            binding.clVip.setOnDelayClick(block = HeaderRootClick(fragment))
            binding.tvLevelLabel.setOnDelayClick(block = LevelLabelClick)
            binding.tvSetting.setOnDelayClick(block = HeaderSettingClick(fragment))
            binding.rvMedal.setOnDelayClick(block = HeaderMedalClick(fragment))
            binding.llWorkVisibility.setOnDelayClick(block = HeaderWorkVisibilityClick(fragment))
        }
    }

}
