/*
 * Shows a bottom share dialog and sends a topic link to a WeChat or QQ target picked in that
 * dialog. openShare hides the voice float button, shows the dialog and wires its cancel and share
 * actions. share builds the result callbacks and the link, then getPhoto loads the avatar with
 * Glide before dispatching by platform type. The dialog id and loaded bitmap live on the singleton
 * and are shared by every call. The dialog is dismissed and the float button restored after
 * dispatch, whether or not the avatar loaded.
 */
package com.galvafen.miao.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.wechat.WeChatWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.miao.view.ShareContentView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * 第三方分享统一工具类
 */

public class ThirdShareUtil {

    /**
     * Log tag used by the QQ failure callback in share().
     */
    private final String TAG = ThirdShareUtil.class.getSimpleName();

    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private static volatile ThirdShareUtil instance;

    // 显示框对象 ui的唯一id
    private String dialogUuid;

    /**
     * Written by getPhoto and read by share's callback; reset to null at the start of each share.
     */
    private Bitmap shareBitmap = null;

    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock stops two threads that both saw null from each creating one.
     */
    public static ThirdShareUtil getInstance(){

        if(instance == null) {
            synchronized (ThirdShareUtil.class){
                if (instance == null){
                    instance = new ThirdShareUtil();
                }
            }
        }

        return instance;
    }

    /**
     * @param activity activity
     * @param photo 分享图片
     * @param userName 用户名称
     * @param content 分享内容
     * @param topicId 跳转内容id
     */
    public void openShare(final Activity activity, final String photo
            , final String userName, final String content, final Long topicId){

        // The voice float button is hidden while the share dialog is open, and both the share and
        // cancel paths restore it.
        VoiceFloatWindowManagement.getInstance().hideImageBtn(false);

        ShareContentView shareContentView = new ShareContentView(activity);

        // show returns an id that is kept in the field so that both the cancel and share paths can
        // pass it to dismiss.
        dialogUuid = DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                .customView(shareContentView)
                .show();

        shareContentView.setCancelAction(new OnNextAction() {
            @Override
            public void onNext(Object param) {

                VoiceFloatWindowManagement.getInstance().hideImageBtn(true);

                DialogWrapper.getInstance().dismiss(dialogUuid);

            }
        });

        shareContentView.setShareAction(new OnNextAction() {
            @Override
            public void onNext(Object param) {

                // The param is cast to Integer as the platform type; only 0, 1, 3 and 4 send
                // anything in share, but any value still dismisses the dialog.
                share((Integer)param, activity, photo, userName, content, topicId);

            }
        });
    }

    /**
     * 分享到指定平台
     * @param shareType 分享平台类型
     */
    private void share(final Integer shareType, final Activity activity, final String photo
            , final String userName, final String content, final Long topicId){

        OnNextAction okAction = new OnNextAction() {
            @Override
            public void onNext(Object param) {
                ToastWrapper.showToast(R.string.share_success);
            }
        };

        OnNextAction failAction = new OnNextAction() {
            @Override
            public void onNext(Object param) {
                // Only the QQ paths use this, and they pass the reason as a String.
                LogWrapper.e(TAG, " qq share fail >>" + (String) param);
                ToastWrapper.showToast(R.string.share_fail);
            }
        };

        OnNextAction wxResult = new OnNextAction() {
            @Override
            public void onNext(Object param) {
                // Objects.equals with true treats a null result as failure.
                Boolean isSuccess = (Boolean) param;
                if (Objects.equals(isSuccess, true)) {
                    ToastWrapper.showToast(R.string.share_success);
                } else {
                    ToastWrapper.showToast(R.string.share_fail);
                }
            }
        };

        // A cancelled QQ share shows no toast.
        OnNextAction qqCancel = new OnNextAction() {
            @Override
            public void onNext(Object param) {

            }
        };

        // The converted URL is used both for the Glide load and as the single entry in the QQ
        // image list.
        final String logoUrl = AliOssTokenInfo.transferUrl(photo);

        ArrayList<String> imgs = new ArrayList<>();

        imgs.add(logoUrl);

        // 这里拼接跳转的链接
        final String shareUrl = String.format(Locale.getDefault(),"%s/platform/share/topic/%d/%d", "https://api.share-host.example", shareType, topicId);

        // The link above puts the type and topic id in the path, so type 3 with topic 42 ends in
        // /platform/share/topic/3/42; a null topicId formats as null.
        shareBitmap = null;

        // The callback runs once, when the load succeeds or fails, or right away when there is no
        // URL.
        getPhoto(logoUrl, new OnNextAction() {
            @Override
            public void onNext(Object param) {

                // shareBitmap lives on the singleton and is cleared before each load. The app logo
                // is decoded when no avatar was stored for this share.
                if(shareBitmap == null){

                    // 如果用户头像为空 或者获取头像失败 直接赋值 app logo
                    shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_share_logo);

                }

                // Types 0 and 1 go to WeChat with the bitmap; types 3 and 4 go to QQ with the
                // image URL list instead.
                switch (shareType){

                    case 0 :
                        WeChatWrapper.getInstance().shareWeb(0, shareUrl, userName,
                                content, shareBitmap, wxResult);
                        break;
                    case 1 :
                        WeChatWrapper.getInstance().shareWeb(1, shareUrl, userName,
                                content, shareBitmap, wxResult);
                        break;
                    case 3 :
                        QQWrapper.getInstance().share(3, activity, userName,
                                content, shareUrl, imgs, okAction, failAction, qqCancel);
                        break;
                    case 4 :
                        QQWrapper.getInstance().share(4, activity, userName,
                                content, shareUrl, imgs, okAction, failAction, qqCancel);
                        break;
                }

                // This runs as soon as the wrapper call returns, not after the result callbacks.
                VoiceFloatWindowManagement.getInstance().hideImageBtn(true);

                DialogWrapper.getInstance().dismiss(dialogUuid);

            }
        });

    }

    /**
     * 获取用户头像
     * @param photo 头像地址
     * @param action 回调
     */
    private void getPhoto(final String photo, final OnNextAction action){

        // A null or empty URL skips Glide, so the logo fallback is used.
        if(!TextUtils.isEmpty(photo)) {

            // Loading with the application context ties the request to the app lifecycle instead
            // of the activity's.
            Glide.with(BaseApp.getInstance()).asBitmap().load(photo)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Stored before the action runs so share's callback reads this bitmap
                            // and not the logo.
                            shareBitmap = resource;

                            ActionUtils.next(action);
                        }

                        // A failed load leaves shareBitmap unset, so share() falls back to the
                        // app logo.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 头像加载失败时仍继续分享
                            ActionUtils.next(action);
                        }
                    });
        } else {
            // 没有头像时仍继续分享
            ActionUtils.next(action);
        }
    }

}
