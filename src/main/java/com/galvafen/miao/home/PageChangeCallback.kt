/*
 * Responds to the ViewPager2 of home cards. When a scroll settles, it runs deferred work,
 * refreshes the unread chat card and removes duplicate cards. On the first drag ever, it reports
 * an event. While a drag moves forward, it may stop the pager at a page limit. When a page is
 * selected, it logs the current card and publishes it. lastScrollState and startOffset link the
 * callbacks so that the limit applies only to user drags.
 */
package com.galvafen.miao.home

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.audio.SoundManager
import com.galvafen.miao.base.ApiLogger
import com.galvafen.miao.other.AnalyseManager

class PageChangeCallback(private val activity: MainActivity, private val pager: ViewPager2) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * Holds the last state seen, which onPageScrolled reads to tell whether the user is dragging.
     */
    private var lastScrollState = ViewPager2.SCROLL_STATE_IDLE
    /**
     * Holds the offset at the start of the current drag. -1 means it has not been captured yet.
     */
    private var startOffset = -1f

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        Log.d(
            activity.simpleName,
            "onPageScrollStateChanged() called with: state = $state"
        )

        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Counts as near the end when five pages or fewer remain. Example: 20 items with
            // current item 15 gives 5, so increaseUnreadCount runs.
            if (activity.viewPagerAdapter.itemCount - pager.currentItem <= 5) {
                activity.increaseUnreadCount()
            }
        }

        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            activity.mainPanel.messageLiveData.value = true
            // Each pending task runs once, and the list is then cleared so that no task runs again
            // on the next idle.
            activity.pendingRunnables.run {
                forEach {
                    it.run()
                }
                clear()
            }
            startOffset = -1f
            CardManager.instance.makeSureUnreadChatCard(true)

            CardManager.instance.cardsLiveData.run {
                val cardsWithRunnable = value
                if (cardsWithRunnable != null) {
                    cardsWithRunnable.cards?.let { cards: List<CardData> ->
                        val distinctCards = CardManager.distinctByCardKey(cards)
                        // The cards are republished, with a null second argument, only when
                        // duplicates were removed. This avoids notifying observers when nothing
                        // changed.
                        if (distinctCards.size != cards.size) {
                            //有重复
                            value = CardsWithRunnable(distinctCards, null)
                        }
                    }
                }
            }
        }


        //第一次滑动点击任意卡片
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // The stored flag limits the report to the first drag. The flag is saved even when
            // analytics is off.
            if (!SPUtils.getInstance("").getBoolean("user_firs_swipe", false)) {
                SPUtils.getInstance("").put("user_firs_swipe", true)
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_click_slide_card", null)
                }
            }
        }
        // Saved last, so that onPageScrolled sees the state this call just handled.
        lastScrollState = state
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Captures the offset once per drag; it is reset to -1 on idle or after the limit is
        // enforced.
        if (lastScrollState == ViewPager2.SCROLL_STATE_DRAGGING && startOffset == -1f) {
            startOffset = positionOffset
        }
        // Falls back to 2 when no global config is loaded.
        val maxFreeOffset =
            GlobalConfig.config?.visitorMaxWorkCountStartZero() ?: 2

        // Only forward movement past the drag's starting offset and above 0.1 counts. Example: a
        // drag starting at 0.05 reaches 0.3 on item 2 with a limit of 2, so the check goes on.
        if (positionOffset > startOffset && positionOffset > 0.1) {
            if (pager.currentItem >= maxFreeOffset) {
                if (lastScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // When checkSignInError returns true, the pager jumps back to the limit page
                    // without animation and swipe input is turned off. startOffset is reset as
                    // well.
                    if (MainPanel.instance.checkSignInError("首页滑动三条登录")) {
                        Log.d(activity.simpleName, "onPageScrolled() run")
                        pager.setCurrentItem(maxFreeOffset, false)
                        pager.isUserInputEnabled = false
                        startOffset = -1f
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Log.d(
            activity.simpleName,
            "onPageSelected() called with: position = $position"
        )
        // Set first, because both lookups below read pageIndex.
        activity.viewPagerAdapter.pageIndex = position
        Log.d(
            "CardFragmentAdapter",
            "currentPosition = ${position}"
        )
        (activity.viewPagerAdapter.getCurrentCards().getOrNull(activity.viewPagerAdapter.pageIndex)
            ?.buildCardKey()).let {
            // Logs the card key, or "invalid" when no card exists at that index.
            ApiLogger.log(
                1,
                if (it == null) "invalid" else it,
            )
        }

        activity.viewPagerAdapter.getCurrentCards()
            .getOrNull(activity.viewPagerAdapter.pageIndex).run {
                // Publishes the current card, or null when the index is out of range.
                activity.mainPanel.currentCard.value = this
            }

        // Stops playback only if the lazy player already exists, so that selecting a page never
        // creates one.
        SoundManager.mediaPlayer.takeIf { it.isInitialized() }?.value?.run { if (isPlaying) stop() }

    }
}
