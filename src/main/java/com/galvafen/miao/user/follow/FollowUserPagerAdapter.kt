/*
 * Binds each paged FollowUserBean into an ItemFollowUserBinding row: a rank badge, a follow button
 * tinted by mutual status, an avatar and a shortened nickname. Taps on the row, the follow button
 * and the more icon go to the three callback properties, which do nothing until the owner assigns
 * them. showRank and showFollowButton are read on every bind, so a change reaches only rows bound
 * afterwards.
 */
package com.galvafen.miao.user.follow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.ellipsizeTo
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.UserMarkParams
import com.galvafen.miao.databinding.ItemFollowUserBinding
import com.galvafen.views.recycleview.ViewBindingHolder

//正在关注
class FollowUserPagerAdapter : PagingDataAdapter<FollowUserBean, RecyclerView.ViewHolder>(FollowUserBean.diff) {

    var showRank = false
    var showFollowButton = false
    var onClickFollow: (FollowUserBean) -> Unit = {}
    var onClickMore: (FollowUserBean) -> Unit = {}
    var onClickItem: (FollowUserBean) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewBindingHolder<*, ItemFollowUserBinding>
        // getItem returns null for a placeholder, and the row then keeps whatever it showed
        // before.
        val item = getItem(position) ?: return
        val binding = holder.binding
        binding.item = item
        // Ranks are 1-based from the adapter position, so position 0 shows rank 1.
        val rank = position + 1
        binding.ivRank.setImageDrawable(
            when (rank) {
                1 -> RWrapper.getDrawable(R.drawable.ic_follow_one)

                2 -> RWrapper.getDrawable(R.drawable.ic_follow_two)

                else -> RWrapper.getDrawable(R.drawable.ic_follow_three)

            }
        )
        binding.tvRank.text = rank.toString()

        // Positions 0 to 2 show the drawable badge and later positions show the number instead;
        // for example, position 4 shows the text "5". Both are hidden when showRank is false.
        binding.ivRank.isGone = !showRank || position >= 3
        binding.tvRank.isGone = !showRank || position < 3

        //是否互关
        val iconTint = RWrapper.getColorStateList(
            if (item.isMutual) com.galvafen.base.R.color.theme_5 else com.galvafen.base.R.color.primary
        )
        binding.btnFollow.backgroundTintList = iconTint
        binding.btnFollow.isVisible = showFollowButton

        binding.ivHeader.params = UserHeaderParams(
            size = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_50),
            userInfo = item.user,
        )
        val user = item.user
        // Names are cut to 4 characters when ranks show and to 10 otherwise; a null user gives an
        // empty name.
        val sign = user?.nickname.orEmpty().ellipsizeTo(if (showRank) 4 else 10)
        val params = UserMarkParams(name = sign, isBoy = user?.isBoy == true)
        binding.nameView.text = params.name
        // The listeners are set again on each bind so that a recycled view reports its current
        // item, not an earlier one.
        binding.layoutItem.setOnDelayClick {
            onClickItem(item)
        }
        binding.btnFollow.setOnDelayClick {
            onClickFollow(item)
        }
        binding.ivMore.setOnDelayClick {
            onClickMore(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewBindingHolder<FollowUserBean, ItemFollowUserBinding>(
            ItemFollowUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
