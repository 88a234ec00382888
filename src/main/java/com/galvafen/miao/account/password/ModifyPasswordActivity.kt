/*
 * Lets the user enter a new password twice, checks both entries locally, and sends the result to
 * the account API. onInitView reads the password type and the account from the launching intent.
 * It also wires the submit button and attaches one shared text watcher to both fields. On submit,
 * the first failing rule is shown in a tip dialog, and its confirm button puts the keyboard back
 * on the first invalid field. When every rule passes, a coroutine sends the MD5 hash of the
 * confirmation entry through modifyPwd and closes the screen on success.
 */
package com.galvafen.miao.account.password

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.runDelayed
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.CheckPasswordReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.edit.EditUserViewModel
import com.galvafen.miao.base.showAppMessage
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.ActivityPasswordSetBinding
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.extension.showToast
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class ModifyPasswordActivity : BaseViewDataBindingActivity<ActivityPasswordSetBinding>(R.layout.activity_password_set) {

    companion object {
        const val DEFAULT_MODE = 0

    }

    private val viewModel by viewModels<EditUserViewModel>()

    var account:String?=null
    override fun onInitView() {
        supportActionBar?.setTitle("设置新密码")
        val background = ColorDrawable(ContextCompat.getColor(this , com.galvafen.base.R.color.color_f8f8f8))
        supportActionBar?.setBackgroundDrawable(background)
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.color_f8f8f8))
        // Falls back to 1 when the intent has no such extra, which is the case when
        // ModifyPasswordTypeActivity starts this screen with a bare intent.
        binding.passwordType = intent.getIntExtra("dhksaj$%^$52" , 1)
        // Stays null when the extra is absent, and is put into the request unchanged.
        account = intent.getStringExtra("i8907$%^$52")
        binding.verifyPassword.setOnEditorActionListener(EditorActionDispatcher(this, 0))
        binding.submitButton.setOnDelayClick {
            KeyboardUtils.hideSoftInput(this)
            // Rules are checked in order, so only the first failure is reported: an empty field,
            // then the pattern (6 to 16 letters or digits), then a mismatch. For example, "abc12"
            // and "abc123" fail the pattern check before the mismatch is considered. An empty
            // string means every rule passed.
            val error = if(binding.password.text.toString().isNullOrEmpty() || binding.verifyPassword.text
                    .toString().isNullOrEmpty()){
                "密码不可为空"
            } else if(!binding.password.text.toString().matches("^[0-9a-zA-Z]{6,16}$".toRegex()) || !binding
                    .verifyPassword.text
                    .toString().matches("^[0-9a-zA-Z]{6,16}$".toRegex())){
                "密码必须为6-16位，数字或字母"
            } else if(!TextUtils.equals(binding.password.text.toString() , binding.verifyPassword.text.toString())){
                "两次密码输入不一致"
            } else {
                ""
            }
            if(error.isNotEmpty()){
                val confirmTip = TipDialog(this , ConfirmParams(title = "提示" , desc = error , button = "确定" ,
                       ))
                confirmTip.binding?.confirmButton?.setOnDelayClick {
                    // When both fields match the pattern and only the mismatch failed, neither
                    // branch below runs and no keyboard is shown.
                    confirmTip.dismiss()
                    // Put the focus back on the first field that is still invalid
                    if(binding.password.text.isNullOrEmpty() || !binding.password.text.toString().matches
                                    ("^[0-9a-zA-Z]{6,16}$".toRegex())){
                        // The keyboard is requested 200 ms after the dialog is dismissed rather
                        // than immediately.
                        runDelayed(200){
                            KeyboardUtils.showSoftInput(binding.password)
                        }
                    } else if(binding.verifyPassword.text.isNullOrEmpty() || !binding.verifyPassword.text.toString()
                                    .matches("^[0-9a-zA-Z]{6,16}$".toRegex())){
                        runDelayed(200){
                            KeyboardUtils.showSoftInput(binding.verifyPassword)
                        }
                    }
                }
                confirmTip.show()
            } else {
                // The error block hides the loading overlay when the request throws, because the
                // dismiss after the call is then never reached.
                lifecycleScope.launch(NetCoroutineException(false , errorBlock = {
                    LoadingWrapper.getInstance().dismiss()
                })){
                    LoadingWrapper.getInstance().show()
                    // Only the confirmation field is hashed, and by this point it equals the first
                    // field. The request carries the MD5 hex string, not the typed text.
                    val req = CheckPasswordReq(account,EncryptUtils.encryptMD5ToString(binding.verifyPassword.text.toString()))
                    val resp = Api.api(IAccountApi::class.java, req).modifyPwd(req)
                    LoadingWrapper.getInstance().dismiss()
                    // On failure the screen stays open and shows the message returned with the
                    // response.
                    if(resp.isActionSuccess){
                        showToast("密码设置成功")
                        finish()
                    }else{
                        resp.message.showAppMessage()
                    }
                }
            }
        }
        // Both fields share one watcher, so typing in either one re-evaluates the button from both
        // lengths.
        binding.password.addTextChangedListener(textWatcher)
        binding.verifyPassword.addTextChangedListener(textWatcher)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This only sets the button's look, and the click handler validates regardless. For
            // example, "abc_12" has length 6 and activates the button, yet it still fails the
            // pattern check on submit.
            binding.submitButton.isActivated = binding.password.length() in 6..16 &&
                    binding.verifyPassword.length() in 6..16
        }
    }

}
