/*
 * Dismisses the shared LoadingWrapper first, then, on success, asks the given PublishFragment to
 * submit its publish.
 */
package com.galvafen.miao.publish

import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RewardVideoResultCallback(private val fragment: PublishFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LoadingWrapper.getInstance().dismiss()
        if (success) {
            // The loading indicator is already gone by the time submission starts.
            fragment.submitPublish()
        } else {
            MainScope().launch {
            }

        }
    }

}
