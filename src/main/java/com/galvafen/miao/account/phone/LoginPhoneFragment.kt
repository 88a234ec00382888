/*
 * Runs the phone-number login screen, where the user signs in with either an SMS code or a
 * password, and on success saves the session and opens the main screen. loginMode picks which
 * input layout shows and which length rule updateState applies before the submit button turns
 * clickable and activated; every text watcher calls updateState again. Sending a code starts a
 * 60-second countdown kept in verifyTimerJob, and the last phone used is saved under
 * "keyLastRegisterVerifyPhone" and filled back in when the screen opens. Submitting needs the
 * privacy box checked; otherwise a confirm dialog checks it and submits from its callback.
 */
package com.galvafen.miao.account.phone

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toRichText
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.LOCK_FOREVER
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.business.LoginPhoneResp
import com.galvafen.maozhua.api.business.UpdateUserReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.account.info.RegisterRedpacketFragment
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.databinding.FragmentLoginPhoneBinding
import com.galvafen.miao.extension.initPrivacyTextView
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.other.AnalyseManager
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The lambda passed to the base class inflates the view binding; every access below goes through
 * the nullable binding, so calls made after the view is gone do nothing.
 */
class LoginPhoneFragment : BaseViewBindingFragment<FragmentLoginPhoneBinding>({ inflater, container, attachToParent ->
    FragmentLoginPhoneBinding.inflate(inflater, container, attachToParent)
}) {

    // 0/1：验证码登录，2：密码登录
    private var loginMode = 0

    // Shows the password layout only in mode 2 and the code layout in every other mode, and labels
    // the switch with the other mode. It then calls updateState so the button follows the rule of
    // the field that is now visible.
    private fun updateViews() {
        binding?.apply {
            passwordLayout.isVisible = loginMode == 2
            verifyCodeLayout.isVisible = !passwordLayout.isVisible
            val text = if (loginMode == 2) {
                "验证码登录"
            } else {
                "密码登录"
            }
            switchLoginType.text = text
        }
        updateState()
    }

    // In password mode the password must be 6 to 16 characters; in code mode the code must be at
    // least 6. For example, mode 1 with code "123456" and an 11-character phone enables the
    // button, while a 5- or 17-character password in mode 2 does not. The phone is checked only by
    // length here; its format is checked in checkPhone.
    private fun updateState() {
        val isInputValid = if (loginMode == 2) {
            // intOrZero turns a missing length (no binding) into 0, which falls outside 6..16.
            val loginBtnEnabled = binding?.editTextPassword?.length()
                .intOrZero() in 6..16
            loginBtnEnabled
        } else {
            (binding?.etCode?.text?.length ?: 0) >= 6
        }
        val isClickable = isInputValid && (binding?.etPhone?.textEx?.length ?: 0) >= 11
        // The submit handler reads isClickable, and isActivated is kept equal to it.
        binding?.btnSubmit?.isClickable = isClickable
        binding?.btnSubmit?.isActivated = isClickable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any listener is set, so the starting mode 0 shows the code layout.
        updateViews()
        binding?.switchLoginType?.setOnClickListener {
            // Switching always goes to 1 or 2. The starting 0 behaves like 1 in the view and
            // in submitLogin.
            loginMode = if (loginMode == 2) {
                1
            } else {
                2
            }
            updateViews()
        }
        binding?.backImageView?.setOnDelayClick {
            parentFragmentManager.popBackStack()
            KeyboardUtils.hideSoftInput(requireActivity())
        }

        binding?.tvPrivacy?.let { initPrivacyTextView(it) }

        binding?.etPhone?.doAfterTextChanged {
            updateState()
        }
        binding?.etCode?.doAfterTextChanged {
            updateState()
        }
        // Any editor action on the code field submits, and returning true consumes the event.
        binding?.etCode?.setOnEditorActionListener { _, _, _ ->
            submitLogin()
            true
        }
        binding?.editTextPassword?.run {

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The clear button shows only while the password has text, and the button
                    // state is rechecked on every edit.
                    binding?.buttonClear?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    updateState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Ignore before text changed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Ignore on text changed
                }
            })

            setOnEditorActionListener { _, _, _ ->
                // 处理键盘回车键事件
                submitLogin()
                true
            }

            // The clear button hides when focus leaves and comes back on focus only if text is
            // present.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding?.buttonClear?.visibility = if (hasFocus && length() > 0) View.VISIBLE else View.GONE
            }
        }

        binding?.buttonClear?.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which updates the button state.
            binding?.editTextPassword?.setText("")
            binding?.buttonClear?.visibility = View.GONE
        }

        binding?.buttonToggleVisibility?.setOnClickListener {
            // Only an exact match with the hidden-password input type switches to visible; any
            // other type falls through to the hidden branch.
            if (binding?.editTextPassword?.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) { // 判断当前输入类型
                binding?.editTextPassword?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding?.buttonToggleVisibility?.setImageResource(R.drawable.icon_eye_off) // 你可以使用不同的图标表示隐藏密码
            } else {
                binding?.editTextPassword?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding?.buttonToggleVisibility?.setImageResource(R.drawable.icon_eye_on)
            }
            // 设置光标到文本末尾
            binding?.editTextPassword?.setSelection(binding?.editTextPassword?.text?.length ?: 0)
        }

        // Checks the phone, asks for a code with purpose "login", and starts the countdown only if
        // the request succeeds.
        binding?.tvSend?.setOnDelayClick {
            AnalyseManager.reportEvent("new_user_click_get_sms_code", null)
            val phone = binding?.etPhone?.textEx
            if (!checkPhone(phone)) {
                AnalyseManager.reportEvent("new_user_send_code_next_invalid_phone", null)
                return@setOnDelayClick
            }
            val fragment = this@LoginPhoneFragment
            viewLifecycleOwner.lifecycleScope.launch {
                // checkPhone has already rejected null and empty input, so phone is non-null here.
                val verifyCodeResult = Api.api(IAccountApi::class.java).getVerifyCode("login", phone!!)
                // The phone is saved before the result is checked, so it is filled back in next
                // time even if sending failed.
                SPStaticUtils.put("keyLastRegisterVerifyPhone", phone!!)
                if (verifyCodeResult.isSuccess(true)) {
                    ToastWrapper.showToast(fragment.getString(R.string.login_msg_send_code_succ))
                    // Cancels any earlier countdown so two jobs never write to the same label.
                    verifyTimerJob?.cancel()
                    binding?.tvSend?.apply {
                        isClickable = false
                        alpha = 0.6f
                        // The loop shows "60s" down to "1s", one second apart, then shows the
                        // retry text and makes the label clickable again.
                        verifyTimerJob = lifecycleScope.launch {
                            for (i in 60 downTo 1) {
                                text = "${i}s"
                                delay(1000L)
                            }
                            text = "重新获取"
                            isClickable = true
                            alpha = 1f
                        }
                    }
                    AnalyseManager.reportEvent("new_user_send_code_next_success", null)
                } else {
                    AnalyseManager.reportEvent(
                        "new_user_send_code_next_failed", mapOf(
                            "code" to "${verifyCodeResult.status}",
                            "message" to verifyCodeResult.message,
                            "exception" to (verifyCodeResult.httpException?.message ?: "")
                        )
                    )
                }
            }
        }

        binding?.btnSubmit?.setOnDelayClick {
            // 隐藏虚拟键盘
            KeyboardUtils.hideSoftInput(requireActivity())
            if (it.isClickable) {
                AnalyseManager.reportEvent("new_user_click_login_register", null)
                // If the agreement is unchecked, the dialog's dismissCallback checks the box,
                // reports the event, and submits; returning here keeps the submit from running
                // twice.
                if (binding?.rbAgree?.isChecked != true) {
                    // 隐藏虚拟键盘
                    KeyboardUtils.hideSoftInput(requireActivity())

                    val dialog = PrivacyConfirmFragmentDialog()

                        .apply {
                            dismissCallback = {
                                this@LoginPhoneFragment.binding?.rbAgree?.isChecked = true
                                AnalyseManager.reportEvent("new_user_click_login_register_confirm", null)
                                submitLogin()
                            }
                        }
                    dialog
                        .show(childFragmentManager, "privacy_confirm")
                    return@setOnDelayClick
                }
                // This direct call runs only when the box was already checked.
                submitLogin()
            }
        }
        // setText triggers the phone watcher, so the button state follows the filled-in number.
        val lastInputPhone = SPStaticUtils.getString("keyLastRegisterVerifyPhone")
        if (!lastInputPhone.isNullOrEmpty()) {
            binding?.etPhone?.setText(lastInputPhone)
        }

        // 用这个来清除焦点
        view.setOnClickListener {
            // Moves focus to the root view and hides the keyboard when the user taps outside the
            // fields.
            it.requestFocus()
            KeyboardUtils.hideSoftInput(requireActivity())
        }

        // Runs again after the phone may have been filled in above.
        updateState()
        AnalyseManager.reportEvent("new_user_show_login_page", null)
        // submitLogin sends this value as the request source and clears it once the request
        // returns.
        GlobalConfig.signInLog = "进入手机号登录"

        // Runs again on each config update while the view lifecycle is active, rebuilding the
        // subtitle from the two amounts.
        GlobalConfig.configLiveData.observe(
            viewLifecycleOwner
        ) {
            // Amounts are in cents; formatCents in its compact form drops zero decimals, and
            // both values get a ¥ prefix.
            binding?.tvSubtitle?.text = getString(
                R.string.subtitle_login,
                "¥" + formatCents(it.wxRedpacket, needCompat = true),
                "¥" + formatCents(it.levelRedpacket, needCompat = true),
            ).toRichText()
        }

    }

    // Holds the running countdown so a new send can cancel it.
    private var verifyTimerJob: Job? = null

    // Returns false and shows a hint for an empty phone, or a different hint when
    // RegexUtils.isMobileSimple rejects it. Callers report their own analytics event on false.
    private fun checkPhone(phone: String?): Boolean {
        return if (phone.isNullOrEmpty()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.input_phone_hint))
            false
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.login_phone_check_hint))
            false
        } else {
            true
        }
    }

    // Checks the phone and, in code mode, the code length, then sends the login request with a
    // password or a code depending on loginMode. Only the first returned user is passed to
    // onLoginSuccess.
    private fun submitLogin() {
        // Returns without a message when the view is gone.
        val phone = binding?.etPhone?.textEx ?: return
        if (!checkPhone(phone)) {
            AnalyseManager.reportEvent("new_user_login_next_invalid_phone", null)
            return
        }
        if (loginMode != 2) {
            val verifyCode = binding?.etCode?.text?.toString().orEmpty()
            // Only in code mode (0 or 1) is the code length checked here.
            if (verifyCode.length < 6) {
                ToastWrapper.showToast(RWrapper.getString(R.string.login_verify_check_hint))
                AnalyseManager.reportEvent("new_user_login_next_invalid_code", null)
                return
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWithLoading {
            val req = LoginPhoneReq(
                source = GlobalConfig.signInLog.orEmpty().ifEmpty { logDevMessage("登录日志是空的，不传给服务器", "com.galvafen.miao"); "" },
                phone = phone
            ).apply {
                if (loginMode == 2) {
                    pwd = EncryptUtils.encryptMD5ToString("${binding?.editTextPassword?.text}")
                } else {
                    code = binding?.etCode?.text?.toString().orEmpty()
                }
            }
            val loginResult = Api.api(IAccountApi::class.java, req).loginPhone(req)
            // Saves the phone as soon as the request returns, before the outcome is known.
            SPStaticUtils.put("keyLastRegisterVerifyPhone", phone)
            GlobalConfig.signInLog = null
            // This status is checked before isSuccess; it shows a toast and stops without
            // analytics or an exception.
            if (loginResult.status == 231) {
                ToastWrapper.showToast("该手机号暂未注册，请先返回上一页注册")
                return@launchWithLoading
            }
            if (loginResult.isSuccess(true)) {
                val userInfos = loginResult.content?.users
                val defaultUserInfo = userInfos?.firstOrNull()
                if (defaultUserInfo == null) {
                    AnalyseManager.reportEvent("new_user_login_next_no_default_user", null)
                    // 拿不到用户数据，不作处理，直接结束掉
                } else {
                    // Exceptions from onLoginSuccess or emitShowTip are reported and not rethrown.
                    // emitShowTip also runs when onLoginSuccess returns early for a locked
                    // account.
                    try {
                        onLoginSuccess(defaultUserInfo)
                        MainPanel.getInstance().emitShowTip()
                    } catch (e: Exception) {
                        AnalyseManager.reportEvent("new_user_login_next_load_info_failed", mapOf("exception" to (e.message ?: "")))
                    }
                }
            } else {
                AnalyseManager.reportEvent(
                    "new_user_login_next_failed", mapOf(
                        "code" to "${loginResult.status}",
                        "message" to loginResult.message,
                        "exception" to (loginResult.httpException?.message ?: "")
                    )
                )
                // 非正直跳转
                throw IOException(loginResult.message)
            }
        }
    }

    // Rejects accounts with either lock set to LOCK_FOREVER, then stores the token and user,
    // notifies AccountWrapper, opens MainActivity, and finishes this activity so Back does not
    // return here. A null user only reports an event.
    private fun onLoginSuccess(defaultUserInfo: LoginPhoneResp.User) {
        val token = defaultUserInfo.token.orEmpty()
        defaultUserInfo.user?.apply {
            if (commentLock == LOCK_FOREVER || worksLock == LOCK_FOREVER) {
                ToastWrapper.showToast(RWrapper.getString(R.string.account_lock_hint))
                AnalyseManager.reportEvent("new_user_login_next_user_blocked", null)
                return
            }
            // The identity is copied from the wrapper onto the user before the user is saved.
            identity = defaultUserInfo.identity

            // The token is set before the user is updated.
            UserInfoManager.getInstance().updateToken(token, "登录成功重设 token")
            UserInfoManager.getInstance().updateUser(this)
            AccountWrapper.instance.onLoginSuccess(true)
            ActWrapper.startActivityWithAnim(requireActivity(), MainActivity::class.java)
            requireActivity().finish()
            AnalyseManager.reportEvent("new_user_login_next_goto_main", null)
        } ?: let {
            // 拿不到用户数据仍然结束掉
            AnalyseManager.reportEvent("new_user_login_next_no_user_info", null)
        }
    }

    private suspend fun gotoRegister() {
        val gender = arguments?.getInt("gender")
        val phone = binding?.etPhone?.textEx ?: ""
        val code = binding?.etCode?.text?.toString() ?: ""
        val req = UpdateUserReq(
            identity = 2,
            gender = gender,
            phone = "$phone",
            verifyCode = "$code"
        )
        val registerResult = Api.api(IAccountApi::class.java, req).registerUser(req)
        if (!registerResult.isSuccess(true)) {
            AnalyseManager.reportEvent(
                "new_user_register_next_failed", mapOf(
                    "code" to "${registerResult.status}",
                    "message" to registerResult.message,
                    "exception" to (registerResult.httpException?.message ?: ""),
                    "phone" to phone
                )
            )
            // 非正直跳转
            return
        } else {
            AnalyseManager.reportEvent("new_user_register_next_success", null)
        }
        val content = registerResult.content
        if (content == null) {
            AnalyseManager.reportEvent(
                "new_user_register_next_no_content", mapOf(
                    "phone" to phone
                )
            )
            return
        }
        try {
            UserInfoManager.getInstance().updateUser(content.userInfo)
            val userToken = content.token
            if (userToken != null) {
                UserInfoManager.getInstance().updateToken(userToken, "注册用户之后替换 token")
            }
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container_view, RegisterRedpacketFragment())
                .commitAllowingStateLoss()
            // 只在尚未设置过时写入引导标记
            if (!SPUtils.getInstance("").contains("guided_should_show")) {
                SPUtils
                    .getInstance("")
                    .put("guided_should_show", true, false)
            }
            AccountWrapper.instance.onLoginSuccess(true)
            MainPanel.getInstance().emitShowTip()
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyseManager.reportEvent("new_user_register_next_load_info_failed", mapOf("exception" to (e.message ?: "")))
        }
    }

}
