/*
 * Shows a ranking card of the home page: it fetches rank periods from IWorkApi's famousRanking
 * call, shows them as horizontal tabs and lists the selected period's users below. The
 * selectedRank LiveData links the two lists: tab clicks and each load write to it, and its
 * observers refill the user list, the empty view and the tab selection. For the rank with status
 * 2, a one-second loop counts countdownMillis down in that tab's subtitle and reloads when it
 * reaches zero. Data is also reloaded each time the card is shown.
 */
package com.galvafen.miao.home.kola

import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.FamousRankBean
import com.galvafen.maozhua.api.bean.FamousRankUserBean
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.FragmentFamousRankingBinding
import com.galvafen.miao.databinding.ItemFamousRankingBinding
import com.galvafen.miao.databinding.ItemFamousRankingTabBinding
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.user.follow.FollowAction
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.views.recycleview.SelectorVBAdapter
import com.galvafen.views.recycleview.ViewBindingAdapter
import com.galvafen.views.recycleview.defaultDiff
import com.galvafen.views.recycleview.notSameDiff
import kotlinx.coroutines.launch

/**
 * 名人榜 HomePage
 */
class FamousRankingFragment : HomePageVBFragment<CardData.FamousRanking, FragmentFamousRankingBinding>(
    FragmentFamousRankingBinding::inflate
) {

    override fun getCardData(): CardData.FamousRanking {
        return CardData.FamousRanking
    }

    override fun onViewReady() {
        val binding = binding ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = userAdapter
        // Each new rank replaces the user list; a null userList counts as empty and shows flEmpty.
        selectedRank.observe(viewLifecycleOwner) { famousRank ->
            userAdapter.submitList(famousRank.userList ?: emptyList())
            binding.flEmpty.isVisible = (famousRank.userList ?: emptyList()).isEmpty()
        }
        binding.rvTabs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false)
        binding.rvTabs.adapter = tabAdapter
        // The loop runs once a second while the view's lifecycle scope is alive; it does nothing
        // until a status 2 tab has been bound and a countdown exists.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                kotlinx.coroutines.delay(1000)
                updateCountdown()
            }
        }
        loadData()
        // Registered after loadData starts, but LiveData still hands the latest value to this
        // observer, so the tab highlight matches the selected rank.
        selectedRank.observe(viewLifecycleOwner) {
            tabAdapter.submitWithSelection(rankList) { rank ->
                rank == it
            }
        }
    }

    /**
     * Subtitle view of the status 2 tab, written during binding; if several such tabs are bound,
     * the last one wins.
     */
    private var tvCountdown: TextView? = null
    /**
     * Remaining time in milliseconds; null stops the countdown, and a negative value means zero
     * has already been shown.
     */
    private var countdownMillis: Long? = null
    private fun updateCountdown() {
        val tv = tvCountdown ?: return
        val millis = countdownMillis ?: return
        if (millis < 0) return
        // Minutes are not wrapped at 60: 125000 ms gives 2 and 125 % 60 = 5, so "02:05", while two
        // hours shows "120:00".
        tv.text = "截止倒计时" + "%02d:%02d".format(millis / 60000, millis / 1000 % 60)
        countdownMillis = millis - 1000

        // Only exactly zero gets here, because negatives return early; the value is now -1000, so
        // ticks stay idle until the reload sets a new countdown.
        if (millis <= 0L) {
            loadData()
        }
    }


    private val tabAdapter by lazy {
        SelectorVBAdapter<FamousRankBean, ItemFamousRankingTabBinding>(defaultDiff(), { selectorWrapper, binding ->
            val itemView = binding.root
            // Three tabs fill the screen width minus 48dp; a 1080 px screen at density 3 gives
            // (1080 - 144) / 3 = 312 px.
            val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48.toFloat())) / 3
            val layoutParams = itemView.layoutParams
            layoutParams.width = width
            itemView.layoutParams = layoutParams
            itemView.isSelected = selectorWrapper.selected
            val item = selectorWrapper.data
            binding.tvTitle.text = item.getTimeStr()
            when (item.status) {
                1 -> {
                    binding.tvSubtitle.text = "进行中"
                }
                2 -> {
                    val tv = binding.tvSubtitle
                    tvCountdown = tv
                    // Shows the current value at once so the tab is filled before the next tick.
                    countdownMillis?.takeIf { it >= 0 }?.let {
                        tv.text = "截止倒计时" + "%02d:%02d".format(it / 60000, it / 1000 % 60)
                    }
                }
                3 -> {
                    binding.tvSubtitle.text = "已结束"
                }
            }
            itemView.setOnDelayClick {
                // Setting the value makes both observers redraw the user list and the tab
                // highlight.
                selectedRank.value = selectorWrapper.data
            }
        }, bindingInflater = ItemFamousRankingTabBinding::inflate)
    }
    private val userAdapter by lazy {
        ViewBindingAdapter<FamousRankUserBean, ItemFamousRankingBinding>(notSameDiff(),{ data, binding ->
            val user = data.user
            binding.ivAvatar.bindUserHeader(
                UserHeaderParams(
                    size = SizeUtils.dp2px(44f),
                    isOpenUserHome = false,
                    userInfo = user
                )
            )
            // Users without an id keep their avatar, but the click handler, count, colors and
            // follow button are skipped.
            val userId = user.userId ?: return@ViewBindingAdapter
            binding.root.setOnDelayClick {
                OtherCardFragment.show(parentFragmentManager, userId,user)
            }
            binding.tvCount.text = "评论人数:" + data.count
            binding.root.bindUserInfo(user, true)

            // index comes from loadData, so positions 0 to 2 get the first three colors and later
            // ones get white.
            binding.llContent.setBackgroundColor(if (data.index <= rankColors.size - 1) {
                rankColors[data.index]
            }else {
                Color.WHITE
            })
            binding.tvFollow.isVisible = !user.isSelf
            // With no follow status, the follow button is shown but not bound.
            data.followStatusBean?.let {
                updateFollowButton(it,this@FamousRankingFragment,userId,binding.tvFollow)
            }
        }, bindingInflater = ItemFamousRankingBinding::inflate)
    }


    private fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            val listFamousRank = Api.api(IWorkApi::class.java).famousRanking()
            if (listFamousRank.isActionSuccess()) {
                listFamousRank.content?.let {
                    rankList = it.data ?: emptyList()
                    // Stores each user's position within its own rank so userAdapter can pick a
                    // row color.
                    rankList?.forEach { rank ->
                        rank.userList?.forEachIndexed { index, userInfo ->
                            userInfo.index = index
                        }
                    }
                    // Takes the first status 2 rank and subtracts now from its settleTime, clamped
                    // at 0: 90 s left gives 90000, and a past settleTime gives 0, which reloads on
                    // the next tick.
                    countdownMillis = (rankList.find { it.status == 2 }?.settleTime?.minus(System.currentTimeMillis()))?.coerceAtLeast(0)
                    // Every load selects the first rank again, replacing any tab the user picked.
                    rankList.firstOrNull()?.let {
                        selectedRank.value = it
                    }
                }

            }else {
                Log.e("FamousRankingFragment", "loadData: ",listFamousRank.httpException )
            }
        }
    }

    override fun onCardShown() {
        super.onCardShown()
        loadData()
    }

    private val selectedRank = MutableLiveData<FamousRankBean>()
    private var rankList: List<FamousRankBean> = emptyList()

    private val rankIconRes = listOf(
        R.drawable.icon_rank_one,  // 第一名
        R.drawable.icon_rank_two,  // 第二名
        R.drawable.icon_rank_three // 第三名
    )

    /**
     * Row backgrounds matched by index to the first three users of a rank.
     */
    private val rankColors = listOf(
        Color.parseColor("#FFEDCB"),  // 第一名
        Color.parseColor("#DFEFFF"),  // 第二名
        Color.parseColor("#FFE8D7"),  // 第三名
    )

    companion object {
        fun updateFollowButton(
            data: FollowStatusBean,
            fragment: FamousRankingFragment,
            userId: Long,
            button: AppCompatTextView
        ) {
            val text = when (data.status) {
                FollowStatusBean.status_Mutual -> {
                    "发消息"
                }

                FollowStatusBean.status_Me_Follow -> {
                    "已关注"
                }

                FollowStatusBean.status_Followed_Me -> {
                    "回关"
                }

                else -> {
                    "关注"
                }
            }
            button.text = text
            button.isEnabled = !data.meFollowed || data.followedMe
            button.setOnDelayClick {
                if (data.status == FollowStatusBean.status_Mutual) {
                    // A mutual follow calls emitChatRequest with 0 and the user id instead of
                    // changing the follow state.
                    fragment.lifecycleScope.launch {
                        MainPanel.getInstance().emitChatRequest(0, userId)
                    }
                } else {
                    FollowAction.onFollowClicked(
                        fragment.viewLifecycleOwner.lifecycleScope,
                        userId
                    ) {
                        // The new status from the follow action rebinds this same button, so its
                        // text, enabled state and click handler change together.
                        updateFollowButton(
                            it,
                            fragment,
                            userId,
                            button
                        )
                    }
                }
            }
        }
    }

}
