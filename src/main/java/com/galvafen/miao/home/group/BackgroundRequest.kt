/*
 * Sends a group update built from the picked object id and the current group id, and lets
 * BackgroundUpdateResult store the id as the background on success.
 */
package com.galvafen.miao.home.group

import com.galvafen.maozhua.api.business.GroupExt
import com.galvafen.maozhua.api.business.GroupSetReq
import io.openim.android.sdk.models.GroupInfo

class BackgroundRequest(private val viewModel: GroupManagerViewModel) : (String) -> Unit {

    override fun invoke(objectId: String) {
        // Only the group id is set on this fresh GroupInfo.
        val group = GroupInfo()
        group.groupID = viewModel.groupInfo2.get()?.groupID
        val extra = GroupExt(objectId)
        viewModel.requestSetGroupInfo(
            GroupSetReq(group, extra),
            BackgroundUpdateResult(
                viewModel,
                objectId
            )
        )
    }
}
