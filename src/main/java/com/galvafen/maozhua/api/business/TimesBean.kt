/*
 * Holds a single times count, which may be null.
 */
package com.galvafen.maozhua.api.business

data class TimesBean(
    val times: Int?,
)
