package com.galvafen.miao.user.vip

import com.galvafen.views.LoadingWrapper

/**
 * Work a caller hands to Activity.runOnUiThread before it starts a reward video: [action] 1 shows
 * the loading indicator, which the ad manager dismisses once the ad shows or fails.
 */
class UiThreadRunnable(private val action: Int) : Runnable {
    override fun run() {
        if (action == 1) LoadingWrapper.getInstance().show()
    }
}
