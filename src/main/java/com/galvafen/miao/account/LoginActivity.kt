/*
 * Shows the login screen and sends the QQ and Wx buttons to AccountWrapper.login, but only once
 * the agreement box is checked. onInitData puts cancel, fail and success callbacks on the shared
 * AccountWrapper instance, and the login result comes back through them. For QQ, onActivityResult
 * passes the returned data to the Tencent SDK with the pending listener from QQWrapper. On success
 * a coroutine refreshes OSS and bottle data. It then opens the info form or the main screen and
 * finishes this activity.
 */
package com.galvafen.miao.account

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.miao.R
import com.galvafen.miao.account.info.InfoSelectActivity
import com.galvafen.miao.databinding.ActivityLoginBinding
import com.galvafen.miao.home.CardManager
import com.galvafen.miao.home.MainActivity
import com.galvafen.third.qq.QQWrapper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class LoginActivity : BaseViewDataBindingActivity<ActivityLoginBinding>(R.layout.activity_login) {

    val viewModel by viewModels<LoginViewMode>()

    override fun setupToolbar(toolbar: MaterialToolbar) {
        // Clearing the navigation icon before setSupportActionBar leaves the login screen without
        // a back arrow.
        toolbar.navigationIcon = null
        setSupportActionBar(toolbar)
        super.setupToolbar(toolbar)
    }

    override fun onInitData() {
        AccountWrapper.instance.onLoginCancel = {
            LoadingWrapper.getInstance().dismiss()
            ToastWrapper.showToastRes(R.string.account_login_cancel)
        }
        // On failure the loading view is dismissed, and a toast appears only when a message is
        // given; a null message shows nothing.
        AccountWrapper.instance.onLoginFail = {
            LoadingWrapper.getInstance().dismiss()
            if (it != null) {
                ToastWrapper.showToast(it)
            }
        }
        // true runs the post-login steps below; false only shows the generic failure toast.
        AccountWrapper.instance.onLoginSuccess = {
            if (it) {
                //登录成功的后续操作
                lifecycleScope.launch(
                    NetCoroutineException {
                        // If a step in the block throws, this handler dismisses the loading view,
                        // and the routing and finish below never run.
                        LoadingWrapper.getInstance().dismiss()
                    }
                ) {
                    //旧的oss信息后台刷新下
                    AliOssManager.getInstance().checkAliOssSync(true)

                    //请求瓶子数据
                    CardManager.getInstance().requestBottleData(false)
                    // Loading is dismissed only after the OSS check and the bottle request have
                    // returned.
                    LoadingWrapper.getInstance().dismiss()

                    //是否需要填写信息
                    var startIntent: Intent? = null
                    val name = UserInfoManager.getInstance().currentUserInfo?.name
                    val gender = UserInfoManager.getInstance().currentUserInfo?.gender
                    // The name is checked first. A null or empty name opens InfoSelectActivity
                    // with KeyDefaultOpen 1, whatever the gender. A name with gender null or 0
                    // opens it with 0; otherwise MainActivity opens. For example, name "A" with
                    // gender 0 gives 0.
                    if (TextUtils.isEmpty(name)) {
                        startIntent = Intent(this@LoginActivity, InfoSelectActivity::class.java)
                        startIntent.putExtra("KeyDefaultOpen", 1)
                    } else if (gender == null || gender == 0) {
                        startIntent = Intent(this@LoginActivity, InfoSelectActivity::class.java)
                        startIntent.putExtra("KeyDefaultOpen", 0)
                    }
                    if (null != startIntent) {
                        startActivity(startIntent)
                    } else {
                        //跳转首页
                        ActWrapper.startActivityWithAnim(this@LoginActivity, MainActivity::class.java)
                    }
                    // Finishing in every branch takes the login screen off the back stack.
                    finish()
                }
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.account_login_fail))
            }
        }
    }

    override fun onInitView() {
        super.onInitView()

        val viewModel = viewModel
        with(binding) {
            tvPrivacy.setOnDelayClick {
                JsonHtmlActivity.start(
                    this@LoginActivity,
                    "workshop/soup/operation/json_secret_privacy2.json"
                )
            }

            // Both buttons go through checkAgreement first; QQ passes 0 and Wx passes 1 to
            // AccountWrapper.login.
            btnQQ.setOnDelayClick {
                if (checkAgreement()) {
                    AccountWrapper.instance.login(this@LoginActivity, 0)
                }
            }
            btnWx.setOnDelayClick {
                if (checkAgreement()) {
                    AccountWrapper.instance.login(this@LoginActivity, 1)
                }
            }
        }
    }

    //检查下协议是不是勾选了
    private fun checkAgreement(): Boolean {
        if (!binding.rbAgree.isChecked) {
            ToastWrapper.showToast(RWrapper.getString(R.string.login_agree_protocol))
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //QQ登录需要
        val loginOperate = QQWrapper.instance.loginOperate
        // Results go to the Tencent SDK only for Constants.REQUEST_LOGIN, and only while QQWrapper
        // holds a login operation with a listener; any other result reaches only super.
        if (loginOperate != null && requestCode == Constants.REQUEST_LOGIN) {
            val uiListener = loginOperate.uiListener
            if (uiListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
            }
        }
    }
}
