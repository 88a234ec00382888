/*
 * Collects a short declaration from the signed-in user and submits it, then moves on to the next
 * registration screen. A text watcher caps the number of line breaks and enables the submit button
 * only for non-blank text. On click, the trimmed text goes first to the message-config call as
 * both descriptions, then to a work-publish call. The fragment replaces itself with
 * RegisterSelectorFragment only if both calls report success.
 */
package com.galvafen.miao.account.info

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.DistributeTypeNormal
import com.galvafen.maozhua.api.business.MessageConfigReq
import com.galvafen.maozhua.api.business.PublishWorkReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentRegisterDeclarationBinding
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class RegisterDeclarationFragment : BaseViewBindingFragment<FragmentRegisterDeclarationBinding>(
    FragmentRegisterDeclarationBinding::inflate
) {

    override fun onViewBindingCreated(binding: FragmentRegisterDeclarationBinding) {
        binding.tvTitle.text = getString(
            R.string.register_declaration_title,
            UserInfoManager.getInstance().getCurrentUserInfo()?.nickname ?: ""
        )
        binding.etDeclaration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A missing config falls back to 8, and a negative limit turns the cap off.
                val maxLine = GlobalConfig.getConfig()?.workLineBreakCount ?: 8
                var spannable = SpannableStringBuilder(s ?: "")
                // This counts break characters, not lines, so a limit of 8 allows 9 lines.
                val currLine = spannable.count { it == '\n' }
                if (maxLine >= 0 && currLine > maxLine) {
                    // Remove the trailing line breaks that exceed the configured limit
                    repeat(currLine - maxLine) {
                        val index = spannable.indexOfLast { it == '\n' }
                        spannable = spannable.delete(index, index + 1)
                    }
                    // setText fires afterTextChanged again, but that pass finds the count within
                    // the limit and changes nothing. The selection is then moved to the end so
                    // typing continues after the text.
                    binding.etDeclaration.setText(spannable)
                    binding.etDeclaration.setSelection(spannable.length)
                }
                // Whitespace-only text keeps the button disabled, since the click handler trims it
                // before sending.
                val isValid = spannable.isNotBlank()
                binding.tvSubmit.isEnabled = isValid
                binding.tvSubmit.alpha = if (isValid) 1F else 0.5F
            }
        })
        // Stays disabled until the text watcher sees non-blank text.
        binding.tvSubmit.apply {
            isEnabled = false
            alpha = 0.5F
            setOnDelayClick {
                // The text is read and trimmed before the coroutine starts, so edits made during
                // the upload are not sent.
                val content = binding.etDeclaration.text.toString().trim()
                // Because this runs in the view's lifecycle scope, destroying the view cancels the
                // requests.
                viewLifecycleOwner.lifecycleScope.launch {
                    LoadingWrapper.getInstance().show()
                    try {
                        upload(content)
                    } finally {
                        // The loading dialog closes whether upload returns, throws or is cancelled.
                        LoadingWrapper.getInstance().dismiss()
                    }
                }
            }
        }
        binding.ivBack.setOnDelayClick {
            parentFragmentManager.popBackStack()
        }
    }

    private suspend fun upload(content: String) {
        // Publishing runs only after the message config succeeds, and a failure at either step
        // leaves the user on this screen.
        if (!setTalkMode(content)) return
        if (publishWork(content)) {
            // commitAllowingStateLoss lets the replace go through even if the state was saved
            // while the requests were suspended.
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, RegisterSelectorFragment())
                .commitAllowingStateLoss()
        }
    }

    private suspend fun publishWork(content: String): Boolean {
        val req = PublishWorkReq(
            type = 1,
            clientId = System.currentTimeMillis().toString(),
            createTime = System.currentTimeMillis(),
            latitude = LocationWrapper.getInstance().locationLiveData.value?.latitude,
            longitude = LocationWrapper.getInstance().locationLiveData.value?.longitude,
            pushType = 2,
            browseType = 1,
            title = content,
            subType = 3,
            talkType = 1,
            distributeType = DistributeTypeNormal
        )
        return Api.api(IWorkApi::class.java, req).publishChitWork(req).isSuccess(true)
    }

    private suspend fun setTalkMode(content: String): Boolean {
        // If no user info is loaded, talk mode falls back to 1.
        val talkMode = UserInfoManager.getInstance().getCurrentUserInfo()?.talkMode ?: 1
        val req = MessageConfigReq(
            talkMode = talkMode,
            openDesc = content,
            closeDesc = content
        )
        return Api.api(IWorkApi::class.java, req).messageConfig(req).isSuccess(true)
    }
}
