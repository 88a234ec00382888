/*
 * Reacts to the permission dialog's result: only a GRANTED status starts a background upload, with
 * failures routed to UploadBackgroundErrorHandler; any other status does nothing.
 */
package com.galvafen.miao.account.edit

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.dialog.PermissionDialog
import kotlinx.coroutines.launch

class ClickBackgroundHandler(val model: EditUserViewModel,
                             val view: View,
                             val activity: FragmentActivity): (PermissionDialog.Status) -> Unit {

    override fun invoke(status: PermissionDialog.Status) {
        if(status is PermissionDialog.Status.GRANTED){
            // Launched in viewModelScope, so the upload ends when the model is cleared.
            model.viewModelScope.launch(
                NetCoroutineException(errorBlock = UploadBackgroundErrorHandler)){
                uploadBackground(model, activity)
            }
        }
    }
}
