/*
 * Handlers that WeChatWrapper routes a WeChat response to, split into denied, cancelled and
 * successful outcomes.
 */
package com.caltaren.wrappers.wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 说明：微信操作
 */
public interface IWeChatOperate {
    int type();

    void onDenied(BaseResp resp);

    void onCancel(BaseResp resp);

    void onSuccess(BaseResp resp);
}
