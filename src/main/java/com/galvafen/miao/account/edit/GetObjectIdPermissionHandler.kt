/*
 * Starts the avatar crop-and-upload flow once a permission dialog reports access granted; every
 * other status does nothing. The activity, crop options and success callback are handed unchanged
 * to EditUserViewModel.cropAndUploadAvatar.
 */
package com.galvafen.miao.account.edit

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.dialog.PermissionDialog
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch

internal class GetObjectIdPermissionHandler(
    private val viewModel: EditUserViewModel,
    private val activity: FragmentActivity,
    private val options: UCrop.Options,
    private val onSuccess: (String) -> Unit
) : (PermissionDialog.Status) -> Unit {
    override fun invoke(status: PermissionDialog.Status) {
        if (status is PermissionDialog.Status.GRANTED) {
            // Runs in viewModelScope, so the upload is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(NetCoroutineException(false)) {
                EditUserViewModel.cropAndUploadAvatar(
                    activity = activity,
                    options = options,
                    function = onSuccess
                )
            }
        }
    }
}
