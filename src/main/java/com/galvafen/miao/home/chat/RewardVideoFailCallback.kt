/*
 * On ad failure, shows a retry toast and hides the loading overlay. The error code and message are
 * ignored.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.extension.showToast
import com.galvafen.views.LoadingWrapper

internal object RewardVideoFailCallback : Function2<Int, String?, Unit> {

    override fun invoke(errorCode: Int, msg: String?) {
        showToast("广告跳转失败，请重试")
        LoadingWrapper.getInstance().dismiss()
    }

}
