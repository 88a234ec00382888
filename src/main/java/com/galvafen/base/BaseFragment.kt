package com.galvafen.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /** Sets up the views once they exist (from onViewCreated), before [initData]. */
    open fun initView() {}

    /** Starts loading and observing data, after [initView]. */
    open fun initData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
