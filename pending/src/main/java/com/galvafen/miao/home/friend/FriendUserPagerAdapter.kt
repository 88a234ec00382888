/*
 * Backs a paged list of follow-relation users and adds one title row after the last user, but only
 * when at least one user is loaded. The overridden item count and view type decide where that row
 * sits. Each row then gets the user layout or the title layout, and bind fills it. Clicks go out
 * through three optional callbacks, so the host must set them before rows are bound.
 */
package com.galvafen.miao.home.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.ItemFollowBinding
import com.galvafen.miao.databinding.ItemOtherContentBinding
import com.galvafen.views.recycleview.ViewBindingHolder

/**
 * The type sets the value each user row binds, and the title fills the trailing row.
 */
class FriendUserPagerAdapter(
    private val type: FriendContainerViewModel.Type,
    private val title: String,
) : PagingDataAdapter<FollowUserBean, RecyclerView.ViewHolder>(FollowUserBean.diff) {

    /**
     * Every callback is nullable, so a tap does nothing until it is set.
     */
    var onItemClick: ((FollowUserBean) -> Unit)? = null
    var onFollowClick: ((FollowUserBean) -> Unit)? = null
    var onUserClick: ((UserInfo?) -> Unit)? = null

    override fun getItemCount(): Int {
        // A list of 3 users gives 4 rows, the fourth being the title. An empty list gives 0, so no
        // lone title appears.
        return if (super.getItemCount() > 0) super.getItemCount() + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds for both row kinds.
        val item = holder as ViewBindingHolder<ViewBinding>
        when (val binding = item.viewBinding) {
            is ItemFollowBinding -> {
                // Only user rows call getItem. A placeholder that is not loaded yet returns null,
                // and the row is left unbound.
                val bean = getItem(position) ?: return
                binding.bean = bean
                binding.type = type.value()
                // The root, dRoot and tvFollow views each report a different action.
                binding.root.setOnDelayClick {
                    onUserClick?.invoke(bean.user)
                }
                binding.dRoot.setOnDelayClick {
                    onItemClick?.invoke(bean)
                }
                binding.tvFollow.setOnDelayClick {
                    onFollowClick?.invoke(bean)
                }
                // Binds at once so a recycled row does not show the previous user for a frame.
                binding.executePendingBindings()
            }
            is ItemOtherContentBinding -> {
                binding.title = title
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding = when (viewType) {
            ViewTypeData -> ItemFollowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            else -> ItemOtherContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        // Both layouts share one holder class, and the binding type tells them apart in bind.
        return ViewBindingHolder(itemBinding, null)
    }

    override fun getItemViewType(position: Int): Int {
        // the extra last position is the footer item
        return when (position) {
            // itemCount includes the extra row, so with 4 rows position 3 is the title.
            itemCount - 1 -> ViewTypeNormalKey
            else -> ViewTypeData
        }
    }

    companion object {
        /**
         * These values only need to differ from each other.
         */
        private val ViewTypeNormalKey = 0xDE
        private val ViewTypeData = 0xB
    }
}
