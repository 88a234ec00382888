/*
 * Shows a list of complaint reasons, lets the user pick one and submits a complaint about a user
 * or a work. The target ids come from the launching intent, and the screen closes at once if
 * neither is given. Cached complaint configs are observed and loaded into the adapter. Each item
 * stores its own isSelected flag, which the adapter's click handler maintains. The submit button
 * reads that flag, calls the view model under a loading dialog, and on success returns RESULT_OK
 * to the caller.
 */
package com.galvafen.miao.user.complain

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.CacheStoreManager
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.R
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.databinding.ActivityComplainBinding
import com.galvafen.miao.databinding.ItemComplainBinding
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class ComplainActivity : BaseViewDataBindingActivity<ActivityComplainBinding>(R.layout.activity_complain) {

    companion object {
        const val defaultPosition = 0
    }

    private val viewModel by viewModels<ComplainViewModel>()
    private val complainAdapterLazy = lazy { ComplainAdapter() }

    override fun onInitView() {
        // A missing extra yields 0, and both this class and the view model treat 0 as "not set".
        viewModel.userId = intent.getLongExtra("keyIntentUserId", 0)
        viewModel.workId = intent.getLongExtra("keyIntentWorkId", 0)

        // A complaint needs at least one target, so having neither id is a data error.
        if (viewModel.userId == 0L && viewModel.workId == 0L) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error))
            finish()
        }
    }

    override fun onInitData() {
        val complainConfigs = CacheStoreManager.instance.complainConfigs
        // Each emission replaces the whole adapter list with the current cached value, so any
        // earlier selection state comes only from the new beans.
        complainConfigs.observe(this) {
            complainAdapterLazy.value.setList(complainConfigs.value)
        }
        CacheStoreManager.instance.loadComplainConfig(lifecycleScope, false, true)
    }

    override fun setLightStatusBar() {
        super.setLightStatusBar()
        supportActionBar?.title = RWrapper.getString(R.string.chat_complain)

        binding.viewModel = viewModel
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ComplainActivity)
            adapter = complainAdapterLazy.value
        }

        binding.submitButton.setOnDelayClick {
            KeyboardUtils.hideSoftInput(this@ComplainActivity)
            // The selection lives on the DictBean items rather than in the adapter. The first item
            // with isSelected set is the one submitted.
            val selectItem = complainAdapterLazy.value.data.firstOrNull { it.isSelected }
            if (selectItem == null) {
                ToastWrapper.showToast(getString(R.string.complain_select_hint))
            } else {
                // submit either returns true or throws. A thrown exception, including a failed
                // server response, goes to netExceptionHandler.
                lifecycleScope.launch(netExceptionHandler) {
                    LoadingWrapper.getInstance().show()
                    if (viewModel.submit(selectItem)) {
                        Intent().apply {
                            // The caller can read this boolean from the result intent to learn
                            // that the complaint was accepted.
                            putExtra("KeyComplainResult", true)
                        }.let {
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    }
                    LoadingWrapper.getInstance().dismiss()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard, which may still be open from the reason input, whenever the
        // screen stops.
        KeyboardUtils.hideSoftInput(this@ComplainActivity)
    }

    /**
     * Binds each DictBean to an item row, and tapping a row turns the list into a single selection
     * by key.
     */
    class ComplainAdapter :
        BaseQuickAdapter<DictBean, BaseDataBindingHolder<ItemComplainBinding>>(R.layout.item_complain) {
        override fun convert(holder: BaseDataBindingHolder<ItemComplainBinding>, item: DictBean) {
            holder.dataBinding?.dict = item
            holder.dataBinding?.container?.setOnDelayClick {
                // Every entry whose key matches the tapped item is marked selected and refreshed.
                // Other entries are refreshed only if they were selected before and are now
                // cleared. Example: tapping key "2" while "1" is selected refreshes both rows.
                data.forEachIndexed { index, complain ->
                    if (complain.key == item.key) {
                        complain.isSelected = true
                        notifyItemChanged(index)
                    } else if (complain.isSelected) {
                        complain.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
