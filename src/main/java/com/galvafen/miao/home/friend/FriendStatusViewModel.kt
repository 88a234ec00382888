/*
 * Builds the bottom-sheet action list for a friend entry from its follow status, and sends follow,
 * block and complain requests to the account API. Follow and block run in viewModelScope and show
 * the shared loading overlay around the network call. They hide it after the response, or in the
 * NetCoroutineException error block if the call throws. Results are pushed to MainPanel flows.
 * complainFollowUser is a suspend call that throws on failure, so the caller handles errors and
 * loading.
 */
package com.galvafen.miao.home.friend

import androidx.lifecycle.viewModelScope
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.FollowStatusWithUser
import com.galvafen.miao.home.MainPanel
import com.galvafen.views.BottomItem
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class FriendStatusViewModel : ObservableViewModel() {

    //取消关注/关注
    val followKeepItem = BottomItem(RWrapper.getString(R.string.follow_keep), "cancelFollow")

    /**
     * Uses the same "cancelFollow" key as followKeepItem and cancelFollowItem, so the key alone
     * cannot tell these three items apart.
     */
    val followBackItem = BottomItem(RWrapper.getString(R.string.label_follow_back), "cancelFollow")

    val cancelFollowItem = BottomItem(RWrapper.getString(R.string.cancel_follow), "cancelFollow")

    //拉黑
    val blockItem = BottomItem(RWrapper.getString(R.string.chat_block), "black")

    //备注
    val remarkItem = BottomItem("备注", "remark_name")

    //取消标 星目标人
    var starTargetItem = BottomItem("取消星标", "star_target")

    //举报
    init {
        RWrapper.getString(R.string.chat_complain)
    }

    fun buildOperationItems(followUserBean: FollowUserBean?): List<BottomItem> {
        // A null bean or status becomes 0 and is matched like any other value, so it falls into
        // else unless one of the status constants is 0.
        val operations = when (followUserBean?.followStatusBean?.status.intOrZero()) {
            FollowStatusBean.status_Me_Follow -> listOf(cancelFollowItem, blockItem)
            FollowStatusBean.status_Followed_Me -> listOf(followBackItem, blockItem)
            FollowStatusBean.status_Mutual -> {
                // Replaces the shared field with a copy whose text matches the current flag, so
                // every mutual-status call resets it. For example, isStarTarget true gives
                // "取消星标猫友", and null or false gives "设为星标猫友".
                starTargetItem = starTargetItem.copy(
                    text = if (followUserBean?.user?.isStarTarget.booleanOrFalse()) "取消星标猫友" else "设为星标猫友")
                listOf(starTargetItem, remarkItem, cancelFollowItem, blockItem)
            }
            else -> listOf(followKeepItem, blockItem)
        }
        return operations
    }

    companion object {
        @JvmStatic
        fun changeFollow(
            model: FriendStatusViewModel,
            userBean: FollowUserBean?,
            onSuccessListener: ((FollowStatusBean?) -> Unit)? = null
        ) {
            // If followOther throws, the dismiss call after it is skipped, so this error block is
            // what hides the loading overlay.
            model.viewModelScope.launch(NetCoroutineException {
                showToast(it.message ?: "")
                LoadingWrapper.instance.dismiss()
            }) {
                // A null userId becomes 0, and the request is still sent with it.
                val userId = userBean?.userId.longOrZero()
                val req = TargetUserIdRep(userId)
                LoadingWrapper.instance.show()
                val response =
                    Api.api(IAccountApi::class.java, req).followOther(
                        req
                    )
                LoadingWrapper.instance.dismiss()
                // On a failed action only the server message is shown: nothing is emitted and
                // onSuccessListener is not called.
                if (!response.isActionSuccess) {
                    showToast(response.message)
                    return@launch
                }
                val flowResult = response.content
                // The reload event is emitted only for non-null content. The toast and listener
                // still run, with an empty tip and null, when content is missing.
                flowResult?.let {
                    MainPanel.instance.reloadFlow.emit(FollowStatusWithUser(userId, flowResult))
                }
                showToast(
                    flowResult?.tips() ?: ""
                )
                onSuccessListener?.invoke(flowResult)
            }
        }
    }

    fun blackFriend(followUserBean: FollowUserBean?, onSuccessListener: (Boolean, String?) -> Unit) {
        viewModelScope.launch(
            NetCoroutineException(
                errorBlock = {
                    showToast(it.message ?: "")
                    LoadingWrapper.instance.dismiss()
                })
            ) {
            val req = TargetUserIdRep(followUserBean?.userId.longOrZero())
            LoadingWrapper.instance.show()
            val response = Api.api(IAccountApi::class.java, req)
                .addBlackUser(req)
            LoadingWrapper.instance.dismiss()
            // scrollFlow receives the user id only on success, while the listener below is called
            // either way with the success flag and message.
            if (response.isActionSuccess) {
                MainPanel.instance.scrollFlow.emit(followUserBean?.userId.longOrZero())
            }
            onSuccessListener.invoke(response.isActionSuccess, response.message)
        }
    }

    suspend fun complainFollowUser(bean: DictBean, userBean: FollowUserBean?): Boolean {
        // key?.toInt() throws NumberFormatException for a non-numeric key, and a null key is sent
        // as null.
        val complainReq = ComplainReq(userBean?.userId, bean.key?.toInt())
        val response = Api.api(
            IAccountApi::class.java,
            complainReq
        ).complainUser(complainReq)
        if (!response.isActionSuccess) {
            // Failure is reported by throwing, so the caller must catch it, and the method never
            // returns false.
            throw Exception(response.message)
        }
        return true
    }
}
