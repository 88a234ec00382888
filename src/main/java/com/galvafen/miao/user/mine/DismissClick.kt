/*
 * Click handler that closes the mine card fragment by calling its dismiss.
 */
package com.galvafen.miao.user.mine

import android.view.View

internal class DismissClick(private val fragment: MineCardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismiss()
    }

}
