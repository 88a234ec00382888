/*
 * Logs, then opens the friend picker in the fragment's child fragment manager and inserts the
 * picked users as mentions with the flag true.
 */
package com.galvafen.miao.publish

import android.util.Log

import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment

class SelectFriendsInputAction(
    private val fragment: PublishFragment,
) : () -> Unit {
    override fun invoke() {
        Log.d("PublishWork", "on input @ ")
        SelectFriendsDialogFragment.show(fragment.childFragmentManager, AitSelectionCallbackTrue(fragment))
    }
}
