/*
 * Blocks the user shown on the card. It launches a coroutine in the fragment's lifecycle scope
 * that calls addBlackUser for that user and emits the user id to the main panel's scrollFlow. On
 * success it shows a snackbar and closes the card.
 */
package com.galvafen.miao.user.other

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.launch

/**
 * 屏蔽用户
 */
internal class OtherCardBlockUser(private val fragment: OtherCardFragment) : () -> Unit {
    override fun invoke() {
        // The request is cancelled if the fragment's lifecycle is destroyed. NetCoroutineException
        // is passed as the coroutine's context element.
        fragment.lifecycleScope.launch(NetCoroutineException()) {
            val targetUserIdRep = TargetUserIdRep(fragment.userId)
            val response = Api.api(IAccountApi::class.java, targetUserIdRep).addBlackUser(targetUserIdRep)
            // This emit happens before the response is checked, so it runs for any returned
            // response, whether it succeeded or not.
            MainPanel.getInstance().scrollFlow.emit(fragment.userId)
            if (response.isSuccess(true)) {
                (fragment.activity?.window?.decorView as? ViewGroup)?.showDarkSnackbar(RWrapper.getString(R.string.black_success))
                // The snackbar goes on the activity's decor view rather than the card's own view,
                // and the card is dismissed only on success.
                fragment.dismiss()
            }
        }
    }
}
