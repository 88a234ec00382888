/*
 * Logs the code and text of a failed OpenIM delete call under the OpenIMManager tag; a successful
 * result is ignored.
 */
package com.galvafen.miao.openim

import android.util.Log
import io.openim.android.sdk.listener.OnBase

class DeleteMsgCallback : OnBase<String> {
    override fun onError(errorCode: Int, error: String) {
        Log.d("OpenIMManager", "delete onError() called with: code = $errorCode, error = $error")
    }

    override fun onSuccess(data: String?) {
    }
}
