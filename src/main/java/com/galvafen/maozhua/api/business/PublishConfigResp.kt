/*
 * Publish configuration response of four integers, each defaulting to zero.
 */
package com.galvafen.maozhua.api.business

data class PublishConfigResp(
    val groupCheck : Int = 0,
    val groupSurplus : Int = 0,
    val normalCheck : Int = 0,
    val surplus : Int = 0
)
