package com.galvafen.miao.user.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.databinding.FragmentMineCardBinding

/**
 * Binding factory passed where a (LayoutInflater, ViewGroup?, Boolean) function is expected; the
 * Boolean is attachToParent.
 */
internal object MineCardFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineCardBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentMineCardBinding {
        return FragmentMineCardBinding.inflate(p1, p2, p3)
    }
}
