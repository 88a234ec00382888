/*
 * Collects a nickname on one page of a multi-page flow, checks it, then registers the user and
 * opens the main screen. The view model is shared with the activity, so both the back button and
 * the saved nickname change state that the flow's other pages see. Each click on the next button
 * runs the checks. Blank input, or input containing a line break, shows a shaking tip and reopens
 * the keyboard. Otherwise the nickname is saved on the view model and registerUser runs in a
 * coroutine tied to this fragment's lifecycle.
 */
package com.galvafen.miao.account.info

import android.content.Intent
import android.view.animation.AnimationUtils
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.databinding.FragmentInfoNicknameBinding
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.other.ThirdResultReportManager
import kotlinx.coroutines.launch

class InfoNicknameFragment : BaseViewDataBindingFragment<FragmentInfoNicknameBinding>(R.layout.fragment_info_nickname) {

    /**
     * Scoped to the activity, so currentPage and nickname outlive this fragment and are shared
     * across the flow's pages.
     */
    private val viewModel: InfoSelectViewModel by activityViewModels()

    override fun initView() {
        binding?.run {
            backButton.setOnDelayClick {
                // Page 0 is the first page, so this steps the flow back one page from here.
                viewModel.currentPage.value = 0
            }
            nicknameInput.addTextChangedListener {
                // Any earlier error tip is cleared as soon as the text changes.
                tipsText.text = ""
            }
            nextButton.setOnDelayClick {
                val text = nicknameInput.text?.toString()
                // The trimmed copy only decides emptiness. The untrimmed text is what gets checked
                // for line breaks and saved, so surrounding spaces are kept.
                val trimText = nicknameInput.text?.toString()?.trim()
                if (trimText.isNullOrEmpty()) {
                    binding?.tipsText?.let { tipsText ->
                        tipsText.text = "\u6635\u79f0\u4e0d\u53ef\u4e3a\u7a7a"
                        tipsText.startAnimation(
                            AnimationUtils.loadAnimation(
                                tipsText.context, R.anim.shake_button
                            )
                        )
                        KeyboardUtils.showSoftInput(nicknameInput)
                    }
                } else if (text?.contains("\n").booleanOrFalse()) {
                    binding?.tipsText?.let { tipsText ->
                        tipsText.text = "\u6635\u79f0\u4e0d\u80fd\u5305\u542b\u56de\u8f66"
                        tipsText.startAnimation(
                            AnimationUtils.loadAnimation(
                                tipsText.context, R.anim.shake_button
                            )
                        )
                        KeyboardUtils.showSoftInput(nicknameInput)
                    }
                } else {
                    viewModel.nickname = nicknameInput.text.toString()
                    KeyboardUtils.hideSoftInput(nicknameInput)
                    // The lambda given to NetCoroutineException receives the failure and shows its
                    // message in the tip. A null message leaves the tip empty.
                    lifecycleScope.launch(NetCoroutineException(false) {
                        binding?.tipsText?.let { tipsText ->
                            tipsText.text = it.message ?: ""
                            tipsText.startAnimation(
                                AnimationUtils.loadAnimation(
                                    tipsText.context, R.anim.shake_button
                                )
                            )
                        }
                    }) {
                        val registerRet = viewModel.registerUser()
                        // A false result leaves the user on this page with no tip shown.
                        if (registerRet) {
                            ThirdResultReportManager.getInstance()
                                .report(ThirdReq.Type.REGISTER().value())
                            val intent = Intent(requireActivity(), MainActivity::class.java)
                            intent.putExtra("register%^&%JKK\u2026\u2026", true)
                            requireActivity().startActivity(intent)
                            // Finishing the host activity means back cannot return to this flow.
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    companion object
}
