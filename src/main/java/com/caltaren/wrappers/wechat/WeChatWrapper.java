/*
 * Lazily created singleton holding the app's one IWXAPI, plus login and share operators built on
 * it. The constructor reads the app id from manifest meta-data, registers it with the API, and
 * registers it again whenever the ACTION_REFRESH_WXAPP broadcast arrives. Share and login calls go
 * to the operators, which store the caller's callbacks. When onWeChatResp receives a response, it
 * picks the operator by the response type and the handler by the error code. That handler runs the
 * stored callback and then clears it.
 */
package com.caltaren.wrappers.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.caltaren.wrappers.wechat.login.WeChatLoginOperate;
import com.caltaren.wrappers.wechat.share.WeChatShareOperate;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

/**
 * 说明：微信包装器
 */
public class WeChatWrapper {
    private static final String META_WE_CHAT_APP_ID = "WeChatAppId";

    /**
     * The holder class Sub is initialised by the JVM on the first getInstance call, so the
     * instance is created lazily and only once.
     */
    public static WeChatWrapper getInstance() {
        return Sub.INSTANCE;
    }

    private static final class Sub {
        private static final WeChatWrapper INSTANCE = new WeChatWrapper();
    }

    private WeChatShareOperate shareOperate;
    private WeChatLoginOperate loginOperate;
    private IWXAPI api;

    private WeChatWrapper() {
        // A missing or empty app id throws NullPointerException on the first getInstance call, so
        // the singleton cannot exist without one.
        final String appId = AppUtils.getMetaData(BaseApp.getInstance(), META_WE_CHAT_APP_ID);
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("you must set WeChatAppId meta data in your AndroidManifest.xml!!!");
        }

        api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), appId, false);
        api.registerApp(appId);

        BaseApp.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registers the same app id captured from the constructor each time the refresh
                // broadcast is received.
                api.registerApp(appId);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));

        shareOperate = new WeChatShareOperate(api);
        loginOperate = new WeChatLoginOperate(api);
    }

    public void logout() {
        // Once unregistered, the only code shown here that registers again is the refresh
        // broadcast receiver.
        api.unregisterApp();
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    public boolean shareText(int type, String text, OnNextAction<Boolean> resultAction) {
        return shareOperate.shareText(type, text, resultAction);
    }

    public boolean shareWeb(int type, String url, String title, String desc, Bitmap bmp, OnNextAction<Boolean> resultAction) {
        return shareOperate.shareWeb(type, url, title, desc, bmp, resultAction);
    }

    public void login(OnNextAction<BaseResp> successAction, OnNextAction<BaseResp> failAction) {
        loginOperate.login(successAction, failAction);
    }

    /**
     * Matches the type() values of the two operators; any other response type yields null, which
     * onWeChatResp logs and drops.
     */
    private IWeChatOperate findWeChatOperate(int type) {
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            return loginOperate;
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            return shareOperate;
        }
        return null;
    }

    public void onWeChatResp(BaseResp resp) {
        final int type = resp.getType();
        LogWrapper.e(WeChatWrapper.class.getSimpleName(),
                "微信操作：" + type + ",返回数据：" + resp);
        IWeChatOperate operate = findWeChatOperate(type);
        if (operate == null) {
            LogWrapper.e(WeChatWrapper.class.getSimpleName(),
                    "没有对应的操作器");
            return;
        }

        // ERR_AUTH_DENIED has no break, so a denied response calls onDenied and then onCancel. For
        // a denied login, onDenied calls failAction and clears it, so onCancel finds null and
        // failAction runs once. Error codes not listed here reach no handler, and the stored
        // callbacks stay in place until the next request replaces them.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                operate.onDenied(resp);
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                operate.onCancel(resp);
                break;
            case BaseResp.ErrCode.ERR_OK:
                operate.onSuccess(resp);
                break;
        }
    }

}
