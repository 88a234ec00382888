/*
 * Abstract base for placing ads among home cards: it holds mutable counters, and subclasses supply
 * adsFrequency and loadAd.
 */
package com.galvafen.miao.home

import androidx.fragment.app.FragmentActivity

abstract class HomeCardAdManager {
    var startIndex = 0
    var interval = 0
    var maxCount = 0

    var showCount = 0
    var adIndex = 0
    var remaining = 0

    /** 每隔多少张卡片加载一次广告 */
    abstract val adsFrequency: List<Int>

    abstract fun loadAd(activity: FragmentActivity)
}
