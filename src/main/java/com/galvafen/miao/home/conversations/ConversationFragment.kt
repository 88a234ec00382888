/*
 * Shows a bottom dialog listing the user's conversations in one RecyclerView. A ConcatAdapter
 * stacks, in order, the latest official message, an optional notification conversation, two fixed
 * entry rows, the paged conversation list and a load-state footer. Data flows from two
 * activity-scoped view models: their LiveData pushes lists into the adapters, and scrolling near
 * the end asks for more pages. Tapping a row either dismisses the dialog, when that session's card
 * is already current, or inserts a chat card into the main panel. Deleting a row goes through a
 * confirmation dialog before the view model removes it.
 */
package com.galvafen.miao.home.conversations

import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.ConversationBean
import com.galvafen.maozhua.api.business.OfficialMessageResp
import com.galvafen.miao.R
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.FragmentConversationsBinding
import com.galvafen.miao.databinding.ItemHomeConversationBinding
import com.galvafen.miao.databinding.ItemMessageConstellationBinding
import com.galvafen.miao.databinding.ItemMessageOfficialBinding
import com.galvafen.miao.extension.loadImage
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.openim.TimeUtil
import com.galvafen.views.DialogWrapper
import com.galvafen.views.recycleview.FooterAdapter
import com.galvafen.views.recycleview.SingleVBAdapter
import com.galvafen.views.recycleview.SingleViewAdapter
import com.galvafen.views.recycleview.ViewBindingAdapter
import com.galvafen.views.setVisible

import kotlinx.coroutines.launch

class ConversationFragment : BaseBottomDialog<FragmentConversationsBinding>(FragmentConversationsBinding::inflate) {

    private val conversationViewModel: ConversationViewModel by activityViewModels()

    private val officeMessageViewModel: OfficeMessageViewModel by activityViewModels()
    /**
     * Binds one conversation row: avatar size, relative send time, the unread badge's activated
     * state (off when muted) and the click targets for opening and deleting.
     */
    private val conversationAdapter: ViewBindingAdapter<ConversationBean, ItemHomeConversationBinding> by lazy {
        ViewBindingAdapter(ConversationBean.diffItemCall, { message: ConversationBean, binding: ItemHomeConversationBinding ->
            val headerParams = UserHeaderParams(
                null,
                RWrapper.getDimen(com.galvafen.base.R.dimen.dp_46),
                true,
                userInfo = message.fromUser
            )
            binding.conversation = message
            binding.headerParams = headerParams
            binding.contentLayout.setOnDelayClick { onClickSessionBlock(message) }
            binding.tvDelete.setOnDelayClick {
                showDeleteMessageDialog(message)
            }
            binding.tvUnread.isActivated = !message.mute
            binding.tvNickname.text = message.sendTime?.let { TimeUtil.formatRelativeTime(it.toLong()) }
            // The mute icon only shows for muted conversations without unread messages
            binding.ivMute.isVisible = !((message.unReadCount ?: 0) > 0 || !message.mute)
            binding.executePendingBindings()
        }, ItemHomeConversationBinding::inflate)
    }
    /**
     * Same row binding as conversationAdapter, but it is fed a list of at most one item, the
     * notification conversation, so it sits above the entry rows.
     */
    private val notifyAdapter: ViewBindingAdapter<ConversationBean, ItemHomeConversationBinding> by lazy {
        ViewBindingAdapter(ConversationBean.diffItemCall, { message: ConversationBean, binding: ItemHomeConversationBinding ->
            val headerParams = UserHeaderParams(
                null,
                RWrapper.getDimen(com.galvafen.base.R.dimen.dp_46),
                true,
                userInfo = message.fromUser
            )
            binding.conversation = message
            binding.headerParams = headerParams
            binding.contentLayout.setOnDelayClick { onClickSessionBlock(message) }
            binding.tvDelete.setOnDelayClick {
                showDeleteMessageDialog(message)
            }
            binding.tvUnread.isActivated = !message.mute
            binding.tvNickname.text = message.sendTime?.let { TimeUtil.formatRelativeTime(it.toLong()) }
            // The mute icon only shows for muted conversations without unread messages
            binding.ivMute.isVisible = !((message.unReadCount ?: 0) > 0 || !message.mute)
            binding.executePendingBindings()
        }, ItemHomeConversationBinding::inflate)
    }
    /**
     * Retry calls load with false, the same argument the first load in onInitData uses, while the
     * scroll listener passes true.
     */
    private val footAdapter by lazy {
        FooterAdapter(onRetry = {
            viewModel.load(false)
        })
    }

    /**
     * Alias for conversationViewModel; both are activity-scoped, so this dialog shares list state
     * with the hosting activity.
     */
    private val viewModel: ConversationViewModel
        get() = conversationViewModel

    /**
     * A fixed row with no data: its avatar comes from a fixed image path, and tapping it inserts
     * the star-sign card into the main panel.
     */
    private val constellationAdapter: SingleViewAdapter by lazy {
        SingleViewAdapter(
            R.layout.item_message_constellation,
            { itemView ->
                itemView.findViewById<ImageView>(R.id.iv_avatar)
                    ?.loadImage("workshop/maozhua_system_user/xingzuo_header.png")
                itemView.setOnDelayClick {
                    lifecycleScope.launch {
                        MainPanel.getInstance().insertCard(CardData.StarSign())
                    }
                }
            }
        )
    }

    /**
     * Reuses the constellation row layout and binds it through ItemMessageConstellationBinding to
     * set fixed text; tapping inserts the famous-ranking card.
     */
    private val famousAdapter: SingleViewAdapter by lazy {
        SingleViewAdapter(
            R.layout.item_message_constellation,
            { itemView ->
                val itemBinding = ItemMessageConstellationBinding.bind(itemView)
                itemBinding.tvContent.text = "喂喂喂，来看看谁的评论区又爆了\uD83D\uDD25\uD83D\uDD25"
                itemBinding.tvTitle.text = "名人堂"
                itemView.setOnDelayClick {
                    lifecycleScope.launch {
                        MainPanel.getInstance().insertCard(CardData.FamousRanking)
                    }
                }
            }
        )
    }

    /**
     * Holds a single OfficialMessageResp set from officeMessageViewModel's LiveData in onInitView.
     */
    private val officeConversationAdapter by lazy {
        SingleVBAdapter<OfficialMessageResp, ItemMessageOfficialBinding>(
            null,
            ItemMessageOfficialBinding::inflate,
            { message, officialHeaderBinding ->
                val text = message.totalMax()
                officialHeaderBinding.unreadView.apply {
                    this.text = text
                    // The badge text comes from totalMax(), but the badge is only shown when total
                    // parses to a positive number.
                    setVisible(message.total.intOrZero() > 0)
                    isActivated = true
                }
                message.last?.run {
                    officialHeaderBinding.viewNameGender.text = this.title
                    officialHeaderBinding.tvContent.text = this.content()
                    officialHeaderBinding.dateView.text =
                        TimeUtil.formatRelativeTime(this.timestamp ?: System.currentTimeMillis())
                }
                officialHeaderBinding.root.setOnDelayClick {
                    (activity as? MainActivity)?.run {
                        // The click reads the LiveData's value at tap time, not the message
                        // captured at bind time, so it opens the newest official message; a null
                        // value does nothing.
                        officeMessageViewModel.lastOfficialMessageLiveData.value?.last?.let {
                            showCard(CardData.Official(it), 1)
                        }
                    }
                }
            }
        )
    }

    override fun onInitData() {
        officeMessageViewModel.loadLastOfficialMessage()
        // Lists go to the adapters through submitList, so the diff callback decides which rows
        // change.
        viewModel.conversationsLiveData.observe(viewLifecycleOwner) {
            conversationAdapter.submitList(it)
        }
        viewModel.notificationConversation.observe(viewLifecycleOwner) {
            // listOfNotNull turns a null notification into an empty list, so its row disappears
            // instead of showing a blank item.
            notifyAdapter.submitList(listOfNotNull(it))
        }
        viewModel.footerState.observe(viewLifecycleOwner) { state ->
            footAdapter.state = state
        }
        viewModel.load(false)
    }

    override fun onInitView() {
        binding?.recyclerView?.run {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            layoutManager = linearLayoutManager
            // ConcatAdapter order is the on-screen order; the footer must stay last so it trails
            // the paged conversations.
            val adapter =
                ConcatAdapter(
                    officeConversationAdapter,
                    notifyAdapter,
                    constellationAdapter,
                    famousAdapter,
                    conversationAdapter,
                    footAdapter
                )
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the list is scrolled close to its end
                    val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // itemCount totals all child adapters, headers and footer included. Example:
                    // with 30 items, any last visible position from 26 on triggers a load. It runs
                    // on every scroll callback past that point, so load(true) can be called many
                    // times in a row.
                    if (lastVisibleItem > adapter.itemCount - 5) {
                        viewModel.load(true)
                    }
                }
            })
        }

        // Observed here rather than in onInitData, so the official row updates whenever the view
        // model reloads.
        officeMessageViewModel.lastOfficialMessageLiveData.observe(viewLifecycleOwner) {
            officeConversationAdapter.setItem(it)
        }
    }

    override fun onContentReady() {

    }

    /**
     * Set on every pause and never reset, so each later start reloads the official message; the
     * first start skips it because onInitData already loads it.
     */
    var wasPaused = false

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onStart() {
        super.onStart()
        if (wasPaused) {
            officeMessageViewModel.loadLastOfficialMessage()
        }
    }

    /**
     * Deletion only happens in the confirm action; dismissing the dialog leaves the conversation
     * in place.
     */
    private fun showDeleteMessageDialog(
        item: ConversationBean
    ) {
        DialogWrapper.Builder(
            requireActivity(),
            title = getString(R.string.message_delete_hint),
            sureAction = {
                viewModel.deleteConversation(item)
            }
        ).show()
    }

    private fun onClickSessionBlock(bean: ConversationBean) {
        val sessionKey = bean.sessionKey
        // If this session already backs the current card, the dialog just closes instead of
        // inserting the same card again.
        if (sessionKey == MainPanel.getInstance().currentCardKey.value) {
            dismiss()
            return
        }
        lifecycleScope.launch {
            // Group and single chats need openIMConversationInfo; when it is null, the tap does
            // nothing.
            if (bean.isGroupChat) {
                bean.openIMConversationInfo?.let {
                    MainPanel.getInstance().insertCard(CardData.GroupChat(it))
                }
            } else if (bean.isSingleChat) {
                bean.openIMConversationInfo?.let {
                    MainPanel.getInstance().insertCard(CardData.SingleChat(it))
                }
            } else {
                // Other conversations need a MainActivity host, a workId and a fromUserId; if any
                // is missing the coroutine returns quietly.
                val mainActivity = activity as? MainActivity ?: return@launch
                val workId = bean.workId ?: return@launch
                val fromUserId = bean.fromUserId ?: return@launch
                mainActivity.loadChatCard(workId, fromUserId)
            }
        }
    }
}
