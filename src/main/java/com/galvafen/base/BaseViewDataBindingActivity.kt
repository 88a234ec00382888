/*
 * Activity base that inflates a data-binding layout by resource id in onCreate, sets its root as
 * content, then calls onInitView, setLightStatusBar and onInitData in that order.
 */
package com.galvafen.base

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewDataBindingActivity<VB : ViewDataBinding>(private val layoutId: Int) : BaseActivity() {
    lateinit var viewDataBinding: ViewDataBinding

    @Suppress("UNCHECKED_CAST")
    val binding: VB by lazy { viewDataBinding as VB }

    open fun onInitView() {}

    open fun onInitData() {
    }

    open fun setLightStatusBar() {
        WindowCompat.getInsetsController(window, binding.root)
            .isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be a data-binding layout; it is inflated with no parent and set as
        // content next.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        setContentView(viewDataBinding.root)
        onInitView()
        setLightStatusBar()
        onInitData()
    }
}
