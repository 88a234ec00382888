/*
 * Wraps an activity-for-result launch in a fragment. The caller must set intent and resultCallback
 * before the fragment is created; onCreate then launches, and the launcher passes the result to
 * resultCallback.
 */
package com.galvafen.miao.base

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class ResultApiFragment : Fragment() {

    var resultCallback: ((ActivityResult?) -> Unit)? = null

    var intent: Intent? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        resultCallback?.invoke(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch is skipped when the fragment is restored from saved state, so the activity is
        // not started a second time.
        if (savedInstanceState == null) {
            launcher.launch(intent)
        }
    }
}
