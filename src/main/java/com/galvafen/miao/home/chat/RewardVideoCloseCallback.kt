/*
 * On ad close, hides the shared loading overlay and, when the flag is true, shows a completion
 * toast.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.extension.showToast
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal object RewardVideoCloseCallback : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        LoadingWrapper.getInstance().dismiss()
        if (it) {
            // MainScope dispatches on the main thread, so the toast appears there whichever thread
            // calls this.
            MainScope().launch {
                showToast("观看完成~")
            }
        }
    }

}
