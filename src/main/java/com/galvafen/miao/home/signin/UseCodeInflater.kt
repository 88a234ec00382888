/*
 * Wraps LayoutUserAccCodeBinding.inflate as a function value that passes its three arguments
 * straight through, so code-entry views can be made wherever an inflater lambda is expected.
 */
package com.galvafen.miao.home.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.databinding.LayoutUserAccCodeBinding

internal object UseCodeInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayoutUserAccCodeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = LayoutUserAccCodeBinding.inflate(inflater, parent, attachToParent)
}
