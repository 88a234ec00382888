/*
 * Lets the user crop a new homepage background and uploads it. The function builds crop options
 * and passes them, together with an upload callback, to the permission dialog through
 * GetObjectIdPermissionHandler. The callback sends the object id in a ProfileReq. On status 1000
 * it stores the id, emits it on MainPanel's deleteFlow, refreshes the user and shows a success
 * toast; any other status shows the server message.
 */
package com.galvafen.miao.account.edit

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.config.PictureMimeType
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.ProfileReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.yalantis.ucrop.UCrop
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal fun uploadBackground(model: EditUserViewModel, activity: FragmentActivity) {
    val upload: (String) -> Unit = { objectId: String ->
        model.viewModelScope.launch(
            NetCoroutineException(
                showToast = false,
                UploadBackgroundFailureToast
            )
        ) {
            val req = ProfileReq(objectId)
            val api = Api.api(IAccountApi::class.java, req)
            val response = api.uploadHomeBackground(req)
            // Only status 1000 counts as success.
            if (response.status == 1000) {
                model.homepageBackground.set(objectId)
                // runBlocking holds this coroutine's thread until emit returns, so refreshUser
                // runs afterwards; the block's trailing objectId value is discarded.
                runBlocking {
                    MainPanel.getInstance().deleteFlow.emit(objectId)
                    objectId
                }
                model.refreshUser(null)
                showToast("主页背景上传成功～")
            } else {
                showToast(response.message)
            }
        }
    }
    val options = UCrop.Options()
    // GIF images skip the crop step.
    options.setSkipCropMimeType(PictureMimeType.ofGIF())
    options.setCompressionQuality(80)
    // A 3.8 by 2.6 ratio is about 1.46 units of width for each unit of height.
    options.withAspectRatio(3.8f, 2.6f)
    WeakReference(activity).get()?.let { current ->
        PermissionDialog.getInstance()
            .showEmojiPermission(GetObjectIdPermissionHandler(model, current, options, upload), current)
    }
}
