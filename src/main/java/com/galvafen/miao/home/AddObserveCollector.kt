/*
 * Turns each user id from the scroll flow into a page step past that user's visible card, then
 * queues removal of the user's card for when scrolling is idle.
 */
package com.galvafen.miao.home

import kotlinx.coroutines.flow.FlowCollector

internal class AddObserveCollector(private val activity: MainActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val userId = (value as Number).toLong()
        val pagerAdapter = activity.viewPagerAdapter
        val recommendItems = pagerAdapter.getCurrentCards()
        val currentItem = recommendItems.getOrNull(pagerAdapter.pageIndex)
        if (currentItem != null && currentItem.extractUserId() == userId) {
            val pager = activity.binding.pager
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
        // Queued even when the visible card belongs to someone else.
        activity.runWhenScrollIdle(RemoveCardTask(userId))
    }
}
