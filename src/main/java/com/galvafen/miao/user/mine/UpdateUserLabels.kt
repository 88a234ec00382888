/*
 * Swaps in a new label list and calls notifyDataSetChanged, which redraws every row without
 * diffing.
 */
package com.galvafen.miao.user.mine

internal class UpdateUserLabels(private val fragment: MineCardFragment) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        val labels = fragment.userLabelAdapter
        labels.items = list
        labels.notifyDataSetChanged()
    }
}
