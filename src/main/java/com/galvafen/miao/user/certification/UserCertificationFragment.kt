/*
 * Collects a real name and an ID number, checks them as they are typed, and submits a real-name
 * authentication request, then shows a success page or a failure page, or a toast. Typing in
 * either field runs refreshSubmitButton, which enables the submit button only when the input
 * passes. Tapping submit opens a consent dialog. Agreeing may open a second warning when the
 * account gender differs from the ID gender, and both paths end in submitRealNameAuth. Every
 * method reads the nullable binding afresh, so calls made after the view is gone do nothing.
 */
package com.galvafen.miao.user.certification

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.RealNameAuthReq
import com.galvafen.maozhua.api.getGender
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentUserCertificationBinding
import com.galvafen.views.DialogWrapper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class UserCertificationFragment :
    BaseViewBindingFragment<FragmentUserCertificationBinding>(FragmentUserCertificationBinding::inflate) {

    private val logTag = "UserCertification"

    /**
     * The red sentence is appended to the string resource so that only that part gets the color
     * span. Agreeing compares the account gender with the gender derived from the typed ID before
     * anything is submitted.
     */
    private fun showAuthorizationDialog() {
        val message = SpannableStringBuilder(getString(R.string.user_cert_dialog_content)).append(
            SpannableString("认证完成后，猫爪将自动根据您的证件信息补充你的生日和性别。").apply {
                setSpan(
                    ForegroundColorSpan(RWrapper.getColor(com.galvafen.base.R.color.color_ff0000)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        DialogWrapper.Builder(
            requireActivity(),
            title = "授权提醒",
            content = message,
            sureAction = makeSureGender@{
                // The dialog can outlive the view, so a null binding ends the action without
                // submitting.
                val binding = binding ?: return@makeSureGender
                val id = binding.etCode.text.toString()
                val message = SpannableStringBuilder("证件性别与帐号不一致，").append(
                    SpannableString("猫爪将自动根据您的证件信息修正帐号的生日、性别信息").apply {
                        setSpan(
                            ForegroundColorSpan(RWrapper.getColor(com.galvafen.base.R.color.color_ff0000)),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                // This starts as true, so a missing current user or a null account gender both
                // lead to the warning dialog. Submission is direct only when both genders are
                // known and equal.
                var shouldShowDialog = true
                UserInfoManager.getInstance().currentUserInfo?.let {
                    val userGender = it.gender
                    val idGender = id.getGender()
                    //帐号性别和证件性别一致时直接认证
                    if (userGender != null && userGender == idGender) {
                        shouldShowDialog = false
                    }
                }
                if (shouldShowDialog) {
                    DialogWrapper.Builder(
                        requireActivity(), title = "⚠️提醒", content = message,
                        cancelText = "重新填写", sureText = "确定", sureAction = {
                            submitRealNameAuth()
                        }).show()
                } else {
                    submitRealNameAuth()
                }
            },
            sureText = "同意", cancelText = "我再想想"
        ).show()
    }

    /**
     * A valid code hides the error text, and an invalid one shows it. isInvisible keeps the text's
     * layout space, so the form does not shift.
     */
    fun updateCodeErrorTip() {
        val code = binding?.etCode?.text?.toString() ?: return
        binding?.tvErrorCode?.isInvisible = isValidIdCardNumber(code)
    }

    /**
     * The name and ID are read once, when the call is made. The request runs in the view lifecycle
     * scope, so it is cancelled if the view is destroyed. Loading is dismissed both here on a
     * normal reply and in the exception handler, so the spinner does not stay up after a failure.
     */
    fun submitRealNameAuth() {
        val binding = binding ?: return
        val id = binding.etCode.text.toString()
        val name = binding.etName.text.toString()
        LoadingWrapper.instance.show()
        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException {
            LoadingWrapper.instance.dismiss()
        }) {
            val response = Api.api(IAccountApi::class.java).realNameAuth(RealNameAuthReq(id, name))
            LoadingWrapper.instance.dismiss()
            // The result is set before the from_web check, so a caller that finishes right away
            // still receives the response content under "resp".
            if (response.isActionSuccess) {
                val data = Intent().apply {
                    putExtra("resp", response.content)
                }
                activity?.setResult(Activity.RESULT_OK, data)
                if (activity?.intent?.getBooleanExtra("from_web", false) == true) {
                    activity?.finish()
                    return@launch
                }
                // This is true only when the caller asked for need_adult and the content does not
                // report adult. For example, need_adult=true with null content gives isAdult() !=
                // true, so the hint is shown.
                val needAdult =
                    activity?.intent?.getBooleanExtra("need_adult", false) == true && response.content?.isAdult() != true
                Log.d(
                    logTag,
                    "requestAPI() called " + (activity?.intent?.getBooleanExtra(
                        "need_adult",
                        false
                    ) == true) + " ${response.content?.isAdult()}"
                )

                // 显示成功页面
                UserCertSuccFragment().apply {
                    if (needAdult) { // 需要显示未成年提示
                        arguments = Bundle().apply {
                            putBoolean("show_adult_hint", true)
                        }
                    }
                }.let {
                    // Success replaces the form without a back stack entry, so back does not
                    // return to an already-submitted form.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container_view, it)
                        .commit()
                }
            } else {
                // 检查错误码
                if (response.status == 16100 || response.status == 16101) {
                    // 显示失败页面
                    UserCertFailedFragment().apply {
                        // Only the two status codes checked above reach the failure page, with the
                        // server message passed as "error". Any other failed status only shows a
                        // toast and leaves the form as it is.
                        arguments = Bundle().apply {
                            putString("error", response.message)
                        }
                    }.let {
                        // The failure page goes on the back stack, so pressing back returns to the
                        // form with the input kept and lets the user correct it.
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container_view, it)
                            .addToBackStack("UserCertFailedFragment")
                            .commit()
                    }
                } else {
                    // 其他错误显示Toast
                    ToastWrapper.showToast(response.message)
                }
            }
        }
    }

    /**
     * The button is enabled only when the name is non-empty and the ID passes isValidIdCardNumber.
     * The tint and text color switch together with the enabled state.
     */
    fun refreshSubmitButton() {
        binding?.btnSubmit?.apply button@{
            val name = binding?.etName?.text ?: ""
            val isIdValid = name.isNotEmpty() &&
                isValidIdCardNumber(binding?.etCode?.text.toString())
            isEnabled = isIdValid
            backgroundTintList =
                ColorStateList.valueOf(
                    RWrapper.getColor(
                        if (isIdValid) com.galvafen.base.R.color.primary else com.galvafen.base.R.color.btn_invalid
                    )
                )
            setTextColor(
                RWrapper.getColor(
                    if (isIdValid) com.galvafen.base.R.color.textColorPrimary else com.galvafen.base.R.color.white
                )
            )
        }
        // The error tip is re-evaluated only at exactly 18 characters, so a half-typed code does
        // not show an error while the user is still typing.
        if (binding?.etCode?.text?.length == 18) {
            updateCodeErrorTip()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.btnSubmit.setOnDelayClick {
            showAuthorizationDialog()
        }
        binding.navBack.setOnDelayClick {
            activity?.finish()
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This watcher hides the clear icon and error tip for empty input. refreshSubmitButton
            // would not touch the tip at length 0, so it is hidden here instead.
            override fun afterTextChanged(s: Editable?) {
                binding.ivClearCode.isInvisible = s.isNullOrEmpty()
                refreshSubmitButton()
                if (s.isNullOrEmpty()) {
                    binding.tvErrorCode.isInvisible = true
                }
            }
        })
        binding.etCode.setOnFocusChangeListener { v, hasFocus ->

        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This watcher shows the name clear icon only when there is text, and re-checks the
            // button on every edit.
            override fun afterTextChanged(s: Editable?) {
                binding.ivClearName.isInvisible = s.isNullOrEmpty()
                refreshSubmitButton()
            }
        })
        // setText("") fires the code watcher, which then hides the icon and the tip and disables
        // the button.
        binding.ivClearCode.setOnDelayClick {
            binding.etCode.setText("")
        }
        binding.ivClearName.setOnDelayClick {
            binding.etName.setText("")
        }
        binding.btnSubmit.setOnDelayClick {
            showAuthorizationDialog()
        }
        // The first refresh matches the button to the fields before any typing, which starts it
        // disabled when the fields are empty.
        refreshSubmitButton()
        // The tips text is built as spans so that only the first numbered item is drawn in yellow.
        binding.tvTips.text = SpannableStringBuilder("温馨提示：\n")
            .append(SpannableString("1. *每个证件只能绑定一个账号\n").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFD308")),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            .append("2. 目前仅支持通过二代身份证认证 \n")
            .append("3. 若您是未成年人，请通知您的监护人提供并确认同意我们收集您的实名信息")
        // Tapping the page background clears focus from both fields and closes the soft keyboard.
        binding.root.setOnDelayClick {
            binding?.etCode?.clearFocus()
            binding?.etName?.clearFocus()
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    companion object

}
