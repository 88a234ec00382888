/*
 * The validation runs inside viewModel.run and yields a Boolean, where false means a hint toast
 * was already shown. On true, valueIsVideo picks between the fragment's reward-video flow and a
 * direct submit.
 */
package com.galvafen.miao.publish

import com.google.android.material.button.MaterialButton
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.CacheStoreManager
import com.galvafen.maozhua.api.enablePublishState
import com.galvafen.miao.R
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.getMediaPath

/**
 * Runs the pre-submit checks in order and stops at the first failure, showing its hint as a
 * toast; only when all pass does it go on to the reward video or a direct submit.
 */
internal class PublishSubmitClick(private val host: PublishFragment) : (MaterialButton) -> Unit {

    override fun invoke(button: MaterialButton) {
        val result = host.viewModel.run {
            val userInfo = userInfoManager.currentUserInfo
            // Only an explicit false for enablePublish blocks here. A null user or a null flag
            // lets the checks continue.
            if (userInfo?.enablePublish?.not() == true) {
                ToastWrapper.showToast(RWrapper.getString(R.string.account_lock_hint))
                return@run false
            }
            contentFlow.let { content ->
                if (content.value.trim().isEmpty()) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_content_empty_hint))
                    return@run false
                }
                if (content.value.length < 1) {
                    ToastWrapper.showToast(RWrapper.getFormatString(R.string.publish_content_min_hint, 1))
                    return@run false
                }
                // Here config is the view model's member; the local val declared below shadows it
                // only afterwards. With a word count of 500, a 501-character text is rejected. The
                // length includes surrounding whitespace, because this check uses the untrimmed
                // value.
                val wordCount = config.publishWordCount
                if (content.value.length > wordCount) {
                    ToastWrapper.showToast(
                        RWrapper.getFormatString(R.string.publish_content_max_hint, wordCount)
                    )
                    return@run false
                }
            }
            // From here on, config is the cached publish config. If it is null, both state checks
            // below are skipped.
            val config = CacheStoreManager.getInstance().publishConfig.value
            if (config != null) {
                // If state 0 is enabled on normalCheck, publishing is refused outright with the
                // limit hint.
                enablePublishState(config.normalCheck, 0).let {
                    if (it) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_limit_hint))
                        return@run false
                    }
                }
            }
            // state 6 requires an attached picture
            config?.normalCheck?.let { enablePublishState(it, 6) }?.let {
                // Media counts as missing when either the value or its path is null or empty.
                if (it && mediaLiveData.value?.getMediaPath().isNullOrEmpty()) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_photo_empty_hint))
                    return@run false
                }
            }
            true
        }
        if (result) {
            // A null video flag is treated as false, which leads to a direct submit.
            if (host.viewModel.valueIsVideo.get().booleanOrFalse()) {
                host.showRewardVideo()
            } else {
                host.submitPublish()
            }
        }
    }

}
