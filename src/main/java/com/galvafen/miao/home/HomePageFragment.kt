/*
 * Base fragment for one home card. It first shows a placeholder FrameLayout and inflates the real
 * content only when this card's key matches MainPanel's current card key, either once scrolling
 * goes idle or when that key changes. The key observer tracks whether the card is visible: it
 * calls onCardSelected when the card becomes current, calls onCardHidden when it stops being
 * current, and bumps the unread total on first show. For bottle cards, onCardSelected advances the
 * stored publish-prompt counters and each ad manager's counters, then hands the card to
 * CardManager.
 */
package com.galvafen.miao.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.BaseActivity
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.publish.NewPublishFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class HomePageFragment<T : CardData> : Fragment() {

    /**
     * Reset in onViewCreated, so a recreated view inflates its content again.
     */
    private var loaded: Boolean = false

    private var cardVisible = false

    /**
     * Never reset, so the unread bump happens once per fragment instance, even when the view is
     * recreated.
     */
    private var firstShow: Boolean = true

    private val viewModel by activityViewModels<MainViewMode>()

    private val cardKey: String
        get() {
            // All cards without data share this fallback key.
            return getCardData()?.buildCardKey() ?: "card_invalid"
        }

    abstract fun getCardData(): T?

    abstract fun inflateView()

    protected open fun onViewReady() {}

    protected open fun onCardShown() {}
    protected open fun onCardHidden() {}

    fun isCurrentCard(): Boolean {
        return TextUtils.equals(MainPanel.getInstance().currentCardKey.value, cardKey)
    }

    private fun loadViewIfNeeded() {
        if (loaded) {
            return
        }
        if (!isAdded) {
            // Fragment 还未添加时不能访问 view 和 viewLifecycleOwner
            Log.d("HomeCardIssue", "loadViewIfNot() skip called $cardKey")
            return
        }
        Log.d("HomeCardIssue", "loadViewIfNot() called $cardKey")
        (view as? FrameLayout)?.removeAllViews()
        inflateView()
        // Set even if inflateView returned early, so no retry happens until onViewCreated resets
        // it.
        loaded = true
        onViewReady()
        // onCardShown fires only on this first load; later returns to the card go through
        // onCardSelected.
        onCardShown()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_pager, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
        (activity as? MainActivity)?.runWhenScrollIdle(Runnable {
            if (isCurrentCard()) {
                loadViewIfNeeded()
            }
        })
        // Observed with viewLifecycleOwner, so the observer is removed along with the view. For
        // card A, keys A, B, A give: load and select, then onCardHidden, then select again without
        // reinflating.
        MainPanel.getInstance().currentCardKey.observe(viewLifecycleOwner) {
            if (it == cardKey) {
                loadViewIfNeeded()
                // 第一次或者来卡片了
                if (!cardVisible) {
                    if (firstShow && this !is EmptyCardFragment) {
                        // A null unread total counts as 0.
                        viewModel.unreadTotal.value = (viewModel.unreadTotal.value ?: 0) + 1
                        firstShow = false
                    }
                    onCardSelected()
                }
                cardVisible = true
            } else {
                if (cardVisible) {
                    onCardHidden()
                }
                cardVisible = false
            }
        }
    }

    /**
     * The selected flag on the card data means the body runs only the first time that data is
     * selected; nothing here clears it.
     */
    open fun onCardSelected() {
        val cardData = getCardData() ?: return
        val manager = CardManager.getInstance()
        if (cardData.selected) {
            return
        }
        cardData.selected = true
        if (cardData is CardData.Bottle) {
            // 检查是否进入弹窗
            val count = GlobalConfig.config.publishAlertFred.split(",").mapNotNull { it.toIntOrNull() }
            if (count.isNotEmpty() ) {
                val index = SPStaticUtils.getLong("publish_alert_card_view_count_fred_index", 0L)
                val showTipCount = SPStaticUtils.getLong("publish_alert_card_view_count", 0L) + 1
                // The threshold is the stored index modulo the list size, so index 4 with [3, 5]
                // picks 5. The dialog appears once the stored count plus one reaches that
                // threshold; otherwise the incremented count is saved.
                if (showTipCount >= count[(index % count.size).toInt()]) {
                    val dialog = NewPublishFragment()
                    dialog.arguments = Bundle().apply {
                        putBoolean("show_hint_for_card_count", true)
                    }
                    BaseActivity.showDialog(dialog)
                } else {
                    SPStaticUtils.put("publish_alert_card_view_count", showTipCount)
                }
            }

            val bannerCount = GlobalConfig.config.publishCardViewCountFred.split(",").mapNotNull { it.toIntOrNull() }
            if (bannerCount.isNotEmpty()) {
                val index = SPStaticUtils.getLong("publish_valid_card_fred_index", 0L)
                val count = SPStaticUtils.getLong("publish_valid_card_view_count", 0L) + 1
                // On reaching the threshold, the index moves to the next entry and the view and
                // work counts restart at zero. With [2] and a stored count of 1, this branch runs.
                if (count >= bannerCount[(index % bannerCount.size).toInt()]) {
                    SPStaticUtils.put("publish_valid_card_fred_index", index + 1)
                    SPStaticUtils.put("publish_valid_card_view_count", 0L)
                    // 重新计数
                    SPStaticUtils.put("publish_valid_card_work_count", 0L)
                } else {
                    SPStaticUtils.put("publish_valid_card_view_count", count)
                }
            }

            val value = manager.homeCardsManager
            value.forEach {
                val user = UserInfoManager.instance.currentUserInfo
                // Only non-VIP users advance ad counters; for VIP users every manager is skipped.
                if (user == null || !user!!.isUserVip) {
                    it.showCount++
                } else {
                    return@forEach
                }

                if (it.adsFrequency.isEmpty()) return@forEach
                // With adsFrequency [5, 10], adIndex 1 and showCount 10, q is 10. An ad loads if
                // the current activity is a FragmentActivity, and remaining becomes 0; remaining
                // goes negative once showCount exceeds q.
                val q = it.adsFrequency[(it.adIndex % it.adsFrequency.size).toInt()]
                if ( it.showCount >= q ) {
                    val activity = BaseApp.instance.currentActivity
                    if (activity is FragmentActivity) {
                        it.loadAd(activity)
                    }
                }
                it.remaining = q - it.showCount
                Log.d(it::class.java.simpleName, "onCardShowed() called $q ,${it.showCount} ,${it.remaining}")
            }

            // A flagged card removes every bottle card with the same work id from the manager's
            // list, and then the flag is cleared; a null id skips the removal.
            if (cardData.flagged) {
                cardData.work.id?.let {
                    manager.bottleCards.removeIf { card -> card.work.id == it }
                }
                cardData.flagged = false
            }

            // Runs in GlobalScope on the main dispatcher, so it is not cancelled when this
            // fragment goes away.
            GlobalScope.launch(Dispatchers.Main) {
                manager.selectCardInScope(cardData)
            }
        }
    }

    companion object
}
