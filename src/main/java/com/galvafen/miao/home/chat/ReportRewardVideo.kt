/*
 * Reports a finished reward video for the chat partner. On success, it asks the view model to
 * refresh chat status.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.ICommonApi
import com.galvafen.maozhua.api.business.RewardVideoReportReq
import com.galvafen.miao.base.showAppMessage

internal suspend fun ChatCardFragment.reportRewardVideo() {
    // Nothing is reported when the view model or partner ID is missing.
    val friendID = chatViewModel?.getFromUserInfo()?.userId ?: return
    val req = RewardVideoReportReq(userId = friendID).value()
    val value = Api.api(
        ICommonApi::class.java,
        req
    ).rewardVideoReport(req)
    // On failure, the server message, if any, is shown and the status refresh is skipped.
    if (!value.isActionSuccess()) {
        value.message?.showAppMessage()
        return
    }
    chatViewModel?.requestChatStatus()
}
