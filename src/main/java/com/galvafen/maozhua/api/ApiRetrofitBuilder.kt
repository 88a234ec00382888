/*
 * Supplies the network layer's per-request settings: headers, timeout, DNS flag, log level, dev
 * log capture and a Gson converter. Each instance may carry a request object or a JSON body, and
 * only these decide how the "sign" header is computed. headers() merges app constants, the
 * signature with its timestamp, user credentials, location and address fields, an optional IM
 * token and a device-identity map. The device map is built once per process on first use and then
 * shared. In dev builds, log() pairs request and response lines in a shared map keyed by the id
 * found in each message.
 */
package com.galvafen.maozhua.api

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.galvafen.base.AppUtils
import com.galvafen.maozhua.api.bean.DevLogBean
import com.galvafen.network.IRetrofitBuilder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * request and postJson are read only by getSign: if either is present, the signature covers the
 * body instead of the URL path.
 */
class ApiRetrofitBuilder(private val request: Any? = null, private val postJson: String? = null) : IRetrofitBuilder {

    companion object {
        private const val TAG = "ApiRetrofitBuilder"

        /**
         * Shared by every instance; headers() sends it as ImToken only while it is non-empty.
         */
        var imToken: String = ""

        /**
         * Lazy, so the device lookups run once, on the first headers() call; later calls reuse the
         * same map, which keeps a random uuid fallback stable for the whole process.
         */
        private val addHeaderByMobile: Map<String, String> by lazy {
            Log.d(TAG, "create header by mobile called")
            var phoneId: String = DeviceUtils.getMacAddress() ?: ""

            //获取不到时，若wifi未开启则先开启再关闭，然后重新获取
            if (TextUtils.isEmpty(phoneId)) {
                val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager?.isWifiEnabled != true) {
                    val enableWifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager?
                    if (enableWifiManager != null && !enableWifiManager.isWifiEnabled) {
                        enableWifiManager.isWifiEnabled = true
                    }
                    val disableWifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager?
                    if (disableWifiManager != null && disableWifiManager.isWifiEnabled) {
                        disableWifiManager.isWifiEnabled = false
                    }
                    phoneId = DeviceUtils.getMacAddress()
                }
            }
            phoneId = phoneId.toString()

            var androidId = Settings.Secure.getString(
                Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID
            )
            //如果拿到的手机序列号是废弃了
            if ("9774d56d682e549c" == androidId || null == androidId) {
                // A null ANDROID_ID or the one fixed value compared above counts as absent.
                androidId = ""
            }

            var imei = GlobalConfig.imei

            if (null == imei) {
                imei = ""
            }
            var oaid = GlobalConfig.oaId
            if (null == oaid) {
                oaid = ""
            }

            // phoneId falls back in order: MAC address, then ANDROID_ID, then "uuid" followed by a
            // random UUID.
            if (TextUtils.isEmpty(phoneId)) {
                if (!TextUtils.isEmpty(androidId)) {
                    phoneId = androidId
                } else {
                    phoneId = "uuid${UUID.randomUUID()}"
                }
            }
            // imei and oaid keys are left out entirely when empty rather than sent as blank
            // values.
            LinkedHashMap<String, String>().apply {
                put("phoneId", phoneId)
                if (!TextUtils.isEmpty(imei)) {
                    put("imei", imei)
                }
                if (!TextUtils.isEmpty(oaid)) {
                    put("oaid", oaid)
                }
                put("phoneBrand", Build.BRAND)
                put("phoneManufacturer", Build.MANUFACTURER)
                // The \s* pattern strips all whitespace, e.g. "Pixel 7 Pro" becomes "Pixel7Pro".
                put("phoneModel", Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: "")
                put("phoneOS", Build.VERSION.SDK_INT.toString())
                put("phoneOSVersion", Build.VERSION.RELEASE)
            }
        }
    }

    /**公共参数*/
    override fun headers(url: String): MutableMap<String, String> {
        // One timestamp feeds both the sign and the timestamp header, so the two always match for
        // a request.
        val timeStamp = System.currentTimeMillis().toString()
        return HashMap<String, String>().apply {
            put("apptype", GlobalConfig.APP_TYPE)
            put("appname", GlobalConfig.APP_NAME)
            put("versioncode", GlobalConfig.VERSION_CODE)
            put("channel", GlobalConfig.APP_CHANNEL)
            put("sign", getSign(url, timeStamp).lowercase(Locale.ROOT))
            put("timestamp", timeStamp)
            put("uk", UserInfoManager.instance.uk)
            put("token", UserInfoManager.instance.token)
            // With no known location both coordinates are sent as "-1".
            put("longitude", (GlobalConfig.currentLocation?.longitude ?: -1).toString())
            put("latitude", (GlobalConfig.currentLocation?.latitude ?: -1).toString())
            GlobalConfig.currentAddress?.let { address ->
                address.countryName?.takeIf { it.isNotEmpty() }?.let {
                    // Each address part is added only when non-empty and is UTF-8 URL-encoded, so
                    // non-ASCII names become percent escapes and spaces become "+".
                    put("country", URLEncoder.encode(address.countryName, "UTF-8"))
                }
                address.adminArea?.takeIf { it.isNotEmpty() }?.let {
                    put("province", URLEncoder.encode(address.adminArea, "UTF-8"))
                }
                address.locality?.takeIf { it.isNotEmpty() }?.let {
                    put("city", URLEncoder.encode(address.locality, "UTF-8"))
                }
                address.subLocality?.takeIf { it.isNotEmpty() }?.let {
                    put("region", URLEncoder.encode(address.subLocality, "UTF-8"))
                }
                address.featureName?.takeIf { it.isNotEmpty() }?.let {
                    put("street", URLEncoder.encode(address.featureName, "UTF-8"))
                }
                address.subAdminArea?.takeIf { it.isNotEmpty() }?.let {
                    put("subArea", URLEncoder.encode(address.subAdminArea, "UTF-8"))
                }
            }
            put("x5", "${GlobalConfig.x5Init},${GlobalConfig.x5CoreLoaded}")
            if (imToken.isNotEmpty()) {
                put("ImToken", imToken)
            }
            // Added last, so device keys overwrite any earlier entry with the same name.
            putAll(addHeaderByMobile)
        }
    }

    override fun timeout(): Long {
        return 30 * 1000
    }

    override fun dnsEnable(): Boolean {
        return true
    }

    override fun logLevel(): HttpLoggingInterceptor.Level {
        // Full request and response bodies are logged only in debuggable builds.
        return if (AppUtils.isDebuggable()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    override fun log(tag: String, message: String) {
        if (!GlobalConfig.isDev()) return
        // The key runs from "id=" up to the first space and keeps the prefix, e.g. "id=42 GET /x"
        // gives "id=42".
        val startIndex = message.indexOf("id=")
        val lastIndex = message.indexOf(" ")
        val devLogMap = GlobalConfig.logMap
        // The map is emptied all at once past 3000 entries to bound its size.
        if (devLogMap.size > 3000) {
            devLogMap.clear()
        }
        val logId = message.substring(startIndex, lastIndex)
        devLogMap.getOrPut(logId) { DevLogBean(logId) }.apply {
            // A message containing "{" is stored as the response, any other as the request, so one
            // bean ends up holding both sides of a call.
            if (message.contains("{")) {
                this.response = message
            } else {
                this.request = message
            }
        }.also {
            devLogMap[logId] = it
        }
    }

    override fun factory(): Converter.Factory {
        val gson = Gson()
        return GsonConverterFactory.create(gson)
    }

    private fun getSign(url: String, timeStamp: String): String {
        return if (request != null || postJson?.isNotEmpty() == true) {
            ReqSignUtils.signRequest(
                request,
                postJson,
                GlobalConfig.VERSION_CODE,
                timeStamp
            )
        } else {
            var shortUrl = url.replace(Api.getBaseHostUrl(), "")
            val questionMarkIndex = shortUrl.indexOf("?")
            if (questionMarkIndex != -1) {
                shortUrl = shortUrl.substring(0, questionMarkIndex)
            }
            try {
                shortUrl = URLEncoder.encode(shortUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            ReqSignUtils.generateMD5(shortUrl)
        }
    }
}
