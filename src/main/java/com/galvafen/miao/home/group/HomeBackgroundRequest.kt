/*
 * Sends a group update that carries the picked object id as homepageBackground, and lets
 * HomeBackgroundUpdateResult apply it locally on success.
 */
package com.galvafen.miao.home.group

import com.galvafen.maozhua.api.business.GroupExt
import com.galvafen.maozhua.api.business.GroupSetReq
import io.openim.android.sdk.models.GroupInfo

class HomeBackgroundRequest(private val viewModel: GroupManagerViewModel) : (String) -> Unit {

    override fun invoke(objectId: String) {
        val group = GroupInfo()
        group.groupID = viewModel.groupInfo2.get()?.groupID
        // With a named argument, every other GroupExt field keeps its default.
        val extra = GroupExt(homepageBackground = objectId)
        viewModel.requestSetGroupInfo(
            GroupSetReq(group, extra),
            HomeBackgroundUpdateResult(
                viewModel, objectId
            )
        )
    }
}
