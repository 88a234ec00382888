/*
 * Sets up the card header of MineCardFragment. It binds the layout and gives the label and medal
 * lists horizontal layouts with the fragment's adapters. It then hands the binding to the
 * fragment, refreshes the header and attaches a click handler to each tappable part. Everything
 * runs inside fragment.apply, so requireContext, the adapters and refreshHeader all resolve on the
 * fragment, and requireContext needs the fragment to be attached.
 */
package com.galvafen.miao.user.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.LayoutMineCardHeaderBinding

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
            // Assigned before refreshHeader() so the fragment already holds this header's binding
            // when the refresh runs.
            mineCardHeaderBinding = binding
            refreshHeader()
            binding.ivAvatar.setOnDelayClick(block = SettingAvatarClick(fragment))
            binding.llUserInfo.setOnDelayClick(block = SettingRowClick(fragment))
            binding.ivBg.setOnDelayClick(block = SettingIconClick(fragment))
            binding.clVip.setOnDelayClick(block = VipPriceClick(fragment))
            binding.tvLevelLabel.setOnDelayClick(block = LevelDescClick)
            binding.tvSetting.setOnDelayClick(block = SettingBadgeClick(fragment))
            binding.rvMedal.setOnDelayClick(block = MedalClick(fragment))
            binding.llWorkVisibility.setOnDelayClick(block = WorkVisibilityClick(fragment))
        }
    }

}
