/*
 * Shows the user's blacklist as a paged list and lets the user remove entries from it.
 * setLightStatusBar sets up the action bar, status bar, padding and RecyclerView, and onInitData
 * starts the first load and observes viewModel.listData. Each change to listData resets the
 * adapter, toggles the empty page and settles the load-more state from viewModel.isLoading.
 * Scrolling near the end calls loadData(false), which is also where removals and the
 * RefreshLoadMoreObserver both go through the shared listData and isLoading.
 */
package com.galvafen.miao.account

import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.notifyChanged
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.BlackListResp
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.RefreshLoadMoreObserver
import com.galvafen.miao.databinding.ActivityListBinding
import kotlinx.coroutines.launch

class BlackListActivity : BaseViewDataBindingActivity<ActivityListBinding>(R.layout.activity_list) {

    private val viewModel by viewModels<BlackListViewModel>()

    private val adapter: BlackListAdapter by lazy {
        BlackListAdapter().apply {
            loadMoreModule.apply {
                // Load-more fires once the list scrolls to within 4 items of its end.
                preLoadNumber = 4
                isAutoLoadMore = true
                // A first page too short to fill the screen does not trigger load-more on its own.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    loadData(false)
                }
            }

            onRemoveClick = { item ->
                lifecycleScope.launch(NetCoroutineException()) {
                    val blackUser = item.user
                    if (viewModel.removeBlackList(item.id)) {
                        (viewModel.listData.value as ArrayList<BlackListResp>?)?.apply {
                            remove(item)
                        }
                        // Re-notifying listData makes the observer in onInitData call setList
                        // again, which redraws the list and shows the empty page if this was the
                        // last entry.
                        viewModel.listData.notifyChanged()
                        ToastWrapper.showToast("已将${blackUser.name}移出黑名单")
                    } else {
                        ToastWrapper.showToast("未能将${blackUser.name}移出黑名单")
                    }
                }
            }
        }
    }

    override fun setLightStatusBar() {
        //逻辑设置
        supportActionBar?.run {
            title = getString(R.string.setting_black_list)
        }
        ColorDrawable(ContextCompat.getColor(this, com.galvafen.base.R.color.color_f8f8f8)).apply {
            supportActionBar?.setBackgroundDrawable(this)
        }
        BarUtils.setStatusBarColor(
            window,
            RWrapper.getColor(com.galvafen.base.R.color.color_f8f8f8)
        )

        //view设置
        binding.emptyPageBinding.setMessage("空空如也~")

        binding.root.setPadding(SizeUtils.dp2px(14f), SizeUtils.dp2px(14f), SizeUtils.dp2px(14f), SizeUtils.dp2px(14f))
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    override fun onInitData() {
        loadData(true)
        viewModel.listData.observe(this) {
            adapter.setList(it)
            // The empty page shows only when the adapter has zero items, for example after the
            // only entry is removed.
            binding.emptyPageBinding.root.isVisible = adapter.itemCount <= 0
            adapter.loadMoreModule.apply {
                isEnableLoadMore = true
                // When isLoading is true, load-more is switched off and marked ended. Otherwise it
                // stays on and the pending load is marked complete.
                if (viewModel.isLoading.value.booleanOrFalse()) {
                    isEnableLoadMore = false
                    loadMoreEnd()
                } else {
                    isEnableLoadMore = true
                    loadMoreComplete()
                }
            }
        }
    }

    internal fun loadData(isRefresh: Boolean) {
        // The early return applies only to load-more. A refresh always sends a request.
        if (!isRefresh) {
            if (viewModel.isLoading.value == true) {
                adapter.loadMoreModule.run {
                    isEnableLoadMore = false
                    loadMoreEnd()
                }
                return
            }
        }

        lifecycleScope.launch {
            // Each call builds a new flow and LiveData observed with this activity as owner. The
            // observer is given the load-more module and isLoading so it can update them.
            Api.requestByFlow<Any?>(viewModel.loadList(isRefresh)).asLiveData()
                .observe(
                    this@BlackListActivity,
                    RefreshLoadMoreObserver<Any?>(
                        null,
                        adapter.loadMoreModule,
                        viewModel.isLoading
                    )
                )
        }

    }
}
