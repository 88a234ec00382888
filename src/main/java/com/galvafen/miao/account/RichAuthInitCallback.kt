/*
 * Implements the RichAuth InitCallback by writing each callback to the debug log under the
 * "RichAuth" tag; a also logs its message.
 */
package com.galvafen.miao.account

import android.util.Log
import com.rich.oauth.callback.InitCallback

class RichAuthInitCallback: InitCallback {

    override fun a(message: String?) {
        Log.d("RichAuth", "onInitFailure() called with: p0 = $message")
    }

    override fun b() {
        Log.d("RichAuth", "onInitSuccess() called")
    }
}
