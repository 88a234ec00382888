/*
 * Holds the answers from the gender and nickname steps and sends them to the account API. The
 * activity sets phone before any call. The pages update gender, identityType and nickname, and
 * currentPage picks the shown page. Each suspend method returns true on success and throws
 * otherwise, so none of them ever returns false and callers must catch.
 */
package com.galvafen.miao.account.info

import androidx.lifecycle.MutableLiveData
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.IdentityReq
import com.galvafen.maozhua.api.business.UpdateUserReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.network.ApiException

class InfoSelectViewModel : ObservableViewModel() {

    /**
     * Starts at 0, the first pager page.
     */
    val currentPage = MutableLiveData(0)

    val identityType = MutableLiveData(2)

    val gender = MutableLiveData(0)

    var phone = ""

    var nickname = ""

    /**
     * Sends every collected field in one request. On success it stores the returned user and, when
     * present, replaces the stored token so that later calls use it.
     */
    suspend fun registerUser() : Boolean {
        val userReq = UpdateUserReq(
            gender = gender.value,
            identity = identityType.value,
            nickName = nickname,
            phone = phone,
        )
        val result = Api.api(IAccountApi::class.java, userReq).registerUser(userReq)
        if (result.isActionSuccess) {
            result.content?.let { resp ->
                UserInfoManager.instance.updateUser(resp.userInfo)
                resp.token?.let { newToken ->
                    UserInfoManager.instance.updateToken(newToken, "注册用户之后替换 token")
                }
            }
            return true
        } else {
            // Unlike the save methods, this failure keeps the server status in the exception.
            throw ApiException(result.status, result.message)
        }
    }

    suspend fun saveIdentity(): Boolean {
        val request = IdentityReq(
            identity = identityType.value!!,
        )
        val result = Api.api(IAccountApi::class.java, request).saveUserIdentity(request)
        return if (result.isActionSuccess) {
            true
        } else {
            throw Exception(result.message)
        }
    }

    suspend fun saveUserGender(): Boolean {
        // Only gender is passed, so this request updates only that field.
        val request = UpdateUserReq(
            gender = gender.value
        )
        val result = Api.api(IAccountApi::class.java, request).updateSimpleUserInfo(request)

        return if (result.isActionSuccess) {
            true
        } else {
            throw Exception(result.message)
        }
    }

    suspend fun saveUserNickname(): Boolean {
        // Only nickName is passed, mirroring saveUserGender, and both go through
        // updateSimpleUserInfo.
        val request = UpdateUserReq(
            nickName = nickname
        )
        val result = Api.api(IAccountApi::class.java, request).updateSimpleUserInfo(request)

        return if (result.isActionSuccess) {
            true
        } else {
            // A plain Exception carries only the message, so the server status is lost.
            throw Exception(result.message)
        }
    }
}
