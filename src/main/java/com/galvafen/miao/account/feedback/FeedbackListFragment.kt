/*
 * Shows a pull-to-refresh, paged list of feedback entries. initData pushes every list emitted by
 * the fragment's FeedbacksViewModel into the adapter and starts a first refresh. The refresh
 * layout and the adapter's load-more module each register a FeedbackRefreshListener bound to this
 * fragment. Each request result goes to a RefreshLoadMoreObserver that is given the refresh
 * layout, the load-more module and the isLoading flag. Its callback copies the total into the
 * activity-scoped FeedbackViewModel, and tapping a row's image opens a preview of every entry's
 * image.
 */
package com.galvafen.miao.account.feedback

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.business.FeedbackResp
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.FeedbackBean
import com.galvafen.miao.R
import com.galvafen.miao.base.RefreshLoadMoreObserver
import com.galvafen.miao.components.PreviewImgFragment
import com.galvafen.miao.databinding.ItemFeebbackBinding
import com.galvafen.miao.databinding.RefreshListPageBinding
import com.galvafen.views.EmptyView
import kotlinx.coroutines.launch

class FeedbackListFragment :
    BaseViewDataBindingFragment<RefreshListPageBinding>(R.layout.refresh_list_page) {

    private val feedbacksViewModel: FeedbacksViewModel by viewModels()

    /**
     * Scoped to the activity, so the feedbackCount written here is the same instance seen by
     * anything else in that activity using FeedbackViewModel.
     */
    private val feedbackViewModel: FeedbackViewModel by activityViewModels()

    private val feedbackAdapter: FeedbackAdapter by lazy {
        FeedbackAdapter().apply {
            setEmptyView(EmptyView(requireActivity(), null))
            isUseEmpty = true
            animationEnable = true

            loadMoreModule.apply {
                // Load-more starts once the list is scrolled to within 4 items of its end, and
                // stays off while the first page does not fill the screen.
                preLoadNumber = 4
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false

                setOnLoadMoreListener(FeedbackRefreshListener(this@FeedbackListFragment))
            }
            // Does nothing when the fragment is no longer attached to an activity.
            onClickImg = { url ->
                activity?.let {
                    // Preview every feedback image, starting at the tapped one
                    val images = feedbacksViewModel.listData.value?.filter { fb ->
                        !fb.attrUrl.isNullOrEmpty()
                    }?.map { fb -> fb.attrUrl!! } as ArrayList<String>?

                    PreviewImgFragment.show(
                        it, url,
                        images
                    )
                }
            }
        }
    }

    override fun initView() {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            recyclerView.adapter = feedbackAdapter
            refreshLayout.setOnRefreshListener(FeedbackRefreshListener(this@FeedbackListFragment))
        }
    }

    override fun initData() {
        feedbacksViewModel.listData.observe(this) {
            feedbackAdapter.setList(it)
        }
        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        // A load-more is dropped while isLoading is true, but a refresh always goes ahead.
        if (!isRefresh && feedbacksViewModel.isLoading.value == true) return
        lifecycleScope.launch {
            // Each call observes a new LiveData bound to the view lifecycle.
            Api.requestByFlow<FeedbackResp?> { feedbacksViewModel.loadList(isRefresh) }.asLiveData().observe(
                viewLifecycleOwner,
                RefreshLoadMoreObserver<FeedbackResp>(
                    binding?.refreshLayout,
                    feedbackAdapter.loadMoreModule,
                    feedbacksViewModel.isLoading
                ) {
                    // Share the total count with the activity-scoped view model
                    feedbackViewModel.feedbackCount.value = feedbacksViewModel.total
                }
            )
        }
    }

    class FeedbackAdapter :
        BaseQuickAdapter<FeedbackBean, BaseDataBindingHolder<ItemFeebbackBinding>>(R.layout.item_feebback),
        LoadMoreModule {
        /**
         * No-op until the fragment assigns a handler.
         */
        var onClickImg: (String) -> Unit = {}

        override fun convert(
            holder: BaseDataBindingHolder<ItemFeebbackBinding>,
            item: FeedbackBean
        ) {
            holder.dataBinding?.feedback = item
            holder.dataBinding?.image?.setOnDelayClick {
                // Rows with a null attrUrl ignore image taps.
                item.attrUrl?.let { onClickImg(it) }
            }
        }
    }

    companion object {

    }
}
