/*
 * Lets the user pick and crop one photo, then uploads it under the avatar object name while a
 * non-cancelable loading dialog shows. After that it saves the profile and shows the new avatar.
 * selectedMedia holds the pick between upload and save, and updateUserInfo attaches the photo name
 * only while it is non-null.
 */
package com.galvafen.miao.account.edit

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.miao.R
import com.galvafen.miao.base.createCropEngine
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.other.UCropEngine
import com.galvafen.views.LoadingWrapper
import java.io.File

internal suspend fun EditUserViewModel.uploadAvatarImage(
    activity: FragmentActivity,
    view: View
) {
    val isVipUser = UserInfoManager.getInstance().getCurrentUserInfo()?.isUserVip().booleanOrFalse()
    val cropEngine: UCropEngine = createCropEngine(
        activity,
        RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_180)
    )
    selectedMedia = activity.selectSinglePhotoWithCrop(
        isVipUser,
        cropEngine
    )
    LoadingWrapper.getInstance()
        .show(RWrapper.getString(R.string.uploading), cancelable = false)
    // When selectedMedia is null, nothing is uploaded, yet the save check below still runs.
    selectedMedia?.let {
        it.getMediaPath().let { path ->
            val file = File(path)
            // A failed require throws IllegalArgumentException, which skips the dismiss call
            // below.
            require(file.exists()) {
                "图片不存在了"
            }
            AliOssManager.getInstance().uploadFileSync(
                getUploadedAvatarName(),
                file.absolutePath
            )
        }
    }
    LoadingWrapper.getInstance().dismiss()
    // Short-circuits: saveUserInfo runs only when the name is valid and there are unsaved changes.
    if (isNameValid() && hasUnsavedChanges() && saveUserInfo()) {
        avatar.set(
            selectedMedia?.getMediaPath()
        )
        selectedMedia = null
        view.showDarkSnackbar("修改成功")
    }
}
