/*
 * Home card ad manager that loads a reward video whenever the show counter reaches the current
 * entry of the configured reward frequency list.
 */
package com.galvafen.miao.home

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.ads.AdManager

object HomeRewardAdManager : HomeCardAdManager() {
    private const val TAG = "HomeRewardAdManager"

    /**
     * Read from config on first access and then kept for the object's lifetime.
     */
    override val adsFrequency: List<Int> by lazy { GlobalConfig.config.rewardAdsFrequencyArray() }

    override fun loadAd(activity: FragmentActivity) {
        Log.d(TAG, "loadAd() called with")
        // Only a successful close restarts the counter and moves on to the next frequency entry;
        // otherwise showCount keeps growing and the next selection tries again.
        AdManager.instance.loadRewardVideo(activity, codeId = "YOUR_REWARD_AD_CODE_ID", onClose = fun(success: Boolean) {
            if (success) {
                showCount = 0
                adIndex++
            }
        })
    }

}
