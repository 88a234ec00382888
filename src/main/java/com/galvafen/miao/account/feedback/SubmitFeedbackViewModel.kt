/*
 * Backs the feedback form, where the draft and phone fields are seeded from preferences saved
 * under the companion keys, and selectedImage holds an optional picked media item. startSubmit
 * builds a FeedbackReq from those fields, adds a generated image name when a path is present, and
 * sends it. A failed action throws with the server message, and success returns true.
 */
package com.galvafen.miao.account.feedback

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPStaticUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.business.FeedbackReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.getMediaPath
import java.io.File

class SubmitFeedbackViewModel : ObservableViewModel() {
    val draft = ObservableField<String>(SPStaticUtils.getString(keySavedFeedbackDraft))
    val phone = ObservableField<String>(SPStaticUtils.getString(keySavedFeedbackPhone))
    val selectedImage = MutableLiveData<LocalMedia>()

    fun selectedImagePath(): String? {
        return selectedImage.value?.getMediaPath()
    }

    suspend fun startSubmit(): Boolean {
        val req = FeedbackReq(draft.get(), phone.get())
        // The type stays 0 unless an image path is present, in which case it becomes 1.
        req.type = 0
        if (!selectedImagePath().isNullOrEmpty()) {
            // The path is read again here, and if it comes back null, attrUrl is set to an empty
            // string instead.
            req.attrUrl = selectedImagePath()?.let {
                AliOssManager.instance.genUploadImageName(File(it))
            } ?: ""
            req.type = 1
        }
        val response = Api.api(IAccountApi::class.java, req).saveFeedback(req)
        if (!response.isActionSuccess()) {
            throw Exception(response.message)
        }
        return true
    }

    companion object {
        const val keySavedFeedbackDraft = "keySavedFeedbackDraft"
        const val keySavedFeedbackPhone = "keySavedFeedbackPhone"
    }
}
