package com.galvafen.maozhua.api

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.business.LoginPhoneReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.StandInApp
import com.galvafen.network.interceptor.IInterceptorOperate
import com.galvafen.network.interceptor.InterceptorManager
import java.io.File
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ApiTest {
    private val sent = mutableListOf<Request>()

    /** Sees each request as it went out, through the app's own interceptor list. */
    private val recorder = object : IInterceptorOperate {
        override fun processRequest(request: Request, builder: Request.Builder) {}

        override fun interceptResponse(response: Response, content: String): Boolean {
            sent += response.request
            return false
        }
    }

    @Before
    fun setUp() {
        InterceptorManager.instance.value.interceptors.add(recorder)
    }

    @After
    fun tearDown() {
        InterceptorManager.instance.value.interceptors.remove(recorder)
        InterceptorManager.interceptorCallback = null
        UserInfoManager.instance.updateToken("")
    }

    private fun md5(s: String) =
        BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())).toString(16).padStart(32, '0')

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    @Test
    fun everyRequestCarriesTheHeadersAndTheSign() = runBlocking {
        Api.api(IAccountApi::class.java).getAppConfig()
        val get = sent.last()
        assertEquals("mobile-android", get.header("apptype"))
        assertEquals("soul_soup", get.header("appname"))
        assertEquals("2890801", get.header("versioncode"))
        assertEquals("yyb", get.header("channel"))
        assertTrue(get.header("uk").orEmpty().isNotEmpty() && get.header("phoneId").orEmpty().isNotEmpty())
        // A call without a body signs its path.
        assertEquals(md5(enc("platform/api/comm/get_app_config")), get.header("sign"))

        val req = LoginPhoneReq(source = "", code = "1234", phone = "13800000001")
        Api.api(IAccountApi::class.java, req).loginPhone(req)
        val post = sent.last()
        val ts = post.header("timestamp")!!
        // A call with a body signs its sorted fields together with the app's own values.
        val fields = sortedMapOf("apptype" to "mobile-android", "appname" to "soul_soup", "versioncode" to "2890801",
            "timestamp" to ts, "code" to "1234", "phone" to "13800000001")
        assertEquals(md5(fields.entries.joinToString("&") { "${it.key}=${enc(it.value)}" }), post.header("sign"))
    }

    @Test
    fun status1000ReachesSuccessAndAnyOtherTheServersMessage() = runBlocking {
        val ok = Api.requestByFlow<Any> { Api.api(IAccountApi::class.java).getAppConfig() }.toList()
        assertTrue(ok[1] is LoadState.Success && (ok[1] as LoadState.Success).data != null)
        assertEquals(LoadState.Complete<Any>(true), ok.last())

        val req = LoginPhoneReq(source = "", code = "0000", phone = "13800000002")
        val failed = Api.requestByFlow<Any> { Api.api(IAccountApi::class.java, req).loginPhone(req) }.toList()
        assertEquals(LoadState.Failure<Any>(1001, "验证码错误"), failed[1])
        assertEquals(LoadState.Complete<Any>(false), failed.last())
    }

    @Test
    fun sessionStatusReachesTheSessionCallback() = runBlocking {
        var code = 0
        InterceptorManager.interceptorCallback = { _, status -> code = status }
        // Signed out, so the backend answers 605 for a signed-in endpoint.
        UserInfoManager.instance.logout()
        Api.api(IAccountApi::class.java).getUserInfoById()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(605, code)
    }

    @Test
    fun uploadGoesToTheOssEndpointTheUploadTokenNames() = runBlocking {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        UserInfoManager.instance.updateToken(StandInApp.server.signIn("13800000003"))
        val file = File.createTempFile("voice", ".amr").apply { writeText("recorded") }
        val key = AliOssManager.instance.genUploadAudioName(file)
        AliOssManager.instance.uploadFileSync(key, file.path)
        val body = OkHttpClient().newCall(Request.Builder().url(GlobalConfig.OSS_HOST + key).build()).execute().body!!.bytes()
        assertArrayEquals("recorded".toByteArray(), body)
    }
}
