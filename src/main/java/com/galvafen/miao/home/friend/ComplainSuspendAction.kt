/*
 * Sends a complaint about a followed user under the chosen category, and only on a true result
 * shows a success toast and refreshes the user list.
 */
package com.galvafen.miao.home.friend

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.R
import com.galvafen.miao.extension.showToast

class ComplainSuspendAction(
    private val fragment: FriendFragment,
    private val dict: DictBean,
    private val userBean: FollowUserBean?
) {

    /**
     * Must run inside a coroutine, such as the one ComplainDictHandler launches.
     */
    suspend fun invokeSuspend() {
        if (fragment.statusViewModelLazy.value.complainFollowUser(dict, userBean)) {
            showToast(RWrapper.getString(R.string.complain_success))
            fragment.userAdapter.refresh()
        }
    }

}
