/*
 * Gson maps the JSON field "result" onto data, a list of group summaries.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class GroupInfoStatusResponse(
    @SerializedName("result")  val data: List<GroupInfoResponse>
)
