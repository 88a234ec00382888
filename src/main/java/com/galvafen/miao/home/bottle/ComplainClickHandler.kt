/*
 * Opens ComplainDialogView with an empty string, and the DictBean chosen there goes to
 * ArrestDictClickHandler.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.miao.components.ComplainDialogView

class ComplainClickHandler(private val fragment: CommentListFragment) : () -> Unit {
    override fun invoke() {
        ComplainDialogView.showDialog(fragment.requireActivity(), "", ArrestDictClickHandler(fragment))
    }
}
