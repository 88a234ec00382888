/*
 * Headless fragment that, once created, opens the HMS Health Kit authorization screen for step
 * reading, passes whether the user granted it (RESULT_OK) to the continuation the caller set, then
 * removes itself. The launcher is registered as a field initializer, before onCreate, as the
 * Activity Result API requires.
 */
package com.galvafen.miao.user.mine.sport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.huawei.hms.hihealth.HuaweiHiHealth
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class HuaweiAuthFragment : Fragment() {

    val logTag = "HuaweiStepLoader"
    var continuation: CancellableContinuation<Boolean>? = null

    val authLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val isAuth = result.resultCode == Activity.RESULT_OK
            Log.d(logTag, "auth result: $isAuth")

            // When no continuation was set, the result is only logged.
            continuation?.resume(isAuth)

            parentFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = HuaweiHiHealth.getSettingController(requireActivity())
            .requestAuthorizationIntent(arrayOf("https://www.huawei.com/healthkit/step.read"), true)
        authLauncher.launch(intent)
    }
}
