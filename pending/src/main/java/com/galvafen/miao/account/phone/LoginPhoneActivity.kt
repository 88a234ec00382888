/*
 * Runs phone-number login: validates the phone and code fields bound to LoginPhoneViewModel, asks
 * the view model to send a verification code or to log in, and picks one account from the reply. A
 * chosen account is checked for locks, then its token and profile are stored in UserInfoManager.
 * loginSuccess then refreshes OSS and card data and opens either InfoSelectActivity or
 * MainActivity before finishing. One property callback on submitEnabled is registered in
 * onInitView and must be removed in onDestroy.
 */
package com.galvafen.miao.account.phone

import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.android.material.appbar.MaterialToolbar
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.business.LoginPhoneResp
import com.galvafen.miao.R
import com.galvafen.miao.account.info.InfoSelectActivity
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.databinding.ActivityLoginPhoneBinding
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.home.CardManager
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Deprecated("")
class LoginPhoneActivity : BaseViewDataBindingActivity<ActivityLoginPhoneBinding>(R.layout.activity_login_phone) {

    private val viewModel by viewModels<LoginPhoneViewModel>()

    /**
     * Kept in a field so onDestroy can unregister the same instance from the view model.
     */
    private var submitEnabledCallback: Observable.OnPropertyChangedCallback? = null

    override fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.navigationIcon = null
        setSupportActionBar(toolbar)
        super.setupToolbar(toolbar)
    }

    override fun onInitData() {
        // Prefills the phone field with the number last saved under this key.
        val lastPhone = SPStaticUtils.getString("keyLastRegisterVerifyPhone")
        viewModel.phone.set(lastPhone)
        // The back button makes the same call, so the page starts in the state that back returns
        // it to.
        viewModel.setupPageView(false)
    }

    override fun onInitView() {
        super.onInitView()

        binding.viewModel = viewModel
        binding.backButton.setOnDelayClick {
            viewModel.setupPageView(false)
        }
        // This button only sends a verification code, after checking the agreement box and the
        // phone format; the login itself is on sendCodeText.
        binding.loginButton.setOnDelayClick {
            // 检查用户协议
            if (!isProtocolChecked()) return@setOnDelayClick

            val phone = viewModel.phone.get()
            if (phone.isNullOrEmpty()) {
                ToastWrapper.showToast(RWrapper.getString(R.string.input_phone_hint))
            } else if (!RegexUtils.isMobileSimple(phone)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.login_phone_check_hint))
            } else {
                // Errors from sendVerifyCode reach this handler and are shown as a snackbar on the
                // root view instead of crashing.
                lifecycleScope.launch(NetCoroutineException(false) { binding.root.showDarkSnackbar(it.message) }) {
                    viewModel.sendVerifyCode()
                }
            }
        }
        binding.sendCodeText.setOnDelayClick {
            // 检查用户协议
            if (!isProtocolChecked()) return@setOnDelayClick

            // 判断手机号和验证码
            var checked = false
            val phone = viewModel.phone.get()
            if (phone.isNullOrEmpty()) {
                ToastWrapper.showToast(RWrapper.getString(R.string.input_phone_hint))
            } else if (!RegexUtils.isMobileSimple(phone)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.login_phone_check_hint))
            } else {
                val code = viewModel.verificationCodeText.get()
                // Codes shorter than six characters are rejected, e.g. "12345" fails and "123456"
                // passes; longer codes are not rejected here.
                if (code.isNullOrEmpty() || code.length < 6) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.login_verify_check_hint))
                } else {
                    checked = true
                }
            }
            if (!checked) return@setOnDelayClick

            // 手机号登录
            val verifyCode = viewModel.verificationCodeText.get()!!
            lifecycleScope.launchWithLoading {
                val baseResponse = viewModel.loginPhone(verifyCode)
                // A 231 status skips account selection entirely and goes straight to loginSuccess.
                if (baseResponse.status == 231) {
                    loginSuccess()
                    return@launchWithLoading
                }
                val resp = baseResponse.content
                val users = resp?.users
                // With exactly one account that account is used; otherwise the first marked def
                // wins, e.g. with two accounts where only the second has def true, the second is
                // chosen.
                val user = if (users?.size == 1) {
                    users.single()
                } else {
                    users?.firstOrNull { it.def == true }
                }
                if (user != null) {
                    loginWithUser(user)
                } else if ((users?.size ?: 0) > 0) {
                    KeyboardUtils.hideSoftInput(this@LoginPhoneActivity)
                    SelectAccountView.show(this@LoginPhoneActivity) { type ->
                        val acc = users?.firstOrNull { it.type == type }
                        if (acc != null) loginWithUser(acc)
                        else ToastWrapper.showToast("没有找到对应账户")
                    }
                } else {
                    ToastWrapper.showToast("返回用户信息为空")
                }
            }
        }
        binding.registerText.setOnDelayClick {
            WebViewActivity.start("用户隐私协议", "https://www.petapp.example/secret_privacy")
        }

        binding.passwordInput.setOnTextChangeListener(LoginPhonePasswordListener(this))

        // Whenever submitEnabled turns true, focus moves to the password input and the keyboard
        // opens after a 500 ms delay; turning false does nothing.
        submitEnabledCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender is ObservableBoolean && sender.get()) {
                    lifecycleScope.launch {
                        delay(500)
                        binding.passwordInput.requestFocus()
                        KeyboardUtils.showSoftInput(binding.passwordInput)
                    }
                }
            }
        }.also { viewModel.submitEnabled.addOnPropertyChangedCallback(it) }

        // The long-click listener on the terms text exists only in dev configuration.
        if (GlobalConfig.isDev()) {
            val listener = DevelopLongClickListener(this)
            binding.termsText.setOnLongClickListener(listener)
        }
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        // The view model can outlive this activity, so the callback, which holds this activity's
        // binding, must be detached here.
        submitEnabledCallback?.let { viewModel.submitEnabled.removeOnPropertyChangedCallback(it) }
        submitEnabledCallback = null
        super.onDestroy()
    }

    /**
     * Shows the agreement toast and returns false when the box is unchecked; both click handlers
     * stop on false.
     */
    private fun isProtocolChecked(): Boolean {
        if (!binding.agreeCheckBox.isChecked) {
            ToastWrapper.showToast(RWrapper.getString(R.string.login_agree_protocol))
            return false
        }
        return true
    }

    private fun loginWithUser(user: LoginPhoneResp.User) {
        val acc = user.user
        if (acc != null) {
            // A value of 3 in either lock field blocks login with a toast; if the response has no
            // nested user, nothing happens at all.
            if (acc.commentLock == 3 || acc.worksLock == 3) {
                ToastWrapper.showToast(RWrapper.getString(R.string.account_lock_hint))
                return
            }
            acc.identity = user.identity
            // The response's identity is copied onto the account before it is stored, and a
            // missing token is stored as an empty string.
            UserInfoManager.getInstance().updateToken(user.token ?: "")
            UserInfoManager.getInstance().updateUser(acc)
            loginSuccess()
        }
    }

    private fun loginSuccess() {
        // The handler dismisses the loading indicator if either refresh throws; in that case
        // navigation and finish are skipped and the page stays open.
        lifecycleScope.launch(NetCoroutineException { LoadingWrapper.getInstance().dismiss() }) {
            AliOssManager.getInstance().checkAliOssSync(true)
            CardManager.getInstance().requestBottleData(false)
            LoadingWrapper.getInstance().dismiss()

            KeyboardUtils.hideSoftInput(this@LoginPhoneActivity)
            // Users who are not signed in yet go to InfoSelectActivity with the phone as the
            // "KeyPhone" extra; everyone else goes to MainActivity.
            if (UserInfoManager.getInstance().isNotSignIn()) {
                val phone = viewModel.phone.get().orEmpty()
                startActivity(Intent(this@LoginPhoneActivity, InfoSelectActivity::class.java).apply {
                    putExtra("KeyPhone", phone)
                })
            } else {
                ActWrapper.startActivityWithAnim(this@LoginPhoneActivity, MainActivity::class.java)
            }
            // Runs after either navigation, so back from the next screen does not return to this
            // login page.
            finish()
        }
    }
}
