/*
 * Holds the state of the post composer and validates a post before it is sent. Editor text reaches
 * contentFlow through onEditTextChanged and the picked media sits in mediaLiveData. checkPublish
 * reads both, together with publishType, the user's account flag, the word limit from GlobalConfig
 * and the publish config cached in CacheStoreManager. loadPublishConfig fills that cache from the
 * work API and sets valueIsVideo. The config should be loaded before checkPublish runs, since a
 * missing config skips its checks.
 */
package com.galvafen.miao.publish

import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.CacheStoreManager
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.enablePublishState
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.base.getMediaPath
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PublishViewModel : ObservableViewModel() {
    companion object {
        /**
         * Shared by every instance; contentFlow copies it at construction, so set it before the
         * view model is created.
         */
        var defaultContent: CharSequence = ""
    }

    /**
     * Only the Video and PHOTO types make checkPublish require picked media.
     */
    var publishType: PublishFragment.Type = PublishFragment.Type.TEXT()

    /** True once the free super bottles are used up: the send button then asks for a reward video first. */
    val valueIsVideo = ObservableField(false)

    val userInfoManager = UserInfoManager.getInstance()
    val config = GlobalConfig.config
    val contentFlow = MutableStateFlow(defaultContent)
    val mediaLiveData = MutableLiveData<LocalMedia>()

    /**
     * Runs the checks in order, shows a toast for the first one that fails and returns false; true
     * only when all pass.
     */
    fun checkPublish(view: View): Boolean {
        if (userInfoManager.currentUserInfo?.enablePublish == false) {
            ToastWrapper.showToast(RWrapper.getString(R.string.account_lock_hint))
            return false
        }

        // Trimming makes whitespace-only text such as "   " count as empty.
        if (contentFlow.value.trim().isEmpty()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.publish_content_empty_hint))
            return false
        }

        if (contentFlow.value.length < 1) {
            ToastWrapper.showToast(RWrapper.getFormattedString(R.string.publish_content_min_hint, 1))
            return false
        }

        val maxLength = config.publishWordCount
        // With publishWordCount at 500, a 501-character text fails and the hint shows 500.
        if (contentFlow.value.length > maxLength) {
            ToastWrapper.showToast(RWrapper.getFormattedString(R.string.publish_content_max_hint, maxLength))
            return false
        }

        if (publishType is PublishFragment.Type.Video && mediaLiveData.value == null) {
            ToastWrapper.showToast("😊添加视频后才可以分享哦~")
            return false
        }

        if (publishType is PublishFragment.Type.PHOTO && mediaLiveData.value == null) {
            ToastWrapper.showToast("😊添加图片后才可以分享哦~")
            return false
        }

        // With no cached config (null) the two flag checks below are skipped entirely.
        CacheStoreManager.getInstance().publishConfig.value?.let {
            // 检查用户是否有发布权限
            if (enablePublishState(it.normalCheck, 0)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.publish_limit_hint))
                return false
            }

            // When this flag is set, a media path is required for any publishType, text included.
            if (enablePublishState(it.normalCheck, 6)) {
                val mediaPath = if (mediaLiveData.value != null) {
                    mediaLiveData.value!!.getMediaPath()
                } else null
                if (mediaPath.isNullOrEmpty()) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_photo_empty_hint))
                    return false
                }
            }
        }

        return true
    }

    /** The publish limits (bottleWorks config): its flags are checked before sending, surplus counts the free super bottles left. */
    fun loadPublishConfig() {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            val response = Api.api(IWorkApi::class.java).loadWorkConfig()
            // On failure nothing is updated: the earlier cached config and valueIsVideo stay as
            // they were.
            if (response.isSuccess(false)) {
                CacheStoreManager.getInstance().publishConfig.value = response.content
                // A null content or null surplus counts as 0, so valueIsVideo becomes true.
                valueIsVideo.set((response.content?.surplus ?: 0) <= 0)
            }
        }
    }

    /** The picked picture or video, shown as the cover. */
    fun cover(): String? = mediaLiveData.value?.getMediaPath()

    fun onEditTextChanged(text: CharSequence) {
        viewModelScope.launch {
            // Wraps the text in a new SpannableStringBuilder so the flow holds a snapshot rather
            // than the editor's live Editable.
            contentFlow.emit(SpannableStringBuilder(text))
        }
    }
}
