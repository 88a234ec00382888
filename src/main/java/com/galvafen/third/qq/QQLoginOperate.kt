/*
 * Finishes a QQ login by reading the access token, open id and expiry from the login JSON. It sets
 * them on the Tencent client and then requests the user's profile. The result goes to the caller's
 * success, fail or cancel lambdas through the QQUiListener held in uiListener.
 */
package com.galvafen.third.qq

import android.content.Context
import android.text.TextUtils
import com.tencent.connect.UserInfo
import com.tencent.tauth.Tencent
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.third.R
import org.json.JSONException
import org.json.JSONObject

class QQLoginOperate constructor(val tencent: Tencent, val appId: String): IQQOperate{

    var uiListener: QQUiListener? = null

    fun handleLoginResult(
            context: Context?,
            jsonObject: JSONObject,
            success: ((JSONObject?) -> Unit?)?,
            fail: (String?) -> Unit?,
            cancel: () -> Unit?
    ) {
        // This is replaced on every call, and the field keeps the listener referenced after the
        // method returns.
        uiListener = QQUiListener({ success?.invoke(it) }, { fail(it) }, { cancel() })

        var token: String? = null
        var openId: String? = null
        var expiresIn: String? = null
        // The first missing key throws and skips the reads after it; for example, with no "openid"
        // present, expiresIn also stays null.
        try {
            token = jsonObject.getString("access_token")
            openId = jsonObject.getString("openid")
            expiresIn = jsonObject.getString("expires_in")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // expiresIn is not checked, so it can reach setAccessToken as null.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
            tencent.openId = openId
            tencent.setAccessToken(token, expiresIn)
            val qqToken = tencent.qqToken
            val info = UserInfo(context, qqToken)
            info.getUserInfo(uiListener)
        } else {
            fail.invoke(RWrapper.getString(R.string.qq_login_data_error))
        }
    }


}
