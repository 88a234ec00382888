/*
 * Builds a ChatCardViewMode for the given message, so the view model receives its constructor
 * argument.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvafen.maozhua.api.bean.NewMessageBean

class ChatCardViewModelFactory(val message: NewMessageBean) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChatCardViewMode::class.java)) {
            return ChatCardViewMode(message) as T
        }
        // Any other class goes to the default factory.
        return super.create(modelClass)
    }
}
