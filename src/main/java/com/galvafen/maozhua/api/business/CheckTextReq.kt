/*
 * Wraps a single non-null content string, the only field of the class.
 */
package com.galvafen.maozhua.api.business

data class CheckTextReq(
    val content: String
)
