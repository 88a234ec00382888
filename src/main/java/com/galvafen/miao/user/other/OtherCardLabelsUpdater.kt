/*
 * Replaces the label adapter's items and redraws every row.
 */
package com.galvafen.miao.user.other

internal class OtherCardLabelsUpdater(private val fragment: OtherCardFragment): (List<String>?) -> Unit {
    override fun invoke(it: List<String>?) {
        fragment.userLabelAdapter.apply {
            // A null list throws NullPointerException here.
            items = it!!
            notifyDataSetChanged()
        }
    }
}
