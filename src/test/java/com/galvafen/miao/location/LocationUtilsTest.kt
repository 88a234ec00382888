package com.galvafen.miao.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.SendChatReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.StandInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LocationUtilsTest {

    @Test
    fun theDeviceLocationTravelsWithTheRequests() {
        val server = StandInApp.server
        val token = server.signIn("13900000101")
        val peer = server.call(server.signIn("13900000102"), "GET", "/platform/secret/user", null)
            .getAsJsonObject("content").get("userId").asLong
        UserInfoManager.instance.updateToken(token)

        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.25
            longitude = 121.5
        })

        LocationWrapper.instance.startListenLocation()
        val until = System.currentTimeMillis() + 5000
        while (LocationWrapper.instance.locationLiveData.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        LocationUtils.registerJob?.cancel()

        runBlocking {
            Api.api(IWorkApi::class.java, null).sendTalkMessage(SendChatReq(content = "hi", toUserId = peer, workId = 0))
        }
        val me = server.call(token, "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").asLong
        val coordinate = server.user(me).getAsJsonObject("_coord")
        assertEquals(31.25, coordinate.get("latitude").asDouble, 0.0)
        assertEquals(121.5, coordinate.get("longitude").asDouble, 0.0)
    }
}
