/*
 * Response wrapper whose data field Gson fills from the JSON groupInfo key.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.group.FriendGroupBean

data class GroupCreateResponse(
    @SerializedName("groupInfo")
    val data: FriendGroupBean
)
