/*
 * Callable given an invite code. It launches a coroutine tied to the activity's lifecycle, shows a
 * loading indicator and asks the view model to activate the code. It then toasts the outcome and
 * dismisses the dialog registered under dialogId.
 */
package com.galvafen.miao.components

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.views.DialogWrapper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class SubmitCodeAction(
    private val activity: FragmentActivity,
    private val vm: InviteCodeViewMode,
    private val dialogId: String
) :
    (String) -> Unit {
    override fun invoke(it: String) {
        // ShowErrorHandler is given to NetCoroutineException as its errorBlock, and lifecycleScope
        // cancels the work when the activity is destroyed.
        activity.lifecycleScope.launch(NetCoroutineException(errorBlock = ShowErrorHandler)) {
            LoadingWrapper.instance.show(RWrapper.getString(R.string.invite_code_loading))
            // The loading indicator stays visible while the request runs and is dismissed when it
            // finishes, whether it succeeds or throws.
            val resp = try {
                vm.activeInvite(it)
            } finally {
                LoadingWrapper.instance.dismiss()
            }
            // Reached only when activeInvite returns; a thrown failure skips this toast and the
            // dismissal, so the dialog stays open.
            ToastWrapper.showToast(
                if (resp) RWrapper.getString(R.string.active_code_success) else RWrapper.getString(
                    R.string.invite_code_fail
                )
            )
            DialogWrapper.instance.dismiss(dialogId)
        }
    }

}
