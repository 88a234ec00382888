/*
 * Runs QQ login and user-info requests against a shared Tencent instance and keeps the listener of
 * the latest request in loginListener. Each login variant first checks for a valid stored session.
 * If one exists, it passes the loaded session straight to ok without opening the SDK. Otherwise it
 * starts the SDK flow with a fresh QQUiListener, whose outcome arrives later through
 * onActivityResult. getUserInfo instead writes a token and open id from a login result into
 * Tencent, then asks for the user's profile.
 */
package com.caltaren.wrappers.qq.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.caltaren.wrappers.OperateType;
import com.caltaren.wrappers.qq.IQQOperate;
import com.caltaren.wrappers.qq.QQUiListener;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.wechat.R;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginOperate implements IQQOperate {

    private Tencent tencent;
    private String appId;
    /**
     * Replaced on every request, so an activity result always goes to the listener of the most
     * recent call.
     */
    private IUiListener loginListener;

    public QQLoginOperate(Tencent tencent, String appId) {
        this.tencent = tencent;
        this.appId = appId;
    }

    @Override
    public int type() {
        return OperateType.TYPE_LOGIN;
    }

    //===============================login start
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so results for other operations do not trigger login
        // callbacks; a null listener means no request from this class has been made.
        if (requestCode == Constants.REQUEST_LOGIN) {
            if (null != loginListener) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            }
        }
    }

    /**
     * 登陆
     */
    public void login(Activity act, String scope, OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail, OnNextAction cancel) {
        loginListener = new QQUiListener(ok, fail, cancel);
        // With a valid session the loaded session data goes straight to ok; the new listener is
        // stored but unused on this path, and fail and cancel are not called.
        if (tencent.isSessionValid()) {
            JSONObject jsonObject = tencent.loadSession(appId);
            ActionUtils.next(ok, jsonObject);
        } else {
            tencent.login(act, scope, loginListener);
        }
    }

    /**
     * 登陆
     */
    public void login(Fragment fragment, String scope, OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail, OnNextAction cancel) {
        loginListener = new QQUiListener(ok, fail, cancel);
        if (tencent.isSessionValid()) {
            JSONObject jsonObject = tencent.loadSession(appId);
            ActionUtils.next(ok, jsonObject);
        } else {
            tencent.login(fragment, scope, loginListener);
        }
    }

    /**
     * 跳转应用authorize页面用于拉起QQ登陆，支持全部Android系统。获取token即access token
     */
    public void loginServerSide(Activity act, String scope, OnNextAction<JSONObject> ok,
                                OnNextAction<String> fail, OnNextAction cancel) {
        loginListener = new QQUiListener(ok, fail, cancel);
        if (tencent.isSessionValid()) {
            JSONObject jsonObject = tencent.loadSession(appId);
            ActionUtils.next(ok, jsonObject);
        } else {
            tencent.loginServerSide(act, scope, loginListener);
        }
    }

    /**
     * 跳转应用authorize页面用于拉起QQ登陆，支持全部Android系统。获取token即access token
     */
    public void loginServerSide(Fragment fragment, String scope, OnNextAction<JSONObject> ok,
                                OnNextAction<String> fail, OnNextAction cancel) {
        loginListener = new QQUiListener(ok, fail, cancel);
        if (tencent.isSessionValid()) {
            JSONObject jsonObject = tencent.loadSession(appId);
            ActionUtils.next(ok, jsonObject);
        } else {
            tencent.loginServerSide(fragment, scope, loginListener);
        }
    }

    public void logout(Context context) {
        tencent.logout(context);
    }

    /**
     * 请求获取用户信息
     *
     * @param context context
     * @param values  values
     * @param ok      ok
     * @param fail    fail
     * @param cancel  cancel
     */
    public void getUserInfo(Context context, JSONObject values, OnNextAction<JSONObject> ok,
                            OnNextAction<String> fail, OnNextAction cancel) {
        // The user-info request reuses loginListener, and the SDK delivers the profile or error to
        // it directly.
        loginListener = new QQUiListener(ok, fail, cancel);
        String token = null;
        String openId = null;
        String expires = null;
        // getString throws on the first missing key and later keys are not read: with the token
        // present but openid missing, openId and expires both stay null and the request fails
        // below.
        try {
            token = values.getString(QQWrapper.KEY_ACCESS_TOKEN);
            openId = values.getString(QQWrapper.KEY_OPEN_ID);
            expires = values.getString(QQWrapper.KEY_EXPIRES_IN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // expires_in is not checked, so a result with token and openid but no expires_in still
        // proceeds with a null expiry.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            ActionUtils.next(fail, RWrapper.getString(R.string.qq_login_data_error));
        } else {
            // Written into the shared Tencent before the token holder is fetched, so getQQToken
            // returns these values and the wrapper's getters see them afterwards.
            tencent.setOpenId(openId);
            tencent.setAccessToken(token, expires);
            QQToken qqToken = tencent.getQQToken();
            UserInfo info = new UserInfo(context, qqToken);
            info.getUserInfo(loginListener);
        }
    }
}
