/*
 * Runs when the reward ad grants its reward. It logs the event and then reports the reward in the
 * fragment's lifecycle scope.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.miao.base.logDevMessage
import kotlinx.coroutines.launch

internal class RewardVideoCallback(
    private val fragment: ChatCardFragment
) : Function1<Boolean, Unit> {

    override fun invoke(hasReward: Boolean) {
        if (fragment.isDetached) {
            return
        }
        // A report is sent on every call, whatever hasReward holds.
        logDevMessage("广告获得奖励", "com.galvafen.miao")
        fragment.lifecycleScope.launch {
            fragment.reportRewardVideo()
        }
    }
}
