/*
 * Dispatches each LoadState to its callback: success data to onCompleted, loading to onLoading,
 * failure code and message to onError, and completion state to onComplete. Error states invoke
 * nothing.
 */
package com.galvafen.miao.base

import androidx.lifecycle.Observer
import com.galvafen.maozhua.api.LoadState

/**
 * 通用的基础请求数据观察者，配合LiveData使用。
 */
class BaseRequestObserver<T>(
    private val onCompleted: (T) -> Unit,
    private val onLoading: () -> Boolean = { false },
    private val onError: (Int, String?) -> Unit = { _, _ -> },
    private val onComplete: (Boolean) -> Unit = {}
) : Observer<LoadState<*>> {

    override fun onChanged(t: LoadState<*>) {

        when (t) {
            is LoadState.Success<*> -> {
                // The cast to T is unchecked, and null data skips onCompleted. Any exception
                // thrown inside onCompleted, including one from a mismatched type, is printed and
                // logged rather than rethrown.
                try {
                    (t.data as T)?.let {
                        onCompleted(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "convert data err $e".logAppMessage()
                }
            }

            is LoadState.Loading<*> -> {
                onLoading()
            }

            is LoadState.Failure<*> -> {
                onError(t.code, t.message)
            }

            is LoadState.Error<*> -> {
            }

            is LoadState.Complete<*> -> {
                onComplete(t.state)
            }
        }
    }
}
