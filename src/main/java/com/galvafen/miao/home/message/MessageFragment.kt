/*
 * Shows the user's message sessions in a bottom dialog, with a header row for the latest official
 * message, backed by a MessageViewModel scoped to the host activity. On first setup, onInitData
 * asks the view model for the last official message and the first page of sessions, and onInitView
 * attaches the adapter and observes the official message. loadData wraps viewModel.loadList in
 * Api.requestByFlow and observes it with RefreshLoadMoreObserver, which receives the adapter's
 * load-more module and the view model's isLoading flag. Once the fragment has been paused, each
 * later onStart reloads both the official message and the list.
 */
package com.galvafen.miao.home.message

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.account.official.OfficialActivity
import com.galvafen.miao.base.RefreshLoadMoreObserver
import com.galvafen.miao.databinding.FragmentMessageBinding
import com.galvafen.miao.databinding.ItemMessageOfficialBinding
import com.galvafen.miao.home.CardManager
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.views.DialogWrapper
import com.galvafen.views.EmptyView
import kotlinx.coroutines.launch
import com.galvafen.maozhua.api.Api

class MessageFragment : BaseBottomDialog<FragmentMessageBinding>(
    FragmentMessageBinding::inflate
) {
    companion object {
        /**
         * Used only as the extra key when launching OfficialActivity from the header.
         */
        private const val CONTENT_OFFICIAL = "867HJHJ^(()^$#"
        private const val defaultPosition = 0
    }

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * its list and official-message data.
     */
    internal val viewModel: MessageViewModel by activityViewModels()
    /**
     * Set in onPause and never reset, so every onStart after the first pause triggers a full
     * refresh.
     */
    private var wasPaused = false

    internal val officialHeaderBinding: ItemMessageOfficialBinding by lazy {
        ItemMessageOfficialBinding.inflate(LayoutInflater.from(requireActivity()))
    }

    /**
     * Built lazily on first access and seeded from whatever listData already holds, so a list
     * already in the shared view model shows before any request returns.
     */
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            addHeaderView(officialHeaderBinding.root)
            setEmptyView(EmptyView(requireActivity(), null))
            setHasStableIds(true)
            animationEnable = true
            isAnimationFirstOnly = true
            setDiffCallback(MessageDiffItemCall())
            setDiffNewData(viewModel.listData.value)
            with(loadMoreModule) {
                preLoadNumber = 4
                isEnableLoadMoreIfNotFullPage = true
                // With auto load-more off, the next page is requested only through
                // LoadMoreRequester.
                isAutoLoadMore = false
                setOnLoadMoreListener(LoadMoreRequester(this@MessageFragment))
            }
            // Both dialog buttons close the swipe menu at the row position captured when delete
            // was pressed. The row is only removed from the view when deleteMessage reports
            // success.
            onDeleteItem = { it, position ->
                DialogWrapper.Builder(
                    requireActivity(), content = getString(R.string.message_delete_hint),
                    dismissAction = {
                        messageAdapter.closeSwipeMenu(position)
                    },
                    sureAction = {
                        messageAdapter.closeSwipeMenu(position)
                        lifecycleScope.launch(NetCoroutineException()) {
                            if (viewModel.deleteMessage(it)) {
                                messageAdapter.notifyItemRemoved(position)
                            }
                        }
                    }
                ).show()
            }
            // Tapping the session already open as the current card does nothing. A session with a
            // null workId or fromUserId is also ignored.
            onItemClick = { it ->
                if (it.sessionKey != MainPanel.getInstance().currentCardKey.value) {
                    (this@MessageFragment.activity as? MainActivity)?.let { mainActivity ->
                        val workId = it.workId ?: return@let
                        val fromUserId = it.fromUserId ?: return@let
                        mainActivity.loadChatCard(workId, fromUserId)
                    }
                }
            }
        }
    }

    override fun onInitData() {
        viewModel.loadLastOfficialMessage()
        loadData(true)
    }

    override fun onContentReady() {
    }

    override fun onInitView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = messageAdapter
        }
        // Bound to the view lifecycle, so updates stop when the dialog's view is destroyed.
        viewModel.officialMessageData.observe(viewLifecycleOwner, MessageStateObserver(this))
        officialHeaderBinding.root.setOnDelayClick {
            requireActivity().startActivity(
                Intent(requireActivity(), OfficialActivity::class.java).apply {
                    // Passes the header's currently displayed text, which may still be empty if no
                    // official message has arrived.
                    putExtra(CONTENT_OFFICIAL, officialHeaderBinding.tvContent.text)
                }
            )
        }
    }

    internal fun loadData(isRefresh: Boolean) {
        // A load-more request is dropped while a load is running. A refresh always goes ahead.
        if (!isRefresh && viewModel.isLoading.value == true) return
        lifecycleScope.launch {
            // Each call creates a new LiveData and a new observer tied to the view lifecycle.
            Api.requestByFlow<Any>(viewModel.loadList(isRefresh = isRefresh)).asLiveData().observe(
                viewLifecycleOwner, RefreshLoadMoreObserver(
                    null,
                    messageAdapter.loadMoreModule,
                    viewModel.isLoading,
                    {
                        messageAdapter.notifyDataSetChanged()
                    })
            )

        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onStart() {
        super.onStart()
        if(wasPaused){
            viewModel.loadLastOfficialMessage()
            loadData(true)
        }
    }

}
