/*
 * Result of an OpenIM call, successful exactly when errorCode is null.
 */
package com.galvafen.miao.openim

data class OpenIMCallBack<T>(
    val data: T? = null,
    val errorCode: Int? = null,
    val error: String? = null
) {
    val success: Boolean = errorCode == null
}
