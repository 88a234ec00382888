/*
 * Wraps LayoutSigninCardBinding.inflate as a function value that forwards its three arguments
 * unchanged, so sign-in card views can be made wherever an inflater lambda is expected.
 */
package com.galvafen.miao.home.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.databinding.LayoutSigninCardBinding

internal object SignInCardInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayoutSigninCardBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = LayoutSigninCardBinding.inflate(inflater, parent, attachToParent)
}
