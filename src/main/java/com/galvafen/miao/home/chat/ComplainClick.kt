/*
 * Builds a click handler that opens the complaint dialog and passes the dialog's callback value to
 * the view model's arrestUser, keeping a loading overlay up during the call.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.components.CaptureSuccessView
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

fun ChatCardFragment.complainClick(): () -> Unit = {
    ComplainDialogView.showDialog(requireActivity(), "") {
        // Failures are routed here, which hides the overlay and shows the error message in a
        // snackbar; the coroutine is tied to the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false) {
            LoadingWrapper.getInstance().dismiss()
            binding?.root?.showDarkSnackbar(it.message)
        }) {
            LoadingWrapper.getInstance().show()
            // A success view appears only for a non-null result; a null model or result just hides
            // the overlay.
            chatViewModel?.arrestUser(it)?.let {
                CaptureSuccessView.show(requireActivity(), it)
            }
            LoadingWrapper.getInstance().dismiss()
        }
    }
}
