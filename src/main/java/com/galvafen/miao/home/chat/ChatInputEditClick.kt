/*
 * Handles a tap on the chat input field. In teenager mode it shows a tip dialog and stops. If the
 * first chat item has type 999, it opens the VIP price card. Otherwise it sets the main panel's
 * list LiveData to true, loads the current draft into the fragment's input bar params, and opens
 * the shared floating input with InputChangeCallback.
 */
package com.galvafen.miao.home.chat

import android.widget.EditText
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.input.FloatInputWrapper
import com.galvafen.miao.user.vip.VipPriceCardFragment

internal class ChatInputEditClick(
    private val fragment: ChatCardFragment
) : (EditText) -> Unit {

    override fun invoke(it: EditText) {
        if(GlobalConfig.isTeenagerMode()){
            TipDialog(fragment.requireContext(),
                ConfirmParams("无法发起聊天","青少年模式开启时无法发起聊天，请关闭该模式后重试","我知道了")).show()
            return
        }
        if (fragment.chatAdapter.data.getOrNull(0)
                ?.itemType == 999){
            VipPriceCardFragment.show2(fragment.requireActivity())
            return
        }
        fragment.mainPanel.listLiveData.value = true
        val inputParams = fragment.inputBarParams.also {
            // A missing view model or draft becomes an empty string, so the shared params never
            // keep text from an earlier open.
            it.inputText = fragment.chatViewModel?.inputText?.get() ?: ""
        }
        FloatInputWrapper.instance.apply {
            params = inputParams
            listener = InputChangeCallback(fragment)
            open(fragment.requireActivity(),1)
        }
    }
}
