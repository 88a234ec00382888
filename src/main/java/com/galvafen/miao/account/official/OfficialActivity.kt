/*
 * Shows a scrolling message list from OfficialViewModel above an input bar with a togglable bottom
 * panel. onInitView wires the list, the panel and the input bar, then starts the first load;
 * loadMore requests come from the list's more-listener. Each load runs Api.requestByFlow over
 * viewModel.loadList, and viewModel.listData updates feed the adapter. viewModel.isLoading is
 * shared by the load guard, the more-listener and the observer given to each request, so only one
 * request runs at a time.
 */
package com.galvafen.miao.account.official

import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.base.RefreshLoadMoreObserver
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.components.InputBarParams
import com.galvafen.miao.components.PreviewImgFragment
import com.galvafen.miao.databinding.ActivityOfficialBinding
import com.galvafen.miao.input.InputBoardView
import com.galvafen.miao.input.PanelKeyboardHelper
import com.galvafen.views.DividerItemDecoration
import com.galvafen.views.EmptyView
import kotlinx.coroutines.launch

class OfficialActivity :
    BaseViewBindingActivity<ActivityOfficialBinding>(ActivityOfficialBinding::inflate) {

    val viewModel: OfficialViewModel by viewModels()

    /**
     * Lazy, so the first access fills it from whatever listData holds at that moment; image clicks
     * open a preview over every image the view model collects.
     */
    val adapter: OfficialAdapter by lazy {
        OfficialAdapter().apply {
            setEmptyView(EmptyView(this@OfficialActivity))
            isUseEmpty = false
            setList(viewModel.listData.value)
            onItemImageClick = {
                PreviewImgFragment.show(
                    this@OfficialActivity,
                    it,
                    viewModel.collectImages().map { image -> image.toString() }
                )
            }
        }
    }

    /**
     * Routes panel visibility changes into the input bar's emoticon mode; touches on the input bar
     * or the board count as inside touches.
     */
    val keyboardHelper by lazy {
        val panel = binding.viewBottom.viewBoard
        val edit = binding.viewBottom.inputBar.binding.text
        PanelKeyboardHelper(this, panel, edit).apply {
            touchTargets += arrayOf(binding.viewBottom.viewInputBar, binding.viewBottom.viewBoard)
            onPanelVisible = {
                binding.viewBottom.inputBar.emoticonMode = it
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before normal dispatch so an outside touch is handled even when a child consumes
        // the event; the super result is still returned unchanged.
        keyboardHelper.handleOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInitData() {
        viewModel.commonScrollObserve(this, binding.rv)
        // Reads listData.value, not the emitted value, and then clears the list's requesting flag.
        viewModel.listData.observe(this) {
            adapter.setList(viewModel.listData.value)
            binding.rv.requesting = false
        }
    }

    override fun onInitView() {
        super.onInitView()
        // Uses the intent extra as the title if present, otherwise the string resource.
        supportActionBar?.title = intent.getStringExtra("867HJHJ^(()^$#") ?: RWrapper.getString(R.string.official_name)
        binding.rv.let {
            val space = RWrapper.getDimen(com.galvafen.base.R.dimen.dp_12)
            it.addItemDecoration(
                DividerItemDecoration().apply {
                    orientation = 2
                    dividerSize = space
                    dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        // A transparent fill makes each divider pure spacing of dp_12.
                        color = Color.TRANSPARENT
                        style = Paint.Style.FILL
                    }
                }
            )
            it.adapter = adapter
            it.setListMoreListener {
                // A null isLoading counts as loading: null gives !(true) = false, so no more data
                // is requested.
                it.moreData = !(viewModel.isLoading.value ?: true)
                if (it.moreData) loadData(true)
            }
        }
        keyboardHelper.panelVisible.observe(this) {
            binding.viewBottom.viewInputBar.layoutParams =
                (binding.viewBottom.viewInputBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // When the panel shows, the bar loses its bottom margin and the list scrolls
                    // to position 0 unless position 0 is already the last fully visible item.
                    // INVISIBLE keeps the board's layout space, while GONE drops it.
                    if (it == true) {
                        bottomMargin = 0
                        val manager = binding.rv.layoutManager as LinearLayoutManager
                        val pos = manager.findLastCompletelyVisibleItemPosition()
                        if (pos != 0) binding.rv.smoothScrollToPosition(0)
                        binding.viewBottom.viewBoard.visibility = View.INVISIBLE
                    } else {
                        bottomMargin = RWrapper.getDimen(com.galvafen.base.R.dimen.dp_16)
                        binding.viewBottom.viewBoard.visibility = View.GONE
                    }
                }
        }
        binding.viewBottom.inputBar.bindInput(
            InputBarParams(
                inputText = viewModel.inputText.get(),
                hint = "想对猫爪说点什么",
                hasImgBg = false,
                hiddenImg = false,
                sendAction = {
                    keyboardHelper.hiddenPanelBoard()
                    if (it.isNotEmpty()) {
                        // If the coroutine fails, the lambda given to NetCoroutineException puts
                        // viewModel.inputText back into the field.
                        lifecycleScope.launch(NetCoroutineException {
                            binding.viewBottom.inputBar.binding.text.setText(
                                viewModel.inputText.get()
                            )
                        }) {
                            binding.viewBottom.inputBar.binding.text.setText("")
                        }
                    }
                },
                clickImgAction = {
                    lifecycleScope.launch(NetCoroutineException()) {
                        // A null result, with no photo picked, sends nothing.
                        this@OfficialActivity.selectSinglePhoto()?.run {
                            viewModel.sendImage(this)
                        }
                    }
                }
            )
        )
        binding.viewBottom.viewBoard.bindBoardParams(
            InputBoardView.InputBoardParams(
                emptyList()
            )
        )

        loadData(false)
    }

    //加载数据
    fun loadData(loadMore: Boolean) {
        // Stops a second request from starting while one is running. Each call adds a new LiveData
        // observation bound to this activity's lifecycle.
        if (viewModel.isLoading.value == true) return
        lifecycleScope.launch {
            Api.requestByFlow<Any?> { viewModel.loadList(loadMore) }
                .asLiveData()
                .observe(
                    this@OfficialActivity,
                    RefreshLoadMoreObserver<Any?>(null, null, viewModel.isLoading)
                )
        }
    }
}
