package com.galvafen.miao.home.friend

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentContainerFollowBinding
import com.galvafen.miao.home.friend.search.SearchFragment
import kotlinx.coroutines.launch

/**
 * Host of the friend lists (friends, following, fans), opened by `maozhua://friend?item=` with the
 * 0-based tab in "init_item". The lists share its [FriendContainerViewModel]: the shown tab's type
 * starts its list's load, the type left behind clears its badges, and a list's search entry opens
 * the nickname search above the tabs.
 */
class FriendContainerFragmentDialog : BaseViewBindingDialogFragment<FragmentContainerFollowBinding>(
    FragmentContainerFollowBinding::inflate
) {
    private val viewModel by viewModels<FriendContainerViewModel>()

    private val types = listOf(
        FriendContainerViewModel.Type.FRIEND(),
        FriendContainerViewModel.Type.FOLLOW(),
        FriendContainerViewModel.Type.FANS()
    )
    private val titles = listOf(R.string.follow_mine_friend, R.string.follow_mine_focus, R.string.follow_focus_me)

    override fun getTheme(): Int = com.galvafen.base.R.style.dialog_bottom

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(FriendContainerDialogKeyListener(this@FriendContainerFragmentDialog))
        }

    override fun onInitView() {
        val binding = binding ?: return
        binding.setViewModel(viewModel)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = types.size
            override fun createFragment(position: Int): Fragment = FriendFragment.newInstance(types[position])
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = RWrapper.getString(titles[position])
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.lastTypeLiveData.value = viewModel.currentTypeLiveData.value
                viewModel.currentType = types[position].data
                viewModel.currentTypeLiveData.value = viewModel.currentType
            }
        })
        val item = FriendContainerViewModel.fromCode(arguments?.getInt("init_item", 0) ?: 0)
        binding.viewPager.setCurrentItem(types.indexOf(item).coerceAtLeast(0), false)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect {
                childFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainerView, SearchFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
