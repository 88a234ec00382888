/*
 * Shows a two-tab feedback screen where a ViewPager2 pages between a submit fragment and a
 * feedback list fragment, and TabLayoutMediator keeps tab titles matched to pages. One lazily
 * built TabItem list feeds the page count, the offscreen limit, the fragments and the tab titles,
 * so they cannot drift apart. In onInitData, feedbackCount from the activity-scoped
 * FeedbackViewModel is observed and appended to the second tab's title.
 */
package com.galvafen.miao.account.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseViewBindingActivity<ActivityFeedbackBinding>({
    ActivityFeedbackBinding.inflate(it)
}) {
    private val _vm by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    override fun onInitView() {
        super.onInitView()
        supportActionBar?.title = RWrapper.getString(R.string.setting_feedback)

        // With two tabs the limit is 2, so both pages stay retained when the user switches between
        // them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.adapter = object :
            FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Hands back the instance held in the list rather than building a new fragment per
                // call.
                return fragments[position].fragment
            }
        }

        TabLayoutMediator(
            binding.tabs, binding.viewPager, true, true
        ) { tab, position ->
            tab.text = fragments[position].title
        }.attach()
    }


    private val fragments: MutableList<TabItem> by lazy {
        mutableListOf(
            TabItem(RWrapper.getString(R.string.feedback_submit), SubmitFragment()),
            TabItem(RWrapper.getString(R.string.feedback_mine), FeedbackListFragment())
        )
    }

    override fun onInitData() {
        _vm.feedbackCount.observe(this) {
            // DEFAULT_PAGE_INDEX + 1 is index 1, the "mine" tab, and the count is joined straight
            // after the title text, so a count of 3 gives the title followed by "3".
            binding.tabs.getTabAt(DEFAULT_PAGE_INDEX + 1)?.text = RWrapper.getString(
                R.string.feedback_mine
            ) + it
        }
    }


    companion object {
        private const val DEFAULT_PAGE_INDEX = 0
    }

    data class TabItem(
        val title: String,
        val fragment: Fragment
    )
}
