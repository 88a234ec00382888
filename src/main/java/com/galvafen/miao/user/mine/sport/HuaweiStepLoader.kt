/*
 * Returns today's step count from Huawei Health Kit in three suspending stages, each wrapping a
 * callback in a cancellable continuation. It first asks for step-read permission through
 * HuaweiAuthFragment, then checks that the Health app itself is authorized, then reads today's
 * step summation. Each stage takes the current activity from BaseApp. A denial, a failed call or a
 * missing activity ends with -1, so callers can tell a failure from a real zero.
 */
package com.galvafen.miao.user.mine.sport

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.data.DataType
import com.huawei.hms.hihealth.data.Field
import com.galvafen.base.BaseApp
import com.galvafen.base.wrapper.SP
import com.galvafen.base.wrapper.ToastWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object HuaweiStepLoader {

    suspend fun loadSteps(): Long {
        val tag = "HuaweiStepLoader"
        Log.d(tag, "loadSteps() called")

        // Suspends until the auth fragment reports back. If the current activity is not a
        // FragmentActivity, nothing is added and -1 is returned without touching the saved outcome.
        val activity = BaseApp.getInstance().getCurrentActivity() as? FragmentActivity ?: return -1
        // The fragment resumes this continuation from its result callback and then removes itself,
        // so the coroutine stays suspended until the user answers the permission screen.
        val isAuth = suspendCancellableCoroutine<Boolean> { continuation ->
            val fragment = HuaweiAuthFragment().apply {
                this.continuation = continuation
            }
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, tag)
                .commit()
        }
        // Both branches write the outcome under the same key, so the stored value always reflects
        // the latest attempt.
        if (!isAuth) {
            SP.saveBoolean("huawei_step_loader_auth", false)
            return -1
        } else {
            SP.saveBoolean("huawei_step_loader_auth", true)
        }

        Log.d(tag, "loadSteps() called 1")

        // Reads the current activity again instead of reusing the one above. The isActive checks
        // skip resuming once the coroutine has been cancelled.
        val isHealthAppAuthorized = suspendCancellableCoroutine<Boolean> { continuation ->
            val activity = BaseApp.getInstance().getCurrentActivity()
            if (activity == null) {
                continuation.resume(false)
            } else {
                HuaweiHiHealth.getSettingController(activity)
                    .getHealthAppAuthorization().addOnFailureListener {
                        if (continuation.isActive) continuation.resume(false)
                        Log.i(tag, "getHealthAppAuthorization failed")
                    }.addOnSuccessListener {
                        if (continuation.isActive) continuation.resume(it)
                        Log.i(
                            tag,
                            "getHealthAppAuthorization is ${if (it) "success" else "failed"}"
                        )
                    }
            }
        }

        if (!isHealthAppAuthorized) {
            // Shows a toast and returns -1 when the Health app is not authorized or the check
            // failed.
            ToastWrapper.showToast("请先开启华为运动健康服务")
            return -1L
        }
        Log.d(tag, "loadSteps() called 2")
        Log.d(tag, "queryData() called ")

        return suspendCancellableCoroutine { continuation ->
            val activity = BaseApp.getInstance().getCurrentActivity()
            if (activity == null) {
                Log.d(tag, "queryData() return with no activity")
                continuation.resume(-1L)
            } else {
                HuaweiHiHealth.getDataController(activity)
                    .readTodaySummation(DataType.DT_CONTINUOUS_STEPS_DELTA)
                    .addOnSuccessListener {
                        Log.i(tag, "Success read today summation from HMS core $it")
                        // Takes the steps field of the first sample point. A null result, an empty
                        // sample list or a missing value gives 0, so an empty summation returns 0
                        // rather than -1.
                        val step = it?.samplePoints?.getOrNull(0)?.getFieldValue(Field.FIELD_STEPS)
                            ?.asIntValue()
                            ?.toLong()
                            ?: 0L
                        if (continuation.isActive) {
                            continuation.resume(step)
                        }
                    }.addOnFailureListener { e ->
                        continuation.resume(-1L)
                        Log.i(
                            "DataController",
                            "Failed to read today summation from HMS core${e.message}"
                        )
                    }
            }
        }
    }
}
