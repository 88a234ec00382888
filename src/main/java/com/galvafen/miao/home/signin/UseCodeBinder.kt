/*
 * Binds the code-entry view from a UserLevelInfo. A text watcher keeps the input to ASCII letters
 * and digits, and enables the submit control once six or more characters are present. The click
 * handler checks the length again, then launches useAccCode in the fragment's view lifecycle
 * scope.
 */
package com.galvafen.miao.home.signin

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutUserAccCodeBinding
import kotlinx.coroutines.launch

internal class UseCodeBinder(
    private val fragment: HomeSignFragment
) : (UserLevelInfo, LayoutUserAccCodeBinding) -> Unit {

    override fun invoke(levelInfo: UserLevelInfo, binding: LayoutUserAccCodeBinding) = binding.run {
        flAdHint.isVisible = levelInfo.enableUseAccAd
        // Read once at bind time; later changes to errorHint are not applied by this line.
        tvErrorHint.text = fragment.viewModel.message.value
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as length 0, so the control stays disabled.
                val enable = editable?.length ?: 0 >= 6
                tvUseAcc.isActivated = enable
                tvUseAcc.isClickable = enable
                if (editable != null) {
                    val allMatch =
                        editable.all { HomeSignFragment.Companion.isAsciiLetterOrDigit(it) }
                    if (!allMatch) {
                        val stringBuilder = StringBuilder()
                        val iterator = editable.iterator()
                        while (iterator.hasNext()) {
                            val it = iterator.next()
                            if (HomeSignFragment.Companion.isAsciiLetterOrDigit(it)) {
                                stringBuilder.append(it)
                            }
                        }
                        // setText fires afterTextChanged again with the filtered text, which then
                        // passes the all-match check and stops. For example, "ab-12" becomes
                        // "ab12", and the rerun disables the control at length 4.
                        etCode.setText(stringBuilder)
                        etCode.setSelection(stringBuilder.length)
                    }
                }
            }
        })

        tvUseAcc.setOnDelayClick {
            // Taken from the levelInfo of this bind, not read at click time.
            val completed = levelInfo.enableUseAccAd
            etCode.text?.toString()?.let {
                // Fewer than six characters only shows the length toast.
                if (it.isEmpty() || it.length < 6) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.invite_hint_length))
                } else {
                    // Cancelled together with the fragment's view lifecycle.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.useAccCode(it, completed)
                    }
                }
            }
        }
        tvDesc.text = levelInfo.speedCodeDesc
    }
}
