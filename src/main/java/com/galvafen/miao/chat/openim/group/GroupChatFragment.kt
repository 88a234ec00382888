package com.galvafen.miao.chat.openim.group

import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.collectInLifecycle
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.base.levelToString
import com.galvafen.miao.chat.openim.MessageWithUserInfo
import com.galvafen.miao.chat.openim.OpenIMChatAdapter
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.components.PreviewImgFragment
import com.galvafen.miao.databinding.FragmentGroupChatCardBinding
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.extension.showLevelLimitPopup
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.views.DialogWrapper
import kotlinx.coroutines.launch

class GroupChatFragment :
  HomePageVBFragment<CardData.GroupChat, FragmentGroupChatCardBinding>(FragmentGroupChatCardBinding::inflate) {

  private val chatAdapter by lazy {
    OpenIMChatAdapter(onPictureClicked, this).apply {
      // The first bind of the adapter retries a scroll that was requested before any items
      // existed.
      onFirstBind = {
        scrollEndIfNeed()
      }
    }
  }

  private val onPictureClicked: (MessageWithUserInfo) -> Unit = { message: MessageWithUserInfo ->
    message.message.pictureElem?.sourcePicture?.url?.let { url ->
      activity?.let { activity2 ->
        // collect the source urls of all picture messages for the previewer
        val messages = chatViewModel.messages.value?.mapNotNull { msg ->
          if (msg.contentType == 102) msg.pictureElem?.sourcePicture?.url else null
        } ?: emptyList()
        PreviewImgFragment.show(activity2, url, messages)
      }
    }
  }

  private val inputViewModel: InputViewModel by viewModels()

  private var cityDialogShown = false

  /**
   * Built lazily because it needs cardData from the arguments. A missing group or conversation id
   * falls back to "invalid" instead of failing.
   */
  private val chatViewModel: GroupChatViewModel by lazy {
    GroupChatViewModel(
      cardData?.groupId ?: "invalid",
      cardData?.let { it.conversation?.conversationID.orEmpty() } ?: "invalid",
      inputViewModel
    )
  }

  /**
   * Read fresh from the arguments on every access; API 33 and above use the typed getParcelable,
   * older ones cast and yield null on a type mismatch.
   */
  override val cardData: CardData.GroupChat?
    get() = arguments?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable("card_data", CardData.GroupChat::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable<Parcelable>("card_data") as? CardData.GroupChat
      }
    }

  override fun initData() {
    chatViewModel.messageItems.observe(viewLifecycleOwner, Observer {
      chatAdapter.setItems(it, false)
    })
  }

  override fun onCardSelected() {
    super.onCardSelected()
    Log.d("GroupChatFragment", "onCardSelected() called ${chatViewModel.groupInfo?.groupName}")
    chatViewModel.shouldScrollToEnd = true
    scrollEndIfNeed()
    markConversationRead()
    showGroupCityDialogIfNeed()
  }

  /**
   * Leaving the card drops voice mode so the main panel input state is restored.
   */
  override fun onCardHidden() {
    chatViewModel.showInput.value = false
  }

  override fun onVBCreate(binding: FragmentGroupChatCardBinding) {
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.apply {
      this.layoutManager = layoutManager
      addItemDecoration(object : RecyclerView.ItemDecoration() {})
      adapter = chatAdapter
    }

    initInput(binding)

    chatViewModel.mediaLoadingVisible.observe(viewLifecycleOwner,
      Observer {
        binding.mediaLoading.isVisible = it
      })

    chatViewModel.inSendingVisible.observe(viewLifecycleOwner,
      Observer {
        binding.inSending.isVisible = it
      })

    chatViewModel.onCreate_penddingMessage.observe(viewLifecycleOwner, Observer {
      binding.pendingMessageContainer.isVisible = it != null
      if (it != null) {
        binding.pendingMessageContent.setMessageFromResp(it.message, it.useridToUser)
      }
    })

    OpenIMManager.messageFlow.collectInLifecycle(viewLifecycleOwner) { newMessages ->
      chatViewModel.shouldScrollToEnd = !binding.recyclerView.canScrollVertically(1)
      chatViewModel.onNewMessages(newMessages)
    }

    // The unread badge and the button flag follow the scroll position: hidden at the bottom, shown
    // otherwise.
    binding.recyclerView.addOnScrollListener(object :
      RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollToBottom = !recyclerView.canScrollVertically(1)
        binding.mcUnreadCount.isVisible = !scrollToBottom
        chatViewModel.buttonVisible = !scrollToBottom
      }
    })

    inputViewModel.isMediaLoading.observe(viewLifecycleOwner, Observer {
      binding.mediaLoading.isVisible = it
    })

    chatViewModel.mutedHint.observe(viewLifecycleOwner, Observer {
      binding.btnForbid.text = it.tips
      binding.btnForbid.isVisible = it !is MutedHint.None
    })

    // Ignored while input is forbidden.
    binding.rescuingContainer.setOnDelayClick {
      if (chatViewModel.forbidInput.value == true) return@setOnDelayClick
      requireContext().apply {
        navigateToCreateSexyCloseFriend()
      }
    }
    binding.btnForbid.setOnDelayClick {
      UserMutedDialog().show(this@GroupChatFragment)
    }
    binding.ivSetting.setOnDelayClick {
      chatViewModel.openGroupSetting(requireActivity())
    }
    chatViewModel.forbidInput.observe(viewLifecycleOwner, Observer {
      binding.btnForbid.isVisible = it
    })

    chatViewModel.dialogEvent.collectInLifecycle(viewLifecycleOwner) {
      MessageDialogFragment2.show(childFragmentManager, it)
    }

    chatViewModel.unreadCount.observe(viewLifecycleOwner, Observer {
      binding.mcUnreadCount.text = it.toString()
    })

    binding.mcUnreadCount.setOnDelayClick {
      chatViewModel.shouldScrollToEnd = true
      scrollEndIfNeed()
    }

    chatViewModel.showCityDialog.observe(viewLifecycleOwner, Observer {
      showGroupCityDialogIfNeed()
    })
  }

  private fun initInput(binding: FragmentGroupChatCardBinding) {
    binding.viewInput.apply {
      etInput.run {
        hint = "发送消息"
        setOnFilteredClickListener SingleClickListener@{
          if (isSendBlocked()) {
            return@SingleClickListener
          }
          chatViewModel.shouldScrollToEnd = true
          showInputFragment(101)
        }
      }

      with(R.drawable.ic_input_img) {
        ivAdd.setImageResource(this)
        ivAdd.setOnFilteredClickListener SingleClickListener@{
          if (isSendBlocked()) {
            return@SingleClickListener
          }
          chatViewModel.shouldScrollToEnd = true
          showInputFragment(102)
        }
      }

      ivEmotion.setOnFilteredClickListener SingleClickListener@{
        if (isSendBlocked()) {
          return@SingleClickListener
        }
        chatViewModel.shouldScrollToEnd = true
        showInputFragment(101)
      }

      // Toggles between text and voice mode; a null value counts as not shown, so the first tap
      // turns voice on.
      ivVoice.setOnDelayClick {
        if (isSendBlocked()) {
          return@setOnDelayClick
        }
        chatViewModel.showInput.value = chatViewModel.showInput.value != true
      }
    }
    inputViewModel.onSendMessage = {
      chatViewModel.sendMessage(it)
    }
    inputViewModel.onInputDismiss = {
      chatViewModel.shouldScrollToEnd = true
    }
    chatViewModel.clearInputEvent.observe(viewLifecycleOwner,
      Observer {
        binding.viewInput.etInput.text = ""
      }
    )
    chatViewModel.showInput.observe(viewLifecycleOwner, Observer {
      updateInputMode(binding, it)
    })
    binding.viewRecord.setRecordListener(object : RecordViewListener {
      override fun onStartRecord() {
        chatViewModel.shouldScrollToEnd = true
      }

      override fun onRecordFinished(result: Result<RecordInfo?, Int>) {
        result.onSuccess {
          if (it != null) {
            chatViewModel.sendVoiceMessage(it.duration, it.path)
          }
        }
      }
    })
  }

  /**
   * Only the visible card may clear the unread state, otherwise swiping past neighbouring cards
   * would mark them read.
   */
  private fun markConversationRead() {
    // ignore calls for not currentItem
    if (!this.isCurrentCard) return
    cardData?.let { data ->
      val convId = data.conversation?.conversationID.orEmpty()
      OpenIMManager.markConversationNotUnread(convId)
    }
  }

  /**
   * One-shot scroll: the flag is cleared after scheduling, so each request scrolls once. The
   * position is read inside the launched coroutine, after items set in the same frame; with no
   * items it is -1.
   */
  private fun scrollEndIfNeed() {
    if (!chatViewModel.shouldScrollToEnd) {
      return
    }
    binding?.apply {
      recyclerView?.apply {
        viewLifecycleOwner.lifecycleScope.launch {
          scrollToPosition(chatAdapter.itemCount - 1)
        }
      }
    }
    // Cleared even when the binding is gone, so a request made without a view is dropped rather
    // than kept for later.
    chatViewModel.shouldScrollToEnd = false
  }

  /**
   * Shown at most once per fragment instance, and only when the view model asks for it and this
   * card is current; it is called both on selection and when the flag changes, so whichever comes
   * last shows it.
   */
  private fun showGroupCityDialogIfNeed() {
    if (chatViewModel.showCityDialog.value != true
      || cityDialogShown
      || !this.isCurrentCard
    ) {
      return
    }
    cityDialogShown = true
    DialogWrapper.Builder(
      requireActivity(),
      title = "“同城群聊”上线啦！",
      content = "现在设置此群的群聊城市，\n满10人即可被推荐上榜！",
      cancel = "取消", go = "立即设置",
      onCancelClicked = {
        it.dismiss()
      }, onGoClicked = {
        it.dismiss()
        chatViewModel.openGroupCitySetting(requireActivity())
      }
    ).show()
  }

  /**
   * true means voice mode: the record panel shows, the bottom bar hides, and the main panel's
   * input flag is cleared.
   */
  private fun updateInputMode(binding: FragmentGroupChatCardBinding, enableEdt: Boolean) {
    binding.viewInput.ivVoice.setImageResource(if (enableEdt) R.drawable.ic_input_edit else R.drawable.ic_input_record)
    binding.flVoiceRecord.isVisible = enableEdt
    binding.vBottom.isVisible = !enableEdt
    MainPanel.instance.isInputVisible.value = !enableEdt
  }

  /**
   * Opening the text input always leaves voice mode, so the record panel and the input sheet are
   * never both open.
   */
  private fun showInputFragment(type: Int) {
    if (GlobalConfig.isTeenagerMode) {
      TipDialog(
        requireContext(),
        ConfirmParams(
            "无法发起聊天",
          "青少年模式开启时无法发起聊天，请关闭该模式后重试",
           "我知道了"
        )
      ).show()
      return
    }
    // The sheet reuses the hint of the inline field, or an empty string when the view is gone.
    val contentHint = binding?.viewInput?.etInput?.hint?.toString() ?: ""
    InputFragment.show(
      childFragmentManager, contentHint = contentHint, menu = intArrayOf(
        102,
        101,
        103
      ), type = type, limit = GlobalConfig.config.chatWordCount
    )

    chatViewModel.showInput.value = false
  }


  /**
   * Checked before any media or input action: teenager mode blocks everything; otherwise the user
   * level must be at least the configured group media level. Returns true when blocked, after
   * showing the reason.
   */
  private fun isSendBlocked(): Boolean {
    fun showTeenAgerModeTips() {
      TipDialog(
        requireContext(),
        ConfirmParams(
            "无法发起聊天",
          "青少年模式开启时无法发起聊天，请关闭该模式后重试",
           "我知道了"
        )
      ).show()
    }

    fun showGroupLevelLimitTip(needLevel: Int) {
      val stringLevel = levelToString(needLevel)
      val message = "升级为$stringLevel" + "才可\n在群聊中使用语音、图片、表情功能"
      showLevelLimitPopup(requireActivity(), message)
    }

    when {
      GlobalConfig.isTeenagerMode -> {
        showTeenAgerModeTips()
        return true
      }

      else -> {
        val groupChatLevelLimit = GlobalConfig.config.run { levelGroupChatSendMedia }
        // Equal level passes; only a strictly higher required level blocks.
        val levelLimit =
          groupChatLevelLimit > UserInfoManager.getInstance().currentUserLevel
        if (levelLimit) {
          showGroupLevelLimitTip(groupChatLevelLimit)
          return true
        }
      }
    }
    return false
  }
}
