/*
 * Shows a dialog whose title reports the user's sign progress, read from LevelCardViewModel's
 * current level info, and whose confirm button is handled by a ClearGestureGuideListener.
 */
package com.galvafen.miao.user.mine.level

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.miao.account.dev.ClearGestureGuideListener
import com.galvafen.miao.databinding.ViewInviteCodeBinding

class LevelActiveCodeDialog : BaseViewBindingDialogFragment<ViewInviteCodeBinding>(ViewInviteCodeBinding::inflate) {
    // Shares the view model with the parent fragment when there is one
    private val viewModelLazy = viewModels<LevelCardViewModel>(ownerProducer = { parentFragment ?: this })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val userLevelInfo = LevelCardViewModel.currentLevelInfo().value
        // Missing info falls back to 0 and 1, so the title reads "0/1" rather than containing
        // null; with 3 of 7 signs it reads "3/7".
        val levelProgress = "${(userLevelInfo?.cardInfo?.currentSignCount ?: 0)}/${(userLevelInfo?.cardInfo?.totalSignCount ?: 1)}"
        binding.titleText.text = "输入激活码提升等级 $levelProgress"
        binding.confirmButton.setOnClickListener(ClearGestureGuideListener(1))
    }
}
