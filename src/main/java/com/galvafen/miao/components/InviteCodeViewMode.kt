/*
 * View model that sends an invite code to IWorkApi.useInviteCode and records in codeUsed whether a
 * failed response carried status 13001.
 */
package com.galvafen.miao.components

import androidx.databinding.ObservableBoolean
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.business.InviteCodeRep
import com.galvafen.maozhua.api.operation.IWorkApi

class InviteCodeViewMode : ObservableViewModel() {

    val codeUsed = ObservableBoolean(false)

    suspend fun activeInvite(code: String): Boolean {
        val rep = InviteCodeRep(code)
        val api = Api.api(IWorkApi::class.java, rep)
        val resp = api.useInviteCode(rep)
        // Returns true on success; otherwise it sets codeUsed and throws with the response
        // message, so callers never receive false.
        if (resp.isActionSuccess) {
            return true
        } else {
            codeUsed.set(resp.status == 13001)
            throw Exception(resp.message)
        }
    }
}
