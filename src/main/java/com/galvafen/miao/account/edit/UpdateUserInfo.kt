/*
 * Sends a partial profile update built from whichever fields are passed. When a picked image is
 * pending, it also attaches the avatar object name. It reports the outcome through the optional
 * callback.
 */
package com.galvafen.miao.account.edit

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.business.UpdateUserReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.extension.showToast

internal suspend fun EditUserViewModel.updateUserInfo(
    birth: String? = null,
    description: String? = null,
    gender: Int? = null,
    nickname: String? = null,
    province: String? = null,
    response: ((Boolean) -> Unit)? = null
) {
    val body = UpdateUserReq(
        birth,
        description = description,
        gender = gender,
        nickName = nickname,
        province = province
    )
    selectedMedia?.let {
        body.photo = getUploadedAvatarName()
    }
    val result = Api.api(IAccountApi::class.java, body).updateSimpleUserInfo(body)
    when {
        result.isActionSuccess() -> {
            // Clearing the pending image stops later updates from resending the same photo.
            selectedMedia = null
            showToast("修改成功")
            response?.invoke(true)
        }

        else -> {
            // The callback receives false before the exception propagates, so callers get both.
            response?.invoke(false)
            throw Exception(result.message)
        }
    }
}
