/*
 * Adapts a one-argument lambda to Observer and forwards each changed value straight to it.
 */
package com.galvafen.miao.home.friend

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer，相等性按被包装的函数判断
 */
class ObserverAdapter(private val callback: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = callback(value)

    /**
     * Any Observer that is also a FunctionAdapter delegating to the same callback counts as equal,
     * so two wrappers of one lambda match; hashCode agrees with this.
     */
    override fun equals(other: Any?) = (other is Observer<*>) && other is FunctionAdapter && (this.callback == other.getFunctionDelegate())

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}
