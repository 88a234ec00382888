/*
 * Runs a one-to-one voice call screen on top of an app-wide VoiceCallController, which holds the
 * RTC engine, the token, the active group id and the call start time. onCreate checks the
 * controller's group id to pick a path: an empty id starts a new call, and any other id reopens a
 * call already in progress. For a new outgoing call, the server is first asked whether the peer's
 * channel is busy; a network probe may follow, and the join happens once a token is ready. An
 * incoming call waits for the accept button instead. Engine callbacks update the layout, the
 * chronometer and a 20-second countdown, and leaving the channel sends a release or cancel request
 * whose response finishes the screen through clearData.
 */
package com.galvafen.miao.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvafen.miao.App;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.BeforeCallEventHandler;
import com.galvafen.miao.chat.group.DuringCallEventHandler;
import com.galvafen.miao.chat.group.MusicController;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.CircleImageView;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.voiceCall.AgoraToken;
import com.galvafen.mini.api.business.voiceCall.InChatChannel;
import com.galvafen.mini.api.business.voiceCall.JoinChattingGroup;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.api.interfaces.IVoiceCallApi;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.user.UserInfoManager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallActivity extends BaseFloatActivity implements View.OnClickListener, DuringCallEventHandler, BeforeCallEventHandler {
    private String TAG = "VoiceCallActivity";
    /**
     * Intent extra names read by getIntentData. The peer id is a long extra that defaults to -1
     * when it is missing.
     */
    private String KEY_CHAT_USER_ID = "KeyChatUserId";//聊天对象Id key值
    private String IS_CALLED = "is_called";//是否被呼叫 key值
    private static final int PERMISSION_REQ_ID = 22;//录音权限请求码
    private static final String[] REQUESTED_PERMISSIONS =//录音权限
            {
                    Manifest.permission.RECORD_AUDIO,
            };
    /**
     * The peer id's decimal string is the channel name in every server and engine request. The
     * same string is compared with the controller's group id to tell whether a stored call belongs
     * to this peer.
     */
    private Long fromUserId;//聊天对象Id
    private long userId;//当前用户Id
    private boolean isCalled;//是否被呼叫
    private boolean isChatting = false;//正在聊天
    private boolean isSilence = false;//静音状态：关闭
    private boolean micOpen = true;//麦克风状态：开启
    private boolean isTokenCreate = false;//token状态
    /**
     * joinChannel sets this when no token exists yet and asks for one. createToken's success
     * handler clears it and repeats the join, so the join runs once after the token arrives.
     */
    private boolean joinPending = false;//token生成后加入频道
    /**
     * Controls whether clearData finishes the activity. It is set when the countdown ends and by
     * the cancel and release responses.
     */
    private boolean timeOut = false;//超时
    /**
     * Read in onLeaveChannel to choose the server request. A peer who joined leads to
     * releaseChannelLink; otherwise cancelChannelLink is sent.
     */
    private boolean otherJoined = false;//对方接入
    /**
     * Wall-clock milliseconds taken in onJoinChannelSuccess. onUserJoined measures the peer's
     * delay from this value.
     */
    private long startTime;//电话接通时间
    private VoiceCallController voiceCallController; //语音通话Controller
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    private MusicController musicController;//语音播放Controller
    private TextView timeTv, nameTv; //连接状态/连接时间，用户名
    private RelativeLayout joinedLayout; //接通页面
    private Chronometer chronometer;
    private LinearLayout calledLayout, titleLayout; //被呼叫界面(语音聊天界面的父布局)，标题栏
    private CircleImageView avatarIv, backIv; //用户头像，返回
    private ImageView acceptIv, finishIv, rejectIv, silenceIv, micIv;//接听，挂断，拒绝，静音，麦克风
    private CountDownTimer countDownTimer;//超时连接计时
    /**
     * Used both as the countdown length and as the longest accepted gap between this side joining
     * and the peer joining. For example, a peer arriving 21000 ms after startTime is only logged,
     * and the chronometer does not start.
     */
    private long LIMIT_TIME = 20000L;//拨号/被叫规定时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        // Views must be bound first, because immersionBar uses titleLayout and the later steps
        // touch timeTv, chronometer and the layouts.
        initViews();    //初始化控件
        immersionBar
                .fitsSystemWindows(true)
                .titleBar(titleLayout)
                .statusBarColor(R.color.singleChat_voice_time_bg)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.singleChat_voice_time_bg)
                .init();
        // When the id extra is missing, finish() is called inside, but onCreate keeps running the
        // remaining steps with -1 as the peer id.
        getIntentData();
        // The controller must be set before getGroupId below. Without it getGroupId returns null,
        // and every launch would take the new-call branch.
        initControllers();//初始化控制类
        getUserInfo(fromUserId);
        // The token is requested at once, so a later joinChannel usually finds isTokenCreate true.
        // If the token has not arrived, the join waits through joinPending.
        createToken();//生成token
        // An empty group id means the controller records no call, so this is a new call. Otherwise
        // the screen is being reopened over an ongoing call.
        if (TextUtils.isEmpty(getGroupId())) {
            // The timer is only created here. onJoinChannelSuccess starts it, and only on the
            // calling side, where it waits for the peer to join.
            countDownTimer = new CountDownTimer(LIMIT_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogWrapper.e(TAG, millisUntilFinished / 1000 + "");
                }

                @Override
                public void onFinish() {
                    // Setting timeOut lets a later clearData finish the screen. The busy dialog's
                    // confirm button calls close, which leaves the channel if a call is active and
                    // otherwise finishes.
                    timeOut = true;
                    cancel();
                    showDialog();
                }
            };
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(isCalled ? RWrapper.getString(R.string.invite_to_join_channel) : RWrapper.getString(R.string.waiting_for_answer));
            chronometer.setVisibility(View.GONE);
            // The callee sees the accept and reject layout, while the caller goes straight to the
            // joined controls.
            showLayout(isCalled);
            // The silence and mic buttons stay disabled until onJoinChannelSuccess enables them,
            // so the controller is not toggled before joining.
            setImageClickAble(false);
            // Only the caller sends the request here, and only when the permission is already
            // granted. Otherwise onRequestPermissionsResult sends it after the grant.
            if (!isCalled && checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)) {
                sendConnectRequest();
            }
        } else {
            showLayout(isCalled);
            // A stored start time of 0 leaves the channel at once. A positive time whose group id
            // matches this peer resumes the chronometer, and any other value changes nothing on
            // screen.
            long tempTime = getSingleChatStartTime();
            isChatting = true;
            if (tempTime == 0) {
                leaveChannel();
            } else if (tempTime > 0 &&
                    !TextUtils.isEmpty(String.valueOf(fromUserId)) &&
                    TextUtils.equals(String.valueOf(fromUserId), getGroupId())) {
                timeTv.setVisibility(View.GONE);
                chronometer.setVisibility(View.VISIBLE);
                // The chronometer base is on the elapsedRealtime clock, but the stored start is
                // wall-clock time, so the elapsed wall time is subtracted. For example, a call
                // that started 65000 ms ago gives base = elapsedRealtime() - 65000, and the
                // display shows 01:05.
                chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - tempTime));
                chronometer.start();
            }
        }
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so onFinish cannot open a dialog on a destroyed screen. The
        // handler is removed because the controller is app-wide and would keep sending engine
        // callbacks to this instance.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (voiceCallController != null) {
            voiceCallController.removeEventHandler(VoiceCallActivity.this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event) {
        if ("".equals(event.type)) {
            clearData();
            close();
        } else if ("".equals(event.type)) {
            leaveChannel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_ID && grantResults.length > 0) {
            // Only RECORD_AUDIO is requested, so grantResults[0] is its result. Granting it
            // continues the outgoing call that onCreate held back, or the answer that onClick held back.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isCalled)
                    joinChannel();
                else
                    sendConnectRequest();
            } else {
                // A refusal only shows a toast; nothing is joined or requested, and the screen
                // stays as it was.
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }
        }
    }

    //region 初始化
    private void initViews() {
        titleLayout = findViewById(R.id.ll_voice_call_title);
        backIv = findViewById(R.id.iv_voice_call_back);
        avatarIv = findViewById(R.id.iv_voice_call_avatar);
        nameTv = findViewById(R.id.tv_voice_call_userName);
        timeTv = findViewById(R.id.tv_voice_call_connect);
        chronometer = findViewById(R.id.chronometer_singleChat_voice_time);
        joinedLayout = findViewById(R.id.rl_voice_call_joined);
        finishIv = findViewById(R.id.iv_voice_call_finish);
        silenceIv = findViewById(R.id.iv_voice_call_silence);
        micIv = findViewById(R.id.iv_voice_call_mic);
        calledLayout = findViewById(R.id.ll_voice_call_called);
        acceptIv = findViewById(R.id.iv_voice_call_join);
        rejectIv = findViewById(R.id.iv_voice_call_reject);

        // All six buttons share this activity as their listener, and onClick dispatches on the
        // view id.
        backIv.setOnClickListener(this);
        finishIv.setOnClickListener(this);
        silenceIv.setOnClickListener(this);
        micIv.setOnClickListener(this);
        acceptIv.setOnClickListener(this);
        rejectIv.setOnClickListener(this);
    }

    private void getIntentData() {
        // getLongExtra returns the -1 default when the extra is absent, and that value is
        // autoboxed into the Long field.
        fromUserId = getIntent().getLongExtra(KEY_CHAT_USER_ID, -1);
        if (fromUserId == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
        } else {
            isCalled = getIntent().getBooleanExtra(IS_CALLED, false);
            userId = UserInfoManager.getInstance().userInfo().getUserId();
            LogWrapper.e(TAG, "getData isCalled = " + isCalled);
        }
    }

    private void initControllers() {
        if (voiceCallController == null) {
            // The controller comes from the App instance and is fetched only once per activity.
            voiceCallController = ((App) this.getApplication()).getVoiceCallController();
        }
        if (voiceCallController != null) {
            // The activity registers itself for engine callbacks until onDestroy. The onXxx methods
            // below arrive through this registration.
            voiceCallController.addEventHandler(VoiceCallActivity.this);
        }
        // The check passes on any API level above 7, so in practice the listener and
        // MusicController are always created.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            if (onAudioFocusChangeListener == null) {
                // The focus listener only logs each change; its one use is being handed to
                // MusicController.
                onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_GAIN");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS");
                                break;
                        }
                    }
                };
            }
            if (onAudioFocusChangeListener != null) {
                musicController = new MusicController(VoiceCallActivity.this, onAudioFocusChangeListener);
            }
        }
    }

    /**
     * Asks the server about the channel named after the peer. A reason of 1 shows the busy dialog.
     * A reason of 0 either runs a network probe first, whose result reaches onLastmileQuality and
     * joins there, or joins directly. Other reasons and failures only log.
     */
    private void sendConnectRequest() {
        InChatChannel.Request request = new InChatChannel.Request();
        request.channel = String.valueOf(fromUserId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .inChatChannel(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        LogWrapper.e(TAG, "get isInChannel result from Server Server success");
                        int reason = response.getContent().getReason();
                        if (reason == 1) {
                            showDialog();
                        } else if (reason == 0) {
                            timeTv.setVisibility(View.VISIBLE);
                            chronometer.setVisibility(View.GONE);
                            // A join needs a positive peer id and a controller; otherwise the
                            // request ends after the UI update.
                            if (fromUserId != -1 && fromUserId > 0 && voiceCallController != null) {
                                if (voiceCallController.isFirstTestNetWork()) {
                                    startTestNetWork();
                                } else {
                                    joinChannel();
                                }
                            }
                        }
                    }
                }, response -> {
                }, (status, message) ->
                {
                    LogWrapper.e(TAG, "get isInChannel result from Server failed, and error message = " + message);
                });
    }

    /**
     * The two layouts are mutually exclusive: true shows the incoming-call controls, and false
     * shows the in-call controls.
     */
    private void showLayout(boolean isCalledLayoutShow) {
        calledLayout.setVisibility(isCalledLayoutShow ? View.VISIBLE : View.GONE);
        joinedLayout.setVisibility(isCalledLayoutShow ? View.GONE : View.VISIBLE);
    }

    private void setImageClickAble(boolean clickAble) {
        silenceIv.setClickable(clickAble);
        micIv.setClickable(clickAble);
    }
    //endregion

    //region 页面事件
    @Override
    public void onClick(View v) {
        // Silence and mic taps are ignored until setImageClickAble(true) runs in
        // onJoinChannelSuccess.
        switch (v.getId()) {
            case R.id.iv_voice_call_finish://关闭，退出聊天
                leaveChannel();
                break;
            case R.id.iv_voice_call_silence://静音
                if (voiceCallController != null) {
                    // One flag mutes both the local send stream and all remote playback. The first
                    // tap mutes both directions, and the next tap restores both.
                    isSilence = !isSilence;
                    voiceCallController.muteLocalAudioStream(isSilence);
                    voiceCallController.muteAllRemoteAudioStreams(isSilence);
                }
                break;
            case R.id.iv_voice_call_mic://麦克风
                if (voiceCallController != null) {
                    micOpen = !micOpen;
                    // The flag is passed after it is toggled, so the first tap sends false and the
                    // next one sends true.
                    voiceCallController.localSilence(micOpen);
                }
                break;
            case R.id.iv_voice_call_back:
                finish();
                break;
            case R.id.iv_voice_call_join:
                // If the permission is missing, it is requested and the join continues in
                // onRequestPermissionsResult.
                if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID))
                    joinChannel();
                break;
            case R.id.iv_voice_call_reject:
                // Both the response and the failure handler of the rejection request finish the
                // screen.
                rejectChannelLink(String.valueOf(fromUserId));
                break;
        }
    }

    @Override
    public void onLastmileQuality(final int quality) {
        // Engine callbacks may come off the main thread, so the work is posted to it. A join
        // happens only when the reported quality is in the controller's accepted list; otherwise a
        // toast asks the user to check the network.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getNetConnList() != null && getNetConnList().size() > 0 && getNetConnList().contains(quality)) {
                    joinChannel();
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.check_network_setting));
                }
            }
        });
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {

    }

    @Override
    public void onUserJoined(final int uid) {
        // Only the caller reacts beyond setting otherJoined. A peer who joins within LIMIT_TIME of
        // startTime stops the countdown and starts the chronometer, and the wall-clock start is
        // stored so a reopened screen can resume it. For example, startTime 1000 and a join at
        // 15000 give 14000 <= 20000, so the call connects.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                otherJoined = true;
                if (!isCalled) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime <= LIMIT_TIME) {
                        if (countDownTimer != null) countDownTimer.cancel();
                        timeTv.setVisibility(View.GONE);
                        chronometer.setVisibility(View.VISIBLE);
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        if (voiceCallController != null) {
                            voiceCallController.setSingleChatStartTime(endTime);
                        }
                    } else
                        LogWrapper.e(TAG, "onUserJoined overtime");
                }
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isChatting = true;
                if (voiceCallController != null) {
                    // Storing the peer id as the group id marks the call active in the controller.
                    // A later onCreate then takes the resume branch, and onLeaveChannel knows
                    // which link to close.
                    voiceCallController.setGroupId(String.valueOf(fromUserId));
                }
                startTime = System.currentTimeMillis();
                setImageClickAble(true);
                // The callee counts as connected as soon as it joins, because the caller is
                // already in the channel. The caller starts the countdown and waits for
                // onUserJoined.
                if (VoiceCallActivity.this.isCalled) {
                    showLayout(false);
                    if (voiceCallController != null) {
                        voiceCallController.setSingleChatStartTime(startTime);
                    }
                    timeTv.setVisibility(View.GONE);
                    chronometer.setVisibility(View.VISIBLE);
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    timeTv.setVisibility(View.VISIBLE);
                    chronometer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The link is released first, and its response finishes the screen. The group id
                // is cleared before leaving, so onLeaveChannel finds no group id and sends no
                // second link request.
                String groupId = getGroupId();
                if (!TextUtils.isEmpty(groupId))
                    releaseChannelLink(groupId);
                clearData();
                leaveChannel();
            }
        });
    }

    @Override
    public void onExtraCallback(int type, Object... data) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isChatting = false;
                String groupId = null;
                if (voiceCallController != null)
                    groupId = voiceCallController.getGroupId();
                if (!TextUtils.isEmpty(groupId)) {
                    if (!TextUtils.isEmpty(String.valueOf(fromUserId)) &&
                            !TextUtils.equals(String.valueOf(fromUserId), groupId)) {
                        joinChannel();
                    }
                    if (otherJoined)
                        releaseChannelLink(groupId);
                    else
                        cancelChannelLink(groupId);
                }
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakerInfos, int totalVolume) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }
    //endregion

    //region 频道操作
    private void joinChannel() {
        // With no token, the join waits and createToken repeats it after success. With no
        // controller, the call does nothing.
        if (voiceCallController != null) {
            if (isTokenCreate) {
                voiceCallController.joinChannel(String.valueOf(fromUserId));
            } else {
                joinPending = true;
                createToken();//生成token
            }
        }
    }

    private void leaveChannel() {
        // No server request is sent here; the release or cancel happens in onLeaveChannel.
        if (voiceCallController != null) {
            voiceCallController.leaveChannel();
        }
    }

    private void startTestNetWork() {
        if (voiceCallController != null) {
            voiceCallController.startTestNetWork();
        }
    }

    private List<Integer> getNetConnList() {
        // Returns null without a controller, and onLastmileQuality treats null like an empty list,
        // so no join happens.
        if (voiceCallController != null) {
            return voiceCallController.getNetConnList();
        }
        return null;
    }
    //endregion

    //region Server直接相关
    public void createToken() {
        // Both the token and the agora id must be non-empty before the controller receives them.
        // On failure isTokenCreate stays false, so the next joinChannel asks for a token again.
        AgoraToken.Request request = new AgoraToken.Request();
        request.channel = String.valueOf(fromUserId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .createToken(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        String token = response.getContent().getToken();
                        String agoraId = response.getContent().getAgoraId();
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(agoraId)) {
                            isTokenCreate = true;
                            if (voiceCallController != null) {
                                voiceCallController.setToken(token);
                                voiceCallController.setToken(token);
                                voiceCallController.setUid(agoraId);
                            }
                            if (joinPending) {
                                joinPending = false;
                                joinChannel();
                            }
                        }
                    }
                }, response -> {
                }, (status, message) ->
                {
                });
    }

    private void joinChannelLocal() {
        JoinChattingGroup.Request request = new JoinChattingGroup.Request();
        request.channel = String.valueOf(fromUserId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .joinChannel(request), null,
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        LogWrapper.e(TAG, "send join channel message to Server success");
                        ToastWrapper.showToast("send join channel message to Server success");
                    }
                }, response -> {
                }, (status, message) -> {
                    LogWrapper.e(TAG, "send join channel message to Server failed, and error message = " + message);
                });
    }

    private void leaveChannelLocal(String groupId) {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = Long.valueOf(groupId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .quitChannel(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        LogWrapper.e(TAG, "send leave channel message to Server success");
                    }

                }, response -> {
                }, (status, message) -> {
                    LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message);
                });
    }

    private void cancelChannelLink(String groupId) {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = Long.valueOf(groupId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .cancelChannelLink(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        LogWrapper.e(TAG, "send leave channel message to Server success");
                    }
                    timeOut = true;
                    clearData();
                }, response -> {
                }, (status, message) -> {
                    LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message);
                });
    }

    private void rejectChannelLink(String groupId) {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = Long.valueOf(groupId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .rejectChannelLink(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        LogWrapper.e(TAG, "send leave channel message to Server success");
                    }
                    finish();
                }, response -> {
                }, (status, message) -> {
                    LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message);
                    finish();
                });
    }

    private void releaseChannelLink(String groupId) {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        request.channel = Long.valueOf(groupId);
        Api.load(VoiceCallActivity.this, Api.api(IVoiceCallApi.class, request)
                        .releaseChannelLink(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        LogWrapper.e(TAG, "send leave channel message to Server success");
                    }
                    timeOut = true;
                    clearData();
                }, response -> {
                }, (status, message) -> {
                    LogWrapper.e(TAG, "send leave channel message to Server failed, and error message = " + message);
                    timeOut = true;
                    clearData();
                });
    }
    //endregion

    private boolean checkSelfPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it requests every
        // entry of REQUESTED_PERMISSIONS, returns false, and leaves the next step to
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    private long getSingleChatStartTime() {
        // Returns -1 without a controller. onCreate reaches its resume branch only when a group id
        // exists, and that needs a controller.
        if (voiceCallController != null)
            return voiceCallController.getSingleChatStartTime();
        return -1;
    }

    private String getGroupId() {
        if (voiceCallController != null)
            return voiceCallController.getGroupId();
        return null;
    }

    private void getUserInfo(Long id) {
        // The name and avatar are filled in asynchronously. On failure the layout keeps its
        // defaults and only a log line is written.
        Api.load(Api.api(IUserApi.class).getUserInfo(id),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        UserInfo userInfo = response.getContent();
                        setNameAndAvatar(userInfo);
                    }
                },
                (status, message) -> {
                    LogWrapper.e(TAG, "get userInfo failed, message = " + message);
                });
    }

    private void setNameAndAvatar(UserInfo userInfo) {
        nameTv.setText(userInfo.getNickName());
        // The stored photo path goes through AliOssTokenInfo.transferUrl before loading. If
        // loading fails, Glide shows the default avatar.
        String url = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        GlideApp
                .with(this)
                .load(url)
                .circleCrop()
                .error(R.drawable.icon_default_avatar_title)
                .into(avatarIv);
    }

    private void clearData() {
        // Clearing the controller's group id stops a later onCreate or onLeaveChannel from
        // treating this call as active. The screen is finished only when timeOut is already set.
        String groupId = null;
        if (voiceCallController != null)
            groupId = voiceCallController.getGroupId();
        if (!TextUtils.isEmpty(groupId)) {
            voiceCallController.setGroupId(null);
        }
        if (timeOut)
            finish();
    }

    private void showDialog() {
        // The dialog has only a confirm button, and confirming calls close.
        DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .content(RWrapper.getString(R.string.the_other_is_busy))
                .sureText(RWrapper.getString(R.string.dialog_confirm_text))
                .sureAction(v -> close())
                .show();
    }

    private void close() {
        // The timer is cancelled and dropped so its onFinish cannot reopen the dialog. During a
        // call the channel is left and onLeaveChannel's request finishes the screen; otherwise the
        // screen finishes here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        chronometer.stop();
        if (isChatting) {
            leaveChannel();
        } else {
            finish();
        }
    }
}
