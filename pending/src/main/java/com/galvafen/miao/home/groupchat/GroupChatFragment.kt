/*
 * Shows one group chat as a card in the home pager. onVBCreate builds the message list, the input
 * bar, the voice recorder and the header, and connects them to a GroupChatViewModel made from the
 * card arguments and to an InputViewModel. Most observers go through BindingObserver or
 * FragmentObserver, with an integer that selects the behaviour. Selecting the card sets the view
 * model's loading flag, scrolls to the end, enters the conversation through OpenIMManager and may
 * show the city dialog once. Switching into voice mode, which isLoadingLiveData drives, first
 * passes checkMediaPermission and a permission request.
 */
package com.galvafen.miao.home.groupchat

import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.observeFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.components.PreviewImgFragment
import com.galvafen.miao.databinding.FragmentGroupChatCardBinding
import com.galvafen.miao.dialog.LocationDialog
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showUpgradeTip
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.view.DividerHelper
import com.galvafen.views.DialogWrapper
import kotlinx.coroutines.launch

class GroupChatFragment : HomePageVBFragment<CardData.GroupChat, FragmentGroupChatCardBinding>(
    FragmentGroupChatCardBinding::inflate
) {

    companion object {
        val initialIndex = 0

        @JvmStatic
        fun updateInputMode(binding: FragmentGroupChatCardBinding, isVoiceMode: Boolean) {
            binding.vInput.ivVoice.setImageResource(
                if (isVoiceMode) R.drawable.ic_input_edit else R.drawable.ic_input_record
            )
            binding.flVoiceRecord.isVisible = isVoiceMode
            binding.vBottom.isVisible = !isVoiceMode
            MainPanel.instance.bottomVisibleLiveData.value = !isVoiceMode
        }
    }

    /**
     * Collects the URL of every message in messageListLiveData whose contentType is 102, in list
     * order, and opens the previewer at the clicked URL. If the clicked message has no source URL,
     * nothing happens. If the list is null, an empty list is passed.
     */
    private val onPictureClicked: (MessageWithUserInfo) -> Unit = {
        it.message.pictureElem?.sourcePicture?.url?.let { url ->
            val picUrls = chatViewModel.messageListLiveData.value?.mapNotNull { messageInfo ->
                if (messageInfo.contentType == 102) {
                    messageInfo.pictureElem?.sourcePicture?.url
                } else null
            } ?: emptyList()
            // activity is null once the fragment is detached, and then no preview opens.
            activity?.let { activity ->
                PreviewImgFragment.show(activity, url, picUrls)
            }
        }
    }

    /**
     * Created once per fragment instance, so its load-more callback is attached only once even
     * when the view is recreated.
     */
    val chatAdapter: OpenIMChatAdapter by lazy {
        OpenIMChatAdapter(onPictureClicked, this).apply {
            onLoadMore = ChatLoadMoreCallback(this@GroupChatFragment)
        }
    }
    private val inputViewModel by viewModels<InputViewModel>()
    /**
     * Built directly rather than through a ViewModelProvider, so it lives exactly as long as this
     * fragment instance. Arguments must be set before first access, or both ids become "invalid"
     * for the whole life of the view model.
     */
    val chatViewModel by lazy {
        val groupId = getCardData()?.groupId ?: "invalid"
        val conversationId = getCardData()?.conversationId ?: "invalid"
        GroupChatViewModel(groupId, conversationId, inputViewModel)
    }
    private var dividerHelper: DividerHelper? = null
    /**
     * Kept per fragment instance, so the city dialog appears at most once per instance, even
     * across view recreation.
     */
    private var groupCityDialogShown = false

    override fun onVBCreate(binding: FragmentGroupChatCardBinding) {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvChat.apply {
            setLayoutManager(layoutManager)
            addItemDecoration(ChatItemDecoration())
            adapter = chatAdapter
        }
        binding.vInput.also {
            it.tvInput.hint = "发送消息"
            it.tvInput.setOnDelayClick(block = InputTextListener(this))
            it.ivImage.run {
                setImageResource(R.drawable.ic_input_img)
                setOnDelayClick(block = InputImageListener(this@GroupChatFragment))
            }
            it.ivEmoji.setOnDelayClick(block = InputThirdListener(this@GroupChatFragment))
            it.ivVoice.setOnDelayClick(block = InputFourthListener(this@GroupChatFragment))
        }
        inputViewModel.apply {
            sendCallback = InputSendCallback(this@GroupChatFragment)
            resultCallback = InputResultCallback(this@GroupChatFragment)
        }
        chatViewModel.apply {
            backgroundLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 8))
            // Each true value asks to enter voice mode and each false value leaves it.
            isLoadingLiveData.observe(viewLifecycleOwner) { onVoiceModeChanged(binding, it) }
        }
        binding.vRecord.setRecordListener(InputRecordListener(this))
        chatViewModel.faceUrlLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 0))
        chatViewModel.groupNameLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 1))
        chatViewModel.groupInfoLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 2))
        OpenIMManager.imEventFlow.observeFlow(viewLifecycleOwner, OpenIMEventCollector(this, binding))
        binding.rvChat.addOnScrollListener(ChatScrollListener(this, binding))
        inputViewModel.inputState.observe(viewLifecycleOwner, BindingObserver(binding, 3))
        chatViewModel.statusLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 4))
        // This observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // registered again with the new binding when the view is recreated.
        MessageManager.messageLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 5))
        binding.vHeader.setOnDelayClick(block = ViewClickFirst(this))
        binding.vTitle.setOnDelayClick(block = ViewClickSecond(this))
        binding.vAvatar.setOnDelayClick(block = ViewClickThird(this))
        chatViewModel.actionLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 6))
        // A new helper is created for every view, so it never holds a list from an earlier view.
        dividerHelper = DividerHelper(binding.rvChat, binding.vDivider.root, viewLifecycleOwner)
        chatViewModel.eventFlow.observeFlow(viewLifecycleOwner, EventFlowCollector(this))
        chatViewModel.errorLiveData.observe(viewLifecycleOwner, BindingObserver(binding, 7))
        binding.vAction.setOnDelayClick(block = ViewClickFourth(this))
        chatViewModel.singleEventLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }

    /**
     * The permission callback receives isVoiceMode, so the binding is updated only after the
     * request returns.
     */
    private fun onVoiceModeChanged(binding: FragmentGroupChatCardBinding, isVoiceMode: Boolean) {
        if (isVoiceMode) {
            // The input mode is only switched through the permission callback. When
            // checkMediaPermission returns true, meaning media is not allowed, no request is made
            // and the mode stays unchanged.
            if (!checkMediaPermission()) {
                PermissionDialog.instance.requestPermission(
                    InitInputPermissionCallback(this, binding, isVoiceMode),
                    requireActivity()
                )
            }
        } else {
            // Leaving voice mode needs no checks and applies at once.
            updateInputMode(binding, isVoiceMode)
        }
    }

    /**
     * Registered with viewLifecycleOwner, so it may only be called while the view exists.
     */
    override fun observeState() {
        chatViewModel.messageWithUserInfoLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 1))
    }

    override fun onCardSelected() {
        Log.d("GroupChatFragment", "onCardSelected() called ${chatViewModel.groupInfo?.groupName}")
        // Set first so that scrollToEndIfNeeded below sees it, scrolls and clears it. A later
        // scroll call then does nothing until the card is selected again.
        chatViewModel.loading = true
        scrollToEndIfNeeded()
        joinGroupChat()
        showGroupCityDialogIfNeeded()
    }

    override fun onCardDeselected() {
        // Through the observer in onVBCreate, this takes the input out of voice mode while the
        // view is alive.
        chatViewModel.isLoadingLiveData.value = false
    }

    /**
     * Reads the arguments on every call. On API 33 and above it uses the typed getter. Below that
     * it casts, so a missing bundle or a different type yields null.
     */
    override fun getCardData(): CardData.GroupChat? {
        var result: CardData.GroupChat? = null
        arguments?.let {
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("card_data", CardData.GroupChat::class.java)
            } else {
                it.getParcelable<Parcelable>("card_data") as? CardData.GroupChat
            }
        }
        return result
    }

    // Returns true when the user has no location or the level is too low to send media in group chats.
    fun checkMediaPermission(): Boolean {
        // Without a location, the location dialog is shown and true is returned, so media is
        // not allowed.
        if (!LocationDialog.hasLocation()) {
            LocationDialog(requireContext()).show()
            return true
        }
        // Example: with a configured level of 3, a user at level 2 gets the upgrade tip and true.
        // A user at level 3 passes.
        val permissionLevel = GlobalConfig.getConfig().levelGroupChatSendMedia
        if (UserInfoManager.getInstance().getCurrentUserLevel() < permissionLevel) {
            requireActivity().showUpgradeTip(
                "升级为${formatLevel(permissionLevel)}才可\n在群聊中使用语音、图片、表情功能"
            )
            return true
        }
        return false
    }

    fun joinGroupChat() {
        // Only the selected card enters its conversation, and a card without a conversationId does
        // nothing.
        if (!isCardSelected()) return
        val conversationId = getCardData()?.conversationId ?: return
        OpenIMManager.enterConversation(conversationId)
    }

    fun scrollToEndIfNeeded() {
        // loading is cleared even when the binding is gone and no scroll was launched. The scroll
        // coroutine runs on the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        if (chatViewModel.loading) {
            (binding as? FragmentGroupChatCardBinding)?.rvChat?.let { recyclerView ->
                viewLifecycleOwner.lifecycleScope.launch {
                    recyclerView.scrollEndIfNeed(this@GroupChatFragment)
                }
            }
            chatViewModel.loading = false
        }
    }

    fun showGroupCityDialogIfNeeded() {
        // All three conditions must hold. The flag is set before the dialog is shown, so
        // cancelling it still prevents it from showing again.
        if (chatViewModel.singleEventLiveData.value == true && !groupCityDialogShown && isCardSelected()) {
            groupCityDialogShown = true
            DialogWrapper.Builder(
                requireActivity(),
                title = "“同城群聊”上线啦！",
                content = "现在设置此群的群聊城市，\n满10人即可被推荐上榜！",
                cancelText = "取消",
                confirmText = "立即设置",
                onCancel = GroupCityCancelListener(this),
                onConfirm = GroupCitySetListener(this),
                cancelable = false
            ).show()
        }
    }

    fun showInputFragment(inputType: Int) {
        // Without a location, only the location dialog appears, and the input state stays
        // unchanged.
        if (!LocationDialog.hasLocation()) {
            LocationDialog(requireContext()).show()
            return
        }
        // The current hint is passed on, falling back to an empty string when the binding is gone.
        // The type array and the word limit from the global config are passed through unchanged.
        InputFragment.show(
            this@GroupChatFragment.childFragmentManager,
            (binding as? FragmentGroupChatCardBinding)?.vInput?.tvInput?.hint?.toString() ?: "",
            intArrayOf(
                102, 101, 103
            ),
            inputType,
            GlobalConfig.getConfig().chatWordCount
        )
        // Opening the input sheet also ends voice mode through the isLoadingLiveData observer.
        chatViewModel.isLoadingLiveData.value = false
    }

}
