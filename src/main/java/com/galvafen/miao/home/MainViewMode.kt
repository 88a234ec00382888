package com.galvafen.miao.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvafen.base.BaseApp
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.AppVersionBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.WorkInfoBean
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.business.RemarkReq
import com.galvafen.maozhua.api.business.WorkIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.dialog.UpdateDialog
import kotlinx.coroutines.launch

/** 首页的 ViewModel：当前作品信息、版本检查、未读数与备注名 */
class MainViewMode : ObservableViewModel() {

    /** 我最新作品的曝光/评论数（顶部栏） */
    val curWorkInfo = MutableLiveData<WorkInfoBean?>()

    /** 拉取更多卡片的次数 */
    val unreadCount = MutableLiveData(0)

    /** 已展示过的卡片数 */
    val unreadTotal = MutableLiveData(0)

    val appVersionData = MutableLiveData<AppVersionBean?>()

    val appVersion: AppVersionBean
        get() = appVersionData.value ?: AppVersionBean(null, null, null, null, null, null, null)

    /** 关注列表中某个用户的关注结果（用户 id 与结果） */
    val totalHttpResultModel = MutableLiveData<Pair<Long?, Any?>>()

    /** 关注列表中被移除的用户 */
    val removedFollowUser = MutableLiveData<FollowUserBean>()

    var clickCount = 0

    fun loadCurWorkInfo() {
        if (UserInfoManager.getInstance().isNotSignIn) return
        viewModelScope.launch(NetCoroutineException(false)) {
            curWorkInfo.value = Api.api(IWorkApi::class.java).curWorkInfo().content
        }
    }

    fun resetWorkExposure(workId: Long) {
        viewModelScope.launch(NetCoroutineException()) {
            val response = Api.api(IWorkApi::class.java).resetWorkExposure(WorkIdRep(workId))
            if (response.isActionSuccess) {
                curWorkInfo.value = response.content
                ToastWrapper.showToast("已重新曝光")
            } else {
                ToastWrapper.showToast(response.message)
            }
        }
    }

    /** 打开自己的作品卡片 */
    fun gotoWork(workId: Long) {
        viewModelScope.launch(NetCoroutineException()) {
            MainPanel.getInstance().loadWorkAndInsert(CheckResStatusReq(10, workId, null), 1)
        }
    }

    /** 确认后重新曝光作品 */
    fun showPostDialog(workId: Long) {
        val activity = BaseApp.instance.currentActivity ?: return
        TipDialog(activity, ConfirmParams("重新曝光该作品？", button = "曝光")).apply {
            binding?.confirmButton?.setOnClickListener {
                resetWorkExposure(workId)
                dismiss()
            }
        }.show()
    }

    fun addClickCount() {
        clickCount++
    }

    fun requestCheckVersion() {
        viewModelScope.launch(NetCoroutineException(false)) {
            val version = Api.api(IAccountApi::class.java).getVersion().content ?: return@launch
            appVersionData.value = version
            val activity = BaseApp.instance.currentActivity as? FragmentActivity ?: return@launch
            if (version.isShow()) UpdateDialog(activity, version).show()
        }
    }

    /** 未读消息数，见 [MainPanel.unreadCountLiveData] */
    fun requestGetUnReadStatus() {
        if (UserInfoManager.getInstance().isNotSignIn) return
        viewModelScope.launch(NetCoroutineException(false)) {
            MainPanel.getInstance().updateUnreadCount()
        }
    }

    fun requestUpdateRemarkName(user: UserInfo, remark: String) {
        val userId = user.userId ?: return
        viewModelScope.launch(NetCoroutineException()) {
            val response = Api.api(IAccountApi::class.java).updateRemarkName(RemarkReq(userId, remark))
            if (response.isActionSuccess) {
                user.remarkName = remark
                CardManager.getInstance().refresh(userId.toString()) { it.userInfo?.remarkName = remark }
                MainPanel.getInstance().conversationFlow.emit(user)
            } else {
                ToastWrapper.showToast(response.message)
            }
        }
    }

    fun removeFollowUser(user: FollowUserBean) {
        removedFollowUser.value = user
    }
}
