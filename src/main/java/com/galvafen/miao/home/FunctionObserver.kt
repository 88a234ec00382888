/*
 * Wraps a function as an Observer whose equality and hash follow that function, so wrappers of one
 * function compare equal.
 */
package com.galvafen.miao.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** 将函数包装为 Observer */
class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only another
     * FunctionObserver.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter
            && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(data: T?) = function(data)
}
