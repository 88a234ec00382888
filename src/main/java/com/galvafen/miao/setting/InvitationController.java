/*
 * Loads and creates the invite code for InvitationActivity, runs a countdown while the code is not
 * yet available, and shares an invite link. inviteCode fetches the code info and either shows it
 * at once or, when the server reports a non-zero wait in seconds, starts a CountDownTimer. That
 * timer's finish calls inviteCode again, so the load repeats until the wait comes back as 0.
 * createInvite replaces the cached codeInfo and redraws the screen. share first asks LinkedWrapper
 * for a link and only then sends it to WeChat or QQ; codeInfo is the state the activity reads
 * through getCodeInfo and getCodeTimes.
 */
package com.galvafen.miao.setting;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;

import com.caltaren.wrappers.linked.ILinkedCallback;
import com.caltaren.wrappers.linked.LinkedWrapper;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.caltaren.wrappers.wechat.WeChatWrapper;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.me.InviteCodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class InvitationController {

    protected String TAG = InvitationController.class.getSimpleName();

    InvitationActivity activity;

    /**
     * Latest code info from the server; null until the first successful load or create.
     */
    private InviteCodeInfo codeInfo;

    /**
     * Tick length for the countdown, so the time label updates once a second.
     */
    private final Long COUNTDOWN_INTERVAL = 1000L;//倒计时时间间隔(毫秒)

    private CountDownTimer mCountDownTimer;

    public InvitationController(InvitationActivity activity) {
        this.activity = activity;
    }

    void inviteCode() {

        Api.load(activity,
                Api.api(IUserApi.class).inviteCode(),
                response -> {

                    // A response without content is ignored, which leaves the screen as it was.
                    if (BaseResponse.checkContent(response)) {

                        codeInfo = response.getContent();
                        // A null seconds value counts as 0. Example: 0 shows the code at once,
                        // while 90 starts a 90000 ms countdown.
                        int seconds = codeInfo.getSeconds() == null ? 0 : codeInfo.getSeconds();
                        if (seconds == 0) {
                            activity.showCode();
                        } else {
                            countDown(seconds * 1000);
                        }
                    }

                },
                response -> {

                }, (status, message) -> ToastWrapper.showToast(message));
    }

    void createInvite() {
        Api.load(activity,
                Api.api(IUserApi.class).createCode(),
                response -> {
                    // Only a response with content replaces codeInfo; showCode then reads the new
                    // times value to restyle the copy button.
                    if (BaseResponse.checkContent(response)) {
                        codeInfo = response.getContent();
                        activity.showCode();
                    }

                },
                response -> {
                },
                (status, message) -> ToastWrapper.showToast(message));
    }

    //分享
    public void share(Integer shareType) {

        String content = RWrapper.getString(R.string.setting_share_content);
        // The share link is produced asynchronously. Every platform call below runs only after the
        // link arrives, and a failure only shows the message.
        LinkedWrapper.getInstance().generateShareUrl(activity, GlobalConfig.CHANNEL, null, RWrapper.getString(R.string.home_app_name), null, new ILinkedCallback<String>() {

            @Override
            public void onSuccess(String shareUrl) {

                // QQ reports success, failure and cancel through separate callbacks, while WeChat
                // reports a single Boolean that wxResult handles.
                OnNextAction<JSONObject> okResult = ok -> {
                    ToastWrapper.showToast(R.string.share_success);
                };

                OnNextAction<String> failResult = fail -> {
                    LogWrapper.e(TAG, " qq share fail >>" + fail);
                    ToastWrapper.showToast(R.string.share_fail);
                };

                OnNextAction<Boolean> wxResult = result -> {
                    // Objects.equals treats a null result as a failed share.
                    if (Objects.equals(result, Boolean.TRUE)) {
                        ToastWrapper.showToast(R.string.share_success);
                    } else {
                        ToastWrapper.showToast(R.string.share_fail);
                    }
                };

                OnNextAction cancel = ok -> {
                };


                // The QQ targets take image URLs, so the logo goes into a list; the WeChat targets
                // get the bundled logo decoded as a bitmap instead.
                String logoUrl = AliOssTokenInfo.transferUrl("workshop/soup/authorize/icon_share_logo.png");

                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(logoUrl);

                Map<String, String> eventMap = new HashMap<>();

                //分享
                switch (shareType) {
                    // The two WeChat cases differ only in the first argument to shareWeb, 0 here
                    // and 1 below, which selects the target.
                    case 0: {
                        //会话
                        WeChatWrapper.getInstance().shareWeb(0, shareUrl, RWrapper.getString(R.string.home_app_name), content, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_share_logo), wxResult);
                        eventMap.put("share_type", "WeChat");
                        break;
                    }

                    case 1: {
                        //朋友圈
                        WeChatWrapper.getInstance().shareWeb(1, shareUrl, RWrapper.getString(R.string.home_app_name), content, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_share_logo), wxResult);
                        eventMap.put("share_type", "WeChatCircle");
                        break;
                    }

                    case 3: {
                        QQWrapper.getInstance().share(3, activity, RWrapper.getString(R.string.home_app_name), content, shareUrl, imgs, okResult, failResult, cancel);
                        eventMap.put("share_type", "QQ");
                        break;
                    }

                    case 4: {
                        QQWrapper.getInstance().share(4, activity, RWrapper.getString(R.string.home_app_name), content, shareUrl, imgs, okResult, failResult, cancel);
                        eventMap.put("share_type", "QQ_ZONE");
                        break;
                    }

                    // An unknown share type sends nothing, but the statistics event below is still
                    // recorded, with an empty map.
                    default:
                        break;
                }

                StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_share", eventMap);

            }

            @Override
            public void onFail(int status, String message) {
                ToastWrapper.showToast(message);
            }

        });

    }

    public InviteCodeInfo getCodeInfo() {
        return codeInfo;
    }

    /**
     * A null times value counts as 0. codeInfo itself must already be loaded, since it is
     * dereferenced here.
     */
    public int getCodeTimes() {
        return codeInfo.getTimes() == null ? 0 : codeInfo.getTimes();
    }

    /**
     * Shows the countdown panel before the first tick, so the code panel stays hidden for the
     * whole wait.
     */
    public void countDown(int millisInFuture) {
        activity.showCountDown(true);

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(millisInFuture, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isDestroyed()) {
                    cancel();
                    return;
                }
                // Splits the remaining time into clock parts. Example: 3725000 ms is 3725 s,
                // giving 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. Hours are not
                // wrapped, so 100 hours shows as 100:00:00.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / 1000) / 60 % 60);
                int hours = (int) ((millisUntilFinished / 1000) / 3600);
                String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                activity.showCountDown("" + time);
            }

            @Override
            public void onFinish() {
                if (activity.isDestroyed()) {
                    return;
                }
                // Reloads the code instead of showing it directly, so the server decides whether
                // the wait is over; a fresh non-zero wait starts a new timer.
                inviteCode();
            }
        };
        mCountDownTimer.start();
    }

}
