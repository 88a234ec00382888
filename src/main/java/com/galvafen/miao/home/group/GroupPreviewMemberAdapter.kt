/*
 * Feeds a list of group member avatars with trailing add and remove action cells, capped at 18
 * slots. getItemCount and onBindViewHolder both derive the layout from the member count, whether
 * the current user is ownerId, and the configured member limit. Each position is mapped to a mode:
 * 0 is a member, 2 is add, 3 is remove. Clicks pass the mode and the user at that index to
 * onItemClickListener.
 */
package com.galvafen.miao.home.group

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.ItemGroupCreateMemberSelectedBinding

class GroupPreviewMemberAdapter(var ownerId: Long, val members: ArrayList<UserInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((mode: Int, userInfo: UserInfo?) -> Unit)? = null

    override fun getItemCount(): Int {
        val normalSize = when {
            // With 18 or more members the count is fixed at 18 whatever the role, so members
            // beyond position 17 are not shown.
            members.size >= 18 -> {
                18 //减号和加号
            }
                else -> {
                var other = 0
                val mCount = members.size
                // Owner with 10 members and a limit of 50 gives 12 slots: 10 members, then add,
                // then remove. A non-owner gets 11 slots: 10 members, then add.
                if (ownerId == UserInfoManager.getInstance().userId) {
                    other = if (members.size >= GlobalConfig.config.groupsMemberMaxLimit) {
                        1 //减号
                    } else {
                        2 //减号和加号
                    }
                } else {
                    //群成员不能减人
                    //加人
                    if (members.size < GlobalConfig.config.groupsMemberMaxLimit) {
                        other = 1
                    }
                }
                (mCount + other).coerceAtMost(18)
            }

        }
        return normalSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGroupCreateMemberSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SelectedViewHolder
        // Action cells sit past the end of members, so user is null there.
        val user = members.getOrNull(position)

        // 0 - 普通成员
        // 2 - member 增加按钮
        // 3 - member 移除按钮
        val mode = run {
            val itemCount = itemCount //实际数量
            val mCount = members.size
            val maxSize = GlobalConfig.config.groupsMemberMaxLimit  //最大数量

            //只有群主有权限
            if (ownerId == UserInfoManager.getInstance().userId) {
                when (position) {
                    itemCount - 1 -> {
                        //最后一个：群主才有的减号
                        3
                    }
                    itemCount - 2 -> {
                        // At the limit the owner gets only the remove cell, so this slot is the
                        // last member. For example, a limit of 15 gives 16 slots, and position 14
                        // is a member.
                        if (mCount >= maxSize) 0 else 2    //加号
                    }
                    else -> 0
                }
            } else {
                //群成员不能减人
                //加人
                when (position) {
                    itemCount - 1 -> {
                        if (mCount >= maxSize) 0 else 2   //加号
                    }
                    else -> 0
                }
            }
        }

        holder.itemView.setOnDelayClick {
            // Mode and user are captured at bind time. Add and remove clicks pass a null user.
            onItemClickListener?.invoke(mode, user)
        }


        //icon:
        // 1. 如果是点击加好or减号，icon是对应的资源图片
        // 2. 如果是普通成员，icon是对应的头像

        val icon = when (mode) {
            2 -> {
                "/workshop/soup/operation/icon_group_add_member.webp"
            }
            3 -> {
                "/workshop/soup/operation/icon_group_remove_member.webp"
            }
            else -> {
                null
            }
        } ?: user?.photo

        holder.binding.apply {
            // Highlights only the owner's cell. A null user never equals ownerId, so action cells
            // stay unselected.
            set_selected(user?.userId == ownerId)
            // The asset path or photo is passed as the binding's name variable.
            set_name(icon)
        }.executePendingBindings()
    }

    class SelectedViewHolder(val binding: ItemGroupCreateMemberSelectedBinding) : RecyclerView.ViewHolder(binding.root)
}
