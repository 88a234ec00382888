/*
 * Observer callback that resets the home filter ImageView on each value; 0, 3 or negative values
 * all show the plain icon.
 */
package com.galvafen.miao.home

import com.galvafen.miao.R

/**
 * 筛选值为 1 或 2 时高亮筛选图标。
 */
internal class FilterIconObserver(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(filter: Int) {
        val resId = if (filter == 1 || filter == 2) {
            R.drawable.icon_home_filter_active
        } else {
            R.drawable.icon_home_filter
        }
        activity.binding.ivFilter.setImageResource(resId)
    }
}
