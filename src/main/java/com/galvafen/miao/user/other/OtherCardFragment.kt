/*
 * Shows another user's profile card as a bottom-sheet dialog. show() puts a user id and an
 * optional UserInfo into the arguments. The view models built from those arguments load the
 * profile, home data, work pages and chat status, and LiveData and flow observers push the results
 * into a header view and a paged list. The list joins one header item, the work adapter and a
 * footer. The header binding exists only after that item is inflated, so updateHeader is safe to
 * call at any time and is called again whenever data changes. The more, chat and follow clicks are
 * handed to handler objects that receive this fragment.
 */
package com.galvafen.miao.user.other

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.collectInLifecycle
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.mergeLiveData
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.FragmentOtherCardBinding
import com.galvafen.miao.databinding.LayoutOtherCardHeaderBinding
import com.galvafen.miao.dialog.RemarkDialog
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.MainViewMode
import com.galvafen.miao.home.UserViewModel
import com.galvafen.miao.user.follow.UserFollowViewModel
import com.galvafen.miao.user.follow.UserFollowViewModelFactor
import com.galvafen.views.DialogWrapper
import com.galvafen.views.recycleview.PagerFooterAdapter
import com.galvafen.views.recycleview.SingleViewAdapter
import kotlin.jvm.internal.Ref

class OtherCardFragment :
    BaseViewBindingDialogFragment<FragmentOtherCardBinding>(FragmentOtherCardBinding::inflate) {

    /**
     * Stays null until the header item is inflated, so every header update checks it first.
     */
    var headerBinding: LayoutOtherCardHeaderBinding? = null
    /**
     * Read from the arguments on each access. It falls back to -1 when the arguments or the key
     * are missing, and onCreate treats that as an error.
     */
    internal val userId: Long
        get() = arguments?.getLong("keyIntentUserId", -1) ?: -1

    /**
     * The factory receives the user id and the UserInfo that show() may have stored under the
     * extra-data key, or null if none was given.
     */
    internal val otherHomeViewModel by viewModels<OtherHomeViewModel> {
        OtherHomeViewModelFactory(
            userId,
            arguments?.getParcelableCompat("keyIntentExtraData", UserInfo::class.java)
        )
    }
    internal val mainViewModel by activityViewModels<MainViewMode>()
    internal val followViewModel by viewModels<UserFollowViewModel> {
        UserFollowViewModelFactor(userId)
    }
    internal val userViewModel = viewModels<UserViewModel>()
    internal val medalAdapter by lazy(OtherCardMedalAdapterFactory)
    /**
     * Kept as a Lazy so the dialog is built with requireContext() only on first use, when the
     * fragment is attached.
     */
    internal val remarkDialog = lazy { RemarkDialog(requireContext()) }
    private val headerAdapter by lazy {
        // The header view is captured by the binder so updateHeader can fill it once the adapter
        // inflates it, which may happen after the data has already arrived.
        SingleViewAdapter(R.layout.layout_other_card_header, OtherCardHeaderBinder(this))
    }
    internal val userLabelAdapter by lazy(UserLabelAdapterFactory())
    /**
     * Held as a Lazy and read through .value, so the footer and the ConcatAdapter wrap the same
     * WorkAdapter instance.
     */
    internal val workAdapter = lazy {
        // Opening a work goes to it through the main view model.
        WorkAdapter(WorkItemBinder(this))
    }

    override fun getTheme(): Int = com.galvafen.base.R.style.dialog_bottom

    /**
     * Starts three loads. Their results arrive through the observers registered in onViewCreated.
     */
    override fun onInitView() {
        val userInfo = otherHomeViewModel.userInfo
        otherHomeViewModel.loadUserInfo()
        otherHomeViewModel.loadUserHome()
        otherHomeViewModel.loadInputStatus()
    }

    /**
     * Returns without wiring the clicks if the binding is not available.
     */
    override fun onInitData() {
        val binding = binding ?: return
        binding.ivMore2.setOnDelayClick(block = OtherCardMoreClick(this))
        binding.flChat.setOnDelayClick(block = ShapeBgClickHandler(this))
        binding.followButton.setOnDelayClick(block = OtherCardFollowClick(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is the getter's fallback, so a card opened without a user id closes immediately after
        // a toast.
        if (userId == -1L) {
            ToastWrapper.showToastRes(R.string.data_error)
            dismiss()
        }
    }

    /**
     * Redraws the whole header from the current user info, overwriting every field. It does
     * nothing until both the header and the info exist. Calling it again with the same data gives
     * the same result.
     */
    internal fun updateHeader() {
        val header = headerBinding ?: return
        val data = otherHomeViewModel.userInfoData.value ?: return
        // Copied into a mutable list so removing a medal never changes the list held by the user
        // info.
        var medals = data.medals?.toMutableList() ?: mutableListOf()
        val isConvoy = data.isConvoy.booleanOrFalse()
        val isSave = data.showConvoy.booleanOrTrue()
        // The medal with id 3 is dropped only when isConvoy resolves to true and showConvoy
        // resolves to false. find returns the first match, so only one such entry is removed.
        if (isConvoy && !isSave) {
            val convoyMedal = medals.find { it.medalId == 3 }
            if (convoyMedal != null) {
                medals.remove(convoyMedal)
            }
        }
        medalAdapter.items = medals
        // The whole list is replaced, so a full refresh is used instead of item-level
        // notifications.
        medalAdapter.notifyDataSetChanged()
        // Hides the medal row when the list is empty, for example after removing the only medal.
        header.rvMedal.visibility = if (medals.size > 0) View.VISIBLE else View.GONE
        val groupDefault = RWrapper.getDrawable(R.drawable.background_group_default)
        header.ivBg.loadOssImgUrl(
            data.homepageBackground,
            placeholder = groupDefault,
            errorDrawable = groupDefault
        )
        header.ivAvatar.loadAvatarDefault(data.photo)
        header.root.bindUserInfo(data, true)

        // This one flag drives the chat button's enabled state, its text and icon, and the
        // header's talk icon, description and tint.
        val isTalkOpen = data.isTalkOpenMode

        binding?.flChat?.isEnabled = isTalkOpen
        binding?.tvChat?.isEnabled = isTalkOpen
        val resId =
            if (isTalkOpen) R.drawable.icon_talk_open_with_border else R.drawable.icon_talk_close_with_border
        header.ivTalkStatus.setImageResource(resId)
        // Both branches set the same fields, so switching between open and closed fully overwrites
        // the previous state. The closed branch clears the chat icon by passing 0 for every side.
        if (isTalkOpen) {
            binding?.tvChat?.text = "\u53d1\u9001\u79c1\u4fe1"
            binding?.tvChat?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_single_chat,
                0, 0, 0
            )
            header.tvTalkDesc.text = data.talkOpenDesc
            header.tvTalkDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_talk_open_label_start,
                0, 0, 0
            )
            header.tvTalkDesc.shapeBg.setSolidColor(ColorStateList.valueOf(Color.parseColor("#1400C97A")))
        } else {
            binding?.tvChat?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding?.tvChat?.text = "\u6211\u60f3\u9759\u9759"
            header.tvTalkDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_talk_close_label_start,
                0, 0, 0
            )
            header.tvTalkDesc.text = data.talkCloseDesc
            header.tvTalkDesc.shapeBg.setSolidColor(ColorStateList.valueOf(Color.parseColor("#0D8D4900")))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Every observer here is tied to viewLifecycleOwner, so nothing updates views after the
        // view is destroyed.
        otherHomeViewModel.userInfoData.observe(viewLifecycleOwner) {
            updateHeader()
        }
        // The merge yields null home data while user info is still null. In that case the work
        // count falls back to 0, and labels are updated only once both values are present.
        mergeLiveData(otherHomeViewModel.userHomeData, otherHomeViewModel.userInfoData) { home, info ->
            if (info == null) null else home
        }.observe(viewLifecycleOwner) { home ->
            headerBinding?.tvWorkCount?.text = "作品（${home?.dynamicList?.total ?: 0}）"
            val info = otherHomeViewModel.userInfoData.value
            if (info != null && home != null) {
                @Suppress("UNCHECKED_CAST")
                OtherCardLabelsUpdater(this).invoke(OtherCardLabelsMapper().invoke(info, home) as List<String>)
            }
        }
        // Any emission on the message flow redraws the header from the current info.
        collectLatestFragmentFlow(MainPanel.getInstance().messageFlow) {
            updateHeader()
        }
        // A remark saved from the more menu comes back on the conversation flow.
        collectLatestFragmentFlow(MainPanel.getInstance().conversationFlow) {
            (it as? UserInfo)?.takeIf { info -> info.userId == userId }?.let { info -> UserInfoChangedHandler(this).invoke(info) }
        }
        // Chat status is applied directly to the fragment binding, not to the header.
        otherHomeViewModel.chatStatusData.observe(viewLifecycleOwner) {
            ChatStatusHandler(binding).invoke(it)
        }
        // Null follow statuses are ignored.
        followViewModel.followStatus.observe(viewLifecycleOwner) {
            it?.let(FollowStatusHandler(this))
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvWork.layoutManager = layoutManager
        // The footer wraps the same work adapter and uses one layout for its error state and
        // another for its loading state.
        val footerAdapter = PagerFooterAdapter(workAdapter.value).apply {
            showErrorFooterRes = R.layout.layout_other_no_more_work
            showLoadFooterRes = R.layout.layout_work_empty
        }
        // Order matters: the header is position 0, the works follow and the footer comes last. The
        // scroll listener relies on position 0 being the header.
        binding.rvWork.adapter =
            ConcatAdapter(headerAdapter, workAdapter.value, footerAdapter)
        // Each PagingData emitted while the view lifecycle is active replaces the adapter's data.
        otherHomeViewModel.workPager.collectInLifecycle(viewLifecycleOwner) {
            workAdapter.value.submitData(it)
        }
        // Scrolls back to the header only when the header has been inflated.
        binding.vTop.setOnDelayClick {
            if (headerBinding != null) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }

        // Remembers the last first-visible position between scroll callbacks. It starts at 0, so
        // scrolling while still at the top changes nothing. Moving from 0 to 2 shows the top
        // button and title cover, and returning to 0 hides them again. A position of -1 matches
        // neither branch.
        val lastPosition = Ref.IntRef()
        binding.rvWork.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips the update if the layout manager is not a LinearLayoutManager.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = manager.findFirstVisibleItemPosition()
                if (position != lastPosition.element && position == 0) {
                    lastPosition.element = position
                    binding.vTop.visibility = View.GONE
                    binding.flTitleCover.visibility = View.GONE
                } else if (position != lastPosition.element && position > 0) {
                    binding.vTop.visibility = View.VISIBLE
                    binding.flTitleCover.visibility = View.VISIBLE
                    lastPosition.element = position
                }
            }
        })

    }


    companion object {
        fun show(
            fragmentManager: FragmentManager,
            userId: Long,
            data: UserInfo? = null
        ) {

            // Returns without opening the card when checkSignInError reports true.
            if (MainPanel.getInstance().checkSignInError("")) {
                return
            }

            // Any fragment already attached under this tag blocks a second card, even for a
            // different user.
            if (fragmentManager.findFragmentByTag("OtherCardFragment") != null) {
                return
            }
            val dialog = OtherCardFragment()
            val bundle = Bundle()
            bundle.putLong("keyIntentUserId", userId)
            // The extra data is stored only when present, so otherwise the view model factory
            // receives null.
            data?.let {
                bundle.putParcelable("keyIntentExtraData", it)
            }
            dialog.arguments = bundle
            dialog.show(fragmentManager, "OtherCardFragment")
        }


        /**
         * Does nothing until user info has loaded. The menu items depend on the current follow
         * status, which may still be null.
         */
        fun showMoreDialog(fragment: OtherCardFragment) {
            val userInfo = fragment.otherHomeViewModel.userInfoData.value ?: return
            DialogWrapper.instance.showBottomItems(
                fragment.requireActivity(), fragment.otherHomeViewModel
                    .makeMoreItem(fragment.followViewModel.followStatus.value),
                MoreDialogCallback(userInfo, fragment)
            )
        }
    }
}
