/*
 * Runs actions on the current user's account: a text dump of account endpoints, refreshing the
 * stored user, and switching star status. Results go to UserInfoManager and to MainPanel's shared
 * flows. Network errors in viewModelScope go to NetCoroutineException handlers.
 */
package com.galvafen.miao.home

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.RemarkReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.extension.showToast
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

open class UserViewModel : ObservableViewModel() {

    /**
     * The three requests run one after another. A null user id is only logged, and the last two
     * calls then use longOrZero's value. The result is three blocks, each a path header line
     * followed by Gson JSON, separated by blank lines.
     */
    suspend fun getUserInfo(): String {
        val userInfo = UserInfoManager.getInstance().currentUserInfo
        if (userInfo?.userId == null) {
            logDevMessage("user id is null", "log-Error")
        }
        val user = Api.api(IAccountApi::class.java).getSimpleUserInfo().content
        val old = Api.api(IAccountApi::class.java).getUserInfoOld(userInfo?.userId.longOrZero()).content
        val new = Api.api(IAccountApi::class.java).getUserInfoById(userInfo?.userId.longOrZero()).content
        return "/platform/secret/user\n${GsonUtils.toJson(user)}\n\n\n" +
                "/platform/secret/user/${userInfo?.userId}\n${GsonUtils.toJson(old)}\n\n\n" +
                "/platform/api/user/info/${userInfo?.userId}\n${GsonUtils.toJson(new?.userInfo)}"
    }

    fun refreshUser(userInfo: UserInfo?) {
        viewModelScope.launch(NetCoroutineException(false)) {
            // With a null argument, the current user is fetched from the server, and a null
            // content or userInfo ends the coroutine with nothing updated. Both branches store the
            // user and then emit it on removeCardFlow.
            if (userInfo == null) {
                val userRes = Api.api(IAccountApi::class.java).getUserInfoById(null)
                val userInfo = userRes.content?.userInfo ?: return@launch
                UserInfoManager.getInstance().updateUser(userInfo)
                MainPanel.getInstance().removeCardFlow.emit(userInfo)
                return@launch
            }
            UserInfoManager.getInstance().updateUser(userInfo)
            MainPanel.getInstance().removeCardFlow.emit(userInfo)
        }
    }

    fun setStarTarget(user: UserInfo) {
        // On failure this handler dismisses the loading dialog, which the body dismisses only on
        // its normal path, and shows the error message.
        viewModelScope.launch(NetCoroutineException(false) {
            LoadingWrapper.getInstance().dismiss()
            showToast(it.message.orEmpty())
        }) {
            LoadingWrapper.getInstance().show()
            val target = RemarkReq(user.userId.longOrZero(), "")
            val response = Api.api(IAccountApi::class.java).setStarTarget(target)
            if (response.isActionSuccess) {
                // The server's starTarget is used when present. Otherwise it comes from the state
                // before the change: isStarTarget true gives 2, false gives 1.
                user.starTarget = response.content?.starTarget
                    ?: if (user.isStarTarget) 2 else 1
                // The toast text depends on the updated isStarTarget.
                showToast(if (user.isStarTarget) "已设为星标猫友" else "已取消星标猫友")
                MainPanel.getInstance().conversationFlow.emit(user)
            } else {
                showToast(response.message)
            }
            LoadingWrapper.getInstance().dismiss()
        }
    }
}
