package com.galvafen.miao.home

import android.content.Intent
import com.galvafen.base.BaseApp
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.RealNameAuthResp
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.user.certification.UserCertificationActivity

/** 实名认证状态：1 已实名，0 未实名，-1 未知（未登录或请求失败） */
object RealName {
    var status = -1
        private set

    suspend fun getStatus(): Pair<Int, RealNameAuthResp?> {
        if (UserInfoManager.getInstance().isNotSignIn) return -1 to null
        val response = Api.api(IAccountApi::class.java).checkRealNameAuth()
        val content = response.content
        if (!response.isActionSuccess || content == null) return -1 to null
        return (if (content.status) 1 else 0) to content
    }

    fun updateStatus(status: Int) {
        this.status = status
    }

    /** 提示去实名认证 */
    fun showAlertDialog() {
        val activity = BaseApp.instance.currentActivity ?: return
        TipDialog(activity, ConfirmParams("请先完成实名认证", button = "前往", cancel = "取消")).apply {
            binding?.confirmButton?.setOnDelayClick {
                activity.startActivity(Intent(activity, UserCertificationActivity::class.java))
                dismiss()
            }
        }.show()
    }
}
