/*
 * Builds WeChat share requests for plain text or for a web page with an optional thumbnail, and
 * reports whether the user completed the share. Both share methods store the caller's callback,
 * build a WXMediaMessage, map the share type to a WeChat scene, and return whether api.sendReq
 * accepted the request. The later response reaches onSuccess, onCancel or onDenied, which pass
 * true or false and then clear the callback. Only one callback is held at a time, so a second
 * share before the first response replaces it.
 */
package com.caltaren.wrappers.wechat.share;

import android.graphics.Bitmap;

import com.caltaren.wrappers.ShareType;
import com.caltaren.wrappers.wechat.IWeChatOperate;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * 说明：分享
 */
public class WeChatShareOperate implements IWeChatOperate {
    private IWXAPI api;
    /**
     * The single pending callback; it is set by each share call and cleared once a response is
     * handled.
     */
    private OnNextAction<Boolean> resultAction;

    /**
     * Thumbnail width in pixels; the height follows the source bitmap's aspect ratio.
     */
    private static final int THUMB_SIZE = 166;

    public WeChatShareOperate(IWXAPI api) {
        this.api = api;
    }

    public boolean shareText(int type, String text, OnNextAction<Boolean> resultAction) {
        this.resultAction = resultAction;

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text also becomes the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = getScene(type);

        return api.sendReq(req);
    }

    public boolean shareWeb(int type, String url, String title, String desc, Bitmap bmp, OnNextAction<Boolean> resultAction) {
        this.resultAction = resultAction;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);

        if (null != bmp && !bmp.isRecycled()) {
            // scale the thumbnail to THUMB_SIZE width, keeping the aspect ratio
            float scale = bmp.getWidth() / (float) THUMB_SIZE;
            // scale is 0 only for a zero-width bitmap; resetting it to 1 avoids dividing by zero
            // below.
            if (scale == 0) {
                scale = 1;
            }
            // For a 500x300 bitmap, scale is 500/166 ≈ 3.012 and height is 300/3.012 ≈ 99.6, which
            // truncates to 99, giving a 166x99 thumbnail.
            int height = (int) (bmp.getHeight() / scale);
            // A very wide bitmap such as 2000x5 gives scale ≈ 12.05 and height ≈ 0.41, which
            // truncates to 0, so the thumbnail falls back to 166x166.
            if (height == 0) {
                height = THUMB_SIZE;
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, height, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 100; the resulting bytes become the message's thumbData.
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            msg.thumbData = baos.toByteArray();
        }

        msg.title = title;
        msg.description = desc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A random UUID tags this request's transaction; shareText leaves it unset.
        req.transaction = UUID.randomUUID().toString();
        req.message = msg;
        req.scene = getScene(type);

        return api.sendReq(req);
    }

    /**
     * Session chat is the default, so any type other than the circle or favourite types is sent to
     * a chat.
     */
    private int getScene(int type) {
        int scene = SendMessageToWX.Req.WXSceneSession;
        switch (type) {
            case ShareType.WE_CHAT_CIRCLE:
                scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case ShareType.WE_CHAT_FAVORITE:
                scene = SendMessageToWX.Req.WXSceneFavorite;
                break;
        }
        return scene;
    }

    @Override
    public int type() {
        return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
    }

    @Override
    public void onDenied(BaseResp resp) {
        if (null != resultAction) {
            // Denied and cancelled shares both report false.
            resultAction.onNext(false);
        }
        release();
    }

    @Override
    public void onCancel(BaseResp resp) {
        if (null != resultAction) {
            resultAction.onNext(false);
        }
        release();
    }

    @Override
    public void onSuccess(BaseResp resp) {
        if (null != resultAction) {
            resultAction.onNext(true);
        }
        release();
    }

    private void release() {
        resultAction = null;
    }
}
