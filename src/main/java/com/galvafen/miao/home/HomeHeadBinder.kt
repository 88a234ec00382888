/*
 * Fills one home head row from a HomeHeadItem: avatar and its size, unread badge, selected marker
 * and VIP badge. A selected row gets the larger avatar and never shows the badge. Other rows show
 * '@' before any count. The object is the binder that HomeHeadAdapterFactory gives to
 * ViewBindingAdapter.
 */
package com.galvafen.miao.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemHomeHeadBinding
import com.galvafen.miao.extension.loadAvatar

internal object HomeHeadBinder : (HomeHeadItem, ItemHomeHeadBinding) -> Unit {

    override fun invoke(item: HomeHeadItem, binding: ItemHomeHeadBinding) {
        val selected = item.selected
        // 选中 44dp，未选中 36dp
        val sizePx = if (selected) {
            SizeUtils.dp2px(44f)
        } else {
            SizeUtils.dp2px(36f)
        }

        // A null or empty avatar clears any pending Glide request before blanking the view, so a
        // reused row does not keep or later receive the previous item's picture.
        val avatarUrl = item.avatar.orEmpty()
        if (avatarUrl.isEmpty()) {
            Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
            binding.ivAvatar.setImageDrawable(null)
        } else {
            // The second argument is always 44dp in pixels, whatever size the row is drawn at.
            binding.ivAvatar.loadAvatar(
                avatarUrl,
                SizeUtils.dp2px(44f).toFloat(),
                item.vipType > 0
            )
        }

        (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = sizePx
            height = sizePx
        }.also {
            // Reassigning the params makes the view apply the new width and height.
            binding.ivAvatar.layoutParams = it
        }

        val flDot = binding.flDot
        if (selected) {
            flDot.visibility = View.GONE
        } else {
            val hasAt = item.showAt
            val count = item.unreadCount

            if (count > 0 || hasAt) {
                val tvCurvinator = binding.tvCount
                // '@' takes priority: an item with showAt and 5 unread shows '@', not '5'.
                if (hasAt) {
                    flDot.visibility = View.VISIBLE
                    tvCurvinator.text = "@"
                } else {
                    flDot.visibility = View.VISIBLE
                    tvCurvinator.text = count.toString()
                }
            } else {
                flDot.visibility = View.GONE
            }
        }

        // 选中状态
        binding.tvSelected.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only vipType 1 and 3 pick badges; any other value, 0 and 2 included, passes resource 0,
        // which leaves the ImageView empty.
        binding.ivVip.setImageResource(
            when (item.vipType) {
                1 -> R.drawable.icon_home_head_svip
                3 -> R.drawable.icon_home_head_vip
                else -> 0
            }
        )
    }
}
