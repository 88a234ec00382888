/*
 * Exposes one QQ SDK Tencent instance and routes login, user-info, logout and share requests to a
 * login operate and a share operate that receive that same Tencent object and app id. The app id
 * comes from the application's manifest meta-data during construction, and construction fails if
 * none is set. The token and session getters read directly from Tencent, so they reflect whatever
 * the login operate last stored there. Callers must pass their activity results to
 * onActivityResult for the SDK login flow to reach its listener.
 */
package com.caltaren.wrappers.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.caltaren.wrappers.qq.login.QQLoginOperate;
import com.caltaren.wrappers.qq.share.QQShareOperate;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.Tencent;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQWrapper {

    private static final String TAG = QQWrapper.class.getName();
    private Tencent tencent;
    private QQLoginOperate loginOperate;
    private QQShareOperate shareOperate;
    private String appId;

    public QQWrapper() {
        try {
            // Reads QQ_APP_ID as an int; Bundle.getInt returns 0 for a missing key or a value of
            // another type, so 0 is treated as unset and appId stays null.
            ApplicationInfo info = BaseApp.getInstance().getPackageManager()
                    .getApplicationInfo(BaseApp.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            int id = info.metaData.getInt(QQ_APP_ID);
            if (0 != id) {
                appId = String.valueOf(id);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached with an empty appId when the entry is absent, zero or non-integer, or when the
        // package lookup failed; the exception stops construction before any SDK objects exist.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(
                    "you must set mete data QQ_APP_ID in AndroidManifest!");
        }
        tencent = Tencent.createInstance(appId, BaseApp.getInstance());
        loginOperate = new QQLoginOperate(tencent, appId);
        shareOperate = new QQShareOperate(tencent, appId);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that thread-safe. If the constructor throws, that first call fails with
     * ExceptionInInitializerError and later calls fail with NoClassDefFoundError instead of
     * retrying.
     */
    private static final class Sub {
        private static final QQWrapper INSTANCE = new QQWrapper();
    }

    public static QQWrapper getInstance() {
        return Sub.INSTANCE;
    }

    /////////////////////////////////////////////////////////////////////////////

    //QQ

    /////////////////////////////////////////////////////////////////////////////

    /**
     * 判断QQ登陆状态
     */
    public boolean isSessionValid() {
        return tencent.isSessionValid();
    }

    /**
     * 获取openId
     */
    public String getOpenId() {
        return tencent.getOpenId();
    }

    /**
     * 获取Token持有类
     */
    public QQToken getQQToken() {
        return tencent.getQQToken();
    }

    /**
     * 获取access token
     */
    public String getAccessToken() {
        return tencent.getAccessToken();
    }

    //===============================login start

    /**
     * 登陆
     */
    public void login(Activity act, String scope, OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail, OnNextAction cancel) {
        // Exceptions from the login operate are printed and swallowed, so none of ok, fail or
        // cancel is called for them; the loginServerSide overloads below have no such guard and
        // let exceptions reach the caller.
        try {
            loginOperate.login(act, scope, ok, fail, cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆
     */
    public void login(Fragment fragment, String scope, OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail, OnNextAction cancel) {
        try {
            loginOperate.login(fragment, scope, ok, fail, cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转应用authorize页面用于拉起QQ登陆，支持全部Android系统。获取token即access token
     */
    public void loginServerSide(Activity act, String scope, OnNextAction<JSONObject> ok,
                                OnNextAction<String> fail, OnNextAction cancel) {
        loginOperate.loginServerSide(act, scope, ok, fail, cancel);
    }

    /**
     * 跳转应用authorize页面用于拉起QQ登陆，支持全部Android系统。获取token即access token
     */
    public void loginServerSide(Fragment fragment, String scope, OnNextAction<JSONObject> ok,
                                OnNextAction<String> fail, OnNextAction cancel) {
        loginOperate.loginServerSide(fragment, scope, ok, fail, cancel);
    }

    public void logout(Context context) {
        loginOperate.logout(context);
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
        // A null values object raises a NullPointerException inside the login operate that ends
        // here with only a stack trace, so the caller gets no callback.
        try {
            loginOperate.getUserInfo(context, values, ok, fail, cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * activity result回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is given to both operates; the login operate acts only on the SDK's login
        // request code and only when a login listener exists.
        loginOperate.onActivityResult(requestCode, resultCode, data);
        shareOperate.onActivityResult(requestCode, resultCode, data);
    }

    //===============================login end

    //===============================share start

    /**
     * 分享
     *
     * @param type     分享类型
     * @param act      当前activity
     * @param title    标题
     * @param desc     描述
     * @param url      跳转链接
     * @param imgs     图片列表
     * @param ok       成功回调
     * @param fail     失败回调
     * @param cancel   取消回调
     */
    public void share(int type, Activity act, String title, String desc, String url,
                      ArrayList<String> imgs, OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail, OnNextAction cancel) {
        shareOperate.share(type, act, title, desc, url, imgs, ok, fail, cancel);
    }

    //===============================share end

    /////////////////////////////////////////////////////////////////////////////

    //KEY

    /////////////////////////////////////////////////////////////////////////////

    public static final String SCOPE_GET_USER_INFO = "get_simple_userinfo";
    /**
     * Values for the scope argument of login and loginServerSide.
     */
    public static final String SCOPE_GET_ALL = "all";

    public static final String KEY_NICK_NAME = "nickname";// 返回用户昵称	支持
    public static final String KEY_PHOTO_50 = "figureurl_1";// 返回大小为50*50像素的QQ空间头像URL。	支持
    public static final String KEY_PHOTO_100 = "figureurl_2";// 返回大小为100*100像素的QQ空间头像URL。	支持

    /**
     * getUserInfo reads the first three keys from a login result; access_token and openid must be
     * non-empty, while expires_in may be absent.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_EXPIRES_IN = "expires_in";
    public static final String KEY_GENDER = "gender";

    /**
     * Name of the manifest meta-data entry read in the constructor; its value must be stored as a
     * non-zero integer.
     */
    private static final String QQ_APP_ID = "QQ_APP_ID";
}
