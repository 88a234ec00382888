/*
 * Wraps FragmentMineCardBinding.inflate as a function value, so code that expects an inflater
 * lambda can build the fragment's view binding, with all three arguments passed through unchanged.
 */
package com.galvafen.miao.user.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.databinding.FragmentMineCardBinding

internal object MineCardFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineCardBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMineCardBinding {
        return FragmentMineCardBinding.inflate(inflater, parent, attachToParent)
    }
}
