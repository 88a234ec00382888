/*
 * Shows three paged lists (official accounts, friends, groups), each under its own title row,
 * stacked in one ConcatAdapter with a shared footer. A click in any list sends the user id to
 * viewModel.onItemClicked, and the view model's selectedIds set drives the confirm button label.
 * The three adapters' load states are combined to pick the footer state. On confirm, the selected
 * ids are matched against the items each adapter has loaded, and the result goes out through both
 * the onConfirm callback and a fragment result.
 */
package com.galvafen.miao.publish.selectFriends

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.collectLatestInLifecycle
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.views.recycleview.FooterAdapter
import com.galvafen.views.recycleview.statusFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SelectFriendsDialogFragment : BaseSelectUserDialogFragment() {
    /**
     * The view model is scoped to this fragment's own viewModelStore rather than the host's, so
     * selection state is not shared with the parent screen.
     */
    private val viewModelLazy = createViewModelLazy(SelectFriendsViewModel::class, { viewModelStore })
    override val viewModel: SelectFriendsViewModel by viewModelLazy
    /**
     * Lazy so the adapter is built on first use inside onContentReady; clicks are keyed by the
     * wrapped userInfo.id, the same id confirmSelection later filters on.
     */
    private val officeAccountAdapterLazy =
        lazy { SelectUserAdapter { viewModel.onItemClicked(it.userInfo.id) } }
    private val groupsAdapterLazy =
        lazy { SelectUserAdapter { viewModel.onItemClicked(it.userInfo.id) } }
    val groupsAdapter
        get() = groupsAdapterLazy.value
    val officeAccountAdapter
        get() = officeAccountAdapterLazy.value

    override fun onContentReady() {
        super.onContentReady()
        val titleAdapter =
            PagerTitleAdapter(officeAccountAdapter, RWrapper.getString(R.string.official_account))
        val friendsTitleAdapter =
            PagerTitleAdapter(selectFriendsAdapter, RWrapper.getString(R.string.mine_star_target_friend))
        val groupsTitleAdapter = PagerTitleAdapter(groupsAdapter, "我的群聊")
        val footerAdapter = FooterAdapter("你还没有星标好友和群聊", "设为星标猫友或加入群聊即可@他们啦～！")
        // Adapter order sets the display order: each title sits directly above its list and the
        // footer comes last.
        val concatAdapter = ConcatAdapter(
            titleAdapter,
            officeAccountAdapter,
            friendsTitleAdapter,
            selectFriendsAdapter,
            groupsTitleAdapter,
            groupsAdapter,
            footerAdapter
        )
        binding?.rvFriends?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
        }
        binding?.tvTitle?.isVisible = false
        // With a max of 9 and three ids selected, the label reads 确定(3/9); an empty set drops the
        // counter.
        collectFragmentFlow(viewModel.selectedIds) { set ->
            binding?.tvConfirm?.text = if (set.isEmpty()) "确定" else "确定(${set.size}/${viewModel.maxSelectCount})"
        }
        collectLatestFragmentFlow(viewModel.officialAccountsSelected) {
            officeAccountAdapter.submitData(it)
        }
        viewModel.groupSelected.collectLatestInLifecycle(viewLifecycleOwner) {
            groupsAdapter.submitData(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The footer state is derived from the load states of all three lists
            combine(
                selectFriendsAdapter.statusFlow(),
                groupsAdapter.statusFlow(),
                officeAccountAdapter.statusFlow(),
            ) { states ->
                states.forEach {
                    Log.d("SelectFriendsDialogFrag", "status  called $it")
                }
                // Branch order matters: a refresh in progress in any list wins; otherwise, while
                // any list can still append, an error outranks loading; only once every list has
                // reached its end does the item count choose between NO_MORE and EMPTY.
                return@combine when {
                    states.any { state ->
                        state.refresh is LoadState.Loading
                    } -> FooterAdapter.State.IDLE

                    states.any { state ->
                        !state.append.endOfPaginationReached
                    } -> when {
                        states.any { state ->
                            state.append is LoadState.Error
                                    || state.refresh is LoadState.Error
                        } -> FooterAdapter.State.ERROR

                        states.any { state ->
                            state.append is LoadState.Loading
                        } -> FooterAdapter.State.LOADING

                        else -> FooterAdapter.State.IDLE
                    }

                    concatAdapter.itemCount > 1 -> {
                        FooterAdapter.State.NO_MORE
                    }

                    else -> FooterAdapter.State.EMPTY
                }
            }.collectLatest { state ->
                Log.d("SelectFriendsDialogFrag", "update foot status  called $state")
                footerAdapter.state = state
            }
        }
    }

    override fun confirmSelection() {
        // Only items already present in each adapter's snapshot can be returned, so a selected id
        // whose page is not loaded is dropped. Results are ordered official accounts, friends,
        // groups, and an id found in two lists appears twice.
        val set = viewModel.selectedIds.value
        val friends =
            selectFriendsAdapter.snapshot().items.map { it.userInfo }
                .filter { set.contains(it.id) }
        val officialAccounts = officeAccountAdapter.snapshot().items.map { it.userInfo }
            .filter { set.contains(it.id) }
        val groups = groupsAdapter.snapshot().items.map { it.userInfo }
            .filter { set.contains(it.id) }
        val collection: Collection<UserInfo> = officialAccounts + friends + groups
        onConfirm?.invoke(collection)
        // The bundle key matches the request key; the remove flag is copied from the arguments and
        // falls back to false when the arguments or the key are absent.
        parentFragmentManager.setFragmentResult("key_select_friends", Bundle().apply {
            putParcelableArray("key_select_friends", collection.toTypedArray())
            putBoolean("key_remove_ait_chat", arguments?.getBoolean("key_remove_ait_chat") ?: false)
        })
        // Dismissing also runs onDismiss, so after a confirm the host receives the dismiss result
        // too.
        dismiss()
    }

    /**
     * Posted on every dismissal, whether the user confirmed or cancelled, with an empty bundle.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult("key_dismiss_friends", Bundle())
    }

    companion object {
        fun show(
            manager: FragmentManager,
            onConfirm: (Collection<UserInfo>) -> Unit
        ) {
            // The callback is held only on this instance, while the fragment result is delivered
            // through the manager.
            SelectFriendsDialogFragment().apply {
                this.onConfirm = onConfirm
            }.show(manager, "SelectFriendsDialogFrag")
        }
    }
}
