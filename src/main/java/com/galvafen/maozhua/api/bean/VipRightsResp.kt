/*
 * Benefit groups for vip and svip, plus a header list read from svip_rights_head.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class VipRightsResp(
    val vip: VipRights,
    val svip: VipRights,
    @SerializedName("svip_rights_head") val svipRightsHead: List<VipRightItem>
)
