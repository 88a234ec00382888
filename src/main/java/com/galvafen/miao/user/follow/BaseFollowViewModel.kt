/*
 * Shared follow-list logic that builds bottom-sheet options for a followed user and sends block,
 * follow-toggle and complaint requests through IAccountApi. Each request method returns true on
 * success and otherwise throws an Exception carrying the server message, so callers must catch it.
 * changeFollow also emits the new follow state on MainPanel's followStatusFlow so that other
 * screens can react.
 */
package com.galvafen.miao.user.follow

import androidx.lifecycle.ViewModel
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.home.FollowStatusWithUser
import com.galvafen.miao.home.MainPanel
import com.galvafen.views.BottomItem

abstract class BaseFollowViewModel : ViewModel() {

    /**
     * followKeepItem and cancelFollowItem differ only in their label. Both carry the key
     * cancelFollow, so a handler that switches on the key treats them alike.
     */
    val followKeepItem = BottomItem(
        RWrapper.getString(
            R.string.follow_keep
        ), "cancelFollow"
    )
    val cancelFollowItem = BottomItem(
        RWrapper.getString(
            R.string.cancel_follow
        ), "cancelFollow"
    )
    val blockItem = BottomItem(
        RWrapper.getString(
            R.string.chat_block
        ), "black"
    )

    init {
        RWrapper.getString(R.string.chat_complain)
    }

    suspend fun blackFriend(friendBean: FollowUserBean): Boolean {
        // A missing user id is sent as 0.
        TargetUserIdRep(targetUserId = friendBean.userId ?: 0).apply {
            val api = Api.api(IAccountApi::class.java, this)
            val resp = api.addBlackUser(this)
            if (resp.isActionSuccess) return true
            else {
                throw Exception(resp.message)
            }
        }
    }

    suspend fun changeFollow(friendBean: FollowUserBean): Boolean {

        // Without a user id, no request is made and false is returned instead of throwing.
        val userId = friendBean.userId ?: return false
        TargetUserIdRep(userId).apply {
            val api = Api.api(IAccountApi::class.java, this)
            val resp = api.followOther(this)
            if (resp.isActionSuccess) {
                // A null content skips the emit but still counts as success.
                resp.content?.apply {
                    MainPanel.instance.followStatusFlow.emit(
                        FollowStatusWithUser(
                            userId,
                            this
                        )
                    )
                }
                return true
            } else {
                throw Exception(resp.message)
            }
        }

    }

    fun buildBottomItems(
        item: FollowUserBean,
        isCurrentUserItem: Boolean
    ): List<BottomItem> {
        // The current user's own entries and mutual follows both offer cancel and block; one-way
        // follows offer keep-follow and block.
        return if (isCurrentUserItem) {
            listOf(
                cancelFollowItem,
                blockItem
            )
        } else if (item.isMutual) {
            listOf(cancelFollowItem, blockItem)
        } else {
            listOf(followKeepItem, blockItem)
        }
    }

    /**
     * 举报
     */
    suspend fun complainFollowUser(
        dict: DictBean,
        dataModel: FollowUserBean
    ): Boolean {
        // The dictionary key is parsed as an integer, so a non-numeric key makes toInt throw
        // NumberFormatException before any request is sent.
        ComplainReq(dataModel.userId, dict.key?.toInt()).apply {
            val api = Api.api(IAccountApi::class.java, this)
            val resp = api.complainUser(this)
            if (resp.isActionSuccess) return true
            else {
                throw Exception(resp.message)
            }
        }
    }

}
