/*
 * Holds one emoticon's id, type, pixel size and optional sharer name, with a check for
 * system-provided ones.
 */
package com.galvafen.maozhua.api.bean

/**
 * 表情包bean
 */
data class EmoticonBean(
    /**
     * id
     */
    val id: Long?,

    val objectId: String?,

    /**
     * 1-> 系统提供表情
     */
    val type: Int?,
    //宽度
    val width: Int?,
    //高度
    val high: Int?,
    // 分享者
    val ownerName: String? = null
) {
    /**
     * True only when type equals 1, so a null type gives false.
     */
    fun isSysEmoticon() = this.type == 1
}
