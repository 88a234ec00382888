/*
 * Shows the header, comment list and comment bar for one bottle work inside a
 * BottleWorkCardFragment, which it requires as its parent and from which it reads the work and the
 * work view model. initView adds the CommentListFragment child, draws the header from the work's
 * author, and wires the input, follow, like and hint views. initData keeps the header current from
 * MainPanel flows that carry newer user data. Every comment-opening click goes through
 * openCommentInput, which checks teenager mode and user level before showing InputFragment, and
 * updateHeaderInfo redraws the whole header each time it is called.
 */
package com.galvafen.miao.home.bottle

import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.inflateView
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.Label
import com.galvafen.maozhua.api.bean.UserInfo
import androidx.lifecycle.lifecycleScope
import com.galvafen.miao.R
import com.galvafen.miao.user.follow.FollowAction
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.FragmentWorkContentBinding
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.extension.clickWithTriggerBySignIn
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.setLabels
import com.galvafen.miao.extension.showLevelTipDialog
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.user.follow.UserFollowViewModel
import com.galvafen.miao.user.follow.UserFollowViewModelFactor
import com.galvafen.miao.user.mine.level.WebviewBottomDialog
import com.galvafen.miao.user.other.OtherCardFragment

class WorkContentFragment :
    BaseViewBindingFragment<FragmentWorkContentBinding>(FragmentWorkContentBinding::inflate) {
    /**
     * The click handlers and the text observer below all use this view model for the click
     * interceptor, the preview text and sendLike.
     */
    val inputViewModelLazy = viewModels<InputViewModel>()

    /**
     * The factory reads the author id when the view model is first created; with no work or no
     * userId it falls back to id 0.
     */
    val followViewModelLazy = viewModels<UserFollowViewModel> {
        getBottleWork()?.userId?.let {
            UserFollowViewModelFactor(it)
        } ?: UserFollowViewModelFactor(0)
    }

    override fun initData() {
        // Applied only when the work belongs to the signed-in user; for anyone else's work the
        // emission is ignored.
        collectLatestFragmentFlow(MainPanel.getInstance().removeCardFlow) {
            if (getBottleWork()?.userInfo?.isSelf.booleanOrFalse) {
                updateHeaderInfo(it)
            }
        }
        // This flow and the next are filtered by userId, so updates about other users never touch
        // this header.
        collectLatestFragmentFlow(
            MainPanel.getInstance().messageConfigFlow
        ) { userConfig ->
            if (userConfig.userId == getBottleWork()?.userId) {
                updateHeaderInfo(userConfig)
            }
        }

        collectLatestFragmentFlow(
            MainPanel.getInstance().messageFlow
        ) { userConfig ->
            if (userConfig.userId == getBottleWork()?.userId) {
                updateHeaderInfo(userConfig)
            }
        }
    }

    override fun initView() {
        // Looked up by tag so a recreated view does not add a second comment list;
        // commitNowAllowingStateLoss runs the add at once and does not throw if state was already
        // saved.
        if (childFragmentManager.findFragmentByTag("CommentListFragment") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.comment_fragment_container,
                CommentListFragment().apply {
                    // The child reads the work from its arguments under this key; the work is put
                    // even when it is null.
                    arguments = Bundle().apply {
                        putParcelable(
                            "keyBottleWork",
                            getBottleWork()
                        )
                    }
                },
                "CommentListFragment"
            ).commitNowAllowingStateLoss()
        }
        // Initial draw from the work's own author data; later flow emissions replace it.
        getBottleWork()?.userInfo?.let {
            updateHeaderInfo(it)
        }
        binding?.tvPreview?.clickWithTriggerBySignIn("评论输入框") {
            openCommentInput(0)
        }
        binding?.ivEmoticon?.clickWithTriggerBySignIn("评论输入框-emoji") {
            // the input view model may consume the click itself
            if (inputViewModelLazy.value.clickInterceptor?.invoke() == true) {
                return@clickWithTriggerBySignIn
            }
            // Reached only when no interceptor handled the click; 101 is passed on as the result
            // origin, as 100 and 0 are by the other entry points.
            openCommentInput(101)
        }

        binding?.ivEndSecond?.clickWithTriggerBySignIn("评论输入框-ait") {
            openCommentInput(100)
        }
        binding?.apply {
            // Reuses the preview's handler through callOnClick, so it opens the input with origin
            // 0.
            tvIcon.clickWithTriggerBySignIn("评论输入框-icon") {
                tvPreview.callOnClick()
            }
        }

        // Mirrors the view model's current draft text into the preview.
        inputViewModelLazy.value.inputText.observe(viewLifecycleOwner) {
            binding?.tvPreview?.text = it
        }
        // From here a non-null local binding is used; if the view binding is gone, no follow, hint
        // or like handlers are set.
        val binding = this.binding ?: return
        binding.apply {
            tvFollow.setOnDelayClick {
                // Does nothing when the work has no userId.
                FollowAction.onFollowClicked(viewLifecycleOwner.lifecycleScope, getBottleWork()?.userId ?: return@setOnDelayClick, null)
            }
        }
        followViewModelLazy.value.followStatus.observe(viewLifecycleOwner) {
            // A null status leaves the button unchanged. Once followed, the button is hidden and
            // unselected; otherwise it is shown and selected.
            it ?: return@observe
            binding.tvFollow.isSelected = !it.meFollowed
            binding.tvFollow.isVisible = !it.meFollowed
            binding.tvFollow.text = it.centerBtnContent()
        }
        (parentFragment as BottleWorkCardFragment).workViewModel?.toastLiveData?.observe(
            viewLifecycleOwner
        ) { toast ->
            binding.flHint.isVisible = !toast.title.isNullOrEmpty()
            binding.tvHint.text = toast.title
            // The hint box shows only for a non-empty title, and a click handler is attached only
            // when the toast also has a url.
            if (!toast.url.isNullOrEmpty()) {
                binding.tvHint.clickWithTriggerBySignIn("动态-公告") {
                    WebviewBottomDialog.showUrl(parentFragmentManager, toast.url!!)
                }
            }
        }
        binding.ivLike.setOnDelayClick {
            inputViewModelLazy.value.sendLike()
        }
    }

    /**
     * Throws ClassCastException if the parent is not a BottleWorkCardFragment; returns null when
     * the card has no data or no work.
     */
    fun getBottleWork(): BottleWorkBean? {
        return (parentFragment as BottleWorkCardFragment).getCardData()?.work
    }

    /**
     * resultOrigin is forwarded unchanged to InputFragment. Example: a missing user level reads as
     * 0 and a missing threshold as 1, so 0 < 1 shows the level dialog and no input opens.
     */
    fun openCommentInput(resultOrigin: Int) {
        if (GlobalConfig.isTeenagerMode) {
            TipDialog(
                requireContext(),
                ConfirmParams("无法发起评论", "青少年模式开启时无法发起评论，请关闭该模式后重试", "我知道了")
            ).show()
            return
        }
        val userLevel = UserInfoManager.getInstance().userLevelInfo.value?.userLevel.intOrZero
        val levelSendComment = GlobalConfig.config?.levelSendComment ?: 1
        val noLevel = userLevel < levelSendComment
        if (noLevel) {
            activity?.showLevelTipDialog("升级为${levelSendComment.formatLevel()}\n即可发送评论")
            return
        }
        // The hint is a reply prefix with the selected comment's author name when a comment is
        // selected, else the default hint; the word limit falls back to 50.
        InputFragment.show(
            childFragmentManager,
            (parentFragment as BottleWorkCardFragment).workViewModel?.selectedComment?.let {
                "回复:@${it.userInfo?.name}"
            } ?: RWrapper.getString(com.galvafen.views.R.string.label_send_comment_hint),
            intArrayOf(100, 101),
            resultOrigin,
            GlobalConfig.config?.commentWordCount ?: 50
        )
    }

    /**
     * Can run many times on the same view, so containers are cleared or overwritten rather than
     * appended to.
     */
    fun updateHeaderInfo(userInfo: UserInfo) {
        binding?.ivTalkModel?.apply {
            // The talk icon shows only for normal users, with the open or closed image chosen by
            // isEnableMessageDefaultEnable.
            if (!userInfo.isNormalUser) {
                isVisible = false
            } else {
                isVisible = true
                setImageResource(
                    if (userInfo.isEnableMessageDefaultEnable) R.drawable.icon_talk_open_with_border else R.drawable.icon_talk_close_with_border
                )
            }
        }
        binding?.ivAvatar?.setOnDelayClick {
            // Tapping opens another user's card only when the user has an id and is neither self
            // nor isBBAi.
            userInfo.userId?.let { userId ->
                when {
                    userInfo.isSelf -> null
                    userInfo.isBBAi -> null
                    else -> {
                        OtherCardFragment.show(requireActivity().supportFragmentManager, userId, null)
                    }
                }
            }
        }
        // toMutableList gives a copy, so removing a medal here leaves userInfo.medals untouched.
        val medalList =
            userInfo.medals?.toMutableList()
                ?: mutableListOf()
        // Removal happens only when isConvoy is true and showConvoy is explicitly false, since a
        // null showConvoy reads as true; only the first medal with id 3 is dropped.
        if (userInfo.isConvoy.booleanOrFalse && !userInfo.showConvoy.booleanOrTrue) {
            medalList.find { it.medalId == 3 }?.let {
                medalList.remove(it)
            }
        }
        binding?.llMedals?.apply {
            removeAllViews()
            medalList.forEach {
                // Each medal gets its own inflated ImageView loading its small icon; the row hides
                // when the list is empty.
                addView((inflateView(R.layout.item_header_user_medals) as ImageView).apply {
                    loadOssImgUrl(it.smallIcon)
                })
            }
            isVisible = medalList.isNotEmpty()
        }

        // 4dp converted to pixels; the fourth padding entry passed below is 0.
        val padding = SizeUtils.dp2px(4f).toFloat()
        val labels = userInfo.labels?.toMutableList() ?: mutableListOf()
        // The official label is inserted at index 0, ahead of the user's own labels.
        if (userInfo.isOfficialTag) {
            labels.add(0, Label.officeLabel())
        }

        binding?.llLabels?.setLabels(
            labels,
            floatArrayOf(padding, padding, padding, 0f)
        )
        binding?.llNickname?.bindUserInfo(userInfo, false)
        binding?.ivAvatar?.loadAvatarDefault(userInfo.photo)
    }
}
