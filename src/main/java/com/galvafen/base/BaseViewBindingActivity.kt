/*
 * Activity base that inflates a view binding in onCreate, sets its root as content, then calls
 * onInitView, setLightStatusBar and onInitData in that order.
 */
package com.galvafen.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding>(val bindingInflater: (LayoutInflater) -> ViewBinding) :
    BaseActivity() {
    lateinit var viewBinding: ViewBinding

    @Suppress("UNCHECKED_CAST")
    val binding: VB by lazy {
        viewBinding as VB
    }

    open fun onInitView() {}

    open fun onInitData() {}

    open fun setLightStatusBar() {
        // Uses binding.root, so it only works after setContentView; light status bars mean dark
        // icons.
        WindowCompat.getInsetsController(window, binding.root)
            .isAppearanceLightStatusBars = true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = bindingInflater(layoutInflater)
        setContentView(viewBinding.root)
        onInitView()
        setLightStatusBar()
        onInitData()
    }
}
