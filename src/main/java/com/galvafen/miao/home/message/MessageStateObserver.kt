package com.galvafen.miao.home.message

import androidx.lifecycle.Observer
import com.galvafen.maozhua.api.business.OfficialMessageResp

/** The header of the message list shows the newest official notice as it is loaded. */
class MessageStateObserver(private val fragment: MessageFragment) : Observer<OfficialMessageResp?> {
    override fun onChanged(value: OfficialMessageResp?) {
        fragment.officialHeaderBinding.run {
            viewModel = fragment.viewModel
            viewNameGender.text = value?.last?.title
            tvContent.text = value?.last?.content()
            executePendingBindings()
        }
    }
}
