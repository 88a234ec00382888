/*
 * Pairs a nullable ArrestBean payload with a nullable integer result.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.ArrestBean

data class ArrestResp(
    val arrestData: ArrestBean?,
    val result: Int?
)
