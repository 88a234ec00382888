/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to WeChatWrapper with this
 * activity as the handler. Requests are only logged. Responses are logged, forwarded to
 * WeChatWrapper, and then the activity finishes, so it stays open only until a response arrives.
 */
package com.galvafen.miao.vivo.wxapi;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.caltaren.wrappers.wechat.WeChatWrapper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getName();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android 8.0 (API 26) gets the app's WeChatTheme, and other versions get the translucent
        // system theme; the theme is set before super.onCreate so the window uses it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.WeChatTheme);
        } else {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
        super.onCreate(savedInstanceState);
        WeChatWrapper.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogWrapper.e(TAG, "-- onReq --:" + JsonUtils.toString(baseReq));

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogWrapper.e(TAG, "-- onResp --:" + JsonUtils.toString(baseResp));
        WeChatWrapper.getInstance().onWeChatResp(baseResp);
        finish();
    }
}
