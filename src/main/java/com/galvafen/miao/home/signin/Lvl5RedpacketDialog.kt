/*
 * Shows a level-5 red packet dialog whose amount comes from the observed global config, and whose
 * submit button routes by the user's level. Level-5 users are sent to the configured withdraw URL.
 * Other users get a sign-in card inserted into the main panel. Both paths dismiss the dialog right
 * after launching their coroutine.
 */
package com.galvafen.miao.home.signin

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.databinding.DialogLevel5Binding
import com.galvafen.miao.extension.gotoGame
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.launch

class Lvl5RedpacketDialog : BaseViewBindingDialogFragment<DialogLevel5Binding>(DialogLevel5Binding::inflate) {
    override fun onViewBindingCreated(binding: DialogLevel5Binding) {
        binding.apply {
            // Bound to the view lifecycle, so the amount text updates on every config emission
            // only while the view exists.
            GlobalConfig.configLiveData.observe(viewLifecycleOwner) {
                tvRedpacket.text = formatCents(it.level5Redpacket, false)
            }
            // The level is read once when the view is created, so the click handler and the texts
            // below keep this value even if the level changes later.
            val lv = UserInfoManager.getInstance().currentUserLevel
            tvSubmit.setOnDelayClick {
                if (lv == 5) {
                    lifecycleScope.launch {
                        activity?.gotoGame(GlobalConfig.config.withdrawUrl, true, false, true)
                    }
                    dismiss()
                } else {
                    // Below level 5 the dialog leads to the sign-in card instead
                    lifecycleScope.launch {
                        MainPanel.getInstance().insertCard(CardData.Sign())
                    }
                    dismiss()
                }
            }
            // Only level 5 replaces the texts; any other level keeps whatever the layout defines.
            if (lv == 5) {
                tvTitle.text = "恭喜获得"
                tvSubtitle.text = "Lv.5专属大红包"
                tvSubmit.text = "去查看"
                tvHint.text = "招财喵已为您紧急打款！\n红包已微信到账！"
            }
        }
    }
}
