/*
 * Turns each LoadState from a paged request into UI updates for an optional pull-to-refresh layout
 * and an optional BaseLoadMoreModule. Loading switches load-more off. Success hands the data to
 * successCallback and then re-enables load-more, either ending or completing it according to
 * loadingFlag. Failure and Error mark the load as failed and re-enable load-more. All
 * collaborators are nullable, so the same observer serves screens that have no refresh layout or
 * no paging.
 */
package com.galvafen.miao.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.LoadState
import com.galvafen.maozhua.api.R
import com.galvafen.network.ApiException

import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * loadingFlag is only read here, never written, so its value must already be set when Success
 * arrives, because that value picks between loadMoreEnd and loadMoreComplete.
 */
class RefreshLoadMoreObserver<T>(
    private val refreshLayout: SwipeRefreshLayout? = null,
    private val loadMoreModule: BaseLoadMoreModule? = null,
    // true when there is no more data to load
    private val loadingFlag: MutableLiveData<Boolean>? = null,
    private val successCallback: (T?) -> Unit = {}
) : Observer<LoadState<T?>>{

    val showErrorToast: Boolean = false
    // Resolved from resources when the observer is built, and used when a Failure carries no
    // message of its own.
    private val defaultErrorMessage: String = RWrapper.r2s(R.string.api_request_error)
    private val failCallback: (Int, String?) -> Unit = {code, msg ->}
    private val completeCallback: (Boolean) -> Unit = {}

    override fun onChanged(t: LoadState<T?>) {
        when (t) {
            is LoadState.Success -> {
                // successCallback runs before the load-more state is touched, so if it throws
                // while handling the data, the catch below records a failed load instead of a
                // completed one.
                try {
                    successCallback.invoke(t.data)
                    loadMoreModule?.isEnableLoadMore = true
                    // Example: with loadingFlag true, auto load is turned off and loadMoreEnd
                    // marks the list as finished; with false, or with no flag at all,
                    // loadMoreComplete lets the next scroll to the bottom request another page.
                    if (loadingFlag?.value == true) {
                        loadMoreModule?.isAutoLoadMore = false
                        loadMoreModule?.loadMoreEnd()
                    } else {
                        loadMoreModule?.isAutoLoadMore = true
                        loadMoreModule?.loadMoreComplete()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.d("convert data err $e")
                    if (showErrorToast) {
                        ToastWrapper.showToast(e.message ?: RWrapper.r2s(R.string.api_data_error))
                    }
                    loadMoreModule?.loadMoreFail()
                    loadMoreModule?.isEnableLoadMore = true
                    loadMoreModule?.isAutoLoadMore = true
                    // A locally thrown exception has no response code, so 0 is passed in its
                    // place.
                    failCallback.invoke(0, e.message)
                }
            }
            is LoadState.Loading -> {
                // Load-more stays off while a request is in flight so that no second page request
                // starts; Success, Failure and Error each turn it back on.
                loadMoreModule?.isEnableLoadMore = false
            }
            is LoadState.Failure -> {
                if (showErrorToast) {
                    ToastWrapper.showToast(t.message ?: defaultErrorMessage)
                } else {
                    LogUtils.d("load fail:${t.message}")
                }
                // This is the same reset as in the catch above, so a later scroll can request the
                // page again.
                loadMoreModule?.loadMoreFail()
                loadMoreModule?.isEnableLoadMore = true
                loadMoreModule?.isAutoLoadMore = true
                failCallback.invoke(t.code, t.message)
            }
            is LoadState.Error -> {
                // Errors mark the load as failed and turn load-more back on so the user can retry.
                loadMoreModule?.loadMoreFail()
                loadMoreModule?.isEnableLoadMore = true
                loadMoreModule?.isAutoLoadMore = true
                if (!showErrorToast) {
                    t.throwable.printStackTrace()
                }else {
                    when(t.throwable) {
                        is HttpException -> {
                            ToastWrapper.showToast(RWrapper.getFormattedString(R.string.api_server_error, t.throwable.message?:""))
                        }
                        is UnknownHostException -> {
                            ToastWrapper.showToast(RWrapper.r2s(R.string.api_net_error))
                        }
                        is ApiException -> {
                            ToastWrapper.showToast(t.throwable.message ?: RWrapper.r2s(R.string.api_request_error))
                        }
                        else -> {
                            ToastWrapper.showToast(t.throwable.message ?: RWrapper.r2s(R.string.api_request_error))
                        }
                    }
                }
            }
            is LoadState.Complete -> {
                // Only Complete clears the refresh spinner, so the producer must emit it after the
                // other states for pull-to-refresh to finish.
                refreshLayout?.isRefreshing = false
                completeCallback.invoke(t.state)
            }
        }
    }
}
