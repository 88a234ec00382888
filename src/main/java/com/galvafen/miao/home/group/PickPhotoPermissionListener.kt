/*
 * Permission-dialog callback that, once access is granted, starts the avatar pick-and-upload flow
 * and passes the resulting URL on to onSuccessListener.
 */
package com.galvafen.miao.home.group

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.dialog.PermissionDialog
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch

internal class PickPhotoPermissionListener(
    private val model: GroupManagerViewModel,
    private val activity: FragmentActivity,
    private val option: UCrop.Options,
    private val onSuccessListener: (targetUrl: String) -> Unit
) : (PermissionDialog.Status) -> Unit {

    override fun invoke(status: PermissionDialog.Status) {
        // Any status other than GRANTED does nothing.
        if (status is PermissionDialog.Status.GRANTED) {
            // The launch runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            model.viewModelScope.launch(NetCoroutineException(false)) {
                GroupManagerViewModel.pickAndUploadAvatar(activity, option, onSuccessListener)
            }
        }
    }
}
