/*
 * Lets the user type or paste an activation code and submit it through LevelCardViewModel. Cancel
 * dismisses the dialog, and confirm is enabled only while the input reports it is complete.
 * Confirm passes the entered text to useActiveCode in a coroutine, and any message the view model
 * publishes is shown as error text. The soft keyboard is requested once the view is bound.
 */
package com.galvafen.miao.publish

import android.os.Build
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.DialogInputActiveCodeBinding
import com.galvafen.miao.user.mine.level.LevelCardViewModel
import kotlinx.coroutines.launch

class DialogSuperCode :
    BaseViewBindingDialogFragment<DialogInputActiveCodeBinding>(DialogInputActiveCodeBinding::inflate) {

    override fun getTheme(): Int = R.style.dialog_input

    private val viewModel: LevelCardViewModel by viewModels()


    override fun onViewBindingCreated(binding: DialogInputActiveCodeBinding) {
        binding.tvCancel.setOnDelayClick {
            dismissAllowingStateLoss()
        }
        // The second callback argument drives the confirm button, so a partial code can never be
        // submitted.
        binding.etInviteCode.setOnTextChangeListener { _, isComplete ->
            binding.tvConfirm.isEnabled = isComplete
        }
        binding.tvPaste.setOnDelayClick {
            // Paste at most the first six characters of the clipboard.
            val contentStr = ClipboardUtils.getText()
            // For example, clipboard "ABCDEFGH" pastes "ABCDEF", and "ABC" pastes unchanged.
            val pasted = if (contentStr.length >= 6) {
                contentStr.subSequence(0, 6)
            } else contentStr
            binding.etInviteCode.setText(pasted)
        }
        binding.tvConfirm.setOnDelayClick {
            // The launch is tied to the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed.
            lifecycleScope.launch {
                viewModel.useActiveCode(
                    binding.etInviteCode.text.toString(),
                    false
                )
            }
        }
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel.message.observe(viewLifecycleOwner) {
            binding.tvError.text = it
        }
        showKeyboard()
    }


    private fun showKeyboard() {
        Log.d("InputFragment", "showKeyboard() called")
        // Gives up silently if the binding, dialog or window is not yet available.
        val viewBinding = binding ?: return
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            KeyboardUtils.showSoftInput(viewBinding.etInviteCode)
        } else {
            val editText = viewBinding.etInviteCode
            editText.requestFocus()
            // Posting defers showing the IME until after the focus request has been processed on
            // the view's message queue.
            editText.post {
                WindowCompat.getInsetsController(window, viewBinding.etInviteCode)
                    .show(WindowInsetsCompat.Type.ime())
            }
        }
    }
}
