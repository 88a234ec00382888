/*
 * Backs the group-chat screens: it builds the rows of one shared FriendGroupAdapter from two group
 * lists and sends group requests through IGroupApi on viewModelScope. The apply, invite, join,
 * kick and set methods follow one pattern. They show LoadingWrapper, call the API, dismiss it,
 * toast a failed response's message and pass the response status to a callback. If the call
 * throws, the NetCoroutineException lambda dismisses the loading, toasts the error and passes 888
 * instead. Group info and members are published through LiveData, and dismiss and quit edit the
 * adapter's rows in place once their callback reports 1000.
 */
package com.galvafen.miao.home.friend.group

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.GroupApplyReq
import com.galvafen.maozhua.api.business.GroupCreateReq
import com.galvafen.maozhua.api.business.GroupIDReq
import com.galvafen.maozhua.api.business.GroupInfoReq
import com.galvafen.maozhua.api.business.GroupInfoResponse
import com.galvafen.maozhua.api.business.GroupInviteReq
import com.galvafen.maozhua.api.business.GroupJoinReq
import com.galvafen.maozhua.api.business.GroupKickReq
import com.galvafen.maozhua.api.business.GroupSetReq
import com.galvafen.maozhua.api.bean.group.FriendGroupBean
import com.galvafen.maozhua.api.bean.group.FriendGroupListBean
import com.blankj.utilcode.util.GsonUtils
import io.openim.android.sdk.models.GroupInfo
import com.galvafen.maozhua.api.operation.IGroupApi
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.views.LoadingWrapper
import io.openim.android.sdk.models.GroupMembersInfo
import kotlinx.coroutines.launch

/**
 * 群聊
 */
open class GroupViewModel : BaseGroupViewModel() {
    /**
     * Filled by requestGroupMemberInfo with the members OpenIMManager loads, and left unchanged
     * when the group ID or the loaded result is null.
     */
    val groupMembers = MutableLiveData<List<GroupMembersInfo>>()
    /**
     * Holds the last content from requestGroupInfo, which may be null. It is set before that
     * method's callback runs, so observers and the callback see the same value.
     */
    val _groupInfo = MutableLiveData<GroupInfoResponse?>()
    /**
     * The adapter starts with an empty ArrayList and is created on first use of groupAdapter, so
     * every caller shares this one instance and its items list.
     */
    private val groupAdapterLazy = lazy { FriendGroupAdapter(ArrayList()) }

    val groupAdapter: FriendGroupAdapter
        get() = groupAdapterLazy.value

    /**
     * Fills the list: the create row, then the groups I own and the groups I joined, each under its
     * title, or a line saying there are none.
     */
    fun groupAdapterList(myGroupModel: MutableList<GroupInfo>, groupList: MutableList<GroupInfo>) {
        // All rows are built before the adapter is touched, so its items are swapped in one step.
        // Example: no owned groups and two joined groups give six rows: create, title, empty line,
        // title, group, group.
        val rows = ArrayList<FriendGroupListBean>()
        rows.add(FriendGroupListBean(0, "创建群聊"))
        // Owned groups always come before joined groups, and each section gets its title row even
        // when it is empty.
        listOf("我创建的群聊" to myGroupModel, "我加入的群聊" to groupList).forEach { (title, groups) ->
            rows.add(FriendGroupListBean(1, title))
            if (groups.isEmpty()) rows.add(FriendGroupListBean(3, "暂无群聊"))
            groups.forEach {
                // The JSON round trip lets FriendGroupBean pick up the GroupInfo fields whose
                // names match. isGroupMember is then set to true for every group in both lists.
                val bean = GsonUtils.fromJson(GsonUtils.toJson(it), FriendGroupBean::class.java).apply { isGroupMember = true }
                rows.add(FriendGroupListBean(2, data = bean, isUnreadBadge = bean.isUnreadBadge()))
            }
        }
        // If items is null, no rows are replaced, but the notify below still runs.
        groupAdapter.items?.apply { clear(); addAll(rows) }
        groupAdapter.notifyDataSetChanged()
    }

    /**
     * 获取群聊信息
     *
     * @param groupId    群聊 ID
     * @param onResponse 结果返回
     */
    fun requestGroupInfo(groupId: String?, onResponse: ((GroupInfoResponse?) -> Unit)? = null) {
        // An exception inside the block goes to the handler given to launch, which only toasts the
        // message, so onResponse is never called on failure.
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                showToast(throwable.message)
            }) {
            // A null groupId is sent as an empty ID rather than being skipped.
            val req = GroupIDReq(groupId.orEmpty())
            val service = Api.api(IGroupApi::class.java, req) as IGroupApi
            val response = service.groupMixInfo(req)
            // A failed response is thrown so it takes the same toast path as a network error.
            if (!response.isSuccess(false)) {
                throw (Exception(response.message))
            }
            // viewModelScope runs on the main thread, so value can be set directly here.
            _groupInfo.value = (response.content)
            onResponse?.invoke(response.content)
        }
    }

    /**
     * 请求加群
     *
     * @param req               加群请求
     * @param onSuccessListener 结果返回
     */
    fun requestApply(req: GroupApplyReq, onSuccessListener: (Int) -> Unit) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                LoadingWrapper.instance.dismiss()
                showToast(throwable.message)
                // On any thrown error the listener receives 888 in place of a server status.
                onSuccessListener(888)
            }) {
            LoadingWrapper.instance.show()
            val service = Api.api(IGroupApi::class.java, req) as IGroupApi
            val response = service.groupApply(req)
            // Dismissed before the result check so the loading closes on both success and server
            // failure.
            LoadingWrapper.instance.dismiss()
            if (response.isSuccess()) {
                // Only a handleResult of 1 gets the confirmation toast; other successful results
                // stay silent.
                if (req.handleResult == 1) {
                    showToast("已添加")
                }
            } else {
                showToast(response.message)
            }
            // Called with the server status whether or not the response succeeded, so callers must
            // check the status themselves.
            onSuccessListener(response.status)
        }
    }

    /**
     * 创建群聊
     *
     * @param members 成员
     * @param req     群聊信息请求
     */
    suspend fun requestCreateGroup(members: List<String>, req: GroupInfoReq) {
        // This suspend function has no handler of its own. A failed response throws to the caller,
        // and then neither the emit nor the success toast happens.
        val userId =
            UserInfoManager.instance.currentUserInfo?.userId?.toString()
        val groupCreateReq = GroupCreateReq(userId ?: "", memberUserIDs = members.toMutableList(), groupInfo = req)
        LoadingWrapper.instance.dismiss()
        val service = Api.api(IGroupApi::class.java, groupCreateReq) as IGroupApi
        val response = service.groupCreate(groupCreateReq)
        if (!response.isSuccess()) {
            throw Exception(response.message)
        }
        response.content?.let {
            // On success the returned data is sent through MainPanel's refreshFlow. emit may
            // suspend until collectors take it, which delays the toast below.
            MainPanel.instance.refreshFlow.emit(it.data)
        }
        showToast("创建成功")
    }

    /**
     * 群聊邀请
     *
     * @param groupId           群聊 ID
     * @param memberIds         邀请成员 ID
     * @param onSuccessListener 结果返回
     */
    fun requestGroupInvite(
        groupId: String,
        memberIds: List<String>,
        onSuccessListener: (Int) -> Unit
    ) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                LoadingWrapper.instance.dismiss()
                showToast(throwable.message)
                onSuccessListener(888)
            }) {
            LoadingWrapper.instance.show()
            // Follows the same show, call, dismiss, toast-on-failure and report-status flow as
            // requestApply, without the extra success toast.
            val req = GroupInviteReq(groupId, invitedUserIDs = memberIds)
            val service = Api.api(IGroupApi::class.java, req) as IGroupApi
            val response = service.groupInvite(req)
            LoadingWrapper.instance.dismiss()
            if (!response.isSuccess()) {
                showToast(response.message)
            }
            onSuccessListener(response.status)
        }
    }

    /**
     * 加入群聊
     *
     * @param groupId           群聊 ID
     * @param reqMessage        入群申请信息
     * @param onSuccessListener 结果返回
     */
    fun requestGroupJoin(
        groupId: String,
        reqMessage: String,
        onSuccessListener: (Int) -> Unit
    ) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                LoadingWrapper.instance.dismiss()
                showToast(throwable.message)
                onSuccessListener(888)
            }) {
            LoadingWrapper.instance.show()
            val userId =
                UserInfoManager.instance.userIdStr
            // The join request carries the current user's ID from UserInfoManager alongside the
            // message.
            val req = GroupJoinReq(groupId, reqMessage, userId)
            val service = Api.api(IGroupApi::class.java, req) as IGroupApi
            val response = service.groupJoin(req)
            LoadingWrapper.instance.dismiss()
            if (!response.isSuccess()) {
                showToast(response.message)
            }
            onSuccessListener(response.status)
        }
    }

    /**
     * 踢人
     *
     * @param groupId           群聊 ID
     * @param memberIds         被踢人员 ID
     * @param onSuccessListener 结果返回
     */
    fun requestGroupKick(
        groupId: String,
        memberIds: List<String>,
        onSuccessListener: (Int) -> Unit
    ) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                LoadingWrapper.instance.dismiss()
                showToast(throwable.message)
                onSuccessListener(888)
            }) {
            LoadingWrapper.instance.show()
            // All given member IDs go in one request, and the listener gets one status for the
            // whole batch.
            val req = GroupKickReq(groupId, memberIds)
            val service = Api.api(IGroupApi::class.java, req) as IGroupApi
            val response = service.groupKick(req)
            LoadingWrapper.instance.dismiss()
            if (!response.isSuccess()) {
                showToast(response.message)
            }
            onSuccessListener(response.status)
        }
    }

    /**
     * 请求群成员
     *
     * @param groupId 群聊 ID
     */
    fun requestGroupMemberInfo(groupId: String?) {
        viewModelScope.launch {
            // Without a group ID nothing is loaded, and groupMembers keeps its old value.
            if (groupId == null) {
                return@launch
            }
            OpenIMManager.loadGroupMembers(groupId)?.let {
                // toMutableList posts a new list, so later changes to the loaded list do not reach
                // observers.
                groupMembers.value = it.toMutableList()
            }
        }
    }

    /**
     * 解散群聊
     *
     * @param groupId 群聊 ID
     */
    fun requestDismiss(groupId: String?) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                showToast(throwable.message)
            }) {
            // requestDismissGroup comes from BaseGroupViewModel and reports a status to this
            // callback; row removal happens only inside it.
            requestDismissGroup(groupId.orEmpty()) { status: Int ->
                // 1000 表示操作成功，从列表中移除该群
                if (status == 1000) {
                    val isRemove = { bean: FriendGroupListBean ->
                        TextUtils.equals(groupId, bean.data?.groupID)
                    }
                    // removeIf drops every row whose group ID matches. booleanOrFalse turns a null
                    // result from a null items list into false, so the adapter refreshes only when
                    // a row was actually removed.
                    if (groupAdapter.items?.removeIf(isRemove).booleanOrFalse) {
                        groupAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 主动退群
     *
     * @param groupId 群聊 ID
     */
    fun requestQuit(groupId: String?) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                showToast(throwable.message)
            }) {
            requestQuitGroup(groupId.orEmpty()) { status: Int ->
                // 1000 表示操作成功，从列表中移除该群
                if (status == 1000) {
                    val isRemove = { bean: FriendGroupListBean ->
                        TextUtils.equals(groupId, bean.data?.groupID)
                    }
                    if (groupAdapter.items?.removeIf(isRemove).booleanOrFalse) {
                        groupAdapter.notifyDataSetChanged()
                        // Unlike dismiss, quitting also asks OpenIMManager to refresh its group
                        // list, and only when a row was removed here.
                        OpenIMManager.refreshGroupList()
                    }
                }
            }
        }
    }

    /**
     * 设置群信息
     *
     * @param req               群聊设置请求
     * @param onSuccessListener 结果返回
     */
    fun requestSetGroupInfo(
        req: GroupSetReq,
        onSuccessListener: (Int) -> Unit
    ) {
        viewModelScope.launch(
            NetCoroutineException(false) { throwable: Throwable ->
                LoadingWrapper.instance.dismiss()
                showToast(throwable.message)
                onSuccessListener(888)
            }) {
            LoadingWrapper.instance.show()
            // The GroupSetReq is sent as given. The listener gets the server status, or 888 if the
            // call throws.
            val service = Api.api(IGroupApi::class.java, req) as IGroupApi
            val response = service.groupSet(req)
            LoadingWrapper.instance.dismiss()
            if (!response.isSuccess()) {
                showToast(response.message)
            }
            onSuccessListener(response.status)
        }
    }
}
