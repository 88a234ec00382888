/*
 * Abstract base for card fragments; it passes 0 to BaseViewDataBindingFragment's constructor.
 */
package com.galvafen.miao.home

import androidx.databinding.ViewDataBinding
import com.galvafen.base.BaseViewDataBindingFragment

abstract class BaseCardFragment<VB : ViewDataBinding> protected constructor() : BaseViewDataBindingFragment<VB>(0)
