/*
 * Shows a bottom dialog where the user edits a talk declaration, caps how many line breaks it may
 * contain, and submits it. Submitting runs two requests in order under a loading indicator: first
 * the message config with the text, then a published work with the same text. Only when both
 * succeed are the cached user's descriptions updated, the main view model asked to reload its
 * current work, and the dialog closed.
 */
package com.galvafen.miao.dialog

import android.text.SpannableStringBuilder
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.MessageConfigReq
import com.galvafen.maozhua.api.business.DistributeTypeNormal
import com.galvafen.maozhua.api.business.PublishWorkReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.databinding.DialogTalkModeSettingBinding
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class TalkDescSettingDialog :
    BaseBottomDialog<DialogTalkModeSettingBinding>(DialogTalkModeSettingBinding::inflate) {

    override fun onViewBindingCreated(views: DialogTalkModeSettingBinding) {
        val etDeclaration = views.etDeclaration
        // Runs after every edit and keeps the text within the configured line-break cap (8 when no
        // config is loaded). A negative cap disables trimming. The rewritten text fires this
        // listener again, but then the count equals the cap, so no further rewrite happens.
        etDeclaration.addTextChangedListener(afterTextChanged = {
            // 计算当前的换行符个数
            val countLimit = GlobalConfig.config?.workLineBreakCount ?: 8
            var content = SpannableStringBuilder(it ?: "")
            var nextLineCount = 0
            repeat(content.length) { index ->
                if (content[index] == '\n') nextLineCount++
            }
            if (countLimit in 0 until nextLineCount) {
                // Drop the surplus line breaks, starting from the last one
                repeat(nextLineCount - countLimit) {
                    // Surplus breaks go from the end first: with a cap of 8 and 10 breaks, the
                    // last two are deleted and the earlier lines stay intact.
                    val lastNextLine = content.lastIndexOf('\n')
                    content = content.delete(lastNextLine, lastNextLine + 1)
                }
                views.etDeclaration.setText(content)
                // Moves the cursor to the end, since the rewritten text may be shorter than
                // before.
                views.etDeclaration.setSelection(content.length)
            }

            views.tvSubmit.isEnabled = content.isNotEmpty()
            views.tvSubmit.alpha = if (content.isNotEmpty()) 1f else 0.5f
        })
        val userInfo = UserInfoManager.getInstance().currentUserInfo
        // Prefills the saved open description, which also runs the listener above.
        etDeclaration.setText(userInfo?.talkOpenDesc)
        views.tvSubmit.isEnabled = etDeclaration.text.isNullOrEmpty().not()
        views.tvSubmit.alpha = if (views.tvSubmit.isEnabled) 1f else 0.5f
        views.ivBack.setOnDelayClick {
            dismissAllowingStateLoss()
        }
        views.tvSubmit.setOnDelayClick {
            // Trimming happens only here, so an entry of only spaces still enables the button but
            // submits as empty text.
            val content = views.etDeclaration.text.toString().trim()
            viewLifecycleOwner.lifecycleScope.launch {
                LoadingWrapper.getInstance().show()
                try {
                    submitData(content)
                } finally {
                    LoadingWrapper.getInstance().dismiss()
                }
            }
        }
    }

    private suspend fun submitData(content: String) {
        // 设置聊天模式
        val setResult = setTalkMode(content)
        // If the config request fails, no work is published and the dialog stays open.
        if (setResult.not()) return
        val publishResult = publishWork(content)
        if (publishResult) {
            // Both open and close descriptions take the same text, matching what the config
            // request sent.
            UserInfoManager.getInstance().currentUserInfo?.apply {
                talkOpenDesc = content
                talkCloseDesc = content
                UserInfoManager.getInstance().updateUser(this)
            }
            (activity as? MainActivity)?.getMainViewMode()?.loadCurWorkInfo()
            dismissAllowingStateLoss()
        }
    }

    private suspend fun publishWork(content: String): Boolean {
        // The client id is the current time in milliseconds, read separately from the creation
        // time.
        val uuid = System.currentTimeMillis().toString()
        val now = System.currentTimeMillis()
        val workReq = PublishWorkReq(
            type = 1,
            clientId = uuid,
            createTime = now,
            latitude = LocationWrapper.getInstance().locationLiveData.value?.latitude,
            longitude = LocationWrapper.getInstance().locationLiveData.value?.longitude,
            pushType = 2,
            talkType = 1,
            title = content,
            subType = 3,
            browseType = 1,
            distributeType = DistributeTypeNormal
        )
        val result =
            Api.api(IWorkApi::class.java, workReq).publishChitWork(workReq)
        return result.isSuccess(true)
    }


    private suspend fun setTalkMode(content: String): Boolean {
        val userInfo = UserInfoManager.getInstance().currentUserInfo
        val messageConfig =
            MessageConfigReq(userInfo?.talkMode ?: 1, content, content)
        val result =
            Api.api(IWorkApi::class.java, messageConfig).messageConfig(messageConfig)
        return result.isSuccess(true)
    }
}
