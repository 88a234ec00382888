/*
 * Saves a remote image to local storage once the permission dialog reports access granted. It
 * downloads the file, writes it on the IO dispatcher and shows a toast for success or failure.
 */
package com.galvafen.miao.home.bottle

import androidx.fragment.app.FragmentActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.wrapper.FileUtils
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveImage(activity: FragmentActivity, ossUrl: String, filePath: String): Unit {
    val status = PermissionDialog.run { getInstance().awaitGranted() }
    if (status != PermissionDialog.Status.GRANTED) {
        return
    }
    val file = download(ossUrl) ?: return
    // Keeps the text after the last backslash, so a\b\c.jpg gives c.jpg. With no backslash, the
    // whole path is used.
    val fileName = filePath.split("\\").last()
    try {
        withContext(Dispatchers.IO) {
            with(FileUtils) { file.saveImageFile(BaseApp.getInstance(), fileName) }
        }
        ToastWrapper.showToast("已保存至本地")
    } catch (e: Exception) {
        e.printStackTrace()
        ToastWrapper.showToast("保存失败")
    }
}
