/*
 * Opens a bottom menu for one user, with items built by the status view model from that bean and
 * each pick routed to OperationMenuSelected.
 */
package com.galvafen.miao.home.friend

import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.views.DialogWrapper

class OperationMenu(private val fragment: FriendFragment) : (FollowUserBean?) -> Unit {
    override fun invoke(bean: FollowUserBean?) {
        DialogWrapper.instance.showBottomItems(
            fragment.requireActivity(),
            fragment.statusViewModelLazy.value.buildOperationItems(bean),
            OperationMenuSelected(bean, fragment)
        )
    }
}
