package com.galvafen.miao.publish

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.CacheStoreManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.miao.R
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.galvafen.views.LoadingWrapper
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class PublishSendingTask(private val host: PublishFragment) {

    /**
     * Shows a blocking loading dialog, uploads the selected image when there is one, then submits
     * the post.
     */
    suspend fun run(scope: CoroutineScope) {
        val text = host.getString(
            if (host.viewModel.currentType is PublishFragment.Type.TEXT) {
                R.string.sending
            } else {
                R.string.uploading
            }
        )
        LoadingWrapper.getInstance().show(text, false)
        val success = when (host.viewModel.currentType) {
            is PublishFragment.Type.PHOTO, is PublishFragment.Type.CAMERA -> {
                val localPath = host.viewModel.getSelectedImagePath()
                // A photo or camera type with no selected path submits without uploading.
                if (localPath == null) {
                    host.viewModel.submitRequest()
                } else {
                    val file = File(localPath)
                    // Throws if the picked file was removed before sending; the loading dialog is
                    // then left to the caller's error handling.
                    require(file.exists()) { "图片不存在了" }
                    with(AliOssManager.getInstance()) {
                        // The upload name comes from the same selected path; if that path is null
                        // the name falls back to an empty string.
                        val uploadImageName = host.viewModel.getSelectedImagePath()
                            ?.let { AliOssManager.getInstance().genUploadImageName(File(it)) }
                            ?: ""
                        val absolutePath = file.absolutePath
                        uploadFileSync(uploadImageName, absolutePath)
                    }
                    host.viewModel.submitRequest()
                }
            }
            else -> host.viewModel.submitRequest()
        }
        // On success the chit list refresh is signalled and the status reloaded before the page
        // exits with the edit text cleared.
        if (success) {
            showToast(host.getString(R.string.publish_success))
            MainPanel.getInstance().chitRefreshFlow.emit(true)
            CacheStoreManager.getInstance().loadChitStatus(host.lifecycleScope)
            LoadingWrapper.getInstance().dismiss()
            with(host) {
                viewModel.onEditTextChanged("")
                host.exitPage()
            }
        }
        // Runs on both outcomes, so a failed submit still hides the loading dialog.
        LoadingWrapper.getInstance().dismiss()
    }

}
