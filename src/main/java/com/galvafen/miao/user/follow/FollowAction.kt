/*
 * Sends a follow request for a user from a click. It rejects the signed-in user's own id and
 * allows one request per user at a time. On success it passes the new status to the caller,
 * broadcasts it through the main panel's reload flow and shows a toast.
 */
package com.galvafen.miao.user.follow

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.FollowStatusWithUser
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object FollowAction {
    /**
     * Holds the request job for each user id, so a repeated click is ignored while a request is
     * still running.
     */
    private val followJobs = linkedMapOf<Long, Job>()
    
    fun onFollowClicked(
        scope: CoroutineScope,
        userId: Long,
        onResult: ((FollowStatusBean) -> Unit)?
    ) {
        if (UserInfoManager.isSelf(userId)) {
            ToastWrapper.show("暂不支持关注自己哦~")
            return
        }
        if (followJobs[userId]?.isActive == true) return
        followJobs[userId] = scope.launch(NetCoroutineException()) {
            val rep = TargetUserIdRep(userId)
            val response = Api.api(IAccountApi::class.java, rep).followOther(rep)
            // A failed response leaves the status null, so no callback, broadcast or toast
            // happens.
            val followStatus = if (response.isSuccess(true)) response.content else null
            if (followStatus != null) {
                onResult?.invoke(followStatus)
                MainPanel.getInstance().reloadFlow.emit(FollowStatusWithUser(userId, followStatus))
                showToast(if (followStatus.meFollowed) "已关注" else "已取消")
            }
            followJobs.remove(userId)
        }
    }
}
