/*
 * Refreshes the chat only while the view model's list is empty and the given key matches the
 * current message's cardKey. The work runs in the view lifecycle scope: a normal sender first
 * triggers a chat status request, then data loads unless a load is already running.
 */
package com.galvafen.miao.home.chat

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.databinding.FragmentChatCardBinding
import kotlinx.coroutines.launch

class ChatCardCardKeyCallback(
    private val fragment: ChatCardFragment,
    private val cardBinding: FragmentChatCardBinding
) : (String?) -> Unit {

    override fun invoke(cardKey: String?) {
        if (fragment.chatViewModel?.listData?.value.isNullOrEmpty()) {
            fragment.chatViewModel?.also { vm ->
                val newCardKey = vm.getMessageLiveData().value?.cardKey
                // TextUtils.equals treats two nulls as equal, so a null key matches a message that
                // has no cardKey.
                if (TextUtils.equals(cardKey, newCardKey)) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false)) {
                        if (vm.getFromUserInfo()?.isNormalUser().booleanOrFalse()) {
                            vm.requestChatStatus()
                        }
                        if (!vm.isLoading.value.booleanOrFalse()) {
                            fragment.loadData(byScroll = false)
                        }
                    }
                }
            }
        }
    }
}
