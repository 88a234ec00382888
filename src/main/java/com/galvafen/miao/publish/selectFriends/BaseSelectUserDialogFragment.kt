/*
 * Shows users from a paging source in a bottom dialog and tracks which ones are selected.
 * Subclasses provide the view model: taps send ids to it, and its paged list and selected-id set
 * flow back into the adapter and the confirm button. Confirming hands the selected users to
 * onConfirm and closes.
 */
package com.galvafen.miao.publish.selectFriends

import android.util.Log
import androidx.paging.LoadState
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.collectLatestInLifecycle
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.FragmentSelectFriendsBinding

abstract class BaseSelectUserDialogFragment :
    BaseBottomDialog<FragmentSelectFriendsBinding>(FragmentSelectFriendsBinding::inflate) {

    abstract val viewModel: BaseSelectUsersViewModel

    val selectFriendsAdapter by lazy {
        SelectUserAdapter { viewModel.onItemClicked(it.userInfo.id) }
    }

    /**
     * If this is null, confirming only dismisses the dialog.
     */
    var onConfirm: ((Collection<UserInfo>) -> Unit)? = null

    override fun onContentReady() {
        viewModel.userWithSelected.collectLatestInLifecycle(viewLifecycleOwner) {
            selectFriendsAdapter.submitData(it)
        }

        viewModel.selectedIds.collectLatestInLifecycle(viewLifecycleOwner) {
            binding?.tvConfirm?.apply {
                // The confirm button is clickable and highlighted only while at least one id is
                // selected.
                isClickable = it.isNotEmpty()
                isSelected = it.isNotEmpty()
            }
        }

        var scrolledToTop = false
        selectFriendsAdapter.addLoadStateListener { loadState ->
            Log.d(TAG, "load state changed $loadState")
            // The local flag makes this scroll happen once, on the first state whose refresh has
            // stopped loading, so later refreshes keep the position.
            if (!scrolledToTop && loadState.refresh !is LoadState.Loading) {
                binding?.rvFriends?.scrollToPosition(0)
                scrolledToTop = true
            }
        }

        binding?.tvConfirm?.setOnDelayClick {
            confirmSelection()
        }
        binding?.ivBack?.setOnDelayClick {
            dismiss()
        }
    }

    /**
     * Only users already loaded into the adapter's snapshot are passed on, so a selected id on an
     * unloaded page is left out.
     */
    open fun confirmSelection() {
        onConfirm?.invoke(
            selectFriendsAdapter.snapshot().items
                .map { it.userInfo }
                .filter {
                    viewModel.selectedIds.value.contains(it.id)
                }
        )
        dismiss()
    }

    companion object {
        private const val TAG = "BaseSelectUserDialog"
    }
}
