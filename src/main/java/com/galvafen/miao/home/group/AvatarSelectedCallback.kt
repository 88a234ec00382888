/*
 * Turns a picked avatar's object ID into a group-update request, so the new faceURL is sent to the
 * server before anything local changes.
 */
package com.galvafen.miao.home.group

import com.galvafen.maozhua.api.business.GroupSetReq
import io.openim.android.sdk.models.GroupInfo

internal class AvatarSelectedCallback(
    val viewModel: GroupManagerViewModel,

    ) : (String) -> Unit {

    override fun invoke(objectId: String) {
        viewModel.requestSetGroupInfo(
            GroupSetReq(
                GroupInfo().apply {
                    // If groupInfo2 is unset, the groupID here is null; only groupID and faceURL
                    // are set on the request object.
                    groupID = viewModel.groupInfo2.get()?.groupID
                    faceURL = objectId
                }
            ),
            AvatarUpdateCallback(
                viewModel,
                objectId
            )
        )
    }
}
