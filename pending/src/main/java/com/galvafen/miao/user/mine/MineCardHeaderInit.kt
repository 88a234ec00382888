package com.galvafen.miao.user.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.onClick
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
            binding.ivAvatar.onClick(HeaderAvatarClick(fragment))
            binding.llUserInfo.onClick(HeaderUserInfoClick(fragment))
            binding.ivBg.onClick(HeaderBgClick(fragment))
            // The VIP block reuses the root click handler rather than one of its own.
            binding.clVip.onClick(HeaderRootClick(fragment))
            binding.tvLevelLabel.onClick(LevelLabelClick)
            binding.tvSetting.onClick(HeaderSettingClick(fragment))
            binding.rvMedal.onClick(HeaderMedalClick(fragment))
            binding.llWorkVisibility.onClick(HeaderWorkVisibilityClick(fragment))
        }
    }

}
