/*
 * Builds one conversation list by merging two sources: pages of conversations from the REST API
 * and group conversations loaded from OpenIM, interleaved by send time. `load(false)` resets
 * paging and reloads the OpenIM snapshot, while `load(true)` continues from the leftover queues
 * and appends. Both sources are held as queues that the merge loop drains from the head, so state
 * persists between calls. The list is published through `conversationsLiveData` alongside a footer
 * state. Deletes go to OpenIM or the API depending on the conversation type, and succeed locally
 * only through `removeConversation`.
 */
package com.galvafen.miao.home.conversations

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.ConversationBean
import com.galvafen.maozhua.api.business.SessionIdRep
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.isGroupConversation
import com.galvafen.miao.openim.toConversationBean
import com.galvafen.network.ApiException
import com.galvafen.views.recycleview.FooterAdapter
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConversationViewModel : ViewModel() {
    private val logTag = "MessageViewModel"
    val footerState = MutableLiveData(FooterAdapter.State.IDLE)
    val conversationsLiveData = MutableLiveData<List<ConversationBean>>()
    val notificationConversation = MutableLiveData<ConversationBean?>()

    /**
     * The list currently shown. It is replaced rather than mutated, so each LiveData emission is a
     * new list instance.
     */
    private var conversations: List<ConversationBean> = emptyList()
    /**
     * OpenIM group conversations not yet shown. It is filled only on refresh and popped by the
     * merge loop, so a non-empty queue also means more data remains.
     */
    private var openIMConversations = ArrayList<ConversationBean>()

    private var currentPage: Int = 1
    private var lastSendTime: Long? = null
    /**
     * API conversations already fetched but not yet placed on screen; leftovers carry over into
     * the next `load(true)`.
     */
    private val apiConversations = ArrayList<ConversationBean>()
    private var hasMore = true

    private var loadJob: Job? = null

    /**
     * Returns the failure instead of throwing, so `load` can still publish what it merged before
     * the error. `hasMore` turns false when a page returns fewer than 20 items, e.g. 13 items
     * leaves no further page.
     */
    private suspend fun loadFromApi(): Exception? {
        try {
            val api = Api.api(IWorkApi::class.java)
            val response = api.getMessageList(
                currentPage,
                20,
                //微聊的消息列表，第一页 sendTime = null,第二页 sendTime 为上一页最后一条消息的时间
                lastSendTime
            )
            if (response.isSuccess()) {
                response.content?.list?.let { list ->
                    if (list.isNotEmpty()) {
                        lastSendTime = list.last().sendTime
                        apiConversations.addAll(list)
                    }
                }
                response.content?.let {
                    // The next page number follows the server's reported page plus one, not a
                    // local counter.
                    currentPage = it.currentPage + 1
                }
                val listSize = response.content?.list?.size ?: 0
                hasMore =
                    if (listSize < 20) false else true
                return null
            } else {
                return ApiException(response.status, response.message)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling `loadJob` from a refresh really stops
            // this coroutine.
            if (e is CancellationException) throw e
            e.printStackTrace()
            return e
        }
    }

    private suspend fun loadFromOpenIM() {
        Log.d(logTag, "loadFromOpenIM() called")
        // On failure nothing is replaced, so the previous OpenIM queue and notification
        // conversation stay as they were.
        val ret = OpenIMManager.loadConversation()
        if (ret.success) {
            val list = (ret.data as? List<ConversationInfo>)
                ?.filter { it.isGroupConversation() }
                ?.map { it.toConversationBean() }
            this@ConversationViewModel.openIMConversations = (list as? ArrayList) ?: ArrayList()
            // This conversation is kept out of the merged list and exposed separately.
            notificationConversation.value = (ret.data as? List<ConversationInfo>)
                ?.firstOrNull { it.userID == "10000" }
                ?.let { it.toConversationBean() }
        }
        Log.d(logTag, "loadFromOpenIM() called finished")
    }

    /**
     * Drops every entry sharing the bean's `sessionKey`; it does not touch the pending source
     * queues.
     */
    fun removeConversation(bean: ConversationBean) {
        conversations = conversations.filter { it.sessionKey != bean.sessionKey }
        this.conversationsLiveData.value = conversations
    }

    fun deleteConversation(item: ConversationBean) {
        viewModelScope.launch {
            // Single and group chats live in OpenIM; everything else is deleted through the API by
            // session id.
            if (item.isGroupChat || item.isSingleChat) {
                //openIM 的会话，openIM 自行删除
                deleteConversationOpenIM(item)
                if (item.conversationID == "10000") {
                    //通知会话
                    notificationConversation.value = null
                }
            } else {
                //api会话，接口删除
                deleteConversationApi(item)
            }
        }
    }

    /**
     * @param loadMore 是否是加载更多
     */
    fun load(loadMore: Boolean) {
        // A load-more while any load runs is ignored, whereas a refresh falls through and cancels
        // the running job at `loadJob?.cancel()`.
        if (loadMore && loadJob?.isActive == true) return
        //如果加载更多，且已经没有更多数据，openIM也没有数据，不再加载
        if (loadMore && (!hasMore && openIMConversations.isEmpty())) {
            return
        }
        if (loadMore) {
            footerState.value = FooterAdapter.State.LOADING
        } else {
            footerState.value = FooterAdapter.State.IDLE
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch(NetCoroutineException()) {
            if (!loadMore) {
                // 如果不是加载更多，重新加载数据原始数据，但自已保存的会话列表不清空
                currentPage = 1
                lastSendTime = null
                hasMore = true
                apiConversations.clear()
                // OpenIM is read only here, so later pages only drain what this snapshot left
                // over.
                loadFromOpenIM()
            }
            val showList = ArrayList<ConversationBean>()
            val pageSize = 20
            var isApiLoaded = false
            var apiLoadError: Exception? = null
            // Each pass first fetches an API page if the buffer is empty and more pages exist,
            // then `continue`s to re-run with the data. It then pops whichever head is newer, with
            // ties going to OpenIM and a null `sendTime` counting as 0. For example, an OpenIM
            // head at 500 against an API head at 400 takes the OpenIM one.
            while (true) {
                //先检查api列表是否需要加载
                if (isApiLoaded) {
                    if (apiLoadError != null) {
                        //api加载数据出现错误，停止加载
                        if (showList.isNotEmpty() || !loadMore) {
                            this@ConversationViewModel.conversations =
                                if (loadMore) this@ConversationViewModel.conversations + showList else showList
                            this@ConversationViewModel.conversationsLiveData.value = this@ConversationViewModel.conversations
                        }
                        footerState.value = FooterAdapter.State.ERROR
                        return@launch
                    }
                } else if (apiConversations.isEmpty() && hasMore) {
                    apiLoadError = loadFromApi()
                    isApiLoaded = true
                    //再循环一次，拿到数据后再进行下面的逻辑处理
                    continue
                }

                val first = if (openIMConversations.isEmpty()) {
                    //如果没有openIM，只拿api的数据
                    apiConversations.removeFirstOrNull()
                } else {
                    if (apiConversations.isEmpty()) {
                        //如果没有api，只拿openIM的数据
                        openIMConversations.removeFirstOrNull()
                    } else {
                        //如果都有，取自已和api中最新的数据
                        val firstSendTimeInOpenIM =
                            openIMConversations.first().sendTime ?: 0L
                        val firstSendTimeInApi = apiConversations.first().sendTime ?: 0L
                        if (firstSendTimeInOpenIM >= firstSendTimeInApi) {
                            openIMConversations.removeFirstOrNull()
                        } else {
                            apiConversations.removeFirstOrNull()
                        }
                    }
                }
                //添加到显示列表
                first?.let { showList.add(it) }
                //如果没有数据了，或者列表数据大于了一页，就不再继续取数据
                if (first == null || showList.size > pageSize) {
                    break
                }
                //如果没有更多数据了，且两个集合都为空，就不再继续取数据
                if (!hasMore && apiConversations.size <= 0 && openIMConversations.size <= 0) {
                    break
                }
                // Re-arms the fetch check so that an API buffer emptied mid-page triggers another
                // request.
                isApiLoaded = false
            }
            if (!hasMore && openIMConversations.isEmpty()) {
                footerState.value = FooterAdapter.State.NO_MORE
            } else {
                footerState.value = FooterAdapter.State.IDLE
            }
            if (!loadMore) {
                this@ConversationViewModel.conversations = showList
                this@ConversationViewModel.conversationsLiveData.value = showList
            } else {
                this@ConversationViewModel.conversations = this@ConversationViewModel.conversations + showList
                this@ConversationViewModel.conversationsLiveData.value = this@ConversationViewModel.conversations
            }
            // An empty result overrides `NO_MORE` or `IDLE` with `EMPTY`.
            if (this@ConversationViewModel.conversations.isEmpty()) {
                footerState.value = FooterAdapter.State.EMPTY
            }
        }
    }

    private suspend fun deleteConversationApi(bean: ConversationBean) {
        // A missing `sessionId` is sent as 0.
        val rep = SessionIdRep(bean.sessionId ?: 0L)
        val ret = Api.api(IWorkApi::class.java, rep).deleteMessage(rep)
        if (ret.isSuccess(true)) {
            removeConversation(bean)
        }
    }

    private suspend fun deleteConversationOpenIM(bean: ConversationBean) {
        // Without a `conversationID` the call returns early, and the item stays in the list.
        val cid = bean.conversationID ?: return
        val ret = OpenIMManager.deleteConversation(cid)
        if (ret.success) {
            removeConversation(bean)
        } else {
            Log.e(logTag, "delete ConversationOpenIM with error :$ret ")
        }
    }
}
