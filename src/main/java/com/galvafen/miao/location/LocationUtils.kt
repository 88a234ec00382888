/*
 * Obtains one coarse, low-power location fix from the best enabled provider, giving up after 30
 * seconds, and passes the result, or null, to whichever listener is stored in changeListener.
 * updateLocation suspends until a fix arrives, a lookup fails or the timeout ends, and its Boolean
 * tells a polling caller whether to wait long or retry soon. registerJob holds that caller's
 * polling coroutine so that a new registration can cancel the old one.
 */
package com.galvafen.miao.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.util.Log
import androidx.core.location.LocationListenerCompat
import com.blankj.utilcode.util.Utils
import com.galvafen.base.BaseApp
import com.galvafen.base.withMainDispatcher
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object LocationUtils {
    /**
     * Read by updateLocation after every attempt, including failed ones, which pass null.
     */
    var changeListener: OnLocationChangeListener? = null
    var registerJob: Job? = null

    interface OnLocationChangeListener {
        fun onLocationChanged(location: Location?)
    }

    suspend fun updateLocation(): Boolean {
        // A fix that does not come within 30 seconds counts as missing, as it does for
        // getCurrentLocation, so the caller's loop retries instead of waiting forever.
        val location = withTimeoutOrNull(30000L) { suspendCancellableCoroutine<Location?> { cont ->
            Log.d("LocationUtils", "requestLocation() called with")
            // Resumes only while the continuation is active, so a callback arriving after the
            // timeout has cancelled it does nothing.
            fun resume(location: Location?) {
                if (cont.isActive) {
                    cont.resume(location)
                }
            }
            val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return@suspendCancellableCoroutine resume(null)
            val criteria = Criteria().apply {
                accuracy = Criteria.ACCURACY_COARSE
                isSpeedRequired = false
                isCostAllowed = false
                isBearingRequired = false
                isAltitudeRequired = false
                powerRequirement = Criteria.POWER_LOW
            }
            // With enabledOnly set to true, a null result means no enabled provider was found, and
            // the coroutine resumes with null at once.
            val provider = locationManager.getBestProvider(criteria, true) ?: run {
                Log.d("LocationUtils", "requestLocation() called without provider")
                return@suspendCancellableCoroutine resume(null)
            }
            // From API 30, getCurrentLocation delivers one fix, possibly null. Older versions use
            // requestSingleUpdate. Both run their callback on the current activity's main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val signal = CancellationSignal()
                locationManager.getCurrentLocation(provider, signal, BaseApp.getCurrentActivity()!!.mainExecutor, Consumer<Location> { location ->
                    if (cont.isActive) {
                        cont.resume(location)
                    }
                })
                // Cancelling, as the 30-second timeout does, cancels the pending request, so the
                // provider stops working for a result nobody is waiting for.
                cont.invokeOnCancellation { signal.cancel() }
            } else {
                val listener = object : LocationListenerCompat {
                    override fun onLocationChanged(location: Location) {
                        if (cont.isActive) {
                            cont.resume(location)
                        }
                    }
                }
                locationManager.requestSingleUpdate(provider, listener, BaseApp.getCurrentActivity()!!.mainLooper)
                // removeUpdates detaches the listener, so the single-update request does not
                // outlive a timeout.
                cont.invokeOnCancellation { locationManager.removeUpdates(listener) }
            }
        } }
        // The listener is called even when location is null.
        withMainDispatcher {
            changeListener?.onLocationChanged(location)
        }
        // True only for a non-null fix. Null comes from a missing service or provider, a null fix
        // on API 30 and later, or the timeout.
        return location != null
    }
}
