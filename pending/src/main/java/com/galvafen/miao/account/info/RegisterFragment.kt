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
    private val privacyAgreed = MutableLiveData(false)
    private val loginMode = MutableLiveData(MODE_NONE)
    private var loginJob: Job? = null

    companion object {
        private const val MODE_NONE = 0
        private const val MODE_PHONE = 1

        // 手机号 + 密码登录
        private const val MODE_PASSWORD = 2

        // 登录提交按钮是否enable，手机登录
        private fun RegisterFragment.updateSubmitButton() {
            val p = binding?.c ?: return
            val m = loginMode.value
            // Enabled only with a phone of at least 11 chars plus a code: in password mode the
            // field `d` must hold 6..16 chars, in any other mode (including MODE_NONE) the field
            // `e` needs at least 6. E.g. 11-digit phone and a 5-char code leaves it inactive.
            val result = (m != MODE_PASSWORD && (p.e?.text?.length ?: 0) >= 6
                    || m == MODE_PASSWORD && p.d?.length().intOrZero() in 6..16)
                    && (p.f?.textEx?.length ?: 0) >= 11
            // Clickable and activated are set together, so the button's look always matches
            // whether a tap does anything.
            p.m.isClickable = result
            p.m.isActivated = result
        }

        // 提交手机登陆，调用接口
        private fun RegisterFragment.submitPhoneLogin() {
            val p = binding?.c ?: return
            val mobile = p.f?.textEx ?: return
            if (!isValidPhone(mobile)) {
                if (AnalyseManager.isEnabled) {
                    AnalyseManager.reportEventNeedAnalyze("new_user_login_next_invalid_phone", null)
                }
                return
            }
            // Password mode skips this check; its 6..16 length is enforced only through the button
            // state.
            if (loginMode.value != MODE_PASSWORD && p.e.text?.toString().orEmpty().length < 6) {
                ToastWrapper.showToast(RWrapper.string(R.string.login_verify_check_hint))
                if (AnalyseManager.isEnabled) {
                    AnalyseManager.reportEventNeedAnalyze("new_user_login_next_invalid_code", null)
                }
                return
            }
            loginByPhone(mobile, p)
        }

        // 手机号登录请求，成功后进入主页
        private fun RegisterFragment.loginByPhone(mobile: String, p: LayoutRegisterPhoneBinding) {
            viewLifecycleOwner.lifecycleScope.launchWithLoading {
                // The same loginPhone call carries either the password or the verification code,
                // chosen by the current mode; a null field becomes an empty string.
                val code = if (loginMode.value == MODE_PASSWORD) p.d.text?.toString() else p.e.text?.toString()
                val response = Api.api(IAccountApi::class.java, null).loginPhone(mobile, code.orEmpty())
                if (response.isSuccess(true)) {
                    response.content?.let { onPhoneLoginSuccess(it) }
                }
            }
        }

        private fun isValidPhone(phone: String?): Boolean {
            return if (phone.isNullOrEmpty()) {
                ToastWrapper.showToast(RWrapper.string(R.string.input_phone_hint))
                false
            } else if (!RegexUtils.a(phone)) {
                ToastWrapper.showToast(RWrapper.string(R.string.login_phone_check_hint))
                false
            } else {
                true
            }
        }

        private fun RegisterFragment.onPhoneLoginSuccess(user: LoginPhoneResp.User) {
            val token = user.token.orEmpty()
            val u = user.user
            // Either lock at level 3 refuses the login before any token or user is stored, so a
            // blocked account leaves no session behind.
            if (u?.commentLock == 3 || u?.worksLock == 3) {
                ToastWrapper.showToast(RWrapper.string(R.string.account_lock_hint))
                if (AnalyseManager.isEnabled) {
                    AnalyseManager.reportEventNeedAnalyze("new_user_login_next_user_blocked", null)
                }
                return
            }
            if (u == null) {
                if (AnalyseManager.isEnabled) {
                    AnalyseManager.reportEventNeedAnalyze("new_user_login_next_no_user_info", null)
                }
                return
            }
            // identity arrives on the outer response, so it is copied onto the user object before
            // it is saved.
            u.identity = user.identity

            // Token first, then user, then the login callback; the main screen starts only after
            // all three, and this activity is finished so back does not return here.
            UserInfoManager.instance.updateToken(token, "登录成功重设 token")
            UserInfoManager.instance.updateUser(u)
            AccountWrapper.instance.onLoginSuccess()
            ActWrapper.startActivity(requireActivity(), MainActivity::class.java)
            requireActivity().finish()
            if (AnalyseManager.isEnabled) {
                AnalyseManager.reportEventNeedAnalyze("new_user_login_next_goto_main", null)
            }
        }

        // 微信登陆获取code后，调用登陆接口
        private suspend fun RegisterFragment.loginWithWechatCode(mode: Int) {
            // A null result means no WeChat code was obtained, so nothing is sent.
            val resp = AccountWrapper.instance.getWxAuthInfo() ?: return

            val req = WxLoginReq(resp.code, mode)
            val response = Api.api(IAccountApi::class.java, req).loginWechat(req)
            if (!response.isSuccess(true)) {
                return
            }
            val token = response.content?.token
            if (token == null) {
                ToastWrapper.showToast("返回数据格式错误")
                return
            }

            UserInfoManager.instance.updateToken(token, "登录成功重设 token")
            // The user info is loaded right after the new token is set, so the request uses the
            // fresh token; a null result stops here with the activity left open.
            UserInfoManager.instance.loadUserinfo()
            val currentUserInfo = UserInfoManager.instance.currentUserInfo
            if (currentUserInfo == null) {
                ToastWrapper.showToast("无法加载用户信息")
                return
            }

            if (response.content?.newAccount == true) {
                // The register event is reported only for accounts the server marks as new.
                ThirdResultReportManager.instance.report(ThirdReq.Type.REGISTER().value())
            }
            AccountWrapper.instance.onLoginSuccess()
            // New accounts and users whose profile still needs editing go to the profile screen
            // instead of the main page.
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

        GlobalConfig.configLiveData.observe(viewLifecycleOwner) {
            // Once agreed, later config updates never show the privacy dialog again.
            if (privacyAgreed.value == true) {
                return@observe
            }
            if (it?.userAgreeStatus?.newPolicy == true) {
                // A new policy resets agreement until the dialog is dismissed with consent.
                privacyAgreed.value = false
                PrivacyConfirmFragmentDialog()
                    .apply {
                        dismissCallback = {
                            if (it) {
                                privacyAgreed.value = true
                            }
                        }
                    }
                    .show(childFragmentManager, "privacy_confirm")
            }
        }

        // Re-evaluates the submit button whenever agreement changes, though the button rule itself
        // does not read the agreement.
        privacyAgreed.observe(viewLifecycleOwner) {
            updateSubmitButton()
        }
        // 微信登录确认按钮
        binding?.g?.setOnDelayClick {
            clickWechatLogin(FirstLoginPhoneFragmentDialog.LOGIN_TYPE_WECHAT)
        }
        // 底部隐私协议TextView
        binding?.e?.initPrivacyTextView()
        // 登陆选项点击手机登陆
        binding?.d?.d?.setOnClickListener {
            loginMode.value = MODE_PHONE
        }
        // 登陆选项点击微信登陆
        binding?.d?.c?.setOnClickListener {
            clickWechatLogin(FirstLoginPhoneFragmentDialog.LOGIN_TYPE_WECHAT)
        }
        // 登陆选项点击微信登陆
        binding?.d?.b?.setOnDelayClick {
            clickWechatLogin(FirstLoginPhoneFragmentDialog.LOGIN_TYPE_WECHAT)
        }
        // 手机号输入
        binding?.c?.let { p ->
            p.f?.addTextChangedListener {
                // Getting a code is allowed only at exactly 11 characters; the clear button shows
                // as soon as any text exists.
                p.l.isEnabled = p.f.textEx?.length == 11
                p.h.isActivated = !it.isNullOrEmpty()
                updateSubmitButton()
            }
            // 验证码输入
            p.e?.addTextChangedListener {
                updateSubmitButton()
            }
            // 清空按钮
            p.h?.setOnDelayClick {
                p.f.setText(null)
            }
            // Placeholder listener; the real submit listener is set further down and replaces it.
            p.m?.setOnDelayClick {
                // 空实现，提交点击在下方设置
            }
            // 验证码按回车时点击登陆
            p.e?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Goes through performClick so the keyboard action follows the same
                    // single-click and validation path as a tap.
                    p.m.performClick()
                    true
                } else {
                    false
                }
            }

            // 点击获取验证码，验证手机号是否正确
            p.l?.setOnDelayClick {
                val mobile = p.f?.textEx.orEmpty()
                if (!RegexUtils.a(mobile)) {
                    ToastWrapper.showToast(RWrapper.string(R.string.login_phone_check_hint))
                    p.f?.run {
                        startAnimation(AnimationUtils.loadAnimation(p.root.context, R.anim.shake_edittext))
                        requestFocus()
                    }
                } else {
                    // The regex check runs before requesting a code, so an invalid number shakes
                    // the field and keeps focus on it instead.
                    getVerifyCode(mobile, this, p.k)
                }
            }

            // 点击登陆
            p.m?.setOnDelayClick {
                submitPhoneLogin()
            }

            // 本地已经有登陆过的手机号，直接填上
            val mobile = SPStaticUtils.getString("keyLastRegisterVerifyPhone")
            if (!mobile.isNullOrEmpty()) {
                p.f?.setText(mobile)
            }
            // 获取语音验证码
            p.k?.setOnDelayClick {
                // Only emptiness is checked here, not the phone pattern.
                if (p.f?.textEx.isNullOrEmpty()) {
                    ToastWrapper.showToast(RWrapper.string(R.string.login_enter_phone))
                    return@setOnDelayClick
                }
                AccountWrapper.instance.getAccountApi()
                    .getMobileVoiceVerifyCode()
                    .process {
                        ToastWrapper.showToast(RWrapper.string(R.string.login_voice_sms_sent_hint))
                        // After a voice code is sent, the SMS code button is disabled and the
                        // password field is cleared and focused.
                        p.l.isEnabled = false
                        p.d?.run {
                            setText("")
                            requestFocus()
                        }
                    }
            }
        }
        // Each mode switch clears the phone and the field for that mode, then recomputes the
        // button; MODE_NONE changes nothing.
        loginMode.observe(viewLifecycleOwner) {
            if (it == MODE_PHONE) {
                binding?.c?.run {
                    f.run {
                        setText("")
                        requestFocus()
                    }
                    e.setText("")
                }
                updateSubmitButton()
            } else if (it == MODE_PASSWORD) {
                binding?.c?.run {
                    f.run {
                        setText("")
                        requestFocus()
                    }
                    d.setText("")
                }
                updateSubmitButton()
            }
        }
        binding?.c?.run {
            d?.addTextChangedListener {
                updateSubmitButton()
            }
            d?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    m.performClick()
                    true
                } else {
                    false
                }
            }
            // The clear icon `b` fades in over 500 ms while the field has focus and fades out when
            // it loses it.
            d?.setOnFocusChangeListener { _, gainFocus ->
                if (gainFocus) {
                    b.animate().alpha(1f).setDuration(500).start()
                } else {
                    b.animate().alpha(0f).setDuration(500).start()
                }
            }
            b?.setOnClickListener {
                d?.setText("")
            }
            c?.setOnClickListener {
                loginMode.value = MODE_PHONE
            }
            g?.setOnDelayClick {
                (activity as AppCompatActivity).run {
                    // The task goes to the background before the activity finishes, so the app is
                    // not shown again on this page.
                    moveTaskToBack(true)
                    finish()
                }
            }
        }

        if (AnalyseManager.isEnabled) {
            AnalyseManager.reportEventNeedAnalyze("new_user_show_register_page", null)
        }
    }

    private fun clickWechatLogin(type: Int) {
        // WeChat login runs only after privacy consent; a dismiss without agreement does nothing,
        // and agreement here does not set privacyAgreed, so the dialog shows again on the next
        // tap.
        if (privacyAgreed.value == true) {
            lifecycleScope.launch {
                loginWithWechatCode(type)
            }
        } else {
            PrivacyConfirmFragmentDialog()
                .apply {
                    dismissCallback = { agreed ->
                        if (agreed) {
                            lifecycleScope.launch {
                                loginWithWechatCode(type)
                            }
                        }
                    }
                }
                .show(childFragmentManager, "privacy_confirm")
        }
    }
}
