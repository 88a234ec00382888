/*
 * Sends chat messages to a group or to a single user through IMessageApi, either as a plain
 * request or as an image that is uploaded first and then announced as an image message. Text and
 * shared-content sends build one MessageSend.Request and run it through Api.load, which shows a
 * toast and finishes the calling Activity on success. Image sends check the network, scan the
 * picture for a QR code, upload it through WorkPublishHelper on an io thread and then post the
 * image message. If the publish bean carries text, that text is chained through the same text
 * path. EventBus events tell conversation screens to resync after a send.
 */
package com.galvafen.miao.circle.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared singleton that holds no per-send state, so each call builds its own request and
 * callbacks.
 */
public class SendMsgManager {
    private static final String TAG = SendMsgManager.class.getName();
    private static volatile SendMsgManager instance = null;

    /**
     * Double-checked locking: the volatile field makes the instance written inside the lock
     * visible to threads that skip the lock.
     */
    public static SendMsgManager getInstance() {
        if (instance == null) {
            synchronized (SendMsgManager.class) {
                if (instance == null) {
                    instance = new SendMsgManager();
                }
            }
        }
        return instance;
    }

    /**
     * storyId and shareUserId are copied only when greater than zero, so callers pass -1L to leave
     * them out. On success the Activity is finished whether or not a toast is shown. On a server
     * error code a failure toast appears only when isShowToast is true.
     */
    public void sendGroupMsg(Activity ctx, String content, Long groupId, Integer msgType, String objectId, Long storyId, boolean isShowToast, Long shareUserId) {
        MessageSend.Request request = new MessageSend.Request();
        request.content = content;
        request.groupId = groupId;
        request.messageType = msgType;

        if (storyId > 0) {
            request.storyId = storyId;
        }

        if (shareUserId > 0) {
            request.shareUserId = shareUserId;
        }

        if (!TextUtils.isEmpty(objectId)) {
            // 图片等取图片的key
            request.objectId = objectId;
        }
        // clientId is "an_" followed by the digits of the current millisecond time.
        request.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());
        Api.load(ctx, Api.api(IMessageApi.class, request).groupTalkSendBurn(request)
                , null, res -> {
                    // Only sends that show a toast post EventSyncConversation here; the image path
                    // posts its own events when there is no follow-up text.
                    if (isShowToast) {
                        Toast.makeText(ctx, RWrapper.getString(R.string.story_share_success), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventSyncConversation());
                    }
                    ctx.finish();
                }, err -> {
                }, (code, msg) -> {
                    if (isShowToast) {
                        Toast.makeText(ctx, RWrapper.getString(R.string.story_share_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Without a network only an error toast is shown and nothing is sent. The bean's single
     * LocalMedia is wrapped in a one-element list because the QR check and the conversion helper
     * take lists.
     */
    public void sendGroupImgMsg(QuickPublishBean quickPublicInfo, Activity ctx, Long groupId) {

        if(!NetWorkUtils.isNetworkConnected(ctx)){
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
        }else{
            List<LocalMedia> localMedias = new ArrayList<>();
            localMedias.add(quickPublicInfo.getLocalMedia());
            QrCodeUtil.detectionQrCode(localMedias, ctx, hasQrCode -> {
                // Objects.equals tolerates a null result, so only an explicit true blocks the send
                // with a hint toast.
                if (Objects.equals(hasQrCode, true)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                } else {
                    // get(0) takes the one WorkObj produced from the one-element list.
                    WorkObj obj = MeidaUtils.transferLocalMedia2WorkObj(localMedias).get(0);
                    startSendGroupMedia(obj,groupId,ctx,quickPublicInfo.getContent());
                }
            });
        }

    }

    /**
     * The title is the group id as text, so 42L gives "42", and it is passed to the upload
     * builder.
     */
    private void startSendGroupMedia(WorkObj obj,Long groupId,Activity ctx,String content) {
        String title = groupId + "";
        // An object key is generated under the OSS base path with the "chat" category only when
        // the media has none yet, so the upload and the later message use the same key.
        if (TextUtils.isEmpty(obj.getObjectId())) {
            obj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, obj, "chat"));
        }
        // flatMap builds the image message only after the upload observable emits the uploaded
        // works.
        Observable<MessageSend.Response> observable = WorkPublishHelper.buildUploadObservable(title, Collections.singletonList(obj), "chat")
                .flatMap(works -> buildSaveMediaGroupObservable(groupId, works));
        // Network work runs on io, and results come back on the main thread because the success
        // path shows toasts and finishes the Activity.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()))
                .doOnDispose(() -> {
                })
                .subscribe(response -> {
                    // Follow-up happens only when both the status check and the content check
                    // pass; any other response ends with no feedback.
                    if (BaseResponse.checkStatus(response) && BaseResponse.checkContent(response)) {
                        if (!TextUtils.isEmpty(content)) {
                            // With text, a second message of text type is sent with the toast on,
                            // and that call posts the sync event and finishes the Activity.
                            // Without text, the events are posted here and the Activity stays
                            // open.
                            sendGroupMsg(ctx,content, groupId, ChatMessageInfo.MESSAGE_TYPE_TEXT, null, -1L, true, -1L);
                        } else {
                            EventBus.getDefault().post(new EventSyncConversation());
                            EventBus.getDefault().post(new EventSubscribeNotification(-1L, -1L, groupId, -1L, "gm"));
                        }
                    }
                }, throwable -> {
                    // Upload or send failures are logged and handed to
                    // WorkPublishHelper.publishFail.
                    LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
                    WorkPublishHelper.publishFail(throwable);
                });
    }

    /**
     * Only the first work is used. Width, high and objectId come from the uploaded work, and
     * groupId is set only when it is non-null and positive.
     */
    private Observable<MessageSend.Response> buildSaveMediaGroupObservable(Long groupId, List<WorkObj> works) {
        WorkObj workObj = works.get(0);
        MessageSend.Request request = new MessageSend.Request();
        request.messageType = ChatMessageInfo.MESSAGE_TYPE_IMG;
        request.width = workObj.getWidth();
        request.high = workObj.getHigh();
        request.objectId = workObj.getObjectId();
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
        }
        return Api.api(IMessageApi.class, request).groupTalkSendBurn(request);
    }

    /**
     * Follows the same field rules as sendGroupMsg, and isWork picks sendMessageWorkBurn instead
     * of sendMessageBurn. A success that shows a toast also posts EventSubscribeNotification of
     * type "c2c" for toUserId.
     */
    public void sendChatMsg(Activity ctx, String content, Long toUserId, Integer msgType, String objectId, Long storyId, boolean isWork, boolean isShowToast, Long shareUserId) {
        MessageSend.Request request = new MessageSend.Request();
        request.content = content;
        request.toUserId = toUserId;
        request.messageType = msgType;

        if (storyId > 0) {
            request.storyId = storyId;
        }

        if (shareUserId > 0) {
            request.shareUserId = shareUserId;
        }

        if (!TextUtils.isEmpty(objectId)) {
            // 图片等取图片的key
            request.objectId = objectId;
        }
        request.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());
        Observable<MessageSend.Response> observable;
        if (isWork) {
            observable = Api.api(IMessageApi.class, request).sendMessageWorkBurn(request);
        } else {
            observable = Api.api(IMessageApi.class, request).sendMessageBurn(request);
        }
        Api.load(ctx, observable
                , null, res -> {
                    if (isShowToast) {
                        Toast.makeText(ctx, RWrapper.getString(R.string.story_share_success), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventSyncConversation());
                        EventBus.getDefault().post(new EventSubscribeNotification(-1L, toUserId, -1L, -1L, "c2c"));
                    }
                    ctx.finish();
                }, err -> {
                }, (code, msg) -> {
                    if (isShowToast) {
                        Toast.makeText(ctx, RWrapper.getString(R.string.story_share_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Mirrors sendGroupImgMsg for a single recipient, but the conversion to WorkObj happens inside
     * startSendMedia.
     */
    public void sendChatImgMsg(QuickPublishBean quickPublicInfo, Activity ctx, Long toUserId) {

        if(!NetWorkUtils.isNetworkConnected(ctx)){
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
        }else {
            List<LocalMedia> localMedias = new ArrayList<>();
            localMedias.add(quickPublicInfo.getLocalMedia());
            QrCodeUtil.detectionQrCode(localMedias, ctx, hasQrCode -> {
                if (Objects.equals(hasQrCode, true)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                } else {
                    startSendMedia(ctx, quickPublicInfo, toUserId);
                }
            });
        }

    }

    private void startSendMedia(Activity ctx,QuickPublishBean quickPublishBean, Long toUserId) {
        // Unlike the group path, the upload title here is empty.
        String title = "";
        List<LocalMedia> localMedias = new ArrayList<>();
        localMedias.add(quickPublishBean.getLocalMedia());
        WorkObj obj = MeidaUtils.transferLocalMedia2WorkObj(localMedias).get(0);
        if (TextUtils.isEmpty(obj.getObjectId())) {
            obj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, obj, "chat"));
        }
        Observable<MessageSend.Response> observable = WorkPublishHelper.buildUploadObservable(title, Collections.singletonList(obj), "chat")
                .flatMap(works -> buildSaveMediaObservable(toUserId, works));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()))
                .doOnDispose(() -> {
                })
                .subscribe(response -> {
                    if (BaseResponse.checkStatus(response) && BaseResponse.checkContent(response)) {
                        if (!TextUtils.isEmpty(quickPublishBean.getContent())) {
                            // The follow-up text is sent with isWork and isShowToast both false,
                            // so that call shows no toast and posts no events, but sendChatMsg
                            // still finishes the Activity on success.
                            sendChatMsg(ctx,quickPublishBean.getContent(), toUserId, ChatMessageInfo.MESSAGE_TYPE_TEXT, null, -1L, false, false, -1L);
                        } else {
                            EventBus.getDefault().post(new EventSyncConversation());
                            EventBus.getDefault().post(new EventSubscribeNotification(-1L, toUserId, -1L, -1L, "c2c"));
                        }
                    }
                }, throwable -> {
                    LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
                    WorkPublishHelper.publishFail(throwable);
                });
    }

    /**
     * toUserId is set unconditionally, unlike the positive check on groupId in the group variant.
     */
    private Observable<MessageSend.Response> buildSaveMediaObservable(Long toUserId, List<WorkObj> works) {
        WorkObj workObj = works.get(0);
        MessageSend.Request request = new MessageSend.Request();
        request.messageType = ChatMessageInfo.MESSAGE_TYPE_IMG;
        request.width = workObj.getWidth();
        request.high = workObj.getHigh();
        request.objectId = workObj.getObjectId();
        request.toUserId = toUserId;
        return Api.api(IMessageApi.class, request).sendMessageBurn(request);
    }


}
