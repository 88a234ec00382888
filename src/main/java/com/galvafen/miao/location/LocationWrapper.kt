/*
 * Keeps the device's latest location in a LiveData and in GlobalConfig, and polls for it in the
 * background once location permission is held. startListenLocation asks for permissions if needed,
 * then registerLocationListener installs locationListener as LocationUtils.changeListener and
 * replaces any earlier polling job with a loop around updateLocation. Each non-null fix is stored
 * by locationListener and, on API 33 and later, reverse-geocoded and posted again once an address
 * is known. formatDistance turns a distance in metres into a kilometre label with a 50 km floor.
 */
package com.galvafen.miao.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.PermissionUtils
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.GlobalConfig
import compat.Api33Compat
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationWrapper {
    /**
     * On API 33 and later it can receive each fix twice: once directly, then again after geocoding
     * finds an address.
     */
    val locationLiveData: MutableLiveData<Location> = MutableLiveData()
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    val locationListener: LocationUtils.OnLocationChangeListener = object : LocationUtils.OnLocationChangeListener {
        override fun onLocationChanged(location: android.location.Location?) {
            // Null results from failed or timed-out attempts are ignored, so the LiveData and
            // GlobalConfig keep the last good fix.
            location?.let {
                locationLiveData.value = location
                GlobalConfig.currentLocation = location
                // The fix's address goes into currentAddress (the requests' province and city); the
                // fix is then handed out again so that city lookups waiting on it run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Api33Compat.reverseGeocode(Geocoder(BaseApp.getInstance()), it.latitude, it.longitude, Api33Compat.toGeocodeListener(Geocoder.GeocodeListener { addresses ->
                        GlobalConfig.currentAddress = addresses.firstOrNull() ?: return@GeocodeListener
                        // postValue is used here because the geocode callback need not arrive on
                        // the main thread. When no address is returned, the second delivery is
                        // skipped and currentAddress keeps its old value.
                        locationLiveData.postValue(location)
                    }))
                }
            }
        }
    }
    /**
     * Without permission, polling starts only after the user grants it, and then
     * onPermissionGranted runs. With permission already held, polling starts and neither callback
     * is called.
     */
    fun startListenLocation(
        onPermissionGranted: () -> Unit = {},
        onDenied: (() -> Unit)? = {},
    ) {
        if (PermissionUtils.isGranted(*permissions).not()) {
            PermissionUtils.permission(*permissions).callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    registerLocationListener(this@LocationWrapper)
                    onPermissionGranted.invoke()

                }

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    // When onDenied is null, a denial passes silently.
                    onDenied?.invoke()
                }

            }).request()
        } else {
            registerLocationListener(this)
        }
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: LocationWrapper by lazy { LocationWrapper() }
        fun getInstance() = instance

        private fun registerLocationListener(instance: LocationWrapper) {
            // Returns without polling unless fine location is granted, even when coarse location
            // is.
            if (ContextCompat.checkSelfPermission(BaseApp.getCurrentActivity()!!, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                return
            }
            instance.locationListener?.let { listener ->
                LocationUtils.changeListener = listener
                // Cancelling the previous job first keeps a single polling loop running when
                // registration repeats.
                LocationUtils.registerJob?.cancel()
                LocationUtils.registerJob = GlobalScope.launch(Dispatchers.Default) {
                    // Cancelling the job surfaces as a CancellationException, which this catch
                    // also takes, ending the loop.
                    try {
                        // Refresh every 10 minutes after a fix, retry after 10 seconds otherwise
                        while (true) {
                            // Each call can take up to 30 seconds before the delay, so a failing
                            // loop retries about every 40 seconds.
                            val hadLocation = LocationUtils.updateLocation()
                            if (hadLocation) {
                                delay(600000L)
                            } else {
                                delay(10000L)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Distances below 50 km are shown as "50km"
        fun formatDistance(distanceArray: FloatArray): String {
            // An empty array or a zero distance gives an empty label.
            if (distanceArray.isEmpty()) return ""
            val distanceFloat = distanceArray[0]
            if (distanceFloat == 0f) return ""
            // For example, 800 m and 49999 m give 50km. 72300 m gives 72.3km, since "#.##" keeps
            // at most two decimals and drops trailing zeros. 123456 m rounds to 123km.
            return when {
                distanceFloat < 1000f -> "50km"
                distanceFloat / 1000 < 100 -> {
                    val mDistance = distanceFloat / 1000
                    if (mDistance < 50f) {
                        "50km"
                    } else {
                        "${DecimalFormat("#.##").format(mDistance)}km"
                    }
                }
                else -> "${(distanceFloat / 1000).roundToInt()}km"
            }
        }
    }

}
