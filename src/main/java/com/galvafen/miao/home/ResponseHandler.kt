/*
 * Launches a user token refresh in the activity's lifecycle scope, so the refresh stops when the
 * activity is destroyed. NetCoroutineException is passed as the coroutine context.
 */
package com.galvafen.miao.home

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.account.AccountWrapper
import kotlinx.coroutines.launch
import okhttp3.Response

class ResponseHandler(private val activity: MainActivity) : Function2<Response, Int, Unit> {

    override fun invoke(response: Response, code: Int) {
        activity.lifecycleScope.launch(NetCoroutineException()) {
            Log.d(activity.simpleName, "reSignIn() called")
            AccountWrapper.instance.refreshUserToken()
        }
    }
}
