/*
 * Pages a work's comments from IWorkApi.commentPull around an anchor comment for the Paging
 * library. Each load turns its key into a direction and a lastId, reverses non-forward rows, and
 * reports totals and flags through onExtraInfo. It then builds the prev/next keys from the page's
 * edge items. Forward pages for non-VIP users get ad placeholders, and adOffset carries the
 * spacing across one instance's forward loads.
 */
package com.galvafen.miao.home.bottle

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingState
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.maozhua.api.bean.CommentListWithTotal
import com.galvafen.maozhua.api.business.GetCommentReq
import com.galvafen.maozhua.api.operation.IWorkApi

/**
 * 以参照评论为起点分页加载评论。参照点可以为null，则按默认方向从头加载。
 * 非会员用户在向后加载时会按间隔插入广告位。
 */
class CommentSource(
    val workId: Long,
    val anchorComment: CommentBean?,
    private val defaultForward: Boolean,
    private val onExtraInfo: (CommentExt) -> Unit) :
    PagingSource<CommentSourceKey, CommentBean>() {

    /**
     * Ignores the state, so every refresh restarts from the anchor with pullType 0.
     */
    override fun getRefreshKey(state: PagingState<CommentSourceKey, CommentBean>): CommentSourceKey? {
        Log.d(TAG, "getRefreshKey() called with: ${anchorComment?.id}")
        return CommentSourceKey(0,  anchorComment)
    }

    // 用来确保广告位置
    private var adOffset = 0
    private val adInterval = GlobalConfig.getConfig().commentChatBannerAdFred

    override suspend fun load(params: PagingSource.LoadParams<CommentSourceKey>):
    LoadResult<CommentSourceKey, CommentBean> {
        Log.d(TAG, "load() called with: params = $params")
        val key = params.key ?: CommentSourceKey(0, anchorComment)
        val limit = params.loadSize
        val anchorId = key.specialItem?.id ?: 0L
        // The key's own direction is used only when its item has a positive id; otherwise, as with
        // a null anchor, defaultForward picks 1 or -1.
        val pullType = when {
            anchorId > 0L -> key.pullType
            defaultForward -> 1
            else -> -1
        }
        // The request only carries 1 or -1, so the two-sided pullType 0 is sent as -1 with the
        // anchor id as lastId.
        val req = GetCommentReq(
            rows = limit,
            lastId = anchorId,
            workId = workId,
            pullType = if(pullType == 1) 1 else -1
        )

        val resp: BaseResponse<CommentListWithTotal>
        try {
            resp = Api.api(IWorkApi::class.java, req).commentPull(req)
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
        Log.d(TAG, "load() called with: $resp")
        // Statuses 15006 and 15302 also push an empty CommentExt with show false before the error
        // is returned.
        if (!resp.isActionSuccess) {
            if(resp.status == 15006 || resp.status == 15302) {
                onExtraInfo(CommentExt(null, null, null, false))
            }
            return LoadResult.Error(Exception(resp.message))
        }
        val _comments = resp.content?.comments ?: emptyList()
        val comments =  // 非向后加载时反转顺序
            if(pullType != 1) _comments.reversed() else _comments
        resp.content?.let { CommentExt(it.total, it.workToast, it.jumpUrl, it.show) }
            ?.let { onExtraInfo.invoke(it) }
        when (pullType) {
            -1 -> {
                // Backward rows fill the prepend side, and the prevKey continues from the last
                // item after reversal; there is no nextKey.
                return Page(comments,
                    if(comments.isEmpty()) null else CommentSourceKey(-1, comments.last()),
                    null
                )
            }
            0 -> {
                // Reached only with a positive-id anchor, which is placed before the reversed
                // rows. Prepend continues from their last item, and append goes forward from the
                // anchor.
                return Page( // 以指定点
                    (if(key.specialItem != null) listOf(key.specialItem) + comments else comments),
                    if(comments.isEmpty()) null else CommentSourceKey(-1, comments.last()),
                    if(key.specialItem != null) CommentSourceKey(1, key.specialItem) else null
                )
            }
            1 -> {
                var pageList: List<CommentBean> = comments
                val userInfo = UserInfoManager.instance.currentUserInfo
                // 非会员才插入广告
                if ((userInfo == null || !userInfo.isUserVip) && adInterval > 0) {
                    val newList = comments.filter { !it.isAd }.toList()
                    val resultList = mutableListOf<CommentBean>()
                    var lastProcessedIndex = 0
                    // An ad follows every adInterval items, with the first after adInterval -
                    // adOffset items. With adInterval 5, adOffset 0 and 12 items, ads go after
                    // items 5 and 10, and an index equal to the size puts an ad at the end.
                    for (i in (adInterval - adOffset)..newList.size step adInterval) {
                        resultList.addAll(newList.subList(lastProcessedIndex, i))

                        // 插入广告，设置唯一id
                        val time = nextAdId()
                        // The current millisecond time, raised past the last one handed out, serves
                        // as the id so each ad slot gets its own key; the trailing -1 is what
                        // distinguishes this bean from a comment.
                        resultList.add(CommentBean(time, null, null, 0L, null, null, -1))

                        lastProcessedIndex = i
                    }
                    // When no ad fits in this page, its whole size adds to the carried gap:
                    // adOffset 2 plus 2 items gives 4, which stays below adInterval.
                    if (lastProcessedIndex < newList.size) { // 添加剩余的元素
                        val remainingList = newList.subList(lastProcessedIndex, newList.size)
                        resultList.addAll(remainingList)
                        // Carries the remaining gap into the next forward page. With adInterval 5
                        // and 2 items left over, adOffset becomes 2, so the next page's first ad
                        // comes after 3 items.
                        adOffset = if (lastProcessedIndex == 0) adOffset + remainingList.size else remainingList.size
                    } else {
                        adOffset = 0
                    }
                    pageList = resultList
                }
                // Forward pages never prepend, and the append key comes from the first row of the
                // unreversed list, never from an inserted ad.
                return Page(pageList,
                    null,
                    if(comments.isEmpty()) null else CommentSourceKey(1, comments.first()))
            }
            else -> {
                return LoadResult.Error(Exception("pullType:$pullType , not support "))
            }
        }
    }

    companion object {
        const val TAG = "CommentSource"

        private var lastAdId = 0L

        @Synchronized
        private fun nextAdId(): Long {
            // Shared by all instances and synchronized, so ids strictly increase even when two ads
            // are made in the same millisecond.
            lastAdId = maxOf(System.currentTimeMillis(), lastAdId + 1)
            return lastAdId
        }
    }
}
