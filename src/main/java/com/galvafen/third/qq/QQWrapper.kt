/*
 * Builds one lazily created QQWrapper for the process. Its loginOperate holds a QQLoginOperate
 * built from a Tencent SDK instance and the QQ_APP_ID read from the application's manifest
 * meta-data.
 */
package com.galvafen.third.qq

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.tencent.tauth.Tencent
import com.galvafen.base.BaseApp

/**
 * QQ 封装
 */

class QQWrapper {

    companion object {
        val instance:QQWrapper by lazy {
            QQWrapper().apply {
                var appId = ""
                try {
                    val appInfo: ApplicationInfo = BaseApp.instance.packageManager
                        .getApplicationInfo(
                            BaseApp.instance.packageName,
                            PackageManager.GET_META_DATA
                        )
                    // The integer meta-data becomes the string id, so 1234 gives "1234", while a
                    // missing key or 0 gives "".
                    appId = appInfo.metaData.getInt("QQ_APP_ID", 0).run {
                        if (this==0) ""
                        else this.toString()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                if (TextUtils.isEmpty(appId)) {
                    throw  IllegalArgumentException("you must set mete data QQ_APP_ID in AndroidManifest!")
                }
                val tencent = Tencent.createInstance(appId, BaseApp.instance, "com.galvafen.miao.fileprovider")
                // If createInstance returns null, loginOperate stays null, so callers must
                // null-check it.
                tencent?.let {
                    loginOperate = QQLoginOperate(it, appId)
                }
            }
        }
    }

    var loginOperate: QQLoginOperate? = null

}
