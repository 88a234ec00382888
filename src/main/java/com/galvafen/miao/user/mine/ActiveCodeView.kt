package com.galvafen.miao.user.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewActiveCodeBinding

/**
 * Shows the countdown and the code, and forwards taps on the code row and title to the two
 * callbacks below.
 */
class ActiveCodeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Attaching to this view in the constructor means the layout exists before init wires up its
     * children.
     */
    private val binding: ViewActiveCodeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_active_code,
        this,
        true
    )
    var viewModel: ActiveCodeViewModel? = null
    var onClickAppeal: () -> Unit = {}
    var onClickPublish: () -> Unit = {}

    private val timeUnitAdapter by lazy {
        TimeUnitAdapter()
    }

    init {
        val manager = LinearLayoutManager(binding.listView.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.listView.layoutManager = manager
        binding.listView.adapter = timeUnitAdapter
        // A visible copy icon means the code is copyable; otherwise the tap publishes only when
        // the loaded info allows it, and does nothing while no info is loaded.
        binding.codeLayout.setOnDelayClick {
            if (binding.imvCopy.visibility == View.VISIBLE) {
                ClipboardUtils.copyText(binding.contentView.text.toString())
                ToastWrapper.show(R.string.copy_success)
            } else if (viewModel?.chitActiveInfo?.value?.isShowPublish == true) {
                onClickPublish()
            }
        }
        binding.titleView.setOnDelayClick {
            onClickAppeal()
        }
    }

    fun updateTimeUnits(timeUnits: List<TimeUnitItem>) {
        // Replaces the whole list shown in the horizontal row with the given units.
        timeUnitAdapter.setNewInstance(timeUnits.toMutableList())
    }

    companion object {
        /**
         * Zero fills every unit until a countdown starts or after one ends.
         */
        const val DEFAULT_VALUE = 0
    }
}
