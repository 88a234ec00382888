/*
 * Handles the result of the real-name verification screen: on an OK result it reads the returned
 * response from the intent extras and marks the setting model verified when that response says the
 * user is an adult.
 */
package com.galvafen.miao.account

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.galvafen.maozhua.api.business.RealNameAuthResp
import com.galvafen.miao.base.booleanOrFalse

class GotoRealResultListener(private val model: SettingViewModel) : (ActivityResult) -> Unit {

    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            var adult: Boolean? = null
            if (data != null) {
                // From API 33 the typed getParcelableExtra is used; older releases need the
                // untyped call plus a safe cast, which yields null for any other type.
                val resp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("resp", RealNameAuthResp::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("resp") as? RealNameAuthResp
                }
                adult = resp?.isAdult()
            }
            // A missing intent, missing extra or non-adult leaves the flag untouched; it is never
            // set false here.
            if (adult.booleanOrFalse()) {
                model.realNameVerified.set(true)
            }
        }
    }
}
