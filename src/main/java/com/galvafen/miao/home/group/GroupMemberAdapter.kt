/*
 * Lays out a group's member grid: each member in list order, then operation cells whose presence
 * depends on whether the current user owns the group and whether the group is below its configured
 * size limit. getItemCount and onBindViewHolder apply the same rules, so any position past the
 * member list becomes an add or remove cell. Every tap reports an operation code, with the member
 * if there is one, to clickListener.
 */
package com.galvafen.miao.home.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemGroupMemberBinding

/**
 * ownerId decides which cell is marked selected and whether the owner-only remove cell appears.
 * members is read again on every count and every bind.
 */
class GroupMemberAdapter(private val ownerId: Long, private val members: ArrayList<UserInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the operation code (0, 2 or 3, as chosen in onBindViewHolder) and the member at
     * that position, or null for an operation cell.
     */
    var clickListener: ((Int, UserInfo?) -> Unit)? = null

    class SelectedViewHolder(val binding: ItemGroupMemberBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * The owner gets add and remove cells while below the limit, and only remove once at it.
         * Other users get add while below the limit, and nothing at it. Example: an owner with 3
         * members and a limit of 50 gives 5 items.
         */
        return members.size + if (ownerId == UserInfoManager.getInstance().userId ) {
            if (members.size < GlobalConfig.config.groupsMemberMaxLimit) 2 else 1
        } else {
            if (members.size < GlobalConfig.config.groupsMemberMaxLimit) 1 else 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SelectedViewHolder
        // Positions past the last member are operation cells and carry no user.
        var userInfo: UserInfo?
        if (position in 0 .. members.lastIndex) {
            userInfo = members[position]
        } else {
            userInfo = null
        }
        val itemCount = itemCount
        val size = members.size
        val hasFullMembers = size >= GlobalConfig.config.groupsMemberMaxLimit
        // 0: member, 2: add-member button, 3: remove-member button (owner only)
        val operationType =
            if (ownerId == UserInfoManager.getInstance().userId) {
                // In the owner example of 5 items, positions 0 to 2 are members, 3 is add and 4 is
                // remove. At the limit, the single extra cell is the last one and it is remove.
                if (position == itemCount - 1) {
                    3
                } else if (position == itemCount - 2 && !hasFullMembers) {
                    2
                } else {
                    0
                }
            } else {
                if (position == itemCount - 1 && !hasFullMembers) {
                    2
                } else {
                    0
                }
            }
        // The listener is set again on every bind, so it captures this position's operation code
        // and user, not those of a recycled holder.
        holder.itemView.setOnDelayClick {
            clickListener?.invoke(operationType, userInfo)
        }
        val avatarUrl = if (operationType == 2) {
            "/workshop/soup/operation/icon_group_add_member.webp"
        } else if (operationType == 3) {
            "/workshop/soup/operation/icon_group_remove_member.webp"
        } else {
            null
        }
        holder.binding.user = userInfo
        holder.binding.selected = userInfo?.userId == ownerId
        // Operation cells show their icon path. Member cells fall back to the user's photo.
        holder.binding.avatarUrl = avatarUrl ?: userInfo?.photo
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemGroupMemberBinding>(
            from,
            R.layout.item_group_member,
            parent,
            false
        )
        return SelectedViewHolder(binding)
    }
}
