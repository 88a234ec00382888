/*
 * Shows one voice call screen and drives it from EventBus events. onCreate starts the voice
 * service, registers for events and then either reuses the IMController kept in IMVoiceDataManager
 * or builds a new one from intent extras, stores it and requests user info and a token. The
 * subscribers fill in the name and avatar, store the token, switch the layout into the in-call
 * state and update the call time. The static IMVoiceViewManager.isGetPermission tag is set in
 * onCreate, read in onResume and onUserLeaveHint, and reset in onUserLeaveHint.
 */
package com.jalvovio.im.voice.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jalvovio.im.R;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.eventbus.IMVoiceGetTokenSuccessEb;
import com.jalvovio.im.voice.eventbus.IMVoiceUpdateCallTimeEb;
import com.jalvovio.im.voice.eventbus.IMVoiceUpdateUserInfoEb;
import com.jalvovio.im.voice.eventbus.IMVoiceUserJoined;
import com.jalvovio.im.voice.manager.FloatBtnManager;
import com.jalvovio.im.voice.manager.IMManager;
import com.jalvovio.im.voice.manager.IMVoiceDataManager;
import com.jalvovio.im.voice.manager.IMVoiceViewManager;
import com.jalvovio.im.voice.notify.IMNotifyUtil;
import com.jalvovio.im.voice.util.GetUserNameUtil;
import com.jalvovio.im.voice.util.StateBarUtil;
import com.jalvovio.im.voice.util.VoiceRingtoneUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMVoiceActivity extends Activity {

    private static final String TAG = IMVoiceActivity.class.getName();

    private IMController imController;

    private IMVoiceViewManager imVoiceViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWrapper.e(TAG, "IMVoiceActivity onCreate() .");
        StateBarUtil.setStateBarBg(this);
        setContentView(R.layout.activity_i_m_voice);
        IMManager.getInstance().startVoiceService();
        // Registering before initData matters: in the reuse branch initData posts an
        // IMVoiceUpdateUserInfoEb, and this activity must already be subscribed to receive it.
        EventBus.getDefault().register(this);
        initData();

        // Read after initData. A missing extra gives INTENT_TAG_GET_PERMISSION_NO (-1), so a plain
        // launch has no permission flow pending.
        IMVoiceViewManager.isGetPermission = getIntent().getIntExtra(IMConstant.INTENT_TAG_GET_PERMISSION_KEY, IMConstant.INTENT_TAG_GET_PERMISSION_NO);
    }

    /**
     * 网络+Token的初始化
     */
    private void initData() {
        if (IMVoiceDataManager.getInstance().getImController() != null) {
            //复用内存中已有的通话控制器
            imController = IMVoiceDataManager.getInstance().getImController();
            // The view manager is assigned before the post on the next line, because the user info
            // subscriber writes into its views.
            imVoiceViewManager = new IMVoiceViewManager(this, imController);
            EventBus.getDefault().post(new IMVoiceUpdateUserInfoEb(IMVoiceDataManager.getInstance().getUserInfo()));
        } else {
            //保存进内存
            Long userIdCalled = getIntent().getLongExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, -1L);
            PreWrapper.putLong(IMConstant.LAST_TIME_VOICE_CALLED_ID, IMConstant.LAST_TIME_VOICE_CALLED_ID, userIdCalled);
            Long userIdCall = getIntent().getLongExtra(IMConstant.KEY_CHAT_USER_ID_CALL, -1L);
            boolean isCalled = getIntent().getBooleanExtra(IMConstant.IS_CALLED, false);
            String nickName = getIntent().getStringExtra(IMConstant.INTENT_KEY_NICKNAME);
            // The controller must exist before the view manager, which takes it. Storing it in
            // IMVoiceDataManager makes a later onCreate take the reuse branch instead of starting
            // a new call.
            imController = new IMController(userIdCalled, isCalled, userIdCall);
            imVoiceViewManager = new IMVoiceViewManager(this, imController);
            IMVoiceDataManager.getInstance().setNickName(nickName);
            IMVoiceDataManager.getInstance().setImController(imController);

            imController.getUserInfo();
            imController.getToken();
            VoiceRingtoneUtil.getInstance().startPlay(IMManager.application);
        }
    }

    /**
     * super is not called, so the back key never closes the call screen.
     */
    @Override
    public void onBackPressed() {
        //不允许回退
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus事件处理
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMVoiceUserJoined imVoiceUserJoined) {
        // Runs once the other side joins. It stops the ringtone, replaces the tip text with the
        // call timer and starts it, shows the caller control area, and enables the silence and mic
        // buttons.
        IMController.isStartCall = true;
        VoiceRingtoneUtil.getInstance().stopPlay();
        //开始通话
        imVoiceViewManager.tipTv.setVisibility(View.GONE);
        imVoiceViewManager.voiceTimeTv.setVisibility(View.VISIBLE);
        IMVoiceDataManager.getInstance().startTimer();
        //操作区域
        imVoiceViewManager.calledRela.setVisibility(View.GONE);
        imVoiceViewManager.callRela.setVisibility(View.VISIBLE);
        imVoiceViewManager.callSilence.setClickable(true);
        imVoiceViewManager.callMic.setClickable(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMVoiceUpdateUserInfoEb imVoiceUpdateUserInfoEb) {
        IMVoiceDataManager.getInstance().setUserInfo(imVoiceUpdateUserInfoEb.userInfo);
        // userInfo must be non-null here. The name arrives through the callback, possibly after
        // this method returns, while the avatar is loaded with a circular crop and falls back to
        // the default icon on error.
        GetUserNameUtil.getUserName(imVoiceUpdateUserInfoEb.userInfo.getUserId(), new GetUserNameUtil.GetUserNameCallBack() {
            @Override
            public void getUserName(String name) {
                imVoiceViewManager.userNameTv.setText(name);
            }
        });
        String url = AliOssTokenInfo.transferUrl(imVoiceUpdateUserInfoEb.userInfo.getPhoto());
        GlideApp.with(this)
                .load(url)
                .circleCrop()
                .error(R.drawable.icon_default_avatar_title)
                .into(imVoiceViewManager.avaterImg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMVoiceGetTokenSuccessEb imVoiceGetTokenSuccessEb) {
        IMVoiceDataManager.getInstance().setToken(imVoiceGetTokenSuccessEb.token);
        // Only the calling side, where the static IMController.isCalled is false, checks
        // permissions when the token arrives.
        if (!IMController.isCalled) {
            //授权
            imVoiceViewManager.checkSelfPermission();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMVoiceUpdateCallTimeEb imVoiceUpdateCallTimeEb) {
        imVoiceViewManager.voiceTimeTv.setText(imVoiceUpdateCallTimeEb.time);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handled by the view manager that requested them.
        imVoiceViewManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen hides the floating button and clears the call notification.
        FloatBtnManager.getInstance().hideFloatBtn();
        IMNotifyUtil.getInstance().cancelIMNotify();
        if (IMVoiceViewManager.isGetPermission != IMConstant.INTENT_TAG_GET_PERMISSION_NO) {
            FloatBtnManager.getInstance().openSetting(IMVoiceViewManager.isGetPermission);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When the user leaves with no permission flow pending, the call moves to a floating
        // dialog and the screen closes. With a pending tag, for example FLOAT (0), the first leave
        // only resets the tag to -1, and the next leave shows the dialog and finishes.
        if (IMVoiceViewManager.isGetPermission == IMConstant.INTENT_TAG_GET_PERMISSION_NO) {
            FloatBtnManager.getInstance().showFloatDialog(this, imController);
            finish();
        }
        //重置
        IMVoiceViewManager.isGetPermission = IMConstant.INTENT_TAG_GET_PERMISSION_NO;
    }
}
