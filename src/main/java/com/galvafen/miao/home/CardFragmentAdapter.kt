/*
 * Supplies the ViewPager2 pages for a list of CardData, one fragment per card. The list lives in
 * an AsyncListDiffer, so each submitted list is diffed against the current one off the main thread
 * before this adapter is notified. Item ids come from each card's itemId, and containsItem checks
 * those same ids, which FragmentStateAdapter uses to decide whether to keep a saved fragment.
 * createFragment maps each card subtype to its fragment and passes the card in the arguments under
 * a key that the receiving fragment must read back. submitList logs the card keys and then hands
 * the list to the differ.
 */
package com.galvafen.miao.home

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvafen.miao.account.official.OfficialCardFragment
import com.galvafen.miao.base.ApiLogger
import com.galvafen.miao.chat.openim.group.GroupChatFragment
import com.galvafen.miao.chat.openim.single.SingleChatFragment
import com.galvafen.miao.home.ad.TtFeedAdFragment
import com.galvafen.miao.home.bottle.BottleWorkCardFragment
import com.galvafen.miao.home.chat.ChatCardFragment
import com.galvafen.miao.home.emoticons.EmoticonSquareFragment
import com.galvafen.miao.home.groupchat.CityGroupChatFragment
import com.galvafen.miao.home.kola.FamousRankingFragment
import com.galvafen.miao.home.kola.KolaRankingFragment
import com.galvafen.miao.home.signin.HomeSignFragment
import com.galvafen.miao.home.star.StarSignFragment
import com.galvafen.miao.home.webview.HomeWebFragment
import com.galvafen.miao.user.mine.sport.SportCardFragment

class CardFragmentAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {
    var pageIndex = 0
    /**
     * The differ owns the current list and sends insert, remove, move and change notifications to
     * this adapter once a diff finishes.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<CardData>() {
        //内容一样
        override fun areContentsTheSame(oldItem: CardData, newItem: CardData): Boolean {
            // Relies on CardData equality; when it returns true the page is not notified as
            // changed.
            return oldItem == newItem
        }

        //id一样
        override fun areItemsTheSame(oldItem: CardData, newItem: CardData): Boolean {
            // Identity is the card key joined with createTime, so a card with the same key but a
            // different createTime counts as a removal plus an insertion, not as an update.
            return "${oldItem.buildCardKey()}${oldItem.createTime}" == "${newItem.buildCardKey()}${newItem.createTime}"
        }

    })

    fun getCurrentCards(): MutableList<CardData> {
        // Only submitList changes this list, so callers should treat the result as read-only.
        return differ.currentList
    }

    override fun containsItem(itemId: Long): Boolean {
        // Must agree with getItemId; FragmentStateAdapter drops the saved state of any fragment
        // whose id this returns false for.
        return getCurrentCards().any { it.itemId == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        // A position past the end falls back to an Empty card, so an EmptyCardFragment is shown
        // instead of throwing.
        val card: CardData = getCurrentCards().getOrNull(position) ?: CardData.Empty()
        Log.d("HomeCardIssue", "createFragment() called with: card = ${card.buildCardKey()}")
        // The when has no else branch, so every new CardData subtype needs its own branch here
        // before the code compiles.
        return when (card) {
            is CardData.Chat -> ChatCardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("keyChatCard", card)
                }
            }

            is CardData.Bottle -> BottleWorkCardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("keyBottleWork", card)
                }
            }

            is CardData.Sport -> SportCardFragment()
            is CardData.Sign -> HomeSignFragment()

            is CardData.Web -> HomeWebFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", card)
                }
            }

            is CardData.StarSign -> StarSignFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("keyStarSign", card)
                }
            }

            is CardData.Empty -> EmptyCardFragment()
            is CardData.Official -> OfficialCardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("keyOfficialCard", card)
                }
            }

            is CardData.KolaRanking -> KolaRankingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("card_data", card)
                }
            }

            is CardData.CityGroupChat -> CityGroupChatFragment()
            is CardData.FamousRanking -> FamousRankingFragment()
            is CardData.TTFeedAd -> TtFeedAdFragment().apply {
                // bundleOf picks the put method from the runtime type of the card, unlike the
                // explicit putParcelable calls in the other branches.
                arguments = bundleOf("data" to card)
            }

            is CardData.GroupChat -> GroupChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("card_data", card)
                }
            }

            is CardData.EmoticonSquare -> EmoticonSquareFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("card_data", card)
                }
            }

            is CardData.SingleChat -> SingleChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("card_data", card)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return getCurrentCards().size
    }

    override fun getItemId(position: Int): Long {
        // A missing position yields -1, which containsItem will only match if some card really has
        // that itemId.
        return getCurrentCards().getOrNull(position)?.itemId ?: -1
    }


    fun submitList(list: List<CardData>, runnable: Runnable? = null) {
        ApiLogger.log(
            2,
            list.joinToString(",") { it.buildCardKey() })
        // The runnable runs after the new list is committed, and AsyncListDiffer skips a pending
        // diff when a newer list is submitted first.
        differ.submitList(list, runnable)
    }

    companion object
}
