/*
 * Models each stage of a load as one sealed case, so a `when` over it must cover all five; Success
 * may carry null data.
 */
package com.galvafen.maozhua.api

sealed class LoadState<out Value> {
    data class Loading<Value>(val state: Int = 0) : LoadState<Value>()
    data class Success<Value>(val data: Value?) : LoadState<Value>()
    data class Error<Value>(val throwable: Throwable) : LoadState<Value>()
    data class Failure<Value>(val code: Int, val message: String?) : LoadState<Value>()
    data class Complete<Value>(val state: Boolean = false) : LoadState<Value>()
}
