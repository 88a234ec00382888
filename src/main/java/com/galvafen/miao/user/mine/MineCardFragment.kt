/*
 * Shows the signed-in user's profile card as a bottom dialog: a header with avatar, background,
 * level, medals and VIP status, then in-progress uploads and a paged list of published works with
 * a footer. onInitData refreshes the user and loads home data. onInitView makes user-info,
 * home-data and level-info changes redraw the header through refreshHeader, and stacks the header,
 * upload, work and footer adapters in one ConcatAdapter. refreshHeader writes through
 * mineCardHeaderBinding and does nothing while that binding or the shared user info is null.
 * Upload events reload the paged works.
 */
package com.galvafen.miao.user.mine

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.collectLatestInLifecycle
import com.galvafen.base.mergeLiveData
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.userMark
import com.galvafen.miao.R
import com.galvafen.miao.manager.AppDownloadManager
import com.galvafen.miao.base.levelTitle
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.FragmentMineCardBinding
import com.galvafen.miao.databinding.ItemMineUserInfoHeaderBinding
import com.galvafen.miao.databinding.ItemUserMedalBinding
import com.galvafen.miao.databinding.LayoutMineCardHeaderBinding
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.loadImage
import com.galvafen.miao.home.MainViewMode
import com.galvafen.miao.home.UserViewModel
import com.galvafen.miao.publish.PublishItem
import com.galvafen.miao.publish.WorkPublishManager
import com.galvafen.miao.user.mine.level.LevelCardViewModel
import com.galvafen.miao.user.mine.level.getLevelButtonColor
import com.galvafen.miao.user.mine.level.getLevelTitleColor
import com.galvafen.views.recycleview.FooterAdapter
import com.galvafen.views.recycleview.PagerFooterAdapter
import com.galvafen.views.recycleview.SimpleViewBindingAdapter
import com.galvafen.views.recycleview.SingleViewAdapter
import com.galvafen.views.recycleview.ViewBindingAdapter
import kotlinx.coroutines.launch

class MineCardFragment : BaseViewBindingDialogFragment<FragmentMineCardBinding>(FragmentMineCardBinding::inflate) {
    /**
     * Header views used by refreshHeader; while this is null, refreshHeader returns without
     * touching the UI.
     */
    var mineCardHeaderBinding: LayoutMineCardHeaderBinding? = null

    /**
     * Scoped to this fragment, unlike the two activity-scoped view models below that are shared
     * with the hosting activity.
     */
    internal val homeViewModel: MineHomeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    internal val mainViewModel by activityViewModels<MainViewMode>()
    internal val levelCardViewModel by activityViewModels<LevelCardViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the result callback ignores the returned result.
     */
    internal val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    /**
     * Holds in-progress publish items, replaced from WorkPublishManager.publishItemsLiveData in
     * onInitView, with PublishItem.diff computing list changes.
     */
    internal val uploadWorkAdapter = ViewBindingAdapter(PublishItem.diff, UploadWorkItemBinder, WorkItemInflater)

    /**
     * Paging adapter fed from homeViewModel.workPagingFlow and reloaded on each upload event.
     */
    internal val workPageAdapter by lazy {
        MineWorkPageAdapter(this, BottleWorkBean.differ)
    }

    internal val userLabelAdapter by lazy(UserLabelAdapterFactory)

    /**
     * Medal row whose whole list is replaced in refreshHeader, always padded to at least three
     * entries.
     */
    internal val headerMedalAdapter by lazy {
        SimpleViewBindingAdapter<MedalBean, ItemUserMedalBinding>(ItemUserMedalBinding::inflate, BindMedalItem(this))
    }

    /**
     * First section of the list, so the profile header scrolls with the works.
     */
    private val topHeaderAdapter by lazy {
        SingleViewAdapter(R.layout.layout_mine_card_header, MineCardHeaderInit(this))
    }

    /**
     * Binds through DataBinding and returns without any setup if the view has no binding; values
     * are read once at bind time, not observed.
     */
    private val headerAdapter = SingleViewAdapter(R.layout.item_mine_user_info_header) { view ->
        val binding = DataBindingUtil.bind<ItemMineUserInfoHeaderBinding>(view) ?: return@SingleViewAdapter
        binding.levelViewModel = levelCardViewModel
        binding.mainViewModel = mainViewModel
        binding.ivAvatar.setOnDelayClick {
        }
        binding.tvUserId.setOnDelayClick {
        }
        binding.layoutLevel.root.setOnDelayClick {
        }
        val labelList = binding.layoutLabelList
        labelList.tvFishNum.setOnClickListener {
        }
        binding.root.setOnDelayClick {
        }
        // User fields are filled only if userInfoData already holds a value when the item is
        // bound.
        homeViewModel.userInfoData.value?.let { userInfo ->
            binding.userInfo = userInfo
            labelList.tvUserMark.text = userInfo.birth.userMark()
            val medalsList = binding.layoutMedalsList
            // Three fixed slots: with two medals, slots 0 and 1 load icons and slot 2 gets the
            // placeholder; a null medals list gives three placeholders.
            listOf(medalsList.ivMedal1, medalsList.ivMedal2, medalsList.ivMedal3).forEachIndexed { index, imageView ->
                val medal = userInfo.medals?.getOrNull(index)
                if (medal != null) {
                    imageView.loadImage(medal.smallIcon)
                } else {
                    imageView.setImageResource(com.galvafen.views.R.drawable.icon_metal_placeholder)
                }
            }
        }
        homeViewModel.userHomeData.value?.let { userHome ->
            val fish = userHome.fish
            // Shown first, then hidden again when fish is null, so the label appears only when a
            // count exists.
            labelList.tvFishNum.isVisible = true
            labelList.tvFishNum.text = "鱼干: $fish"
            if (fish == null) {
                labelList.tvFishNum.isVisible = false
            }
        }
        labelList.tvIpLabel.isVisible = false
        val layoutBottom = binding.layoutBottom
        UserInfoManager.getInstance().userInfo.value?.let { user ->
            layoutBottom.tvWorkVisibility.text = user.workVisibilityBean?.content() ?: "全部可见"
            val vipCard = layoutBottom.vipCard
            vipCard.tvVipHint.isVisible = user.isMemberByVip
            vipCard.tvVipHint.text = "VIP有效期：${user.vipExpire()}"
            vipCard.tvSVipHint.isVisible = user.isMemberBySVip()
            vipCard.tvSVipHint.text = "SVIP有效期：${user.superVipExpire()}"
            vipCard.tvNotVipHint.isVisible = !user.isCurrentVip()
            // The button text switches between renew and open depending on whether the user is
            // currently VIP.
            vipCard.btnOpen.text = if (user.isCurrentVip()) RWrapper.getString(R.string.mine_renew_vip) else RWrapper.getString(R.string.mine_open_vip)
            vipCard.balance.text = user.balanceStr ?: "0.00"
        }
        layoutBottom.layoutWorkVisibility.setOnDelayClick {
        }
    }

    /**
     * The user refresh and the asynchronous home load run independently; the header waits for both
     * through the merged LiveData in onInitView.
     */
    override fun onInitData() {
        userViewModel.refreshUser(null)
        lifecycleScope.launch(NetCoroutineException()) { homeViewModel.loadUserHome() }
    }

    override fun onInitView() {
        // The merged source emits the user info only when both user info and home data are
        // non-null, so the header is not drawn from half-loaded data.
        mergeLiveData(UserInfoManager.getInstance().userInfo, homeViewModel.userHomeData) { userInfo, userHomeData ->
            if (userInfo == null || userHomeData == null) return@mergeLiveData null
            return@mergeLiveData userInfo
        }.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                refreshHeader()
            }
        })
        LevelCardViewModel.currentLevelInfo().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                refreshHeader()
            }
        })

        homeViewModel.userInfoData.observe(viewLifecycleOwner) {
            if (it != null) {
                refreshHeader()
            }
        }

        binding?.recyclerView?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = layoutManager
            // Item animations are off, so replacing header or upload items does not animate.
            recyclerView.itemAnimator = null

            // The footer follows the paging state of workPageAdapter; the no-more text appears
            // once paging reaches the end.
            val workPageFooter: FooterAdapter = PagerFooterAdapter(workPageAdapter, noMoreText = "三天之前内容自动隐藏仅自己可见,避免挖坟!")
            workPageFooter.showErrorFooterRes = R.layout.layout_other_no_more_work
            workPageFooter.showLoadFooterRes = R.layout.layout_work_empty

            // Adapter order sets the vertical order: header, uploads, works, then footer.
            val recyclerViewAdapter = ConcatAdapter(
                topHeaderAdapter,
                uploadWorkAdapter,
                workPageAdapter,
                workPageFooter
            )
            recyclerView.adapter = recyclerViewAdapter
        }

        // Tapping the space above the sheet closes the dialog.
        binding?.topSpace?.setOnDelayClick {
            dismiss()
        }

        WorkPublishManager.publishItemsLiveData.observe(viewLifecycleOwner) {
            uploadWorkAdapter.submitList(it)
        }
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
        homeViewModel.workPagingFlow.collectLatestInLifecycle(viewLifecycleOwner) {
            workPageAdapter.submitData(it)
        }

        binding?.let { mainViewModel }
        // Registration depends on the same isShow check that onDestroy uses to unregister.
        if (mainViewModel.appVersion.isShow()) {
            AppDownloadManager.getInstance().register(requireActivity())
        }

        // Each finished upload reloads the pages so the new work appears in the list.
        WorkPublishManager.uploadEvents.collectLatestInLifecycle(viewLifecycleOwner) {
            workPageAdapter.refresh()
        }
    }

    /**
     * Uses the bottom-dialog style from the base module.
     */
    override fun getTheme(): Int = com.galvafen.base.R.style.dialog_bottom

    /**
     * Called by three observers, so it may run several times in a row; it rebuilds every header
     * field from current values each time.
     */
    fun refreshHeader() {
        val userInfoValue = UserInfoManager.getInstance().userInfo.value ?: return
        val headerBinding = mineCardHeaderBinding ?: return
        val workVisibility = userInfoValue.workVisibilityBean?.content() ?: "全部可见"
        headerBinding.editorPrivate.text = workVisibility
        val medalList = userInfoValue.medals?.toMutableList() ?: mutableListOf()
        // Pad the medal row to three entries so empty slots show placeholders
        if (medalList.size < 3) {
            // For example, one medal gives lessSize 2, so two empty MedalBean entries are added;
            // three or more medals are left as they are.
            val lessSize = 3 - medalList.size
            for (index in 0 until lessSize) {
                medalList.add(MedalBean())
            }
        }

        headerMedalAdapter.items = medalList
        // A full rebind is used because the whole list is replaced instead of diffed.
        headerMedalAdapter.notifyDataSetChanged()
        // Home data may still be null here; the labels are built from whatever value is present.
        UpdateUserLabels(this).invoke(UserLabelsBuilder(userInfoValue, homeViewModel.userHomeData.value))

        // The same default drawable serves as both the loading placeholder and the error image.
        val placeholder = RWrapper.getDrawable(R.drawable.background_group_default)
        headerBinding.ivBg.loadOssImgUrl(userInfoValue.homepageBackground, placeholder = placeholder, errorDrawable = placeholder)
        headerBinding.ivAvatar.loadAvatarDefault(userInfoValue.photo)
        headerBinding.root.bindUserInfo(userInfoValue, true)
        // The level section updates only after level info has loaded; onResume requests it again
        // each time.
        UserInfoManager.getInstance().userLevelInfo.value?.let { levelInfo ->
            val level = levelInfo.userLevel
            headerBinding.levelCard.setLevelInfo(levelInfo)
            // For level 5 the text is "Lv.5" followed by that level's title.
            headerBinding.tvLevelText.text = "Lv.$level${level.levelTitle()}"
            headerBinding.tvLevelText.setTextColor(getLevelTitleColor(level))
            headerBinding.tvLevelText.shapeBg.setSolidColor(ColorStateList.valueOf(getLevelButtonColor(level)))
        }

        // The icon depends on isUserVip, while the button text below depends only on
        // isMemberBySVip.
        headerBinding.ivVipCenter.setImageResource(if (userInfoValue.isUserVip()) R.drawable.icon_mine_svip else R.drawable.icon_mine_vip)
        headerBinding.tvOpenVip.text = if (userInfoValue.isMemberBySVip()) "前往续费" else "了解权益"
        headerBinding.tvTitleOpenVip.text = if (userInfoValue.isUserVip()) "就要横着走！高贵身份无人比！" else "免广告等尊贵特权，助力丝滑聊天！"
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in onInitView.
        if (mainViewModel.appVersion.isShow()) {
            AppDownloadManager.getInstance().unRegister(requireActivity())
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads level info on every resume; refreshHeader reads the result from userLevelInfo.
        UserInfoManager.getInstance().loadUserLevelInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog can be null, in which case the status bar is left unchanged.
        dialog?.window?.let {
            BarUtils.transparentStatusBar(it)
        }
    }

    companion object
}
