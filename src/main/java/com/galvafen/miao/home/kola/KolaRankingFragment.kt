/*
 * Shows a ranking card inside the home pager as one RecyclerView that joins a header row, a list
 * of ranked users and a footer through a ConcatAdapter. Data comes from a view model shared at
 * activity scope. Selecting the card starts a load. Then rankingList fills the user rows, and
 * rankingResp fills the header, the footer and the card's title bar. The fragment's arguments
 * supply a first title and icon, which the response later replaces.
 */
package com.galvafen.miao.home.kola

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.formatAmount
import com.galvafen.maozhua.api.bean.KolaRankingResp
import com.galvafen.maozhua.api.bean.KolaRankingUser
import com.galvafen.miao.R
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.FragmentKolaRankingBinding
import com.galvafen.miao.databinding.FragmentKolaRankingBottomBinding
import com.galvafen.miao.databinding.FragmentKolaRankingTopBinding
import com.galvafen.miao.databinding.ItemKolaRankingBinding
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.user.follow.FollowAction
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.miao.view.DividerHelper
import com.galvafen.views.recycleview.SingleVBAdapter
import com.galvafen.views.recycleview.ViewBindingAdapter

class KolaRankingFragment :
    HomePageVBFragment<CardData.KolaRanking, FragmentKolaRankingBinding>(FragmentKolaRankingBinding::inflate) {

    /**
     * activityViewModels gives every fragment of this type in the same activity one shared view
     * model, so ranking data outlives a recreated view.
     */
    private val viewModel by activityViewModels<KolaRankingViewModel>()

    /**
     * The header binder picks a layout by the settled flag: 0 shows the running block with
     * deadline text, and any other value shows the settled block with cutoff text.
     */
    private val headAdapter by lazy {
        SingleVBAdapter<KolaRankingResp, FragmentKolaRankingTopBinding>(
            null,
            FragmentKolaRankingTopBinding::inflate,
            {it, vb ->
                vb.tvTitle.text = it.title

                // Both reward labels get the same amount, so whichever status block is visible
                // shows it.
                vb.tvReward.text = "¥${formatAmount(it.award)} !"
                vb.tvRewardSettled.text = "¥${formatAmount(it.award)} !"
                if (it.settled == 0) {
                    vb.tvTitleList.text = "${it.settleEndTime}将截止上榜并进行最终结算"
                    vb.flStatusSettled.visibility = View.GONE
                    vb.flStatusRunning.visibility = View.VISIBLE
                } else {
                    vb.flStatusSettled.visibility = View.VISIBLE
                    vb.flStatusRunning.visibility = View.GONE
                    vb.tvTitleList.text = "数据截止于${it.settleEndTime}"
                }
            }
        )
    }
    /**
     * Rows are diffed with KolaRankingUser.diff when submitList is called.
     */
    private val userAdapter by lazy {
        ViewBindingAdapter(KolaRankingUser.diff,
            binder = { item, vb ->
                val user = item.user
                vb.ivAvatar.params =
                    UserHeaderParams(
                        userInfo = user,
                        size = SizeUtils.dp2px(46f),
                        isOpenUserHome = true,
                    )
                val userId = user.userId
                vb.root.setOnDelayClick {
                    // A row whose user has no userId does nothing when tapped.
                    userId?.let {
                        OtherCardFragment.show(parentFragmentManager, it, user)
                    }
                }

                vb.tvMoney.text = "¥${formatAmount(item.totalReward)}"

                vb.root.bindUserInfo(user, true)

                vb.tvFollow.also {
                    // The follow button is hidden on the viewer's own row.
                    it.isVisible = !user.isSelf
                    val followStatusBean = item.followStatusBean
                    // A null follow status leaves the button text null and the button unselected.
                    it.text = followStatusBean?.followBtnContent()
                    it.isSelected = followStatusBean?.meFollowed == true
                    it.setOnDelayClick {
                        userId?.let {
                            // The follow request runs in the view's lifecycle scope, so it is
                            // cancelled when the view is destroyed.
                            FollowAction.onFollowClicked(viewLifecycleOwner.lifecycleScope, it, null)
                        }
                    }
                }
                vb.tvRank.text = "TOP${item.rank}"
            },
            bindingInflater = ItemKolaRankingBinding::inflate
        )
    }

    /**
     * The footer shows the empty placeholder when the response list is null or empty, even though
     * the rows themselves come from rankingList.
     */
    private val bottomAdapter by lazy {
        SingleVBAdapter<KolaRankingResp, FragmentKolaRankingBottomBinding>(
            null,
            FragmentKolaRankingBottomBinding::inflate,
            {it, vb ->
                vb.flEmpty.isVisible = it.list.isNullOrEmpty()

                // settleEndTime fills both format arguments of the hint string.
                vb.tvHint.text = getString(
                    R.string.hint_kola_ranking,
                    it.settleEndTime,
                    it.settleEndTime
                )
                DividerHelper.applyDividerColor(vb.vDivider, Color.parseColor("#9E3837"))
            }
        )
    }

    override fun onViewReady() {
        // If the binding is already gone, all setup is skipped.
        val binding = binding ?: return

        val cardHeader = binding.layoutCardHeader
        // The title and icon from the arguments show until a response arrives.
        cardHeader.nicknameView.text = getCardData()?.title
        getCardData()?.icon?.let {
            cardHeader.avatarView.loadAvatarDefault(it, SizeUtils.dp2px(58f).toFloat())
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            // The adapter order sets the screen order: header, then users, then footer.
            adapter = ConcatAdapter(headAdapter, userAdapter, bottomAdapter)
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again when the view is recreated.
        viewModel.rankingList.observe(viewLifecycleOwner) { list ->
            userAdapter.submitList(list)
        }

        viewModel.rankingResp.observe(viewLifecycleOwner) {
            headAdapter.setItem(it)
            bottomAdapter.setItem(it)
            binding.layoutCardHeader.avatarView.loadAvatarDefault(it.icon_url, SizeUtils.dp2px(58f).toFloat())
            binding.layoutCardHeader.nicknameView.text = it.name
        }
    }

    companion object {

    }

    /**
     * Loading runs each time the card is selected rather than when the view is created.
     */
    override fun onCardSelected() {
        super.onCardSelected()
        viewModel.loadRanking()
    }

    /**
     * Reads the "card_data" parcelable and returns null when there are no arguments, which leaves
     * the first title and icon unset.
     */
    override fun getCardData(): CardData.KolaRanking? {
        return arguments?.getParcelableCompat("card_data", CardData.KolaRanking::class.java)
    }
}
