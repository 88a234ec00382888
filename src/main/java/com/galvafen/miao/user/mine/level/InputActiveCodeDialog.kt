package com.galvafen.miao.user.mine.level

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.databinding.DialogInputActiveCodeBinding
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class InputActiveCodeDialog : DialogFragmentWithLayout() {
    /**
     * The view model belongs to the parent fragment when there is one, so showError and the
     * submission are shared with the screen that opened the dialog.
     */
    private val levelVm by viewModels<LevelCardViewModel>({ parentFragment ?: this })

    override fun getLayoutRes(): Int? {
        return R.layout.dialog_input_active_code
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogInputActiveCodeBinding.bind(view)
        binding.tvPaste.setOnDelayClick {
            val paste = ClipboardUtils.getText()
            // Clipboard text is pasted only when it is exactly 6 characters; anything else is
            // ignored without feedback.
            if (paste.length == 6) {
                binding.etInviteCode.setText(paste)
            }
        }

        levelVm.message.observe(viewLifecycleOwner) { binding.tvError.isVisible = it.isNotEmpty() }
        // The shared error flag may still be true from an earlier attempt, so it is cleared when
        // the dialog opens.
        levelVm.message.value = ""

        binding.etInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // setText below fires this watcher again; the filtered text has no rejected
                // characters, so the second pass skips this branch and recursion stops after one
                // level.
                if (binding.etInviteCode.text.any { !it.isAlphanumeric() }) {
                    // 过滤非数字或字符
                    val currentText = binding.etInviteCode.text
                    val filteredText =
                        currentText.filter { it.isAlphanumeric() } as StringBuilder
                    binding.etInviteCode.setText(filteredText)
                    // setText moves the caret to the start, so it is put back at the end of the
                    // filtered text.
                    binding.etInviteCode.setSelection(filteredText.length)
                }
                levelVm.message.value = ""
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.btnSure.setOnDelayClick {
            val code = binding.etInviteCode.text.toString()
            if (code.isEmpty() || code.length < 6) {
                ToastWrapper.show(RWrapper.getString(R.string.invite_hint_length))
                return@setOnDelayClick
            }
            viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
                LoadingWrapper.Companion.getInstance().show(RWrapper.getString(R.string.invite_code_loading))
                if (levelVm.useActiveCode(code)) {
                    ToastWrapper.show(RWrapper.getString(R.string.invite_code_success))
                    this@InputActiveCodeDialog.dismiss()
                } else {
                    ToastWrapper.show(RWrapper.getString(R.string.invite_code_fail))
                }
                // The loading indicator is dismissed on both outcomes, after the success path has
                // already dismissed the dialog.
                LoadingWrapper.Companion.getInstance().dismiss()
            }
        }
    }

    companion object {
        /**
         * Only ASCII letters and digits count; Char.isLetterOrDigit would also accept accented
         * letters, CJK characters and full-width digits.
         */
        fun Char.isAlphanumeric(): Boolean = this in '0'..'9' || this in 'a'..'z' || this in 'A'..'Z'
    }
}
