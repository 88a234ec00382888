/*
 * Turns the chosen reason into a ComplainReq and sends it through IAccountApi. A non-zero userId
 * sends a user complaint; otherwise a bottle complaint is sent, carrying workId when it is set.
 */
package com.galvafen.miao.user.complain

import androidx.databinding.ObservableField
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.operation.IAccountApi

class ComplainViewModel : ObservableViewModel() {
    var userId = 0L
    var workId = 0L

    val reason = ObservableField("")

    suspend fun submit(complain: DictBean): Boolean {
        // A null key leaves type null in the request.
        val complainReq = ComplainReq(type = complain.key?.toInt())

        val response: BaseResponse<Any>
        // userId takes precedence: with userId=5 and workId=9, complainUser is called with
        // fromUserId=5 and workId is not sent.
        if (userId == 0L) {
            if (workId != 0L) {
                complainReq.workId = workId
            }
            response = Api.api(IAccountApi::class.java, complainReq).complainBottle(complainReq)
        } else {
            complainReq.fromUserId = userId
            response = Api.api(IAccountApi::class.java, complainReq).complainUser(complainReq)
        }
        // Callers never receive false, because failure is reported as an Exception carrying the
        // server's message.
        if (response.isActionSuccess) {
            return true
        } else throw Exception(response.message)
    }
}
