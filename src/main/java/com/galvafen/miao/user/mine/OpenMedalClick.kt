/*
 * Click handler that starts MedalActivity with ActWrapper's animated start, using the fragment's
 * host activity as the context.
 */
package com.galvafen.miao.user.mine

import android.view.View
import com.galvafen.base.wrapper.ActWrapper

internal class OpenMedalClick(private val fragment: MineCardFragment) : (View) -> Unit {
    override fun invoke(vIew: View) {
        ActWrapper.startActivityWithAnim(fragment.requireActivity(), MedalActivity::class.java)
    }

}
