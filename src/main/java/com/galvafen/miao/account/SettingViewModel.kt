/*
 * Backs the settings screen with observable fields for data binding and click handlers for appeal,
 * cover, logoff and logout. On creation it asks the server whether real-name verification passed.
 * The cover handler saves the switch state, rolls the switch back on failure, and on success
 * refreshes the cached user and the status text.
 */
package com.galvafen.miao.account

import android.view.View
import android.widget.Switch
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.RealNameAuthResp
import com.galvafen.maozhua.api.business.UserConfigReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.appeal.AppealActivity
import com.galvafen.miao.account.phone.LogoffViewModel
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.dialog.LogoffDialog
import com.galvafen.views.DialogWrapper
import com.galvafen.views.LoadingWrapper
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class SettingViewModel : LogoffViewModel() {
    val coverStatus = ObservableField("关闭")
    /**
     * Snapshot of the current user's value at construction; null when no user is cached.
     */
    val showConvoy = ObservableField(UserInfoManager.getInstance().getCurrentUserInfo()?.showConvoy)
    /**
     * True when a teenager password is stored, meaning it is neither null nor empty.
     */
    val teenagerModeEnabled = ObservableBoolean(GlobalConfig.getTeenagerPassword().isNullOrEmpty().not())
    /**
     * Stays true until the check below answers, and also when that check fails.
     */
    val realNameVerified = ObservableBoolean(true)

    init {
        viewModelScope.launch {
            val resp = Api.api(IAccountApi::class.java).checkRealNameAuth()
            // The loading indicator is dismissed before the result is checked, so it goes away on
            // failure too.
            LoadingWrapper.getInstance().dismiss()
            if (!resp.isActionSuccess) {
                ToastWrapper.showToastRes(com.galvafen.maozhua.api.R.string.api_net_error)
                return@launch
            }
            val verified = resp.content as RealNameAuthResp?
            realNameVerified.set(verified?.status.booleanOrFalse())
        }
    }

    fun clickAppeal(view: View) {
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return
        viewModelScope.launch(NetCoroutineException()) {
            val resp = Api.api(IAccountApi::class.java).checkAppeal()
            // Null content becomes an exception carrying the server message.
            val content = resp.content ?: throw Exception(resp.message)
            // Only codes 0, 1 and 2 are handled; any other code does nothing.
            when (content) {
                0 -> ToastWrapper.showToast(RWrapper.getString(R.string.account_appeal_normal))
                1 -> ActWrapper.startActivityWithAnim(activity, AppealActivity::class.java)
                2 -> ToastWrapper.showToast(RWrapper.getString(R.string.account_appeal_wait))
            }
        }
    }

    fun clickCover(initializing: Boolean, switchView: Switch) {
        // When set, the switch is toggled here before its state is saved
        if (initializing) {
            switchView.isChecked = !switchView.isChecked
        }
        viewModelScope.launch(NetCoroutineException()) {
            // The request carries the switch state as it is now, after any flip above; for
            // example, an unchecked switch with initializing true sends true.
            val req = UserConfigReq(switchView.isChecked)
            val resp = try {
                Api.api(IAccountApi::class.java, req).saveUserConfig(req)
            } catch (e: Exception) {
                // Restores the state from before the save, then rethrows; for example, a failed
                // save of true leaves the switch unchecked.
                switchView.isChecked = !req.showConvoy
                throw e
            }
            // On a failed save the switch goes back, so it keeps matching coverStatus.
            if (!resp.isActionSuccess) {
                switchView.isChecked = !req.showConvoy
                return@launch
            }
            Api.api(IAccountApi::class.java).getSimpleUserInfo().also {
                val user = it.content
                if (user != null) {
                    UserInfoManager.getInstance().updateUser(user)
                }
                // The status text follows the switch even when the user info fetch returned no
                // content.
                coverStatus.set(if (switchView.isChecked) "开启" else "关闭")
            }
        }
    }

    fun clickLogoff(view: View) {
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return
        // Assigned before the dialog, which receives this model, is shown; it logs out in
        // viewModelScope.
        onLogoffSuccess = {
            viewModelScope.launch {
                AccountWrapper.instance.logoutSuspend()
                ToastWrapper.showToast("已退出登录")
            }
        }
        LogoffDialog(activity, this).show()
    }

    fun clickLogout(view: View) {
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return
        // Runs only as the dialog's sure action, so logout waits for confirmation.
        val onConfirm: () -> Unit = {
            viewModelScope.launch {
                AccountWrapper.instance.logoutSuspend()
                ToastWrapper.showToast("已退出登录")
            }
        }
        val message = RWrapper.getString(R.string.setting_logout_hint)
        DialogWrapper.Builder(activity, content = message, sureAction = onConfirm).show()
    }
}
