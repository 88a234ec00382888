/*
 * Click handler on the medal list that starts the medal screen from the fragment's activity,
 * passing through the animated start helper.
 */
package com.galvafen.miao.user.mine

import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.wrapper.ActWrapper

internal class MedalClick(
    private val fragment: MineCardFragment
) : (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        ActWrapper.startActivityWithAnim(fragment.requireActivity(), MedalActivity::class.java)
    }
}
