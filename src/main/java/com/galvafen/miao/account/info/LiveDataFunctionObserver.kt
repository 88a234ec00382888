/*
 * Adapts a function to a LiveData Observer that passes each changed value to it.
 */
package com.galvafen.miao.account.info

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  /**
   * Any function-adapting observer that wraps the same function counts as equal, which matches
   * hashCode, so two wrappers of one function count as the same observer.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }
}
