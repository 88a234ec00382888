/*
 * Wraps a single non-null URL string; it is the only field.
 */
package com.galvafen.maozhua.api.business

data class CheckImageReq(
    val url: String
)
