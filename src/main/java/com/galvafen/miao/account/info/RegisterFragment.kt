/*
 * Runs the sign-up/login screen, with a WeChat path and a phone path that takes either a
 * verification code or a password. onViewCreated wires the views: phone, code and password edits,
 * mode changes and privacy consent all lead to updateSubmitButton, which gates the submit button.
 * Phone submission checks the number and code before loginByPhone sends the request under a
 * loading indicator. onPhoneLoginSuccess stores the session and opens the main screen. WeChat
 * login trades an auth code for a token, loads the user and opens either profile editing or the
 * main screen. Both paths share the privacyAgreed and loginMode LiveData.
 */
package com.galvafen.miao.account.info

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.LOCK_FOREVER
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.LoginPhoneResp
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.maozhua.api.business.WxLoginReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.account.dev.ClearGestureGuideListener
import com.galvafen.miao.account.phone.PrivacyConfirmFragmentDialog
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.databinding.FragmentUserProfileBinding
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding
import com.galvafen.miao.extension.initPrivacyTextView
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.miao.other.ThirdResultReportManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegisterFragment : BaseViewBindingFragment<FragmentUserProfileBinding>(FragmentUserProfileBinding::inflate) {

    // 用户是否同意隐私协议
    internal val privacyAgreed = MutableLiveData(false)
    /**
     * Starts at MODE_NONE. The observer in onViewCreated clears the inputs only when the mode
     * becomes MODE_PHONE or MODE_PASSWORD, so a phone number filled in at startup stays until a
     * mode is picked.
     */
    internal val loginMode = MutableLiveData(MODE_NONE)
    internal var loginJob: Job? = null

    /**
     * The helpers are extension functions on RegisterFragment placed in the companion, so they can
     * read the fragment's binding and LiveData while staying internal to the module.
     */
    companion object {
        private const val MODE_NONE = 0
        private const val MODE_PHONE = 1

        // 手机号 + 密码登录
        private const val MODE_PASSWORD = 2

        // 登录提交按钮是否enable，手机登录
        internal fun RegisterFragment.updateSubmitButton() {
            // Returns without changes while the binding is null, so calls from listeners that fire
            // without a view are harmless.
            val phoneBinding = binding?.layoutPhone ?: return
            val mode = loginMode.value
            // Enabled only with a phone of at least 11 chars plus a code: in password mode the
            // password field must hold 6..16 chars, in any other mode (including MODE_NONE) the code
            // field needs at least 6. E.g. 11-digit phone and a 5-char code leaves it inactive.
            val result = (mode != MODE_PASSWORD && (phoneBinding.etCode.text?.length ?: 0) >= 6
                    || mode == MODE_PASSWORD && phoneBinding.editTextPassword.length().intOrZero() in 6..16)
                    && (phoneBinding.etPhone.textEx?.length ?: 0) >= 11
            // Clickable and activated are set from the same flag, so they always agree.
            phoneBinding.tvSubmit.isClickable = result
            phoneBinding.tvSubmit.isActivated = result
        }

        // 提交手机登陆，调用接口
        internal fun RegisterFragment.submitPhoneLogin() {
            val phoneBinding = binding?.layoutPhone ?: return
            // A null phone text returns with no toast. An empty string goes on to isValidPhone,
            // which shows the input hint.
            val mobile = phoneBinding.etPhone.textEx ?: return
            if (!isValidPhone(mobile)) {
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_login_next_invalid_phone", null)
                }
                return
            }
            // Only the code is checked here, and null text counts as length 0, so a 5-char code
            // shows the toast and reports the invalid-code event. In password mode the password
            // length is gated only by updateSubmitButton's 6..16 range.
            if (loginMode.value != MODE_PASSWORD && phoneBinding.etCode.text?.toString().orEmpty().length < 6) {
                ToastWrapper.showToast(RWrapper.string(R.string.login_verify_check_hint))
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_login_next_invalid_code", null)
                }
                return
            }
            loginByPhone(mobile, phoneBinding)
        }

        // 手机号登录请求，成功后进入主页
        private fun RegisterFragment.loginByPhone(mobile: String, phoneBinding: LayoutRegisterPhoneBinding) {
            viewLifecycleOwner.lifecycleScope.launchWithLoading {
                // The same loginPhone call carries either the password or the verification code,
                // chosen by the current mode.
                loginByPhoneRequest(mobile, this@loginByPhone, phoneBinding)
            }
        }

        /**
         * Each false result shows exactly one toast: the input hint for null or empty text, or the
         * format hint when RegexUtils.isMobileSimple rejects the number. Callers therefore return
         * without toasting again.
         */
        internal fun isValidPhone(phone: String?): Boolean {
            return if (phone.isNullOrEmpty()) {
                ToastWrapper.showToast(RWrapper.string(R.string.input_phone_hint))
                false
            } else if (!RegexUtils.isMobileSimple(phone)) {
                ToastWrapper.showToast(RWrapper.string(R.string.login_phone_check_hint))
                false
            } else {
                true
            }
        }

        /**
         * A permanent lock on either comments or works stops login with a toast and an event
         * before anything is stored. A missing user object also stops it, silently apart from the
         * analytics event.
         */
        internal fun RegisterFragment.onPhoneLoginSuccess(user: LoginPhoneResp.User) {
            // A null token becomes an empty string and is still passed to updateToken.
            val token = user.token.orEmpty()
            val info = user.user
            if (info?.commentLock == LOCK_FOREVER || info?.worksLock == LOCK_FOREVER) {
                ToastWrapper.showToast(RWrapper.string(R.string.account_lock_hint))
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_login_next_user_blocked", null)
                }
                return
            }
            if (info == null) {
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_login_next_no_user_info", null)
                }
                return
            }
            // identity comes from the outer response and is copied onto the user before
            // updateUser, so the stored user carries it.
            info.identity = user.identity

            // Order matters: token, then user, then onLoginSuccess, and only then MainActivity
            // starts and the host activity finishes.
            UserInfoManager.instance.updateToken(token, "登录成功重设 token")
            UserInfoManager.instance.updateUser(info)
            AccountWrapper.instance.onLoginSuccess(true)
            ActWrapper.startActivity(requireActivity(), MainActivity::class.java)
            requireActivity().finish()
            if (AnalyseManager.enabled) {
                AnalyseManager.reportEvent("new_user_login_next_goto_main", null)
            }
        }

        // 微信登陆获取code后，调用登陆接口
        internal suspend fun RegisterFragment.loginWithWechatCode(mode: Int) {
            // A null auth result ends the WeChat flow silently.
            val resp = AccountWrapper.instance.getWechatAuth() ?: return

            val req = WxLoginReq(resp.code, mode)
            val response = Api.api(IAccountApi::class.java, req).loginWechat(req)
            // Any unsuccessful response ends the flow here, with nothing stored.
            if (!response.isSuccess(true)) {
                return
            }
            val token = response.content?.token
            // The token must be present. A null token shows the format-error toast and stops
            // before any state changes.
            if (token == null) {
                ToastWrapper.showToast("返回数据格式错误")
                return
            }

            // The token is stored before user info is loaded. If currentUserInfo is still null
            // afterwards, the flow stops with a toast but the new token stays saved.
            UserInfoManager.instance.updateToken(token, "登录成功重设 token")
            UserInfoManager.instance.loadUserinfo()
            val currentUserInfo = UserInfoManager.instance.currentUserInfo
            if (currentUserInfo == null) {
                ToastWrapper.showToast("无法加载用户信息")
                return
            }

            // The register report is sent only when the server marks the account as new.
            if (response.content?.newAccount == true) {
                ThirdResultReportManager.instance.report(ThirdReq.Type.REGISTER().value())
            }
            AccountWrapper.instance.onLoginSuccess(true)
            // New accounts, or users whose profile needsEditProfile, go to UserProfileActivity;
            // everyone else goes to MainActivity. Both branches finish the host activity.
            if (response.content?.newAccount == true || currentUserInfo.needEditProfile()) {
                ActWrapper.startActivity(requireActivity(), UserProfileActivity::class.java)
                activity?.finish()
            } else {
                ActWrapper.startActivity(requireActivity(), MainActivity::class.java)
                requireActivity().finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(ClearGestureGuideListener(1))

        // Every config emission refreshes the subtitle. The consent dialog opens only if consent
        // isn't already recorded and the config flags a new policy. The dialog's dismiss callback
        // sets privacyAgreed to true.
        GlobalConfig.configLiveData.observe(viewLifecycleOwner) {
            it?.let { config -> RegisterSubtitleUpdater(this)(config) }
            if (privacyAgreed.value == true) {
                return@observe
            }
            if (it?.userAgreeStatus?.newPolicy == true) {
                privacyAgreed.value = false
                PrivacyConfirmFragmentDialog()
                    .apply {
                        dismissCallback = {
                            privacyAgreed.value = true
                        }
                    }
                    .show(childFragmentManager, "privacy_confirm")
            }
        }

        // Every consent change updates the check icon and recomputes whether submit is enabled.
        privacyAgreed.observe(viewLifecycleOwner) {
            CheckIconUpdater(this)(it)
            updateSubmitButton()
        }
        // 底部隐私协议勾选
        binding?.viewPrivacy?.setOnDelayClick(block = PrivacyToggleListener(this))
        // 底部隐私协议TextView
        binding?.tvPrivacy?.let { initPrivacyTextView(it) }
        // 登陆选项点击手机登陆
        binding?.layoutWechat?.ivTabPhone?.setOnClickListener {
            // binding is force-unwrapped here; it is non-null whenever this click listener,
            // reached through binding, can run.
            WechatViewVisibilityHandler(this)(binding!!.layoutWechat.ivTabPhone)
            // Setting MODE_PHONE triggers the loginMode observer, which clears the phone and code
            // fields and focuses the phone field.
            loginMode.value = MODE_PHONE
        }
        // 登陆选项点击微信登陆（选择性别）
        binding?.layoutWechat?.viewGirl?.setOnClickListener(ProfileClickListener(this, 0))
        // 登陆选项点击微信登陆（选择性别）
        binding?.layoutWechat?.viewBoy?.setOnClickListener(ProfileClickListener(this, 1))
        // 手机号输入
        binding?.layoutPhone?.let { phoneBinding ->
            phoneBinding.etPhone.addTextChangedListener {
                // Send is enabled only at exactly 11 characters, so 10 or 12 disable it. The clear
                // icon is activated by any non-empty text.
                phoneBinding.tvSend.isEnabled = phoneBinding.etPhone.textEx?.length == 11
                phoneBinding.ivPhoneClear.isActivated = !it.isNullOrEmpty()
                updateSubmitButton()
            }
            // 验证码输入
            phoneBinding.etCode.addTextChangedListener {
                updateSubmitButton()
            }
            // 清空按钮
            phoneBinding.ivPhoneClear.setOnDelayClick {
                phoneBinding.etPhone.setText(null)
            }
            phoneBinding.tvSubmit.setOnDelayClick(block = NoOpShapeTextAction)
            // 验证码按回车时点击登陆
            phoneBinding.etCode.setOnEditorActionListener(RegisterPhoneEditorActionListener(phoneBinding, 0))

            // 点击获取验证码，验证手机号是否正确
            phoneBinding.tvSend.setOnDelayClick {
                val mobile = phoneBinding.etPhone.textEx.orEmpty()
                // Sending re-checks only the regex. On failure the phone field shakes and takes
                // focus; on success sendVerifyCode runs in the view lifecycle scope, which is
                // cancelled when the view is destroyed.
                if (!RegexUtils.isMobileSimple(mobile)) {
                    ToastWrapper.showToast(RWrapper.string(R.string.login_phone_check_hint))
                    phoneBinding.etPhone.run {
                        startAnimation(AnimationUtils.loadAnimation(phoneBinding.root.context, R.anim.shake_edittext))
                        requestFocus()
                    }
                } else {
                    viewLifecycleOwner.lifecycleScope.launch { sendVerifyCode(mobile) }
                }
            }

            // 点击登陆
            phoneBinding.tvSubmit.setOnDelayClick(block = LoginSubmitAction(this))

            // 本地已经有登陆过的手机号，直接填上
            val mobile = SPStaticUtils.getString("keyLastRegisterVerifyPhone")
            // Setting the saved number fires the phone text listener, so the send button and
            // submit state reflect it at once.
            if (!mobile.isNullOrEmpty()) {
                phoneBinding.etPhone.setText(mobile)
            }
        }
        // Phone and password modes both clear the phone field and their own secret field, then
        // recompute submit. Other values only reach PhoneModeObserver.
        loginMode.observe(viewLifecycleOwner) {
            PhoneModeObserver(binding?.layoutPhone, this)(it)
            if (it == MODE_PHONE) {
                binding?.layoutPhone?.run {
                    etPhone.run {
                        setText("")
                        requestFocus()
                    }
                    etCode.setText("")
                }
                updateSubmitButton()
            } else if (it == MODE_PASSWORD) {
                binding?.layoutPhone?.run {
                    etPhone.run {
                        setText("")
                        requestFocus()
                    }
                    editTextPassword.setText("")
                }
                updateSubmitButton()
            }
        }
        binding?.layoutPhone?.run {
            // Password edits feed RegisterFragmentTextWatcher. The editor action uses index 1,
            // where the code field uses 0.
            editTextPassword.addTextChangedListener(RegisterFragmentTextWatcher(this@RegisterFragment))
            editTextPassword.setOnEditorActionListener(RegisterPhoneEditorActionListener(this, 1))
            // The clear icon fades in over 500 ms while the field has focus and fades out when
            // it loses it.
            editTextPassword.setOnFocusChangeListener { _, gainFocus ->
                if (gainFocus) {
                    buttonClear.animate().alpha(1f).setDuration(500).start()
                } else {
                    buttonClear.animate().alpha(0f).setDuration(500).start()
                }
            }
            // Clearing the password goes through setText, so the text watcher above runs again.
            buttonClear.setOnClickListener {
                editTextPassword.setText("")
            }
            buttonToggleVisibility.setOnClickListener(ProfileClickListener(this@RegisterFragment, 2))
            switchLoginType.setOnDelayClick(block = SwitchLoginTypeAction(this@RegisterFragment))
            ivTabWechat.setOnDelayClick(block = ShowWechatTabAction(this@RegisterFragment, this))
        }

        // The page-show event is reported each time the view is created.
        if (AnalyseManager.enabled) {
            AnalyseManager.reportEvent("new_user_show_register_page", null)
        }
    }

    internal fun clickWechatLogin(type: Int) {
        // WeChat login runs only after privacy consent; a dismiss without agreement does nothing,
        // and agreeing in the dialog records the consent before logging in.
        if (privacyAgreed.value == true) {
            // This runs in the fragment's lifecycleScope rather than the view's, so it outlives
            // the view and is cancelled only when the fragment is destroyed.
            lifecycleScope.launch {
                loginWithWechatCode(type)
            }
        } else {
            PrivacyConfirmFragmentDialog()
                .apply {
                    dismissCallback = WechatLoginConfirmAction(this@RegisterFragment, type)
                }
                .show(childFragmentManager, "privacy_confirm")
        }
    }
}
