/*
 * WorkManager task: sends a heartbeat over the shared websocket when it is connected, and
 * otherwise asks it to check the connection.
 */
package com.galvafen.miao.wss

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils

class HeartWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val instance = WebsocketManager.getInstance()

            if (instance.isConnected()) {
                // The heartbeat's data is the manager's last serial number.
                val socketRep = SendSocketRep(instance.lastSerialNumber)

                instance.sendData(socketRep)
            } else {
                instance.checkConnect()
            }

            return Result.success()
        } catch (e: Exception) {
            LogUtils.d("== header worker err $e")
            // Any exception asks WorkManager to rerun the task later.
            return Result.retry()
        }
    }
}
