/*
 * Lets the user write an account appeal, checks its length, submits it through AppealViewModel and
 * keeps the unsent text between visits. The layout is bound to the view model, whose draft field
 * is seeded from saved preferences. Tapping submit hides the keyboard and validates the draft.
 * Only valid text is sent, inside a coroutine that shows a loading indicator. onStop writes the
 * draft back under the key the view model reads, so the text survives closing the screen.
 */
package com.galvafen.miao.account.appeal

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.click
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.R
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.databinding.ActivityAppealBinding
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppealActivity : BaseViewDataBindingActivity<ActivityAppealBinding>(R.layout.activity_appeal) {

    override fun onInitView() {
        super.onInitView()
        supportActionBar?.setTitle(getString(R.string.account_appeal))
        binding.setViewModel(viewModel)
        binding.submitButton.click {
            KeyboardUtils.hideSoftInput(this)
            val text = viewModel.draft.get()
            when {
                text?.isEmpty() == true -> ToastWrapper.showToast(
                    RWrapper.getString(R.string.account_appeal_empty_hint)
                )
                // Accepted lengths are 10 to 240 characters inclusive: a 9-character draft shows
                // the minimum hint, a 241-character one the maximum hint.
                text!!.length < 10 -> ToastWrapper.showToast(
                    RWrapper.getFormattedString(
                        R.string.publish_content_min_hint,
                        10
                    )
                )
                text.length > 240 -> ToastWrapper.showToast(
                    RWrapper.getFormattedString(
                        R.string.publish_content_max_hint,
                        240
                    )
                )
                else -> lifecycleScope.launch(netExceptionHandler) {
                    LoadingWrapper.instance.show()
                    val submitted = viewModel.startSubmit()
                    if (submitted) {
                        // Clearing the draft before finish() makes the following onStop save an
                        // empty string, so the next appeal starts blank.
                        viewModel.draft.set("")
                        ToastWrapper.showToast(getString(R.string.account_appeal_success))
                        // The one-second pause leaves the success toast visible before the screen
                        // closes.
                        delay(1000)
                        finish()
                    }
                    LoadingWrapper.instance.dismiss()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Same preference key AppealViewModel reads when it builds its draft, so an unsent appeal
        // is restored on the next visit.
        SPStaticUtils.put("keySavedAppealDraft", viewModel.draft.get())
    }

    companion object {
        const val defaultId = 0
    }

    val viewModel by viewModels<AppealViewModel>()
}
