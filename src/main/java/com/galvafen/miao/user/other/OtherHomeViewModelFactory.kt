/*
 * Lets a ViewModelProvider create OtherHomeViewModel with the user id and optional user info given
 * to this factory. Requests for any other class fall back to the default factory behaviour.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvafen.maozhua.api.bean.UserInfo

@Suppress("UNCHECKED_CAST")
class OtherHomeViewModelFactory(
    private val userId: Long,
    private val userInfo: UserInfo?,
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OtherHomeViewModel::class.java)) {
            return OtherHomeViewModel(
                userId,
                userInfo = userInfo
            ) as T
        }
        return super.create(modelClass)
    }
}
