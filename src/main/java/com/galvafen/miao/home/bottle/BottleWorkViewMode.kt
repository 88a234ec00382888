/*
 * A view model for one bottle work's detail screen: it exposes the work as LiveData, turns it into
 * content parameters, serves a paged comment list and runs the arrest, block, complain, report and
 * delete actions. Each comment page load writes the server's comment total back into the work,
 * posts toast data and may remove the work's card. Deletions are hidden on the device by combining
 * the cached paging flow with the set of deleted ids, so no reload is needed. After several
 * actions succeed, a user id is emitted to MainPanel's scrollFlow.
 */
package com.galvafen.miao.home.bottle

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ArrestBean
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.maozhua.api.bean.CommentIcon
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.business.DeleteCommentReq
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.components.WorkContentParams
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.CardManager
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.toAitItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BottleWorkViewMode(val bottleWork: BottleWorkBean) : ViewModel() {

    var selectedComment: CommentBean? = null

    /**
     * Both missing ids fall back to -1, so when neither the owner nor the current user is known
     * the ids match and notMine is false.
     */
    val notMine = ObservableBoolean(
        (bottleWork.userInfo?.userId ?: -1L) != (UserInfoManager.getInstance().currentUserInfo?.userId ?: -1L)
    )

    val bottleLiveData = MutableLiveData(bottleWork)
    /**
     * Recomputed on every post to bottleLiveData; isVisibleReport reads notMine at that moment.
     */
    val contentParamsLiveData = bottleLiveData.map {
        WorkContentParams(
            title = it.titleName,
            content = it.limitedTitle,
            leftHint = it.infoTimeVisitorTalk,
            hasImgBg = it.hasBgImage,
            moodObjId = null,
            workTag = it.workTag,
            aitList = it.toAitItems(),
            isVisibleReport = notMine.get(),
            location = it.location,
            workId = it.id,
            isVisibleFilter = GlobalConfig.config.workFilterSwitchV2
        )
    }

    val toastLiveData = MutableLiveData<WorkToast>(WorkToast(null, null))

    /**
     * 刚刚删除了的评论 id
     * */
    val deletedCommentIds = MutableStateFlow<Set<Long>>(setOf())

    /**
     * Lazy, so the current user id is read once on first access and kept for the life of this view
     * model.
     */
    val mineUserID by lazy { UserInfoManager.getInstance().currentUserInfo?.userId }
    /**
     * If both the owner id and mineUserID are null, they compare equal and isMaster is true.
     */
    private val isMaster by lazy { bottleWork.userInfo?.userId == mineUserID }

    /**
     * Each page, the first one included, asks for 50 comments.
     */
    val commentPage = Pager(
        PagingConfig(
            pageSize = 50,
            initialLoadSize = 50,
        )
    ) {
        // A work without an id pages comments for id 0.
        CommentSource(bottleWork.id ?: 0L, bottleWork.scrollItemByComment, bottleWork.showCommentFromBottom) {
            // Each load reports the server total back into the work so the count shown stays in
            // step with the list. Only a changed count is posted: its observer reloads the list.
            it.commentTotal?.toInt()?.takeIf { count -> count != bottleWork.newCommentCount }?.let { count ->
                bottleWork.newCommentCount = count
                bottleLiveData.value = bottleWork
            }
            toastLiveData.value = WorkToast(it.workToast, it.toastJumpUrl)
            // When the server says the work should not be shown, its card is dropped from
            // CardManager by cardKey.
            if (!it.isShow && bottleWork.id != null) {
                CardManager.getInstance().removeCard(bottleWork.cardKey)
            }
        }
    }.flow
        .cachedIn(viewModelScope)
        .combine(deletedCommentIds) { pagingData, deletedIds ->
            pagingData.insertSeparators { _, _ -> 11 }
            // Because cachedIn sits before combine, each new deletedCommentIds value filters the
            // cached pages again without a network load; for example, deleted ids {7} hide the
            // comment whose id is 7.
            val result = pagingData
                .filter {
                    !deletedIds.contains(it.id)
                }

            return@combine result
        }.map {
            it.map {
                val masterId = bottleWork.userInfo?.id
                val authorId = it.userInfo?.id
                // The work's owner may delete any comment; anyone else may delete only comments
                // whose userId equals their own.
                it.deletable = if (isMaster) {
                    true
                } else {
                    it.userInfo?.userId == mineUserID
                }
                // Matches on userInfo.id, not userId; two null ids also match, so a comment with
                // no user info still gets the badge.
                if (masterId == authorId && it.icon == null) {
                    it.icon = CommentIcon("FF0000", "FFFFFF", "作者")
                }

                it
            }
        }

    /**
     * Result 1 or 4 returns the arrest data, 2 and 3 throw with a message for the UI, and any
     * other code or missing content returns null.
     */
    suspend fun arrestComment(req: ComplainReq): ArrestBean? {
        val result = Api.api(IWorkApi::class.java, req).arrestComment(req).content

        when (result?.result) {
            1, 4 -> return result.arrestData
            2 -> throw Exception("其他人正在抓捕")
            3 -> throw Exception("已被其他人抓捕")
        }

        return null
    }

    /**
     * Works like arrestComment, but on success it also emits the work owner's userId to
     * scrollFlow. A dict key that is not a number makes toInt throw.
     */
    suspend fun arrestWork(item: DictBean): ArrestBean? {
        val req = ComplainReq(workId = bottleWork.id, type = item.key?.toInt().intOrZero())
        val result = Api.api(IWorkApi::class.java, req).arrestBottle(req).content
        when (result?.result) {
            1, 4 -> {
                bottleWork.userId?.let {
                    MainPanel.getInstance().scrollFlow.emit(it)
                }
                return result.arrestData
            }
            2 -> throw Exception("其他人正在抓捕")
            3 -> throw Exception("已被其他人抓捕")
        }

        return null
    }

    /**
     * Only a successful block shows the toast and emits the blocked id.
     */
    suspend fun blockUser(id: Long): Boolean {
        val req = TargetUserIdRep(id)
        val success = Api.api(IAccountApi::class.java, req).addBlackUser(req).isSuccess(true)
        if (success) {
            showToast(RWrapper.getString(R.string.black_success))
            MainPanel.getInstance().scrollFlow.emit(id)
        }
        return success
    }

    /**
     * Returns true on success and otherwise throws with the server message, so it never returns
     * false.
     */
    suspend fun complainWork(item: DictBean): Boolean {
        val req = ComplainReq(workId = bottleWork.id, type = item.key?.toInt())
        val result = Api.api(IAccountApi::class.java, req).complainBottle(req)

        if (result.isActionSuccess) {
            bottleWork.userId?.let {
                MainPanel.getInstance().scrollFlow.emit(it)
            }
            return true
        }

        throw Exception(result.message)
    }

    /**
     * Same contract as complainWork: true or an exception with the server message.
     */
    suspend fun reportComment(req: ComplainReq): Boolean {
        val result = Api.api(IWorkApi::class.java, req).reportComment(req)

        if (result.isActionSuccess) {
            return true
        }

        throw Exception(result.message)
    }

    /**
     * Acts only on the device: it hides the comment and lowers the shown count by one on each
     * call.
     */
    fun deleteComment(id: Long) {
        viewModelScope.launch(NetCoroutineException()) {
            val ids = deletedCommentIds.value + id
            deletedCommentIds.emit(ids) // 单个评论刷新
            bottleWork.newCommentCount = bottleWork.newCommentCount - 1
            // Posting the same object again makes contentParamsLiveData recompute with the new
            // count.
            bottleLiveData.value = bottleWork // 更新评论数量
        }
    }

    fun requestDeleteComment(commentId: Long) {
        viewModelScope.launch(NetCoroutineException()) {
            val req = DeleteCommentReq(bottleWork.id, commentId)
            val result = Api.api(IWorkApi::class.java, req).deleteComment(req)
            // Either status is treated as deleted, and the comment is then hidden on the device
            // through deleteComment.
            if (result.status == 1000
                || result.status == 15002) {
                deleteComment(commentId)
            } else {
                // Shows the server message, or a fixed fallback text when the message is empty.
                ToastWrapper.showToast(if (TextUtils.isEmpty(result.message)) "删除失败了" else result.message)
            }
        }
    }
}
