/*
 * Reports a third-party conversion event, identified by cvType, to the account API. In dev builds
 * it logs the channel, OAID, IMEI and the server's status and message. Any exception is caught and
 * printed, so callers never see a failure.
 */
package com.galvafen.miao.other

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.logAppMessage

class ThirdResultReportManager {
    /**
     * Convenience entry that builds a ThirdReq from cvType alone.
     */
    suspend fun report(cvType: Int) = reportAction(ThirdReq(cvType = cvType))

   suspend fun reportAction(
        req: ThirdReq
    ) {
        try {
            // The request is also passed when creating the API proxy, not only to the call below.
            val account = Api.api(IAccountApi::class.java, req)
            val response = account.viVoReport(req)
            // The diagnostic message is built and shown only when GlobalConfig.isDev is set.
            if (GlobalConfig.isDev) {
                logAppMessage(
                    "上报类型" +
                            req.cvType + "\n"
                            + GlobalConfig.APP_CHANNEL + "\n OAID: " + GlobalConfig.oaId + " \n imei: " + GlobalConfig.imei
                            + "\n渠道上报 code " + response.status + "\nmessage" + response.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun getInstance() = instance
        /**
         * Same JvmName reason as in TPNSManager: the getter would otherwise clash with
         * getInstance.
         */
        @get:JvmName("instanceValue")
        val instance by lazy {
            ThirdResultReportManager()
        }
    }
}
