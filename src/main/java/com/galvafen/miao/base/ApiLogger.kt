/*
 * Writes each message to logcat. Only when the global config enables upload does it also send the
 * message as a LogReq through IWorkApi on an IO coroutine.
 */
package com.galvafen.miao.base

import android.util.Log
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.LogReq
import com.galvafen.maozhua.api.operation.IWorkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ApiLogger {

    fun log(
        type: Int,
        log: String
    ) {
        Log.d("ApiLogger", "log() called with: type = $type, log = $log")

        // A missing config counts as disabled, because null is not true.
        if (GlobalConfig.config?.enableUploadLog != true) {
            return;
        }

        GlobalScope.launch(Dispatchers.IO) {
            // Upload failures are printed and dropped, so logging never throws to the caller.
            try {
                val req = LogReq(type, log)
                Api.api(IWorkApi::class.java)
                    .uploadLog(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
