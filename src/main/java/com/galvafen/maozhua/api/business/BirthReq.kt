/*
 * Holds a month and a day as plain non-null integers; no range is enforced on either.
 */
package com.galvafen.maozhua.api.business

data class BirthReq(
    val month: Int,
    val day: Int
)
