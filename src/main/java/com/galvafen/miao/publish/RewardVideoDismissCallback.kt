/*
 * Dismisses the shared LoadingWrapper instance each time it is invoked.
 */
package com.galvafen.miao.publish

import com.galvafen.views.LoadingWrapper

object RewardVideoDismissCallback : () -> Unit {
    override fun invoke() {
        LoadingWrapper.getInstance().dismiss()
    }

}
