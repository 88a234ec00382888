/*
 * Wraps SignItemFollowBinding.inflate as a function value that passes the inflater, parent and
 * attach flag through unchanged, so follow-item views can be made wherever an inflater lambda is
 * expected.
 */
package com.galvafen.miao.home.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.databinding.SignItemFollowBinding

internal object SignItemFollowInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> SignItemFollowBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = SignItemFollowBinding.inflate(inflater, parent, attachToParent)
}
