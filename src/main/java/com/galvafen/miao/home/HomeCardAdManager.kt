package com.galvafen.miao.home

import androidx.fragment.app.FragmentActivity

/**
 * startIndex, interval and maxCount stay 0 until a subclass or caller sets them.
 */
abstract class HomeCardAdManager {
    var startIndex = 0
    var interval = 0
    var maxCount = 0

    abstract fun getAdCards(): List<CardData>

    abstract fun loadAds(activity: FragmentActivity)
}
