package com.galvafen.miao.chat.openim.single

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.chat.openim.MessageWithUserInfo
import com.galvafen.miao.chat.openim.OpenIMChatAdapter
import com.galvafen.miao.databinding.FragmentSingleChatCardBinding
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.components.PreviewImgFragment

/**
 * The card of a one-to-one OpenIM conversation: its history (older pages as the list reaches the
 * top), new messages as they arrive, and sending text, emoticons and pictures through the input
 * panel.
 */
class SingleChatFragment :
    HomePageVBFragment<CardData.SingleChat, FragmentSingleChatCardBinding>(FragmentSingleChatCardBinding::inflate) {

    /** Shared with the input panel, which this card shows as its child. */
    private val inputViewModel: InputViewModel by viewModels()

    private val chatViewModel: SingleChatViewModel by lazy {
        val conversation = getCardData()?.conversation
        ViewModelProvider(this, viewModelFactory {
            initializer {
                SingleChatViewModel(conversation?.userID.orEmpty(), conversation?.conversationID.orEmpty(), inputViewModel)
            }
        })[SingleChatViewModel::class.java]
    }

    private val onPictureClicked: (MessageWithUserInfo) -> Unit = { item ->
        val url = item.message.pictureElem?.sourcePicture?.url
        val activity = activity
        if (url != null && activity != null) {
            val urls = chatViewModel.messagesLiveData.value.orEmpty().mapNotNull { it.pictureElem?.sourcePicture?.url }
            PreviewImgFragment.show(activity, url, urls)
        }
    }

    private val chatAdapter by lazy {
        OpenIMChatAdapter(onPictureClicked, this).apply {
            // Reaching the top of the list loads the page before it.
            onFirstBind = { chatViewModel.loadMsgList(true) }
        }
    }

    override fun getCardData(): CardData.SingleChat? =
        arguments?.getParcelableCompat("card_data", CardData.SingleChat::class.java)

    override fun onBindingCreated(binding: FragmentSingleChatCardBinding) {
        binding.tvTitle.text = getCardData()?.conversation?.showName
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.rvChat.adapter = chatAdapter
        binding.tvInput.setOnDelayClick {
            InputFragment.show(childFragmentManager, RWrapper.getString(R.string.default_input_hint), intArrayOf(101, 102), 0, 0)
        }
        // Observing the merged list keeps the rows rebuilt whenever the messages change.
        chatViewModel.mediatorMessages.observe(viewLifecycleOwner) {}
        chatViewModel.resultLiveData.observe(viewLifecycleOwner) { rows ->
            chatAdapter.diff.submitList(rows) {
                if (chatViewModel.isLatestPage) this.binding?.rvChat?.scrollToPosition(rows.size - 1)
            }
        }
        chatViewModel.userInfoLiveData.observe(viewLifecycleOwner) {
            this.binding?.tvTitle?.text = it.name
            chatViewModel.updateMsgWithInfo()
        }
        collectFragmentFlow(chatViewModel.newMessageFlow) { chatAdapter.notifyDataSetChanged() }
        chatViewModel.loadMsgList(false)
    }

    override fun onCardShown() {
        getCardData()?.conversation?.conversationID?.let { OpenIMManager.markConversationRead(it) }
    }
}
