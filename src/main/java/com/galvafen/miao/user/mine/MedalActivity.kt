/*
 * Shows all medals in two two-column grids: medals the current user owns and medals still to earn.
 * The view model fetches the full list into LiveData. The observer registered in onInitData splits
 * that list by the user's owned medalIds and feeds two MedalAdapter instances. The achieved grid
 * sits inside a header view of the waiting adapter, so both grids scroll together as one list in
 * binding.recyclerView.
 */
package com.galvafen.miao.user.mine

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.MaterialToolbar
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.databinding.RefreshListPageBinding
import com.galvafen.miao.databinding.ViewMedalHeaderBinding
import com.galvafen.views.EmptyView
import com.galvafen.views.GridSpacingItemDecoration

class MedalActivity : BaseViewDataBindingActivity<RefreshListPageBinding>(R.layout.refresh_list_page) {
    private val viewModel by viewModels<MedalViewModel>()
    /**
     * Resolved once and used as the spacing for both grids.
     */
    private val itemSpacing = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_8)

    /**
     * Inflated with no parent because the waiting adapter attaches it as its header; lazy, so the
     * same instance holds both the header and rvAchieved.
     */
    private val headerBinding by lazy {
        ViewMedalHeaderBinding.inflate(LayoutInflater.from(this@MedalActivity), null, false)
    }

    private val achievedAdapter by lazy {
        MedalAdapter().apply {
            // Shown when no medal is achieved, as text only with the image hidden.
            setEmptyView(EmptyView(this@MedalActivity, null).apply {
                setEmptyText(RWrapper.getString(R.string.no_medal_hint))
                setEmptyImgVisible(View.GONE)
            })
        }
    }

    private val waitingAdapter by lazy {
        MedalAdapter().apply {
            // Putting the achieved grid in this header makes it scroll above the waiting items.
            addHeaderView(headerBinding.root)
        }
    }

    override fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setBackgroundColor(RWrapper.getColor(com.galvafen.base.R.color.theme_5))
        // The toolbar, the status bar and the refresh layout all use theme_5, so the page top
        // reads as one colour.
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.theme_5))
        setSupportActionBar(toolbar)
        super.setupToolbar(toolbar)
    }

    override fun onInitData() {
        // Both lists are rebuilt from the full list on each emission, using the user info current
        // at that moment.
        viewModel.medals.observe(this) {
            // 已获得
            achievedAdapter.setList(viewModel.medals.value?.filter {
                // A medal counts as achieved when the current user owns one with the same medalId.
                // If there is no user info or no owned medal list, no medal is shown as
                // achieved.
                UserInfoManager.getInstance().currentUserInfo?.medals?.any { medal -> medal.medalId == it.medalId } ?: false
            })
            // 待获得
            waitingAdapter.setList(viewModel.medals.value?.filter {
                // This is the complement of the achieved filter. With no user info or medal list
                // it yields every medal, so each medal lands in exactly one list.
                UserInfoManager.getInstance().currentUserInfo?.medals?.any { medal -> medal.medalId == it.medalId }?.not() ?: true
            })
        }
        // loadAllMedal sets medals, which fires the observer above; on failure it throws instead.
        lifecycleScope.launchWithLoading {
            viewModel.loadAllMedal()
        }
    }

    override fun setLightStatusBar() {
        super.setLightStatusBar()

        // Both grids use two columns and the same spacing decoration.
        headerBinding.rvAchieved.run {
            layoutManager = GridLayoutManager(this@run.context, 2)
            adapter = achievedAdapter
            val spacingH = itemSpacing
            addItemDecoration(GridSpacingItemDecoration(spacingH, false))
        }

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@run.context, 2)
            adapter = waitingAdapter
            val spacingH = itemSpacing
            addItemDecoration(GridSpacingItemDecoration(spacingH, false))
        }

        binding.refreshLayout.run {
            setPadding(
                RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_12),
                0,
                RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_12),
                RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_24)
            )
            setBackgroundColor(RWrapper.getColor(com.galvafen.base.R.color.theme_5))
            // Pull-to-refresh is turned off, so the medals load only from onInitData.
            isEnabled = false
        }
    }
}
