/*
 * Dispatches a debug button click by its action code. Code 0 loads the step count and shows it in
 * `tv_step_num`. Code 1 opens the Health Kit authorization screen, whose result returns through
 * the activity's `onActivityResult`. Code 2 checks the health app authorization, and any other
 * code cancels authorization. The asynchronous calls report to `HuaweiTaskListener`, whose type
 * number chooses the log message.
 */
package com.galvafen.miao.sport

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.galvafen.miao.R
import com.galvafen.miao.user.mine.sport.HuaweiStepLoader
import kotlinx.coroutines.launch

class HuaweiSportClickListener(
    private val activity: HuaweiSportDebugActivity,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {//查询步数
                // Running on `lifecycleScope` ties the load to the activity's lifecycle, and the
                // text is set after `loadSteps` returns.
                activity.lifecycleScope.launch {
                    activity.findViewById<TextView>(R.id.tv_step_num)?.text =
                        HuaweiStepLoader.loadSteps().toString()
                }
            }
            1 -> {//弹出授权页面
                //需要使用的权限
                val scope =
                    arrayOf("https://www.huawei.com/healthkit/step.read")

                val intent = activity.settingController.requestAuthorizationIntent(scope, true)
                Log.i(activity.tag, "start authorization activity")
                // The request code must match `authRequestCode` so that `onActivityResult` handles
                // the returned result.
                activity.startActivityForResult(intent, activity.authRequestCode)
            }
            2 -> {//检查是否有华为健康App
                // Types 2 and 3 both take the branches for values other than 0 and 1 in
                // `HuaweiTaskListener`, so success logs the boolean result and failure logs that
                // the authorization query failed.
                HuaweiHiHealth.getSettingController(activity)
                    .healthAppAuthorization
                    .b(HuaweiTaskListener<Boolean>(activity, 2))
                    .c(HuaweiTaskListener<Boolean>(activity, 3))
            }
            else -> {//关闭权限
                // Type 0 is the only value whose `onSuccess` logs the cancel message, and type 1
                // the only one whose `onFailure` logs the cancel exception. These type numbers are
                // separate from the action codes.
                HuaweiHiHealth.getConsentsController(activity)
                    .cancelAuthorization(false)
                    .c(HuaweiTaskListener<Void>(activity, 0))
                    .b(HuaweiTaskListener<Void>(activity, 1))
            }
        }
    }
}
