/*
 * Backs the screen for another user's profile. It loads that user's home statistics, profile and
 * chat permission from the account API into LiveData, and it exposes a paged flow of the user's
 * works. Each load method runs in viewModelScope and sets its LiveData only when the call succeeds
 * and returns non-null content, so observers keep earlier values after a failure. The header
 * parameters are built once from the user passed in. A collector started in init then watches
 * MainPanel's reload flow for this user for as long as the ViewModel lives.
 */
package com.galvafen.miao.user.other

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.ChatStatusReq
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.UserHomeBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.home.MainPanel
import com.galvafen.network.ApiException
import com.galvafen.views.BottomItem
import kotlinx.coroutines.launch

class OtherHomeViewModel(val userId: Long, val userInfo: UserInfo?) : ViewModel() {

    val userHomeData = MutableLiveData<UserHomeBean>();
    val userInfoData = MutableLiveData<UserInfo>()
    val chatStatusData = MutableLiveData(ChatStatus.NORMAL)
    val headerParams: UserHeaderParams

    init {
         // The header is set up once, from the constructor's userInfo. Later loadUserInfo results
         // go to userInfoData and do not rebuild it.
         headerParams=UserHeaderParams(
            null,
            SizeUtils.dp2px(66f),
            isShowMessageStatus = null,
            userInfo = userInfo,
        )

        // Once the follow relation with this user is no longer mutual, clear the remark name
        viewModelScope.launch {
            // collect suspends for as long as viewModelScope is active, so this coroutine keeps
            // listening until the ViewModel is cleared. Events for other user ids are ignored.
            MainPanel.getInstance().reloadFlow.collect{
                if(it.userId ==userId){
                    if(it.followStatus?.status != FollowStatusBean.status_Mutual && !TextUtils.isEmpty(userInfo?.remarkName)){
                        headerParams.userInfo?.let { info ->
                            info.remarkName=""
                            // The changed info is sent again on messageFlow, so anything
                            // collecting that flow receives the empty remark.
                            MainPanel.getInstance().messageFlow.emit(info)
                        }
                    }
                }
            }
        }
    }



    fun loadInputStatus() {
        viewModelScope.launch {
            val resp = Api.api(IAccountApi::class.java).getUserChatStatus(ChatStatusReq(userId))
            // Each listed status code selects a ChatStatus. Any code not listed, for example 9999,
            // falls through to BLOCK.
            chatStatusData.value = when(resp.status){
                15307 -> ChatStatus.CLOSE_MESSAGE
                15300 ->ChatStatus.NEED_VIP
                15301 ->ChatStatus.COUNT_LIMIT
                15302 ->ChatStatus.BLOCK
                1000 ->ChatStatus.NORMAL
                else ->ChatStatus.BLOCK
            }
        }
    }

    /**
     * 加载用户的主页统计
     */
    fun loadUserHome() {
        viewModelScope.launch {
            val userHomeResp = Api.api(IAccountApi::class.java).getUserHomeInfo(userId)
            // The LiveData is updated only when the call succeeds and content is non-null.
            // Otherwise the previous value stays.
            if (userHomeResp.isSuccess(true)) {
                userHomeResp.content?.let {
                    userHomeData.value = it
                }
            }
        }
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            val userInfoResp = Api.api(IAccountApi::class.java).getUserInfoById(userId)
            if (userInfoResp.isSuccess(true)) {
                userInfoResp.content?.let {
                    // Only the nested userInfo is published, both to userInfoData and to
                    // MainPanel's message config flow. A response without it changes nothing.
                    it.userInfo?.let {
                        userInfoData.value = it
                        MainPanel.getInstance().emitMessageConfigFlow(it)
                    }

                }
            }
        }
    }
    /**
     * Built on first access. cachedIn keeps loaded pages within viewModelScope, so a new collector
     * gets the cached pages instead of starting a fresh load.
     */
    val workPager by lazy {
        Pager(PagingConfig(pageSize = 3, initialLoadSize = 6)) {
            object : PagingSource<Int, BottleWorkBean>() {

                /**
                 * A refresh always restarts from page 0, whatever the scroll position.
                 */
                override fun getRefreshKey(state: PagingState<Int, BottleWorkBean>): Int {
                    return 0
                }

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BottleWorkBean> {
                    // Keys are page indices. The first load has no key and requests page 0; if
                    // hasMore() is true the next key is 1, and so on. Each request asks for 3
                    // items.
                    val page = params.key ?: 0
                    val resp = Api.api(IWorkApi::class.java).getOtherWorkList(userId, page, 3)
                    // A failed call becomes LoadResult.Error carrying the response status and
                    // message, which Paging reports to its collectors.
                    if (!resp.isActionSuccess) {
                        resp.httpException?.printStackTrace()
                        return LoadResult.Error(ApiException(resp.status, resp.message))
                    }
                    // Null content gives an empty page, and since hasMore() is then not true,
                    // paging stops. prevKey is null, so loading only moves forward.
                    val datas = resp.content?.data ?: listOf()
                    return LoadResult.Page(
                        datas,
                        null,
                        if (resp.content?.hasMore() == true) page + 1 else null
                    )
                }
            }
        }.flow.cachedIn(viewModelScope)
    }
    /**
     * Each item is a single instance held by the ViewModel, so every list returned by makeMoreItem
     * shares these same objects.
     */
    val blockItem = BottomItem("拉黑","black")

    val remarkItem = BottomItem("备注","remark_name")
    val cancelStarItem = BottomItem("取消星标","star_target")

    /** The more menu: star target and remark for a mutual friend, then block. */
    fun makeMoreItem(status: FollowStatusBean?): List<BottomItem> =
        if (status?.status == FollowStatusBean.status_Mutual) listOf(cancelStarItem, remarkItem, blockItem) else listOf(blockItem)

}
