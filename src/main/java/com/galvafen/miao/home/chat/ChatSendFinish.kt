/*
 * Completes a send started by ChatSendClick. It refreshes the chat status, makes the view
 * clickable again, then asks the view model whether sending is allowed. If it is, loading is
 * dismissed and listData is posted its own value so its observers run again. Otherwise a reward
 * video ad is loaded with the reward callbacks.
 */
package com.galvafen.miao.home.chat

import android.view.View
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.base.BaseLoadListViewModel
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.views.LoadingWrapper

internal suspend fun ChatCardFragment.finishSend(view: View){
    chatViewModel?.requestChatStatus()
    view.isClickable = true
    val curListData = chatViewModel?.canSend(false)
    // A null view model or null result counts as not allowed and leads to the ad branch.
    if(curListData.booleanOrFalse()){
        LoadingWrapper.getInstance().dismiss()
        val baseLoadListViewModel: BaseLoadListViewModel<ChatMessageBean>? = chatViewModel
        baseLoadListViewModel?.let {
            val data = it.listData
            if (data != null) {
                data.postValue(data.value)
            }
        }
    }else{
        AdManager.instance.loadRewardVideo(requireActivity(), TTAdLoadType.LOAD, "YOUR_AD_CODE_ID", null, RewardVideoCallback(this), RewardVideoCloseCallback, RewardVideoDismissCallback, RewardVideoFailCallback)
    }
}
