/*
 * RecyclerView adapter for a mixed friend-group list made of a create-group entry, section titles,
 * group rows, plain text rows and an empty-page row. Each item's type picks the view type.
 * onCreateViewHolder inflates the matching binding inside a CommonRvHolder, and onBindViewHolder
 * branches on that binding's class to fill it and attach click handlers. A group row can open the
 * group profile, insert a group card through MainPanel, or pass the group to onItemMoreListener.
 */
package com.galvafen.miao.home.friend.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.group.FriendGroupBean
import com.galvafen.maozhua.api.bean.group.FriendGroupListBean
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.IncludeEmptyPageBinding
import com.galvafen.miao.databinding.ItemFriendGroupBinding
import com.galvafen.miao.databinding.ItemFriendGroupCreationBinding
import com.galvafen.miao.databinding.ItemFriendGroupTitleBinding
import com.galvafen.miao.databinding.ItemOtherContentBinding
import com.galvafen.miao.extension.openGroupCreate
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.GroupProfileFragment
import com.galvafen.miao.home.star.CommonRvHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class FriendGroupAdapter(items: ArrayList<FriendGroupListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows, because getItemCount turns the null size into 0 through
     * intOrZero.
     */
    val items: ArrayList<FriendGroupListBean>? = items

    override fun getItemCount(): Int = items?.size.intOrZero()

    /**
     * Types 0 to 3 map to themselves. An unknown type, a null type or an out-of-range position
     * gives -1. For example, type 5 becomes -1, which onCreateViewHolder inflates as the empty
     * page.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items?.getOrNull(position)?.type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast only holds for holders built by onCreateViewHolder, and any other holder
        // throws ClassCastException.
        holder as CommonRvHolder<*>
        val data = items?.getOrNull(position)
        when (val binding = holder.binding) {
            is ItemFriendGroupCreationBinding -> {
                data?.content?.let { binding.setTitle(it) }
            }
            is ItemFriendGroupTitleBinding -> {
                data?.content?.let { binding.setTitle(it) }
            }
            is ItemFriendGroupBinding -> {
                // When the row has no data, null is passed for both the badge and the header URL.
                binding.setMarked(data?.isUnreadBadge)
                binding.setHeaderParams(UserHeaderParams(data?.data?.faceURL, SizeUtils.dp2px(46f)))
                binding.setFriendGroup(data?.data)
            }
            is ItemOtherContentBinding -> {
                data?.content?.let { binding.setText(it) }
            }
            is IncludeEmptyPageBinding -> {
                // The image is hidden and the message set only when content is non-null.
                data?.content?.let {
                    binding.imageView.visibility = View.GONE
                    binding.setMessage(it)
                }
            }
        }
        (holder.binding as? ItemFriendGroupCreationBinding)?.createGroupItem?.let {
            // Nothing opens when the view's context is not a FragmentActivity.
            it.setOnDelayClick { view -> WeakReference(view.context as? FragmentActivity).get()?.let { activity -> activity.openGroupCreate()  } }
        }
        (holder.binding as? ItemFriendGroupBinding)?.let {
            // The activity is resolved once at bind time and captured by the three click lambdas
            // below.
            val activity = WeakReference(it.root.context as? FragmentActivity).get()
            // The profile is shown only when both a fragment manager and group data exist.
            it.root.setOnDelayClick {
                activity?.supportFragmentManager?.let { manager ->
                    data?.data?.let { group -> GroupProfileFragment().showGroup(manager, bean = group) }
                }
            }
            it.buttonItem.setOnDelayClick {
                // The coroutine runs in the activity's lifecycleScope, and a missing groupID ends
                // it before any card is inserted.
                activity?.lifecycleScope?.launch {
                    val groupId = data?.data?.groupID ?: return@launch
                    MainPanel.instance.insertGroupCard(groupId)
                }
            }
            it.moreItem.setOnDelayClick {
                // Rows without group data ignore the tap.
                val group = data?.data ?: return@setOnDelayClick
                onItemMoreListener.invoke(group)
            }
        }
        // The variables set above are applied to the views now rather than on the next frame.
        // Layouts that are not data-bound return null and are skipped.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommonRvHolder<ViewBinding>(
            when (viewType) {
                0 -> ItemFriendGroupCreationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                1 -> ItemFriendGroupTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                2 -> ItemFriendGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                3 -> ItemOtherContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                else -> IncludeEmptyPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        )
    }

    /**
     * This must be assigned before a more-button tap, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemMoreListener: (FriendGroupBean) -> Unit

    companion object

}
