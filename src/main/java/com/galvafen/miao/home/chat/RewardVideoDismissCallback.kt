/*
 * Hides the shared loading overlay when the ad is dismissed.
 */
package com.galvafen.miao.home.chat

import com.galvafen.views.LoadingWrapper

internal object RewardVideoDismissCallback : Function0<Unit> {
    override fun invoke() {
        LoadingWrapper.getInstance().dismiss()
    }

}
