/*
 * Holds the appeal draft, first loaded from saved preferences, and sends it to the account API.
 * startSubmit returns true only on success and otherwise throws with the server's message, so
 * callers must treat failure as an exception.
 */
package com.galvafen.miao.account.appeal

import androidx.databinding.ObservableField
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.business.AppealReq
import com.galvafen.maozhua.api.operation.IAccountApi

class AppealViewModel : ObservableViewModel() {
    val draft = ObservableField(SPStaticUtils.getString("keySavedAppealDraft"))

    suspend fun startSubmit(): Boolean {
        val request = AppealReq(draft.get(), null)
        val accountApi = Api.api(IAccountApi::class.java, request)
        val response = accountApi.submitAppeal(request)
        if (response.isActionSuccess) {
            return true
        }
        throw Exception(response.message)
    }

    companion object
}
