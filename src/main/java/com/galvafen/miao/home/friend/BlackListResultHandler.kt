/*
 * Reports a blacklist action's result. Failure toasts the supplied message. Success toasts a fixed
 * confirmation string and refreshes the fragment's user adapter.
 */
package com.galvafen.miao.home.friend

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.extension.showToast

internal class BlackListResultHandler(private val fragment: FriendFragment) : (Boolean, String?) -> Unit {
    override fun invoke(result: Boolean, message: String?) {
        if (!result) {
            showToast(message)
            return
        }
        showToast(RWrapper.getString(R.string.black_success))
        fragment.userAdapter.refresh()
    }
}
