/*
 * Receives TPNS push callbacks. Most of them only log or do nothing. The one real behaviour is on
 * notification display: if the app process is at least RESUMED, the just-shown notification is
 * cancelled at once, so pushes stay visible only while the app is in the background. The tag,
 * attribute, account and tag-query callbacks are empty overrides.
 */
package com.galvafen.miao.other

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.Utils
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

class MyPushReceiver : XGPushBaseReceiver() {
    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        // Pass-through messages are only logged; nothing is shown to the user.
        Log.e("test", "==== onTextMessage ==== $message")
    }

    override fun onNotificationClickedResult(
        context: Context?,
        result: XGPushClickedResult?
    ) {
        Log.e("test", "==== onNotificationClickedResult ==== $result")
    }

    override fun onNotificationShowedResult(
        context: Context?,
        result: XGPushShowedResult?
    ) {
        Log.e("test", "==== onNotificationShowedResult ==== $result")
        // ProcessLifecycleOwner tracks the whole app, so RESUMED means some activity is in the
        // foreground, not this receiver's context.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Log.e("test", "onNotificationShowedResult: 前台关闭通知")
            result?.apply {
                // Cancels through the application context from Utils instead of the nullable
                // callback context; notifactionId picks the notification to remove.
                NotificationManagerCompat.from(Utils.getApp()).cancel(result.notifactionId)
            }
        } else {
            // In the background the notification is left in place.
            Log.e("test", "onNotificationShowedResult: 后台展示通知")
        }
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {
        Log.e("test", "==== onUnregisterResult ==== $errorCode")
    }

    override fun onRegisterResult(context: Context?, errorCode: Int, message: XGPushRegisterResult?) {
        // Only the error code is logged; the register result in message is not used here.
        Log.e("test", "==== onRegisterResult ==== $errorCode")
    }

    /**
     * The tag, attribute and account callbacks from here on are deliberate no-ops.
     */
    override fun onSetTagResult(context: Context?, errorCode: Int, tagName: String?) {

    }

    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String?) {

    }
    override fun onSetAttributeResult(
        context: Context?,
        errorCode: Int,
        attributeName: String?
    ) {

    }

    override fun onDeleteAttributeResult(
        context: Context?,
        errorCode: Int,
        attributeName: String?
    ) {

    }

    override fun onQueryTagsResult(
        context: Context?,
        errorCode: Int,
        tags: String?,
        operateName: String?
    ) {

    }

    override fun onSetAccountResult(
        context: Context?,
        errorCode: Int,
        account: String?
    ) {

    }

    override fun onDeleteAccountResult(
        context: Context?,
        errorCode: Int,
        account: String?
    ) {

    }

}
