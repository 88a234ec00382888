/*
 * Shows a paged list of follow-user rows from a PagingDataAdapter, with one extra footer row that
 * shows the caption passed in as emptyText. onCreateViewHolder picks a data-binding layout by view
 * type and wraps it in a ViewBindingHolder. onBindViewHolder then fills the row or the footer
 * according to the binding class it finds. Clicks on a row go out through the three nullable
 * callbacks, which the owner sets before rows are bound.
 */
package com.galvafen.miao.home.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemFollowBinding
import com.galvafen.miao.databinding.ItemOtherContentBinding
import com.galvafen.views.recycleview.ViewBindingHolder

class FriendUserAdapter(val type: FriendContainerViewModel.Type, val emptyText: String) :
    PagingDataAdapter<FollowUserBean, RecyclerView.ViewHolder>(FollowUserBean.diff) {

    /**
     * Set by the owner; when a callback is null, a click on its view does nothing.
     */
    var onItemClick: ((data: FollowUserBean) -> Unit)? = null

    var onUserClick: ((user: Any?) -> Unit)? = null
    var onFollowClick: ((data: FollowUserBean) -> Unit)? = null

    // One extra footer row is appended when there is any data
    override fun getItemCount(): Int {
        // With 3 loaded items this returns 4, so position 3 is the footer; with 0 items it returns
        // 0, so an empty list shows no footer at all.
        return super.getItemCount().takeIf { it > 0 }?.let { super.getItemCount() + 1 } ?: 0
    }

    companion object {
        private const val TYPE_DATA = 11
        private const val TYPE_FOOTER = 222
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The footer is always the last position. getItem is never called for it, because its
            // binding is not an ItemFollowBinding.
            itemCount - 1 -> TYPE_FOOTER
            else -> TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ViewBindingHolder.
        when (val binding = (holder as ViewBindingHolder<*, *>).binding) {
            is ItemFollowBinding -> {
                // getItem can return null while a page is not yet loaded; the row is then left
                // unbound.
                getItem(position)?.let { data ->
                    binding.user = data
                    binding.headerParams = UserHeaderParams(
                        size = RWrapper.getDimensionPixelSize(R.dimen.dp_46),
                        isOpenUserHome = true,
                        userInfo = data.user
                    )
                    binding.position = type.data
                    // The root view reports the row's user, while the two child views below report
                    // the whole bean.
                    binding.root.setOnDelayClick {
                        onUserClick?.invoke(data.user)
                    }

                    binding.divider.setOnDelayClick {
                        onItemClick?.invoke(data)
                    }

                    binding.bottomLine.setOnDelayClick {
                        onFollowClick?.invoke(data)
                    }
                    // Applies the bindings at once, so a recycled row does not briefly show the
                    // previous item's values.
                    binding.executePendingBindings()
                }
            }

            is ItemOtherContentBinding -> {
                binding.setText(emptyText)
                binding.executePendingBindings()
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_DATA, in practice TYPE_FOOTER, gets the footer layout.
        val binding: ViewDataBinding = when (viewType) {
            TYPE_DATA -> {
                ItemFollowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            else -> {
                ItemOtherContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
        return ViewBindingHolder<FollowUserBean, ViewDataBinding>(binding, null)
    }


}
