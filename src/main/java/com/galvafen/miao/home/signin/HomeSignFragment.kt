/*
 * Shows the sign-in and level-up card as one RecyclerView, built from a ConcatAdapter of
 * single-item section adapters followed by a paged user list. initData watches the current level
 * info and gives each section either that info or null, which decides the rows shown.
 * Follow-status events from MainPanel patch matching rows of the paged list in place. onViewReady
 * runs initView before initData, so dividerHelper already exists when initData asks it to update.
 * Selecting the card reloads level info and may show a one-time sign-in guide.
 */
package com.galvafen.miao.home.signin

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.click
import com.galvafen.base.collectInLifecycle
import com.galvafen.base.collectLatestInLifecycle
import com.galvafen.base.combine
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentSigninCardHomeBinding
import com.galvafen.miao.databinding.LayoutCopyAccCodeBinding
import com.galvafen.miao.databinding.LayoutSigninBtnItemBinding
import com.galvafen.miao.databinding.LayoutSigninCardBinding
import com.galvafen.miao.databinding.LayoutUserAccCodeBinding
import com.galvafen.miao.databinding.SignItemFollowBinding
import com.galvafen.miao.databinding.ViewSigninUsersTitleBinding
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.guide.GuideSignDialog
import com.galvafen.miao.home.guide.Lvl5GuideDialog
import com.galvafen.miao.user.certification.UserCertificationActivity
import com.galvafen.miao.user.follow.ApiPagingSource
import com.galvafen.miao.user.mine.level.LevelCardViewModel
import com.galvafen.miao.view.DividerHelper
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.recycleview.SingleVBAdapter
import com.galvafen.views.recycleview.VBPagerAdapter
import kotlinx.coroutines.launch

class HomeSignFragment :
    HomePageVBFragment<CardData.Sign, FragmentSigninCardHomeBinding>(
        FragmentSigninCardHomeBinding::inflate
    ) {

    /**
     * Created once on first use, so getCardData returns the same instance on every call.
     */
    private val signCard: CardData.Sign by lazy {
        CardData.Sign()
    }

    override fun getCardData(): CardData.Sign = signCard

    var dividerHelper: DividerHelper? = null
    /**
     * Scoped to the activity, so this instance is shared with other fragments of that activity;
     * useAccCode goes through it.
     */
    internal val viewModel: LevelCardViewModel by activityViewModels()
    private val signInAdapter: SingleVBAdapter<UserLevelInfo, LayoutSigninCardBinding> by lazy {
        SingleVBAdapter(null, SignInCardInflater, SignInCardBinder(this))
    }
    private val useAccCodeAdapter: SingleVBAdapter<UserLevelInfo, LayoutUserAccCodeBinding> by lazy {
        SingleVBAdapter(null, UseCodeInflater, UseCodeBinder(this))
    }
    private val copyAccCodeAdapter: SingleVBAdapter<UserLevelInfo, LayoutCopyAccCodeBinding> by lazy {
        SingleVBAdapter(
            null,
            { inflater, parent, attachToParent ->
                LayoutCopyAccCodeBinding.inflate(inflater, parent, attachToParent)
            },
            { item, vb ->
                vb.tvCode.text = item.accCode
                // Copies the text shown in the view, which the line above has just set to
                // item.accCode.
                vb.llCode.setOnDelayClick {
                    ClipboardUtils.copyText(vb.tvCode.text.toString())
                    ToastWrapper.showToastRes(R.string.copy_success)
                }
            })
    }
    private val realNameAuthAdapter: SingleVBAdapter<UserLevelInfo, LayoutSigninBtnItemBinding> by lazy {
        SingleVBAdapter(
            null,
            LayoutSigninBtnItemBinding::inflate,
            { item, vb ->
                val btn = vb.tvBtn
                // The clickable flag is assigned after the listener is attached, so that
                // assignment decides whether taps register.
                btn.setOnDelayClick {
                    startActivity(Intent(requireContext(), UserCertificationActivity::class.java))
                }
                // Only a value of 1 counts as done; any other value, or a null cardInfo, shows the
                // active "立即认证" button.
                if (item.cardInfo?.realNameAuth == 1) {
                    btn.isSelected = false
                    btn.text = "已完成"
                    btn.isClickable = false
                } else {
                    btn.isSelected = true
                    btn.text = "立即认证"
                    btn.isClickable = true
                }
            })
    }

    private val socialMedalAdapter: SingleVBAdapter<UserLevelInfo, LayoutSigninBtnItemBinding> by lazy {
        SingleVBAdapter(
            null,
            LayoutSigninBtnItemBinding::inflate,
            { item, vb ->
                vb.tvLabel.text = "互相关注${item.cardInfo?.totalMuteCount}人"
                val btn = vb.tvBtn
                // No click listener is set here; the button shows either the done text or progress
                // such as 3/10 from currentMuteCount and totalMuteCount.
                if (item.cardInfo?.socialMedal == 1) {
                    btn.isSelected = false
                    btn.text = "已完成"
                } else {
                    btn.isSelected = true

                    btn.text =
                        "${item.cardInfo?.currentMuteCount}/${item.cardInfo?.totalMuteCount}"
                }
            })
    }

    /**
     * The Boolean item only marks whether the title row is present; with a null binder, nothing is
     * bound to the inflated view.
     */
    private val titleAdapter: SingleVBAdapter<Boolean, ViewSigninUsersTitleBinding> by lazy {
        SingleVBAdapter(
            null,
            { inflater, parent, attachToParent ->
                ViewSigninUsersTitleBinding.inflate(
                    inflater,
                    parent,
                    attachToParent
                )
            },
            null
        )
    }

    private val userAdapter: VBPagerAdapter<FollowUserBean, SignItemFollowBinding> by lazy {
        VBPagerAdapter(FollowUserBean.diff, FollowItemBinder(this), SignItemFollowInflater)
    }


    override fun onViewReady() {
        initView()
        initData()
    }

    private fun initView() {
        // The view binding may already be gone, in which case no views are set up.
        val binding = binding ?: return
        binding.apply {
            tvNickname.text = "签到升级"
            tvNickname.setTextColor(RWrapper.getColor(com.galvafen.base.R.color.textColorPrimary))
            ivAvatar.loadAvatarDefault("https://cdn.example/workshop/soup/169578220_icon_qiandao.png")

            // Sections appear on screen in this order, with the paged user list last.
            val concatAdapter = ConcatAdapter(
                signInAdapter,
                realNameAuthAdapter,
                socialMedalAdapter,
                useAccCodeAdapter,
                copyAccCodeAdapter,
                titleAdapter,
                userAdapter
            )

            rv.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = concatAdapter
            }
            dividerHelper = DividerHelper(rv, vDivider.root, viewLifecycleOwner)


            DividerHelper.applyDividerColor(binding.vDivider, Color.parseColor("#534118"))

            binding.ivRedpacket.click {
                Lvl5GuideDialog().show(parentFragmentManager, "dialog.lvl5")
            }
        }
    }

    private fun initData() {
        // currentLevelInfo is reached through the class, not the activity-scoped viewModel; null
        // emissions are ignored.
        LevelCardViewModel.currentLevelInfo().observe(viewLifecycleOwner) { it ->
            val levelInfo = it ?: return@observe
            signInAdapter.setItem(levelInfo)
            // The access-code input is hidden at or above the configured maxLevel, or once the
            // current count reaches the total (for example total 5, current 5).
            if (levelInfo.userLevel >= GlobalConfig.config.maxLevel || levelInfo.getTotalCount() <= levelInfo.getCurrentCount()) {
                useAccCodeAdapter.setItem(null)
            } else {
                useAccCodeAdapter.setItem(levelInfo)
            }

            // The copy row needs both max level and a non-empty accCode; otherwise it gets null.
            if (levelInfo.isMaxLevel() && !levelInfo.accCode.isNullOrEmpty()) {
                copyAccCodeAdapter.setItem(levelInfo)
            } else {
                copyAccCodeAdapter.setItem(null)
            }
            // The mutual-follow row needs needMutual and a positive totalSignCount, even though
            // its label and progress use the mute counts.
            val item = when {
                levelInfo.needMutual -> {
                    val totalNeed = (levelInfo.cardInfo?.totalSignCount ?: 0)
                    if (totalNeed > 0) levelInfo else null
                }

                else -> null
            }
            socialMedalAdapter.setItem(item)

            realNameAuthAdapter.setItem(
                if (levelInfo.needRealName) {
                    levelInfo
                } else null
            )
        }
        // Runs once, right after the observer is registered, not on each level update.
        dividerHelper?.updateDivider(300)


        // Shows the red packet only when the user is loaded, is not yet rewarded, is below level
        // 5, and the config gives level5Redpacket above 0; a null user yields false.
        UserInfoManager.getInstance().userInfo.combine(GlobalConfig.configLiveData) { user, config ->
            user?.lvl5Rewarded == false && UserInfoManager.getInstance().getCurrentUserLevel() < 5 && (config?.level5Redpacket ?: 0) > 0
        }.observe(viewLifecycleOwner) { show ->
            binding?.apply {
                ivRedpacket.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        // Each event carries a userId and a followStatus; snapshot gives the items loaded so far.
        MainPanel.instance.reloadFlow.collectInLifecycle(viewLifecycleOwner) {
            val items = userAdapter.snapshot()
            val idx = items.indexOfFirst { item ->
                item?.userId == it.userId
            }
            if (idx >= 0) {
                // A null followStatus returns from the whole handler, so the level reload below is
                // skipped as well.
                items[idx]?.followStatusBean = it.followStatus ?: return@collectInLifecycle
                // The index is relative to userAdapter; the ConcatAdapter maps it to its place
                // after the other sections.
                userAdapter.notifyItemChanged(idx)
            }
            // Mutual-follow progress depends on follow changes, so level info is reloaded only
            // while that task applies.
            if (LevelCardViewModel.currentLevelInfo().value?.needMutual == true) {
                UserInfoManager.getInstance().loadUserLevelInfo()
            }
        }

        // Pages hold 20 users; collectLatest drops a pending submitData when newer PagingData
        // arrives.
        Pager(PagingConfig(pageSize = 20)) {
            ApiPagingSource { page ->
                (Api.api(IAccountApi::class.java)).speedCodeUserList(page)
            }

        }.flow.cachedIn(viewLifecycleOwner.lifecycleScope).collectLatestInLifecycle(
            viewLifecycleOwner
        ) {
            userAdapter.submitData(it)
        }

        // Fires on every load-state change, so the title appears once any user is loaded and
        // disappears if the list empties.
        userAdapter.addLoadStateListener {
            titleAdapter.setItem(if (userAdapter.itemCount > 0) true else null)
        }
    }

    override fun onCardSelected() {
        super.onCardSelected()
        // Level info is reloaded each time the card is selected; the check below reads whatever
        // value the LiveData holds at this moment.
        UserInfoManager.getInstance().loadUserLevelInfo()
        val levelInfo = LevelCardViewModel.currentLevelInfo().value
        if (levelInfo != null && levelInfo.isMaxLevel()) {
            userAdapter.refresh()
        }

        val fm = parentFragmentManager
        // Shown at most once, for users below level 2; the flag is written with isCommit set to
        // true, so it is stored synchronously.
        if (!SPUtils.getInstance("").getBoolean("sign.guide.showed") && UserInfoManager.getInstance()
                .getCurrentUserLevel() < 2
        ) {
            GuideSignDialog().show(fm, "sign.guide.dialog")
            SPUtils.getInstance("").put("sign.guide.showed", true, true)
        }
    }


    override fun onCardHidden() {
        // Hides the soft keyboard when the card leaves view, such as one left open by code input.
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    fun useAccCode(inputCode: String, needAd: Boolean) {
        // Uses the fragment's lifecycleScope rather than the view's; the loading dialog spans the
        // suspended useActiveCode call.
        lifecycleScope.launch {
            LoadingWrapper.getInstance().show(RWrapper.getString(R.string.invite_code_loading))
            viewModel.useActiveCode(inputCode, needAd)
            LoadingWrapper.getInstance().dismiss()
        }
    }

    companion object {
        /**
         * Accepts only ASCII digits and letters, so accented or full-width characters return
         * false.
         */
        fun isAsciiLetterOrDigit(c: Char): Boolean {
            return c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z'
        }
    }
}
