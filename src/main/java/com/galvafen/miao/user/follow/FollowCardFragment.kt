/*
 * Shows a bottom-sheet dialog with two tabs, friends and followers, paged by a ViewPager2 that is
 * linked to a TabLayout through a TabLayoutMediator. Both tab fragments are created once, lazily,
 * and share one click handler. A mutual user closes the dialog and goes to onClickFriend. Anyone
 * else opens their own card on top when they have a userId. The view model's totals rewrite the
 * tab titles once loadTotal runs, and the mediator lives between onViewCreated and onDestroyView.
 */
package com.galvafen.miao.user.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.R
import com.galvafen.miao.base.TabFragmentItem
import com.galvafen.miao.databinding.FragmentFollowCardBinding
import com.galvafen.miao.user.other.OtherCardFragment

class FollowCardFragment : BaseViewBindingDialogFragment<FragmentFollowCardBinding>(
    FragmentFollowCardBinding::inflate
) {

    companion object {
        const val DEFAULT_TAB: Int = 0
    }

    private val viewModel by viewModels<FollowCardViewModel>()

    /**
     * Set by the host and defaults to a no-op; it runs after the dialog is dismissed.
     */
    var onClickFriend: (FollowUserBean) -> Unit = {}

    private val operationTabs: List<TabFragmentItem> by lazy {
        // Mutual friends close the card; anyone else opens their own card when an id is known.
        val onItemClick: (FollowUserBean) -> Unit = {
            if (it.isMutual) {
                dismissAllowingStateLoss()
                onClickFriend(it)
            } else {
                val userId = it.userId
                if (userId != null) {
                    // The card uses the child fragment manager, so it opens over this dialog and
                    // leaves it open.
                    OtherCardFragment.show(childFragmentManager, userId.toLong(), null)
                } else {
                    dismissAllowingStateLoss()
                    onClickFriend(it)
                }
            }
        }
        listOf(
            TabFragmentItem(
                fragment = MineFriendFragment().apply {
                    onClickFriend = onItemClick
                },
                title = RWrapper.getString(R.string.mine_friend)
            ),
            TabFragmentItem(
                fragment = FollowMeFragment().apply {
                    onClickFriend = onItemClick
                },
                title = RWrapper.getString(R.string.focus_me)
            )
        )
    }

    /**
     * Kept in a field so onDestroyView can detach it.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onDestroyView() {
        // Detaching before super stops the mediator from updating tabs for a pager whose view is
        // being destroyed.
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { BarUtils.transparentNavBar(it) }
        val viewBinding = binding ?: return
        val tabCount = operationTabs.size
        val vp2 = viewBinding.viewPager
        // With two tabs the limit is 2, so both pages stay alive and keep their state when the
        // user switches tabs.
        vp2.offscreenPageLimit = tabCount
        // Swiping is off, so pages change only when a tab is tapped.
        vp2.isUserInputEnabled = false
        (vp2.getChildAt(0) as RecyclerView).setItemViewCacheSize(operationTabs.size)
        vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return operationTabs.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the instances built in operationTabs, so the click callbacks set there
                // are kept.
                return operationTabs[position].fragment as Fragment
            }
        }

        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = operationTabs[position].title as CharSequence?
        }
        tabMediator = TabLayoutMediator(viewBinding.tabLayout, vp2, strategy)
        tabMediator?.attach()

        viewBinding.btnClose.setOnDelayClick {
            dismissAllowingStateLoss()
        }


        viewModel.meFollowTotal.observe(viewLifecycleOwner, Observer {
            // Index 0 is the friends tab and index 1 is the followers tab, matching the order of
            // operationTabs.
            viewBinding.tabLayout.getTabAt(0)?.text = RWrapper.formatString(R.string.mine_friend_and_total, it)
        })
        viewModel.followMeTotal.observe(viewLifecycleOwner, Observer {
            viewBinding.tabLayout.getTabAt(1)?.text = RWrapper.formatString(R.string.focus_me_and_total, it)
        })

        // Called after both observers are registered, so the totals replace the plain titles set
        // by the strategy.
        viewModel.loadTotal()
    }

    override fun getTheme(): Int = com.galvafen.base.R.style.dialog_bottom
}
