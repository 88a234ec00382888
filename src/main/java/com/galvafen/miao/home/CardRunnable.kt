/*
 * Applies one of two pager updates on MainActivity, chosen by action: scrolling to the card in
 * payload, or submitting a card list to viewPagerAdapter.
 */
package com.galvafen.miao.home

import android.util.Log
import com.galvafen.base.runDelayed

class CardRunnable(
    val activity: MainActivity,
    val payload: Any?,
    val action: Int
) : Runnable {

    override fun run() {
        // action 0 inserts a single card; any other action submits the observed card list
        when (action) {
            0 -> {
                val cardData = payload as CardData
                activity.runDelayed(100) {
                    // Cards match by buildCardKey, not by identity, and the search runs after the
                    // delay, on the adapter's list at that moment.
                    val index = activity.viewPagerAdapter.getCurrentCards().indexOfFirst { it.buildCardKey() == cardData.buildCardKey() }
                    // When nothing matches, indexOfFirst gives -1 and the pager stays where it is.
                    if (index >= 0) activity.binding.pager.setCurrentItem(index, true)
                }
            }
            else -> {
                val with = payload as CardsWithRunnable
                Log.e(activity.simpleName, "cards live data addObserve() called ,${with.cards.size}")
                if (with.cards.isEmpty()) {
                    // One Empty card keeps a page showing, and with.callback is not passed in this
                    // case.
                    val contrast = listOf<CardData>(CardData.Empty())
                    activity.viewPagerAdapter.submitList(contrast, null)
                } else {
                    activity.viewPagerAdapter.submitList(with.cards, with.callback)
                }
            }
        }
    }
}
