/*
 * Shows the chosen members as a row of avatars plus action cells. getItemCount picks a layout mode
 * from the member count and stores it in layoutMode. onBindViewHolder reads that mode to decide,
 * per position, whether the cell is a member (kind 0) or an action kind 1 to 3. The kind picks an
 * icon path or falls back to the member's photo. Clicks report the kind and the member, or null
 * past the list, to onItemClickListener.
 */
package com.galvafen.miao.home.friend.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.ItemGroupCreateMemberSelectedBinding

/**
 * 展示已经选中的成员
 */
class GroupPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<UserInfo>()

    var layoutMode = LAYOUT_MODE_DEFAULT

    var onItemClickListener : ((Int, UserInfo?)->Unit)? = null


    /**
     * With 0 members there is 1 cell (LOOKING), with 1 to 5 members size + 2 (ALL), and with 6 or
     * more always 7 (OTHER below 99, DEFAULT from 99). The bind step depends on layoutMode being
     * set here.
     */
    override fun getItemCount(): Int {
        return if (items.size == 0) {
            layoutMode = LAYOUT_MODE_LOOKING
            1
        } else if (items.size <= 5) {
            layoutMode = LAYOUT_MODE_ALL
            items.size + 2
        } else if (items.size >= 99) {
            layoutMode = LAYOUT_MODE_DEFAULT
            7
        } else {
            layoutMode = LAYOUT_MODE_OTHER
            7
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SelectedViewHolder

        // Positions beyond the list yield null info; in ALL, OTHER and LOOKING modes those are the
        // action cells.
        val info = if (position >= 0 && position <= items.lastIndex) {
            items[position]
        } else {
            null
        }

        // With 10 members (OTHER, 7 cells), positions 0 to 3 are members, 4 is kind 1, 5 kind 2
        // and 6 kind 3. With 3 members (ALL, 5 cells), positions 0 to 2 are members, 3 is kind 2
        // and 4 kind 3.
        val kind = when(layoutMode) {
            LAYOUT_MODE_ALL -> {
                if (position == itemCount - 1) { // removeItemView
                    3
                } else if (position == itemCount - 2) { // addItemView
                    2
                } else {
                    0
                }
            }
            // DEFAULT has no add cell. With 120 members, positions 0 to 4 are members, 5 is kind 1
            // and 6 is kind 3, both still carrying a member as info.
            LAYOUT_MODE_DEFAULT -> {
                if (position == itemCount - 1) { // removeItemView
                    3
                } else if (position == itemCount - 2) { // moreData
                    1
                } else {
                    0
                }
            }
            LAYOUT_MODE_LOOKING -> { // 添加图标
                2
            }
            else -> { // LAYOUT_MODE_OTHER
                if (position == itemCount - 1) { // removeItemView
                    3
                }  else if (position == itemCount - 2) { // addItemView
                    2
                } else if (position == itemCount - 3) {
                    1
                } else {
                    0
                }
            }
        }

        // The listener is read at click time, so setting it after binding still takes effect.
        holder.itemView.setOnDelayClick {
            onItemClickListener?.invoke(kind, info)
        }

        val previewTag =  when(kind) {
            1 -> {
                "/workshop/soup/operation/icon_group_member_more.webp"
            }
            2 -> {
                "/workshop/soup/operation/icon_group_add_member.webp"
            }
            3 -> {
                "/workshop/soup/operation/icon_group_remove_member.webp"
            }
            else -> {
                null
            }
        }

        // Action kinds show their icon path; members show their photo, which may be null.
        val tag = previewTag ?: info?.photo

        holder.binding.apply {
            // executePendingBindings applies the new value now rather than on the next frame, so a
            // recycled holder does not briefly show its old image.
            set_name(tag)
        }.executePendingBindings()
    }

    /**
     * Every position uses this one holder type; the kind only changes the bound image and the
     * click payload.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectedViewHolder(ItemGroupCreateMemberSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    class SelectedViewHolder(val binding : ItemGroupCreateMemberSelectedBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        const val LAYOUT_MODE_DEFAULT = 0
        const val LAYOUT_MODE_OTHER = 3
        const val LAYOUT_MODE_ALL = 2
        const val LAYOUT_MODE_LOOKING = 1
    }
}
