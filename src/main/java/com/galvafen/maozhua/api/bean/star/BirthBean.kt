/*
 * Serializable month-and-day pair that defaults to the first of January.
 */
package com.galvafen.maozhua.api.bean.star

import java.io.Serializable

data class BirthBean(val month: Int = 1, val day: Int = 1) : Serializable
