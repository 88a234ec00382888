/*
 * Shows a level-up dialog from a UserLevelInfo passed in the arguments under the key "info". The
 * title names the new level and nickname. The ll_right container gets one inflated row, with icon
 * and text, for each entry in levelUpPopUps.
 */
package com.galvafen.miao.user.mine.level

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galvafen.base.inflateView
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.DialogUserLevelUpgradeBinding

class LevelUpgradeDialog : DialogFragmentWithLayout() {
    override fun getLayoutRes(): Int? {
        return R.layout.dialog_user_level_upgrade
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        // API 33 and later use the typed getParcelable; older versions use the untyped call with a
        // safe cast. Missing arguments or info return early and leave the layout unfilled.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("info", UserLevelInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("info") as? UserLevelInfo
        } ?: return
        val binding = DialogUserLevelUpgradeBinding.bind(view)

        binding.tvTitle.text = "您已升至Lv.${info.userLevel}${info.levelNickName}"
        // Cleared first so a repeated onViewCreated does not stack duplicate rows.
        val titleRight = view.requireViewById<ViewGroup>(R.id.ll_right).apply {
            removeAllViews()
        }
        // A null list adds no rows.
        info.levelUpPopUps?.forEach {
            titleRight.addView(titleRight.inflateView(R.layout.layout_levelup_right_item).apply {
                requireViewById<ImageView>(R.id.iv_right).loadOssImgUrl(it.icon)
                requireViewById<TextView>(R.id.tv_right).text = it.text
            })
        }
    }
}
