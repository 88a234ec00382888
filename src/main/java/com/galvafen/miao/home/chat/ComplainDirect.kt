/*
 * Returns a handler that sends a complaint for the given DictBean through complainUser, showing
 * the loading overlay during the call and a success view when it returns true.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.components.ComplainSuccessView
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

fun ChatCardFragment.complainDirect(): (DictBean) -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch(netExceptionHandler) {
        LoadingWrapper.getInstance().show()
        val model = chatViewModel
        if (model == null) {
            // Dismissing before the early return keeps the overlay from staying on screen.
            LoadingWrapper.getInstance().dismiss()
            return@launch
        }
        val response = model.complainUser(it)
        if (response) {
            ComplainSuccessView.showDefault(requireActivity())
            LoadingWrapper.getInstance().dismiss()
            return@launch
        }
        // A false result only hides the overlay, with no message shown.
        LoadingWrapper.getInstance().dismiss()
    }
}
