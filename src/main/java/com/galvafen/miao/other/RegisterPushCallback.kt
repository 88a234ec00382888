/*
 * Bridges TPNS operation results to two optional Kotlin lambdas. Each result invokes the matching
 * lambda first and then logs the outcome.
 */
package com.galvafen.miao.other

import com.blankj.utilcode.util.LogUtils
import com.tencent.android.tpush.XGIOperateCallback

class RegisterPushCallback(
    private val failureCallback: ((data: Any?, errCode: Int, msg: String) -> Unit)?,
    private val successCallback: ((data: Any?, flag: Int) -> Unit)?,
) : XGIOperateCallback {
    override fun onFail(data: Any, errCode: Int, msg: String) {
        // A null failure lambda skips straight to logging.
        failureCallback?.invoke(data, errCode, msg)
        LogUtils.d("TPNSManager", "注册失败，错误码：" + errCode + ", 错误信息：" + msg)
    }

    override fun onSuccess(data: Any, flag: Int) {
        successCallback?.invoke(data, flag)
        // The data value is logged as the device token.
        LogUtils.d("TPNSManager", "注册成功，设备token为：" + data)
    }
}
