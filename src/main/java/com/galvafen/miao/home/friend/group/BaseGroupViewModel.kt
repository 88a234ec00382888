/*
 * Holds the group actions (content check, dismiss, quit, report), each launched as a coroutine on
 * a view model scope with a NetCoroutineException handler. Each action builds a request, gets an
 * API proxy from Api.api and awaits the response. On success, dismiss emits the group id to
 * MainPanel's likeFlow and quit emits it to actionFlow. Report shows LoadingWrapper while it waits
 * and hides it on both the success and the failure path.
 */
package com.galvafen.miao.home.friend.group

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.common.CheckFileBean
import com.galvafen.maozhua.api.business.CheckImageReq
import com.galvafen.maozhua.api.business.CheckTextReq
import com.galvafen.maozhua.api.business.GroupIDReq
import com.galvafen.maozhua.api.business.GroupReportReq
import com.galvafen.maozhua.api.operation.ICommonApi
import com.galvafen.maozhua.api.operation.IGroupApi
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

open class BaseGroupViewModel : ObservableViewModel() {
    companion object {
        /**
         * 校验文字/图片是否合法
         */
        @JvmStatic
        fun checkFile(model:GroupCreateViewModel,url: String? = null, text: String? = null, checkResultListener: ((CheckFileBean) -> Unit)?) {
            // Runs in the passed model's scope, so the check is cancelled with that model rather
            // than this one.
            model.viewModelScope.launch(
                NetCoroutineException(false)
            ) {
                // Text wins: if both text and url are given, only the text is checked, and if both
                // are null nothing is sent and the listener never fires.
                if (text != null) {
                    val req = CheckTextReq(text)
                    val commonApi = Api.api(ICommonApi::class.java, req)
                    val resp = commonApi.checkText(req)
                    // The listener fires only when the response carries content.
                    resp.content?.apply {
                        checkResultListener?.invoke(this)
                    }
                } else if (url != null) {
                    val req = CheckImageReq(url)
                    val commonApi = Api.api(ICommonApi::class.java, req)
                    val resp = commonApi.checkImage(req)
                    resp.content?.apply {
                        checkResultListener?.invoke(this)
                    }
                }
            }
        }

        /**
         * 判断用户是否为当前登录的用户
         */
        @JvmStatic
        fun isCurrentUser(userId: String?): Boolean {
            // TextUtils.equals counts two nulls as equal, so a null userId matches when userIdStr
            // is also null.
            return TextUtils.equals(userId, UserInfoManager.getInstance().userIdStr)
        }
    }

    /**
     * 请求解散群聊
     */
    fun requestDismissGroup(groupId: String, onResponseStatusListener: ((Int)->Unit)?) {
        // If the request throws, the handler toasts the message and the status callback is not
        // called.
        viewModelScope.launch(NetCoroutineException(false, {
            showToast(it.message)
        })) {
            val req = GroupIDReq(groupId)
            val groupApi = Api.api(IGroupApi::class.java, req)
            val resp = groupApi.groupDismiss(req)
            if (!resp.isSuccess()) {
                showToast(resp.message)
            } else {
                // The emit runs before the toast and the callback.
                MainPanel.getInstance().likeFlow.emit(groupId)
                showToast("已解散群聊")
            }
            // The status is passed on both success and failure responses.
            onResponseStatusListener?.invoke(resp.status)
        }
    }

    /**
     * 退出群聊
     * **/
    fun requestQuitGroup(groupId: String, onResponseStatusListener: ((Int) -> Unit)?) {
        viewModelScope.launch(NetCoroutineException(false, {
            showToast(it.message)
        })) {
            val req = GroupIDReq(groupId)
            val groupApi = Api.api(IGroupApi::class.java, req)
            val resp = groupApi.groupQuit(req)
            if (!resp.isSuccess()) {
                showToast(resp.message)
            } else {
                MainPanel.getInstance().actionFlow.emit(groupId)
                showToast("已退出群聊")
            }
            onResponseStatusListener?.invoke(resp.status)
        }
    }

    fun requestReport(groupId: String?) {
        viewModelScope.launch(NetCoroutineException(false, {
            // An exception thrown after show() would otherwise leave the loading view visible.
            LoadingWrapper.getInstance().dismiss()
            showToast(it.message)
        })) {
            LoadingWrapper.getInstance().show()
            // A null groupId is sent as an empty string.
            val req = GroupReportReq(groupId.orEmpty())
            val groupApi = Api.api(IGroupApi::class.java, req)
            val resp = groupApi.groupReport(req)
            LoadingWrapper.getInstance().dismiss()
            if (!resp.isSuccess()) {
                // Throwing routes the failure message to the handler, which toasts it and calls
                // dismiss a second time.
                throw Exception(resp.message)
            }
            showToast("举报成功")
        }
    }

}
