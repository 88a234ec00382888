package com.galvafen.maozhua.api

import android.location.Address
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.galvafen.maozhua.api.bean.ConfigBean
import com.galvafen.maozhua.api.bean.DevLogBean

/**
 * 全局配置：应用信息、服务器地址、远程配置
 */
object GlobalConfig {

    var APP_TYPE = ""
    var APP_NAME = ""
    var APP_CHANNEL = ""
    var VERSION_CODE = "0"
    var APPLICATION_ID = ""

    @get:JvmName("isDevFlag")
    var isDev = false

    fun isDev() = isDev

    /**
     * prod / prep / dev, written by the developer menu; read on every access, so a restart after
     * the switch picks it up.
     */
    val hostMode: String
        get() = SPUtils.getInstance("").getString("key_host_name", "prod")

    /** dev 服务器地址，如 "localhost:38080" */
    private val devHost: String
        get() = SPUtils.getInstance("").getString("key_dev_host", "")

    val API_HOST: String
        get() = when (hostMode) {
            "dev" -> "http://$devHost/"
            "prep" -> "http://platform-preprod.example/"
            else -> "https://platform.example/"
        }

    val H5_HOST: String
        get() = when (hostMode) {
            "dev" -> "http://$devHost/h5/"
            "prep" -> "http://h5-preprod.example/"
            else -> "https://h5.app.example/"
        }

    val OSS_HOST: String
        get() = when (hostMode) {
            "dev" -> "http://$devHost/oss/"
            "prep" -> "https://oss-test.example"
            else -> "https://image.app.example"
        }

    val APP_WSS_URL: String
        get() = when (hostMode) {
            "dev" -> "ws://$devHost/ws"
            "prep" -> "ws://platform-preprod.example/ws"
            else -> "wss://api.app.example/ws"
        }

    var config = ConfigBean()
        @JvmName("currentConfig") get
        private set

    fun getConfig() = config

    private val _configLiveData = MutableLiveData<ConfigBean>()
    val configLiveData: LiveData<ConfigBean> = _configLiveData

    fun updateConfig(newConfig: ConfigBean) {
        config = newConfig
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _configLiveData.value = newConfig
        } else {
            _configLiveData.postValue(newConfig)
        }
    }

    /** 青少年模式密码，空表示未开启 */
    var teenagerPassword: String?
        @JvmName("teenagerPasswordValue") get() = SPStaticUtils.getString("key_teenager_password", "")
        set(value) = SPStaticUtils.put("key_teenager_password", value ?: "")

    fun getTeenagerPassword() = teenagerPassword

    @get:JvmName("isTeenagerModeValue")
    val isTeenagerMode: Boolean
        get() = !teenagerPassword.isNullOrEmpty()

    fun isTeenagerMode() = isTeenagerMode

    var currentLocation: Location? = null
    var currentAddress: Address? = null

    var imei: String? = null
    var oaId: String? = null

    var x5Init = false
    var x5CoreLoaded = false

    var showProjectToast = false

    /** 登录过程日志，随登录请求上传 */
    var signInLog: String? = null

    /** 开发者菜单的接口日志 */
    val logMap = LinkedHashMap<String, DevLogBean>()
}
