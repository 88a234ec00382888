/*
 * One page of BottleWorkBean results; hasMore is true while page times size is below total, e.g.
 * 2*10 < 25.
 */
package com.galvafen.maozhua.api.bean

data class WorkBeanPage constructor(
        val data: List<BottleWorkBean>? = emptyList(),
        val page: Int = 0,
        val size: Int = 0,
        val total: Int = 0,
) {
    fun hasMore(): Boolean {
        return page * size < total
    }
}
