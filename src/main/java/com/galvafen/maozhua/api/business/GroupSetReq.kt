package com.galvafen.maozhua.api.business

import com.blankj.utilcode.util.GsonUtils

import io.openim.android.sdk.models.GroupInfo

data class GroupSetReq(
    val groupInfoForSet:GroupInfo,
    val groupExt: GroupExt? = null,
){
    /** Writes the serialized extension into the group info's ex field. */
    fun apply(){
        // A null groupExt clears ex to an empty string rather than leaving the previous value;
        // otherwise ex holds the Gson JSON of groupExt.
        groupInfoForSet.setEx(groupExt?.run { GsonUtils.toJson(this)  } ?: "")
    }
}
