/*
 * Pushes a list of publish items into the fragment's upload work adapter through submitList.
 */
package com.galvafen.miao.user.mine

import com.galvafen.miao.publish.PublishItem

internal class SubmitWorkList(private val fragment: MineCardFragment) : (List<PublishItem>) -> Unit {
    override fun invoke(works: List<PublishItem>) {
        fragment.uploadWorkAdapter.submitList(works)
    }
}
