/*
 * Shows the checked or unchecked icon for the Boolean value; a null value throws.
 */
package com.galvafen.miao.account.info

import com.galvafen.miao.R

internal class CheckIconUpdater(private val fragment: RegisterFragment) : (Boolean?) -> Unit {
  override fun invoke(checked: Boolean?) {
    fragment.binding?.ivCheck?.setImageResource(if (checked!!) R.drawable.icon_checked else R.drawable.icon_check)
  }
}
