/*
 * Holds the full medal list for MedalActivity as LiveData and fills it from the account API.
 */
package com.galvafen.miao.user.mine

import androidx.lifecycle.MutableLiveData
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.maozhua.api.operation.IAccountApi

class MedalViewModel : ObservableViewModel() {
    val medals = MutableLiveData<List<MedalBean>>()

    suspend fun loadAllMedal() {
        val mApi = Api.api(IAccountApi::class.java)
        val res = mApi.getAllMedal()
        // A successful response with null content gives an empty list. A failed response throws
        // with the server message and leaves medals unchanged.
        if (res.isActionSuccess) {
            medals.value = res.content ?: emptyList()
        } else {
            throw Exception(res.message)
        }
    }
}
