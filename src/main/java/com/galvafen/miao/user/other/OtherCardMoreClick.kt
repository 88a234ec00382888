/*
 * Opens the more dialog by passing the fragment to OtherCardFragment.showMoreDialog; the tapped
 * view is ignored.
 */
package com.galvafen.miao.user.other

import androidx.appcompat.widget.AppCompatImageView

internal class OtherCardMoreClick(private val fragment: OtherCardFragment): (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        OtherCardFragment.showMoreDialog(fragment)
    }
}
