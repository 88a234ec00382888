/*
 * Settings screen that connects its rows to logout, account logoff, a convoy display switch,
 * about, feedback and account appeal. A confirmed logout dialog and a successful logoff reported
 * by LogoffViewModel both go through logout(). That method tears down the push registration, the
 * websocket and the account, then restarts the task at the phone login screen. The convoy switch
 * flips before its save request, is flipped back on failure, and then the cached user is
 * refreshed. onDestroy reads logoffDialog, so it relies on onInitView having set it.
 */
package com.galvafen.miao.account

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.UserConfigReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.appeal.AppealActivity
import com.galvafen.miao.account.feedback.FeedbackActivity
import com.galvafen.miao.account.phone.LoginPhoneActivity
import com.galvafen.miao.account.phone.LogoffViewModel
import com.galvafen.miao.base.RequestState
import com.galvafen.miao.base.launchRequest
import com.galvafen.miao.databinding.ActivitySettingBinding
import com.galvafen.miao.dialog.LogoffDialog
import com.galvafen.miao.other.TPNSManager
import com.galvafen.miao.wss.WebsocketManager
import com.galvafen.views.DialogWrapper
import kotlinx.coroutines.launch

class SettingActivity : BaseViewBindingActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {
  companion object {
    const val DEFAULT_INDEX = 0
  }
  val viewModel by viewModels<LogoffViewModel>()
  lateinit var logoffDialog: LogoffDialog

  override fun initObserver() {
    viewModel.logoffState.observe(this) {
      when (it) {
        is RequestState.Loading -> {}
        is RequestState.Success -> {
          // A true result means the logoff went through, so the session is torn down. Otherwise
          // the server message is toasted, and nothing is shown if that message is null.
          it.response.isActionSuccess.let { isSucess ->
            if (isSucess) {
              logout()
            }else  {
              it.response.message?.let { it1 ->
                ToastWrapper.show(it1)
              }
            }
          }
        }
        is RequestState.Failure -> {
          // Every failure gets the same generic error tip, whatever the cause.
          ToastWrapper.show(RWrapper.getString(R.string.error_tip))
        }
      }
    }
  }

  override fun onInitView() {
    super.onInitView()
    // The dialog gets this activity's viewModel, so a logoff it starts is reported through the
    // logoffState observed in initObserver.
    logoffDialog = LogoffDialog(this, viewModel)
    supportActionBar?.title = getString(R.string.setting)
    binding.tvLogout.setOnDelayClick {
      DialogWrapper.Builder(
        context = this,
        msg = getString(R.string.setting_logout_hint),
        onSubmitClick = { logout() },
      ).show()
    }
    binding.tvLogoff.isVisible = false
    binding.logoffView.isVisible = false
    binding.tvLogoff.setOnDelayClick {
      // This check stops repeated clicks from showing the dialog again while it is already open.
      if (!logoffDialog.isShowing) {
        logoffDialog.show()
      }
    }
    // A null current user counts as false here, which hides the row and leaves the switch
    // unchecked.
    binding.viewConvoy.isVisible = (UserInfoManager.getInstance().currentUserInfo?.isConvoy == true)
    binding.switchView.isChecked = UserInfoManager.getInstance().currentUserInfo?.showConvoy == true
    binding.viewConvoy.setOnDelayClick {
      // The switch flips before the request and is flipped back if the save fails or is rejected,
      // so it keeps matching the stored config.
      binding.switchView.isChecked = !binding.switchView.isChecked
      // This captures the new state. A revert sets !checked, so a switch just turned on is turned
      // off again.
      val checked = binding.switchView.isChecked
      launchRequest(lifecycleScope) {
        val req = UserConfigReq(checked)
        val res = try {
          Api.api(IAccountApi::class.java, req).saveUserConfig(req)
        } catch (e: Exception) {
          binding.switchView.isChecked = !checked
          // The exception is rethrown after the switch is restored, so launchRequest still handles
          // the error.
          throw e
        }
        if (!res.isActionSuccess) {
          binding.switchView.isChecked = !checked
          return@launchRequest
        }
        // Refetching after a successful save keeps the cached user's showConvoy in step with the
        // server. A null content leaves the cache as it was, but the success toast is still shown.
        Api.api(IAccountApi::class.java).getSimpleUserInfo().content?.let {
          UserInfoManager.getInstance().updateUser(it)
        }
        ToastWrapper.show(RWrapper.getString(R.string.save_success))
      }
    }
    binding.tvAbout.setOnDelayClick {
      ActWrapper.start(this, AboutActivity::class.java)
    }
    binding.tvFeedBack.setOnDelayClick {
      ActWrapper.start(this, FeedbackActivity::class.java)
    }
    binding.tvAppeal.setOnDelayClick {
      lifecycleScope.launch(NetCoroutineException()) {
        val response = Api.api(IAccountApi::class.java).checkAppeal()
        // A null content becomes an exception carrying the server message, which is then handled
        // by NetCoroutineException. Flag values other than 0, 1 and 2 do nothing.
        val flag = response.content ?: throw Exception(response.message)
        // 0: account is normal, 1: appeal can be submitted, 2: appeal is pending
        when (flag) {
          0 -> ToastWrapper.show(getString(R.string.account_appeal_normal))
          1 -> ActWrapper.start(this@SettingActivity, AppealActivity::class.java)
          2 -> ToastWrapper.show(getString(R.string.account_appeal_wait))
        }
      }
    }
  }

  fun logout() {
    TPNSManager.instance.unregister(lifecycleScope)
    WebsocketManager.getInstance().close()
    AccountWrapper.instance.logout()
    val intent = Intent(this, LoginPhoneActivity::class.java).apply {
      // NEW_TASK together with CLEAR_TASK makes the login screen the only activity, so pressing
      // back cannot return to logged-in screens.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The timer may be null, and the safe call then skips the cancel.
    viewModel.countDownTimer?.cancel()
    if (logoffDialog.isShowing) {
      logoffDialog.dismiss()
    }
  }
}
