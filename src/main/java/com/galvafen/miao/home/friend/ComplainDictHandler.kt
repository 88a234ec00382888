/*
 * Receives the chosen complaint DictBean and starts ComplainSuspendAction through
 * launchWithLoading in the fragment's lifecycle scope, so the work is cancelled with that
 * lifecycle.
 */
package com.galvafen.miao.home.friend

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.base.launchWithLoading

class ComplainDictHandler(
    private val fragment: FriendFragment,
    private val userBean: FollowUserBean?
) : Function1<DictBean, Unit> {
    override fun invoke(dict: DictBean) {
        fragment.lifecycleScope.launchWithLoading {
            ComplainSuspendAction(fragment, dict, userBean).invokeSuspend()
        }
    }

}
