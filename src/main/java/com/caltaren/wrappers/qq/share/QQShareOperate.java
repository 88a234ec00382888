/*
 * Builds share parameter bundles for QQ chat or Qzone, hands them to the Tencent SDK, and routes
 * the later result back to the caller. share() wraps the ok, fail and cancel callbacks in a new
 * QQUiListener, stores it in shareListener, and picks one of two private builders by type.
 * onActivityResult later forwards matching request codes to Tencent.onActivityResultData with that
 * same stored listener, so share must run before the result arrives. A type that matches neither
 * share type still replaces the listener but sends nothing.
 */
package com.caltaren.wrappers.qq.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caltaren.wrappers.OperateType;
import com.caltaren.wrappers.ShareType;
import com.caltaren.wrappers.qq.IQQOperate;
import com.caltaren.wrappers.qq.QQUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQShareOperate implements IQQOperate {

    private Tencent tencent;
    private String appId;

    /**
     * Replaced on every share call, so only the most recent share's callbacks receive a result.
     */
    private IUiListener shareListener;

    public QQShareOperate(Tencent tencent, String appId){
        this.tencent = tencent;
        this.appId = appId;
    }

    @Override
    public int type() {
        return OperateType.TYPE_SHARE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share request, 10104: Qzone share request
        if ((requestCode == 10103
                || requestCode == 10104)
                && shareListener != null) {
            // Results that arrive before any share call are dropped because the listener is still
            // null.
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    public void share(int type,
                      Activity act,
                      String title,
                      String desc,
                      String url,
                      ArrayList<String> imgs,
                      OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail,
                      OnNextAction cancel){
        // Created before dispatch so that both builders can pass it to the SDK and
        // onActivityResult can reuse it.
        shareListener = new QQUiListener(ok, fail, cancel);

        if (type == ShareType.QQ_CHAT) {
            shareToQQ(act, title, desc, url, imgs, ok, fail, cancel);
        } else if (type == ShareType.QQ_ZONE) {
            shareToQzone(act, title, desc, url, imgs, ok, fail, cancel);
        }
    }

    private void shareToQQ(Activity act,
                      String title,
                      String desc,
                      String url,
                      ArrayList<String> imgs,
                      OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail,
                      OnNextAction cancel){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        // Unlike the Qzone bundle, only the first image is sent here, as a single string; an empty
        // or null list sends no image key.
        if (imgs != null && !imgs.isEmpty()){
            params.putString("imageUrl", imgs.get(0));
        }
        tencent.shareToQQ(act, params, shareListener);
    }

    private void shareToQzone(Activity act,
                      String title,
                      String desc,
                      String url,
                      ArrayList<String> imgs,
                      OnNextAction<JSONObject> ok,
                      OnNextAction<String> fail,
                      OnNextAction cancel){
        Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        if (imgs != null && !imgs.isEmpty()) {
            // Qzone takes the whole list under the same key, stored as a string array list rather
            // than one string.
            params.putStringArrayList("imageUrl", imgs);
        }
        tencent.shareToQzone(act, params, shareListener);
    }

}
