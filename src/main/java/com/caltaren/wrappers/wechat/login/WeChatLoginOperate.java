/*
 * Starts a WeChat authorisation request and later reports its outcome. login stores the success
 * and fail callbacks and then sends a SendAuth request. The response comes back through the
 * IWeChatOperate methods, each of which runs at most one callback and then clears both. Calling
 * login again before a response arrives replaces the stored callbacks.
 */
package com.caltaren.wrappers.wechat.login;

import com.caltaren.wrappers.wechat.IWeChatOperate;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

/**
 * 说明：登录
 */
public class WeChatLoginOperate implements IWeChatOperate {
    private IWXAPI api;
    private OnNextAction<BaseResp> successAction;
    private OnNextAction<BaseResp> failAction;

    public WeChatLoginOperate(IWXAPI api) {
        this.api = api;
    }

    public void login(OnNextAction<BaseResp> successAction, OnNextAction<BaseResp> failAction) {
        this.successAction = successAction;
        this.failAction = failAction;

        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for user-info authorisation; the state string is sent along with the
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";

        api.sendReq(req);
    }

    @Override
    public int type() {
        return ConstantsAPI.COMMAND_SENDAUTH;
    }

    @Override
    public void onDenied(BaseResp resp) {
        if (null != failAction) {
            failAction.onNext(resp);
        }
        release();
    }

    @Override
    public void onCancel(BaseResp resp) {
        if (null != failAction) {
            failAction.onNext(resp);
        }
        release();
    }

    @Override
    public void onSuccess(BaseResp resp) {
        if (null != successAction) {
            successAction.onNext(resp);
        }
        release();
    }

    /**
     * Clearing both callbacks makes any further response for the same request a no-op, such as the
     * onCancel that follows onDenied in WeChatWrapper.
     */
    private void release() {
        successAction = null;
        failAction = null;
    }
}
