/*
 * Opens the city picker on the fragment's parent fragment manager and stores the chosen province
 * and city codes through the chat ViewModel.
 */
package com.galvafen.miao.chat.openim.group

import com.galvafen.miao.home.groupchat.CityLocationDialog

/**
 * 拉起城市选择弹窗，选择后设置群城市信息。
 */
internal class GroupCityDialogAction(private val fragment: GroupChatFragment) : () -> Unit {
    override fun invoke() {
        CityLocationDialog.show(fragment.parentFragmentManager) { city ->
            val chatViewModel = fragment.chatViewModel
            chatViewModel.setGroupCityInfo(city.provinceCode, city.cityCode)
        }
    }
}
