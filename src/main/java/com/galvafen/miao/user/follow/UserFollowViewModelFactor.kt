/*
 * Lets a ViewModelProvider build UserFollowViewModel with a user id argument, and passes requests
 * for any other class to the interface's default create.
 */
package com.galvafen.miao.user.follow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserFollowViewModelFactor(private val userId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(UserFollowViewModel::class.java)) {
            UserFollowViewModel(userId) as T
        } else {
            super.create(modelClass)
        }
    }
}
