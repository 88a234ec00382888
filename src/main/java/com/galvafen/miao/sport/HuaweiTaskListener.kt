/*
 * Logs the outcome of Health Kit tasks for the debug screen. One instance serves as both success
 * and failure listener, and `type` picks the message. `onSuccess` treats only 0 as the cancel
 * task, `onFailure` treats only 1 as it, and every other type is logged as the health app
 * authorization check.
 */
package com.galvafen.miao.sport

import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener

class HuaweiTaskListener<T>(
    private val activity: HuaweiSportDebugActivity,
    private val type: Int
) :
    OnSuccessListener<T>, OnFailureListener {


    override fun onSuccess(result: T) {
        if (type == 0) {
            Log.i(activity.tag, "cancelAuthorization success")
        } else {
            val success = "success"
            val fail = "failed"
            // Types 2 and 3 come from the health app authorization check, whose task yields a
            // `Boolean`.
            val isChecked: Boolean = result as Boolean
            Log.i(activity.tag,
                "getHealthAppAuthorization is " + if (isChecked) success else fail)
        }
    }

    override fun onFailure(e: Exception) {
        // Type 0 also lands in this branch, so its failure is logged with the authorization-check
        // message.
        if (type != 1) {
            //Catch the exception here
            Log.i(activity.tag, "getHealthAppAuthorization failed")
        } else {
            //Catch the exception here
            Log.e(activity.tag, "cancelAuthorization exception")
        }
    }
}
