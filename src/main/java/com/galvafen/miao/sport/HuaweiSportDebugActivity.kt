/*
 * Debug screen for Huawei Health Kit. `onCreate` wires four buttons to `HuaweiSportClickListener`
 * with action codes 1 (authorize), 0 (query steps), 2 (check the health app) and 3 (cancel). The
 * listeners read `settingController`, `tag` and `authRequestCode` from this activity. The
 * authorization result comes back through `onActivityResult`, which parses it with the same
 * `settingController` and only logs the outcome.
 */
package com.galvafen.miao.sport

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.galvafen.base.BaseActivity
import com.galvafen.miao.R

class HuaweiSportDebugActivity : BaseActivity() {
    /**
     * Shared with action 1 of `HuaweiSportClickListener`, and results carrying any other request
     * code are ignored here.
     */
    val authRequestCode = 10280

    /**
     * Built on first access, which happens from a button click or from `onActivityResult`, and
     * then reused.
     */
    val settingController: SettingController by lazy {
        HuaweiHiHealth.getSettingController(this)
    }

    /** The log tag of this screen and its listeners. */
    val tag = "HuaweiSportDebug"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == authRequestCode) {
            //Get the authorization result
            val result = settingController.parseHealthKitAuthResultFromIntent(data)

            // A null parse result ends handling after a failure log.
            if (result == null) {
                Log.w(tag, "authorization fail")
                return
            }
            if (result.isSuccess) {
                Log.i(tag, "authorization success")
                // A successful result may still lack an account or scopes. In that case only the
                // success line is logged.
                if (result.authAccount == null || result.authAccount.authorizedScopes == null) return
                val scopes = result.authAccount.authorizedScopes
                Log.i(tag, "authorization scope size " + scopes.size)
            } else {
                Log.w(tag, "authorization fail, errorCode:" + result.errorCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_huawei_sport_debug)

        // These codes match the `when` branches in `HuaweiSportClickListener`, where any code
        // above 2, such as 3 here, cancels authorization. The `?.` calls skip buttons that are
        // missing from the layout.
        findViewById<View>(R.id.tv_auth_btn)?.setOnClickListener(HuaweiSportClickListener(this,
            1))
        findViewById<View>(R.id.tv_query_btn)?.setOnClickListener(HuaweiSportClickListener(this, 0))
        findViewById<View>(R.id.tv_check_sport)?.setOnClickListener(HuaweiSportClickListener(this,
            2))
        findViewById<View>(R.id.tv_cancle_auth_btn)?.setOnClickListener(HuaweiSportClickListener(
            this, 3))

    }

    companion object
}
