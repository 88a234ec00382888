/*
 * Shows the user's info card on the "mine" screen. It observes the activity-scoped
 * MineHomeViewModel for IP text, home data (the fish count) and user info, and the shared level
 * info from LevelCardViewModel, and writes each value into the view binding. Every observer is
 * tied to viewLifecycleOwner, so updates stop when the view is destroyed. Clicks open settings
 * through the parent MineCardFragment's launcher, open the medal screen, or show the level bottom
 * dialog.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.userMark
import com.galvafen.miao.account.SettingUpActivity
import com.galvafen.miao.databinding.ViewMineUserInfoBinding
import com.galvafen.miao.extension.loadImage
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.user.mine.level.LevelCardViewModel
import com.galvafen.miao.user.mine.level.WebviewBottomDialog
import com.galvafen.miao.user.mine.level.createLevelGradient
import com.galvafen.miao.user.mine.level.formatLevelLabel
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.user.mine.level.getLevelTitleColor

class UserInfoViewFragment :
    BaseViewBindingFragment<ViewMineUserInfoBinding>(ViewMineUserInfoBinding::inflate) {

    /**
     * activityViewModels returns the instance held by the host activity, so other fragments in the
     * same activity see the same data.
     */
    private val mineHomeViewModel: MineHomeViewModel by activityViewModels()
    /**
     * The owner is the parent fragment when there is one, so this fragment and its siblings under
     * that parent share one instance; a fragment with no parent falls back to its own instance.
     */
    private val levelCardViewModel: LevelCardViewModel by viewModels(
        ownerProducer = { parentFragment ?: this }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is unavailable, the early return skips registering every observer and
        // click handler below.
        val binding = binding ?: return
        val layoutUserLabels = binding.layoutUserLabels
        mineHomeViewModel.ipTextData.observe(viewLifecycleOwner) { info ->
            layoutUserLabels.tvIpLabel.text = info
            // An empty string hides the IP label with GONE, so it leaves no blank space in the
            // label row.
            layoutUserLabels.tvIpLabel.visibility =
                if (info!!.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // 观察等级数据
        LevelCardViewModel.currentLevelInfo().observe(viewLifecycleOwner) { levelData ->
            binding.tvLevelLabel.visibility = if (levelData != null) View.VISIBLE else View.GONE
            // When levelData is null, only the visibility changes, so the old text and colours
            // stay on the hidden label until the next non-null value.
            levelData?.let { data ->
                // 设置等级文字
                binding.tvLevelLabel.text = formatLevelLabel(data.userLevel, data.levelNickName)

                // 设置文字颜色和渐变背景
                binding.tvLevelLabel.setTextColor(getLevelTitleColor(data.userLevel))
                // This passes a dimension resource id, not a pixel size.
                binding.tvLevelLabel.background =
                    createLevelGradient(data.userLevel, com.galvafen.base.R.dimen.dp_10)
            }
        }

        val listener = View.OnClickListener {
            if (mineHomeViewModel.userHomeData.value == null) {
                return@OnClickListener
            }
        }
        layoutUserLabels.tvFishNum.setOnClickListener(listener)

        // 设置鱼干数量
        mineHomeViewModel.userHomeData.observe(viewLifecycleOwner) { data ->
            val fish = data?.fish?.toInt()
            // If the home data or its fish value is missing, the count is hidden instead of
            // showing an empty "鱼干:" label.
            if (fish != null) {
                layoutUserLabels.tvFishNum.visibility = View.VISIBLE
                layoutUserLabels.tvFishNum.text = "鱼干: $fish"
            } else {
                layoutUserLabels.tvFishNum.visibility = View.GONE
            }
        }

        collectLatestFragmentFlow(MainPanel.getInstance().removeCardFlow) {
        }

        mineHomeViewModel.userInfoData.observe(viewLifecycleOwner) { info ->
            binding.tvName.setUserInfo(info)
            binding.tvName.setVip(true)
            binding.tvName.setFollowed(true)
            binding.tvName.setLevel(RWrapper.getColor(com.galvafen.base.R.color.theme_1))
            binding.tvName.setAge(16)
            binding.desc.text = info?.description ?: ""

            layoutUserLabels.tvAgeLabel.text = info?.birth.userMark()

            // The header params are rebuilt from the latest info on every emission.
            binding.userHeader.params = UserHeaderParams(userInfo = info)
            // Each emission replaces the previous click handler. The settings screen opens only if
            // the parent is a MineCardFragment with a non-null launcher; otherwise the click does
            // nothing.
            binding.userHeader.setOnDelayClick {
                (parentFragment as? MineCardFragment)?.activityLauncher?.launch(
                    Intent(
                        requireContext(),
                        SettingUpActivity::class.java
                    )
                )
            }
            // The three slots take medals by index, so a list of two medals fills slots one and
            // two and gives slot three the placeholder. Every slot is set on each update, so no
            // icon from an earlier list stays behind.
            listOf(
                binding.layoutMedalsList.ivMedal1,
                binding.layoutMedalsList.ivMedal2,
                binding.layoutMedalsList.ivMedal3
            ).forEachIndexed { index, view ->
                val medalInfo = info?.medals?.getOrNull(index)
                if (medalInfo != null) {
                    view.loadImage(medalInfo.smallIcon)
                } else {
                    view.setImageResource(com.galvafen.views.R.drawable.icon_metal_placeholder)
                }
            }
        }

        binding.llMedal.setOnDelayClick {
            ActWrapper.startActivityWithAnim(requireActivity(), MedalActivity::class.java)
        }

        // 等级标签点击事件
        binding.tvLevelLabel.setOnDelayClick {
            // parentFragmentManager is the manager that holds this fragment, so the dialog is
            // added alongside it rather than as its child.
            WebviewBottomDialog.show(parentFragmentManager)
        }
    }

    companion object
}
