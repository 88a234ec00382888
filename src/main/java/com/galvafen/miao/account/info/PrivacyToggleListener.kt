/*
 * Flips the privacy-agreement flag per call; an unset flag counts as false, so it becomes true.
 */
package com.galvafen.miao.account.info

import android.widget.LinearLayout

internal class PrivacyToggleListener(private val fragment: RegisterFragment) : (LinearLayout) -> Unit {
  override fun invoke(view: LinearLayout) {
    fragment.privacyAgreed.value = !(fragment.privacyAgreed.value ?: false)
  }
}
