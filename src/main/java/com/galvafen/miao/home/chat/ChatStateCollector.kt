/*
 * Applies each chat-state emission to the chat card's input area, but only while this card is the
 * one the main panel shows. It keeps the follow status in step with the mutual flag. For normal
 * users it decides whether the ad-style input entry is active and rebinds the input bar to match.
 * It also updates the view model's input mode flag and prunes VIP and custom rows from the
 * adapter.
 */
package com.galvafen.miao.home.chat

import android.text.TextUtils
import android.view.View
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CHAT_TYPE_CUSTOM
import com.galvafen.maozhua.api.bean.CHAT_TYPE_VIP
import com.galvafen.maozhua.api.bean.ChatStateBean
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.databinding.FragmentChatCardBinding
import kotlinx.coroutines.flow.FlowCollector

data class ChatStateCollector(
    val fragment: ChatCardFragment,
    val viewMode: ChatCardViewMode
) : FlowCollector<ChatStateBean> {
    override suspend fun emit(value: ChatStateBean) {
        // Emissions that arrive while another card is current are dropped without touching any
        // view.
        if (!TextUtils.equals(
                fragment.mainPanel.currentCardKey.value,
                fragment.getCardKey()
            )
        ) {
            return
        }
        // A mismatch between the state's mutual flag and the cached follow status triggers a fresh
        // follow-status request.
        if (value.isMutual != (fragment.getFollowViewModel().followStatus.value?.meFollowed == true))
            fragment.getFollowViewModel().requestFollowStatus()
        // Users not reported as normal skip every input-bar change below.
        if (viewMode.getFromUserInfo()?.isNormalUser.booleanOrTrue) {
            fragment.getInputBarParams().apply {
                // Emoticons are hidden only when the chat is neither mutual nor interactive.
                hiddenEmoticon = !value.isMutual and !value.isInteract
            }
            // The ad entry is enabled whenever a send-session bean is present, regardless of its
            // remaining count.
            fragment.chatViewModel?.enableTalkAd = value.sendSesBean != null
            if (fragment.chatViewModel?.enableTalkAd.booleanOrFalse && !value.isMutual) {
                // True means the ad entry is active. For example, adChatStatus 0 with a non-VIP
                // user gives true, which makes it clickable, shows the badge and uses the yellow
                // tip and play icon.
                val userInfo = value.adChatStatus != 1 && !UserInfoManager.getInstance().currentUserInfo?.isUserVip.booleanOrFalse

                val binding: FragmentChatCardBinding? =
                    fragment.binding as? FragmentChatCardBinding
                binding?.inputAd?.chatState = value

                binding?.inputAd?.root?.isClickable = userInfo
                binding?.inputAd?.badgeView?.visibility =
                    when (userInfo) {
                        false -> View.GONE
                        true -> View.VISIBLE
                    }
                binding?.inputAd?.tipText?.setTextColor(
                    RWrapper.getColor(if (userInfo) R.color.color_ffd308 else R.color.white_80)
                )
                binding?.inputAd?.editIcon?.setImageResource(
                    when (userInfo) {
                        true -> com.galvafen.miao.R.drawable.ic_input_play
                        else -> com.galvafen.views.R.drawable.ic_chat
                    }
                )

                binding?.inputBar?.apply {
                    fragment.getInputBarParams().apply {
                        // In this branch the state is never mutual, so VIP users get the VIP hint
                        // and everyone else gets the default hint.
                        hint = when {
                            value.isMutual -> RWrapper.getString(com.galvafen.miao.R.string.default_input_hint)
                            UserInfoManager.getInstance().currentUserInfo?.isUserVip.booleanOrFalse -> {
                                RWrapper.getString(
                                    com.galvafen.maozhua.api.R.string.vip_input_hint
                                )
                            }

                            else -> RWrapper.getString(com.galvafen.miao.R.string.default_input_hint)
                        }
                        hiddenEmoticon = when {
                            value.isMutual -> {
                                false
                            }
                            value.isInteract -> {
                                false
                            }
                            else -> true
                        }
                    }.run {

                        bindInput(this)
                    }
                }
                // A flag value of 2 is kept; any other value is replaced by the input mode derived
                // from the state.
                fragment.chatViewModel?.normalUserFlag?.apply {
                    if (get() != 2) {
                        set(value.inputMode())
                    }
                }
                // While sends remain, VIP- and custom-type messages are removed and the whole
                // adapter is refreshed.
                if ((value.sendSesBean?.remain ?: 0) > 0) {
                    fragment.chatAdapter.data.removeIf {
                        it.messageType == CHAT_TYPE_VIP
                    }
                    fragment.chatAdapter.data.removeIf {
                        it.messageType == CHAT_TYPE_CUSTOM
                    }
                    fragment.chatAdapter.notifyDataSetChanged()
                }
            } else {
                (fragment.binding as? FragmentChatCardBinding)?.inputBar?.apply {
                    // Without the ad entry, or when mutual, the input bar falls back to the
                    // default hint.
                    fragment.getInputBarParams().apply {
                        hint = RWrapper.getString(com.galvafen.miao.R.string.default_input_hint)
                    }.run {
                        bindInput(this)
                    }
                }
                // Same rule as above: 2 is kept, otherwise the flag resets to 0.
                fragment.chatViewModel?.normalUserFlag?.apply {
                    if (get() != 2)
                        set(0)
                }
            }
        }
    }
}
