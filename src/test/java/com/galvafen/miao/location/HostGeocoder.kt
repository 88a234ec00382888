package com.galvafen.miao.location

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's geocoding service for the tests (`@Config(shadows = [HostGeocoder::class])`): every
 * Geocoder answers the address of the place [phoneAt] put the phone in, for that place's point.
 */
@Implements(Geocoder::class)
class HostGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(places.filter { it.latitude == latitude && it.longitude == longitude }.take(maxResults))
    }

    companion object {
        private val places = mutableListOf<Address>()

        /** The phone is in [city] of [province]: location allowed, its GPS fix there, the address known to the geocoder. */
        fun phoneAt(province: String, city: String, latitude: Double = 22.54, longitude: Double = 114.06) {
            places += Address(Locale.CHINA).apply { adminArea = province; locality = city; this.latitude = latitude; this.longitude = longitude }
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val manager = app.getSystemService(LocationManager::class.java)
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
        }
    }
}
