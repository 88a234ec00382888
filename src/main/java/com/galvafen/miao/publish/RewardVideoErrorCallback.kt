/*
 * Ignores the error code and message, shows a fixed toast, then dismisses the shared
 * LoadingWrapper.
 */
package com.galvafen.miao.publish

import com.galvafen.miao.extension.showToast
import com.galvafen.views.LoadingWrapper

object RewardVideoErrorCallback : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        showToast("广告跳转失败，请重试")
        LoadingWrapper.getInstance().dismiss()
    }

}
