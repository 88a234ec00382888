/*
 * Toggles the list's empty page by the adapter's item count and stops its refresh indicator.
 */
package com.galvafen.miao.home.friend

import android.view.View

class UserAdapterEmptyUpdate(private val fragment: FriendFragment, private val adapter: FriendUserAdapter) : Function0<Unit> {
    override fun invoke() {
        fragment.binding?.listLayout?.emptyPage?.root?.visibility =
            if (adapter.itemCount - 1 > 0) View.GONE else View.VISIBLE
        fragment.binding?.listLayout?.refreshLayout?.isRefreshing = false
    }
}
