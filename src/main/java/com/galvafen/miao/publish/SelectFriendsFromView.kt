/*
 * Click handler that opens the friend picker in the fragment's child fragment manager and inserts
 * the picked users as mentions with the flag false.
 */
package com.galvafen.miao.publish

import androidx.appcompat.widget.LinearLayoutCompat

import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment

class SelectFriendsFromView(
    private val fragment: PublishFragment
) : (LinearLayoutCompat) -> Unit {
    override fun invoke(view: LinearLayoutCompat) {
        SelectFriendsDialogFragment.show(fragment.childFragmentManager, AitSelectionCallbackFalse(fragment))
    }
}
