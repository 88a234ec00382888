/*
 * Shows one group conversation as a home-page card: a message list backed by a GroupChatViewModel,
 * a header with group name, avatar, member count and fire value, and an input bar with a voice
 * mode and gated media buttons. The view model is built lazily from the card arguments and shares
 * this fragment's InputViewModel. onBindingCreated wires the list, the input bar and every
 * LiveData observer; selecting the card later scrolls to the end, marks the conversation read and
 * may show the city-group prompt. isLatestPage, set true before sending or opening input, decides
 * whether new rows scroll the list to its bottom.
 */
package com.galvafen.miao.chat.openim.group

import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.chat.openim.MessageWithUserInfo
import com.galvafen.miao.chat.openim.OpenIMChatAdapter
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.components.PreviewImgFragment
import com.galvafen.miao.databinding.FragmentGroupChatCardBinding
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.showLevelTipDialog
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.GroupProfileFragment
import com.galvafen.miao.home.groupchat.GroupChatStatus
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.views.DialogWrapper
import kotlinx.coroutines.launch

class GroupChatFragment :
  HomePageVBFragment<CardData.GroupChat, FragmentGroupChatCardBinding>(GroupChatFragmentBindingInflater()) {

  /**
   * Lazy, so the adapter is built on first use; by then onPictureClicked, declared below, has
   * already been initialized.
   */
  val chatAdapter by lazy {
    OpenIMChatAdapter(onPictureClicked, this).apply {
      // Binding a row near the top of the list loads the page before it.
      onFirstBind = GroupChatFragmentChatAdapterCallback(this@GroupChatFragment)
    }
  }

  /**
   * Does nothing when the message has no source picture url or the fragment is detached. Otherwise
   * the previewer opens at that url with the urls of every loaded message whose contentType is
   * 102, in list order, or an empty list when nothing is loaded.
   */
  private val onPictureClicked: (MessageWithUserInfo) -> Unit = { message: MessageWithUserInfo ->
    message.message.pictureElem?.sourcePicture?.url?.let { url ->
      activity?.let { hostActivity ->
        // collect the source urls of all picture messages for the previewer
        val messages = chatViewModel.messagesLiveData.value?.mapNotNull { msg ->
          if (msg.contentType == 102) msg.pictureElem?.sourcePicture?.url else null
        } ?: emptyList()
        PreviewImgFragment.show(hostActivity, url, messages)
      }
    }
  }

  private val inputViewModel: InputViewModel by viewModels()

  /**
   * Limits the city prompt to one showing per fragment instance; it is set before the dialog shows
   * and never reset.
   */
  private var cityDialogShown = false

  /**
   * A missing card gives "invalid" for both ids, but a card without a conversation ID passes an
   * empty conversation ID. It must not be read before the fragment is attached, since the
   * inputViewModel delegate it passes needs the host.
   */
  val chatViewModel: GroupChatViewModel by lazy {
    val cardData = getCardData()
    ViewModelProvider(this, viewModelFactory {
      initializer {
        GroupChatViewModel(
          cardData?.conversation?.groupID ?: "invalid",
          cardData?.let { it.conversation?.conversationID.orEmpty() } ?: "invalid",
          inputViewModel
        )
      }
    })[GroupChatViewModel::class.java]
  }

  /**
   * Read fresh from the arguments on every access.
   */
  override fun getCardData(): CardData.GroupChat? =
    arguments?.getParcelableCompat("card_data", CardData.GroupChat::class.java)

  /**
   * Runs from onBindingCreated after initInput, so the observers use the view lifecycle.
   */
  private fun initData() {
    // Observing the merged list keeps the rows rebuilt whenever the messages change.
    chatViewModel.mediatorMessages.observe(viewLifecycleOwner, Observer {})
    // Each new row list goes to GroupChatFragmentInitData, then scrolls to the end only while
    // isLatestPage is true.
    chatViewModel.messageItemsLiveData.observe(viewLifecycleOwner, Observer {
      GroupChatFragmentInitData(this).invoke(it)
      scrollEndIfNeed()
    })
  }

  /**
   * Setting isLatestPage again makes a reselected card jump to the newest message; the read mark
   * and the city prompt each re-check isCurrentCard.
   */
  override fun onCardSelected() {
    super.onCardSelected()
    Log.d("GroupChatFragment", "onCardSelected() called ${chatViewModel.groupInfo?.groupName}")
    chatViewModel.isLatestPage = true
    scrollEndIfNeed()
    markConversationRead()
    showGroupCityDialogIfNeed()
  }

  /**
   * Turning voice mode off here is applied to the layout by the voiceRecordingLive observer.
   */
  override fun onCardHidden() {
    chatViewModel.voiceRecordingLive.value = false
  }

  override fun onBindingCreated(binding: FragmentGroupChatCardBinding) {
    val layoutManager = LinearLayoutManager(requireContext())
    binding.rv.apply {
      this.layoutManager = layoutManager
      addItemDecoration(object : RecyclerView.ItemDecoration() {})
      adapter = chatAdapter
    }

    initInput(binding)
    initData()

    chatViewModel.groupInfoLiveData.observe(viewLifecycleOwner, Observer {
      binding.tvMemberNum.text = "(${it.memberCount})"
    })
    chatViewModel.groupNameLiveData.observe(viewLifecycleOwner, Observer {
      binding.tvNickname.text = it
    })
    chatViewModel.groupAvatarLiveData.observe(viewLifecycleOwner, Observer {
      binding.ivAvatar.loadAvatarDefault(it)
    })
    chatViewModel.backgroundLiveData.observe(viewLifecycleOwner, Observer(GroupChatFragmentInitInputBindAvatar(binding)))
    // A dismissed group, or one the user left, shows why and takes no more input.
    chatViewModel.groupStatusLiveData.observe(viewLifecycleOwner, Observer {
      // Normal hides the status text and shows the input bar; DisSolve gets one text and every
      // other non-normal status the other.
      binding.tvGroupStatus.isVisible = it != GroupChatStatus.Normal
      binding.tvGroupStatus.text = if (it == GroupChatStatus.DisSolve) "该群聊已解散" else "你已不在该群聊中"
      binding.layoutInput.root.isVisible = it == GroupChatStatus.Normal
    })
    // The fire value shows once the group has a city.
    chatViewModel.cityGroupInfoLiveData.observe(viewLifecycleOwner, Observer {
      binding.gGroupActive.isVisible = true
      binding.tvActiveNum.text = it.firepower.toString()
    })
    // The icon's selected state follows each value, and the value is handed back to updateMuted.
    chatViewModel.muted.observe(viewLifecycleOwner, Observer {
      binding.ivMute.isSelected = it
      chatViewModel.updateMuted(it)
    })
    // Any emission of the work info rebinds every row.
    collectFragmentFlow(chatViewModel.workInfoFlow) { chatAdapter.notifyDataSetChanged() }

    binding.ivMute.setOnDelayClick(block = GroupChatFragmentInitInputMuteClick(this))
    // Reads the group id from the arguments at click time; without one the click does nothing.
    val openProfile: (Any) -> Unit = {
      getCardData()?.conversation?.groupID?.let { groupId -> GroupProfileFragment().showGroup(parentFragmentManager, groupId) }
    }
    binding.ivMore.setOnDelayClick(block = openProfile)
    binding.ivAvatar.setOnDelayClick(block = openProfile)
    binding.tvNickname.setOnDelayClick(block = openProfile)

    // Owner permission may arrive after the card was selected, so the prompt check runs again on
    // each value.
    chatViewModel.ownerPermissionLiveData.observe(viewLifecycleOwner, Observer {
      showGroupCityDialogIfNeed()
    })
    chatViewModel.loadGroupCityInfo()
  }

  private fun initInput(binding: FragmentGroupChatCardBinding) {
    binding.layoutInput.apply {
      tvPreview.hint = "发送消息"
      tvPreview.setOnDelayClick(block = GroupChatFragmentInitInputTextClick(this@GroupChatFragment))
      ivEmoticon.setOnDelayClick(block = GroupChatFragmentInitInputMoreClick(this@GroupChatFragment))
      ivEndSecond.setOnDelayClick(block = GroupChatFragmentInitInputEmojiClick(this@GroupChatFragment))
    }
    // The emoticon and picture buttons of the input panel pass the same gates.
    inputViewModel.clickInterceptor = GroupChatFragmentInitInputSendBlocked1(this)
    chatViewModel.voiceRecordingLive.observe(viewLifecycleOwner, Observer(GroupChatFragmentInitInputRecordClick(this, binding)))
    // A finished recording sets isLatestPage so the list scrolls to the new voice message once it
    // arrives.
    binding.vVoiceRecord.recordListener = {
      chatViewModel.isLatestPage = true
      chatViewModel.sendVoice(it)
    }
  }

  private fun markConversationRead() {
    // ignore calls for not currentItem
    if (!this.isCurrentCard()) return
    getCardData()?.let { data ->
      val convId = data.conversation?.conversationID.orEmpty()
      OpenIMManager.markConversationNotUnread(convId)
    }
  }

  /**
   * Scrolls to the newest message when the list shows the latest page (not after loading older
   * ones).
   */
  private fun scrollEndIfNeed() {
    if (!chatViewModel.isLatestPage) {
      return
    }
    // Nothing happens once the binding is gone; the scroll runs in the view lifecycle scope, so it
    // is cancelled with the view.
    binding?.apply {
      viewLifecycleOwner.lifecycleScope.launch {
        ScrollEndIfNeedAction(this@GroupChatFragment, rv).invoke()
      }
    }
  }

  private fun showGroupCityDialogIfNeed() {
    // Requires owner permission to be exactly true (null counts as false), no earlier prompt, and
    // this card being current.
    if (chatViewModel.ownerPermissionLiveData.value != true
      || cityDialogShown
      || !this.isCurrentCard()
    ) {
      return
    }
    cityDialogShown = true
    DialogWrapper.Builder(
      requireActivity(),
      title = "“同城群聊”上线啦！",
      content = "现在设置此群的群聊城市，\n满10人即可被推荐上榜！",
      cancelText = "取消", sureText = "立即设置",
      cancelAction = GroupCityHintAction(this),
      sureAction = GroupCityDialogAction(this)
    ).show()
  }

  fun showInputFragment(type: Int) {
    // Teenager mode only shows the tip; isLatestPage stays unchanged and no panel opens.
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
    chatViewModel.isLatestPage = true
    // Reuses the hint that initInput set on tvPreview, or an empty string when the binding is
    // gone.
    val contentHint = binding?.layoutInput?.tvPreview?.hint?.toString() ?: ""
    InputFragment.show(
      childFragmentManager, contentHint, intArrayOf(
        102,
        101,
        103
      ), type, GlobalConfig.config.chatWordCount
    )

    // Voice mode is switched off after the text panel is shown.
    chatViewModel.voiceRecordingLive.value = false
  }

  companion object {
    /**
     * true means voice mode: the record panel shows, the bottom bar hides, and the main panel's
     * bottom bar is hidden with it.
     */
    @JvmStatic
    fun updateInputMode(fragment: GroupChatFragment, binding: FragmentGroupChatCardBinding, enableEdt: Boolean) {
      // true shows both record views and hides vBottom with panelState false; false reverses all
      // four.
      binding.flVoiceRecord.isVisible = enableEdt
      binding.vVoiceRecord.isVisible = enableEdt
      binding.vBottom.isVisible = !enableEdt
      MainPanel.instance.panelState.value = !enableEdt
    }

    /**
     * Returns true, after showing a dialog, when sending is blocked; teenager mode is checked
     * before the level rule, so only one dialog appears.
     */
    @JvmStatic
    fun isSendBlocked(fragment: GroupChatFragment): Boolean {
      fun showTeenAgerModeTips() {
        TipDialog(
          fragment.requireContext(),
          ConfirmParams(
              "无法发起聊天",
            "青少年模式开启时无法发起聊天，请关闭该模式后重试",
             "我知道了"
          )
        ).show()
      }

      fun showGroupLevelLimitTip(needLevel: Int) {
        val stringLevel = needLevel.formatLevel()
        val message = "升级为$stringLevel" + "才可\n在群聊中使用语音、图片、表情功能"
        fragment.requireActivity().showLevelTipDialog(message)
      }

      when {
        GlobalConfig.isTeenagerMode -> {
          showTeenAgerModeTips()
          return true
        }

        else -> {
          // Blocks when the configured limit is above the user's level: limit 5 with level 4
          // blocks and shows the level-5 tip, while level 5 passes.
          val groupChatLevelLimit = GlobalConfig.config.run { levelGroupChatSendMedia }
          val levelLimit =
            groupChatLevelLimit > UserInfoManager.getInstance().currentUserLevel
          if (levelLimit) {
            showGroupLevelLimitTip(groupChatLevelLimit)
            return true
          }
        }
      }
      // Reached only when neither the teenager gate nor the level gate applies.
      return false
    }
  }
}
