/*
 * Closes the card with dismissAllowingStateLoss, which does not throw if the host state is already
 * saved.
 */
package com.galvafen.miao.user.other

import android.view.View

internal class OtherCardDismissClick(private val fragment: OtherCardFragment): (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismissAllowingStateLoss()
    }
}
