/*
 * Wraps one deferred call as a Runnable: the constructor stores a selector a, a receiver b and two
 * arguments c and d, and run() casts b, c and d to the types the chosen branch expects before
 * making that one call. Nothing checks that a matches the stored types until run(); a mismatched
 * pairing throws ClassCastException there. Any a other than 0 to 6 falls to the PAGView branch.
 * The WebView constructor fixes c to "jsBridgeCallBack" and a to 5, so running it dispatches a DOM
 * event in that page.
 */
package androidx.room

import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture
import com.tencent.qcloud.track.service.BeaconTrackService
import com.tencent.qcloud.track.service.ClsTrackService
import com.tencent.smtt.sdk.WebView
import io.openim.android.sdk.listener._PutFileCallback
import org.libpag.PAGFile
import org.libpag.PAGView

class e_2(
    @JvmField val b: Any, @JvmField val c: Any,
    @JvmField val a: Int, @JvmField val d: Any
) : Runnable {

    /**
     * Pairs a WebView with a payload: run() then takes branch 5 with event name "jsBridgeCallBack"
     * and d as the detail.
     */
    constructor(b: WebView, d: String) : this(b, "jsBridgeCallBack", 5, d)

    // a selects the call that is made with b, c and d
    override fun run() {
        when (a) {
            0 -> {
                QueryInterceptorDatabase.g(
                    b as QueryInterceptorDatabase, c as String, d as Array<Any?>
                )
            }

            1 -> {
                QueryInterceptorDatabase.a(
                    b as QueryInterceptorDatabase, c as String, d as ArrayList<*>
                )
            }

            2 -> {
                WorkerUpdater.b(
                    b as SettableFuture<*>,
                    c as WorkManagerImpl,
                    d as WorkRequest
                )
            }

            3 -> {
                BeaconTrackService.a(
                    b as BeaconTrackService, c as String, d as Map<*, *>
                )
            }

            4 -> {
                ClsTrackService.a(
                    b as ClsTrackService, c as String, d as Map<*, *>
                )
            }

            // The script builds a CustomEvent named c whose detail is d evaluated as JavaScript,
            // so d must be valid script source such as a JSON string; the null callback discards
            // the script's result.
            5 -> {
                (b as WebView).evaluateJavascript(
                    " (function() { var event = new CustomEvent('" + (c as String) + "', " + "{'detail': (" + (d as String) + ")}); document.dispatchEvent(event)" + "}());",
                    null
                )
            }

            6 -> {
                _PutFileCallback.g(b as _PutFileCallback, c as String, d as String)
            }

            else -> {
                // Reached for every selector outside 0 to 6, not only for an explicit PAGView
                // pairing.
                PAGView.a(
                    b as PAGView, c as String, d as PAGFile.LoadListener
                )
            }
        }
    }
}
