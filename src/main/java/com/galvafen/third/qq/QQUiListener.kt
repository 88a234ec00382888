/*
 * Turns the Tencent IUiListener callbacks into three Kotlin lambdas: one for a JSON success
 * result, one for a failure message and one for cancellation. onComplete, onError and onCancel
 * each call one lambda and then replace all three with no-ops. Because of this, only the first of
 * those events reaches the caller, and later SDK calls do nothing.
 */
package com.galvafen.third.qq

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.third.R
import org.json.JSONObject
import java.util.Locale

/**
 * QQ UiListener回调
 */
class QQUiListener(
    private var successCallback: (JSONObject?) -> Unit = {},
    private var failCallback: (String?) -> Unit = {},
    private var cancelCallback: () -> Unit = {}
) : IUiListener {

    private val tag = QQUiListener::class.java.name

    override fun onWarning(code: Int) {
        LogUtils.d(tag, "onWarning => p0")
    }

    override fun onCancel() {
        cancelCallback()
        //release all callback
        successCallback = {}
        failCallback = {}
        cancelCallback = {}
    }

    override fun onComplete(response: Any?) {
        // A null response, or any type other than JSONObject, is reported through failCallback
        // using the localized qq_data_null text.
        if (response is JSONObject) {
            successCallback(response)
        } else {
            failCallback(RWrapper.getString(R.string.qq_data_null))
        }
        //release all callback
        successCallback = {}
        failCallback = {}
        cancelCallback = {}
    }

    override fun onError(uiError: UiError) {
        LogUtils.d(
            tag,
            ("qq login fail>>code: %d ,msg: %s detail:%s").format(
                Locale.getDefault(),
                uiError.errorCode,
                uiError.errorMessage,
                uiError.errorDetail
            )
        )
        // The localized qq_fail text is the fallback; TextUtils.isEmpty treats a null errorMessage
        // as empty, so the SDK message is used only when it has text.
        var msg = RWrapper.getString(R.string.qq_fail)
        if (!TextUtils.isEmpty(uiError.errorMessage)) {
            msg = uiError.errorMessage
        }
        failCallback(msg)
        //release all callback
        successCallback = {}
        failCallback = {}
        cancelCallback = {}
    }

}
