/*
 * Carries a list of user ids that Gson reads and writes under the key target_user_ids.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class TargetUserIdsRep (
    @SerializedName("target_user_ids")
    val targetUserId: List<Long>
)
