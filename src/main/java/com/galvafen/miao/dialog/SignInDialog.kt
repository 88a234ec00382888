/*
 * Shows a phone sign-in dialog that gives its layout binding a SignInViewModel, makes the
 * agreement checkbox text carry two tappable links, and ties the checkbox to the view model's
 * submit-enabled state. The view model's signInResult LiveData is observed with the hosting
 * MainActivity as lifecycle owner, and each result is routed by status code in signIn. Status 1000
 * saves the chosen account's token and user through UserInfoManager, then calls signInListener.
 * Status 231 sends the phone number on to InfoSelectActivity and closes the dialog, and any other
 * code shows the server message in a snackbar.
 */
package com.galvafen.miao.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.LoginPhoneResp
import com.galvafen.miao.R
import com.galvafen.miao.account.info.InfoSelectActivity
import com.galvafen.miao.account.phone.SignInViewModel
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogSignInBinding
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.webview.WebViewActivity

class SignInDialog(val globalContext: Context, val viewModel: SignInViewModel) :
    BaseDialog<DialogSignInBinding, ConfirmParams>(globalContext) {

    /**
     * Invoked only for a status-1000 response, whether or not a user was actually stored.
     */
    var signInListener: ((BaseResponse<LoginPhoneResp>?) -> Unit)? = null

    init {
        bindView(DialogSignInBinding.inflate(layoutInflater))

        // The same 24dp padding is applied to all four sides of the window.
        val margin = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_24)
        decorViewWindowPadding(margin, margin, margin, margin)
        canceledOnTouchOutside(false)
        canceledCancelable(false)
    }

    override fun init() {
        binding?.apply {
            setViewModel(this@SignInDialog.viewModel)

            closeIcon.setOnDelayClick { dismiss() }

            // A stored timestamp means a code was requested earlier; resume the countdown
            if (SPStaticUtils.getLong("%&(GHJNVkjsdavc", -1L) != -1L) {
                // Minus one is the fallback for an absent key, so only a stored value restarts the
                // countdown on sendCodeButton.
                this@SignInDialog.viewModel.startVerifyTimer(sendCodeButton)
            }
        }

        rbAgree()

        // The cast throws if the dialog was built with any context other than MainActivity, and
        // the observer then follows that activity's lifecycle.
        viewModel.signInResult.observe(globalContext as MainActivity, ::signIn)
    }

    override fun show() {
        // Reset on every show, so a reopened dialog starts unchecked with an empty password and
        // the submit state is recomputed from those values.
        this.viewModel.agreementChecked.set(false)
        this.viewModel.password.set("")
        this.viewModel.refreshSubmitEnabled()
        super.show()
    }

    private fun clickableSpan(action: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The widget is disabled only while the synchronous action runs and is enabled again
            // as soon as it returns.
            widget.isEnabled = false
            action.invoke()
            widget.isEnabled = true
        }

        // Link text is painted blue with no underline, and the ForegroundColorSpan that rbAgree
        // adds over the same ranges also sets a color.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.BLUE
            ds.isUnderlineText = false
        }
    }

    private fun jumpWeb(title: String, url: String) {
        // The page opens only when the context is an Activity, and otherwise the tap does nothing.
        if (globalContext is Activity) {
            WebViewActivity.openFullScreen(title, url)
        }
    }

    private fun rbAgree() {
        binding?.agreeCheckBox?.run {
            // Each toggle copies isChecked into the view model and recomputes whether submit is
            // enabled.
            addOnCheckedStateChangedListener { _, _ ->
                viewModel.agreementChecked.set(isChecked)
                viewModel.refreshSubmitEnabled()
            }

            val originText = text ?: ""
            val spannableString = SpannableStringBuilder(originText)

            // Both titles must appear in the checkbox text, because a missing one gives -1 and
            // setSpan rejects that range. Each span covers exactly four characters, so a title
            // found at index 7 spans 7 to 11.
            val agreePosition = originText.indexOf("用户协议")
            val secretPosition = originText.indexOf("隐私政策")

            val agreeSpanned = clickableSpan {
                jumpWeb("用户协议", "https://www.site.example/personaleula")
            }

            spannableString.setSpan(
                agreeSpanned,
                agreePosition,
                agreePosition + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val secretSpanned = clickableSpan {
                jumpWeb("隐私政策", "https://www.site.example/secret_privacy")
            }

            spannableString.setSpan(
                secretSpanned,
                secretPosition,
                secretPosition + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#30AAFF")),
                agreePosition,
                agreePosition + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#30AAFF")),
                secretPosition,
                secretPosition + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setText(spannableString)
            // LinkMovementMethod is what delivers taps on the text to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun signIn(response: BaseResponse<LoginPhoneResp>?) {
        (globalContext as? MainActivity)?.let {
            when (response?.status) {
                1000 -> {
                    // A one-element list yields that element, while otherwise the first account
                    // with def == true is used, giving null when none matches or the list is null.
                    val users = response?.content?.users
                    val user = if (users?.size == 1) {
                        users?.first()
                    } else {
                        users?.find { it.def == true }
                    }

                    if (user != null) {
                        val subUser = user.user
                        // A lock value of 3 on either comments or works stops the token and user
                        // from being saved, yet the listener below still runs.
                        if (subUser?.commentLock == 3 || subUser?.worksLock == 3) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.account_lock_hint))
                        } else {
                            subUser?.apply {
                                // identity is copied from the outer account onto the inner user
                                // before saving, and a null token is saved as the empty string.
                                identity = user.identity
                                val token = user.token ?: ""
                                with(UserInfoManager.getInstance()) {
                                    updateToken(token, "登录成功重设 token")
                                    updateUser(this@apply)
                                }
                            }
                        }
                    } else {
                        ToastWrapper.showToast("返回用户信息为空")
                    }

                    signInListener?.invoke(response)
                }
                231 -> {
                    val activity = globalContext as? Activity
                    if (activity != null) {
                        // A null phone is passed on as the empty string.
                        val phone = this@SignInDialog.viewModel.phone.get() ?: ""
                        val intent =
                            Intent(activity, InfoSelectActivity::class.java).apply {
                                putExtra("KeyPhone", phone)
                            }
                        activity.startActivity(intent)
                    }
                    dismiss()
                }
                else -> {
                    binding?.root?.showDarkSnackbar(response?.message ?: "异常")
                }
            }
            // Submit is re-enabled after each handled result, but only when the context is a
            // MainActivity, since this runs inside that check.
            binding?.viewModel?.submitEnabled?.set(true)
        }
    }
}
