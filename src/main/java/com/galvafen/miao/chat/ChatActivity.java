/*
 * Runs the one-to-one chat screen, for both friend chats and timed anonymous chats tied to a work
 * id. onCreate reads the peer and session from the intent, builds a ChatController, wires the
 * title, input bar, message list and keyboard/panel switching, then restores any draft and quoted
 * message. The controller does loading, sending and syncing and calls back into the public methods
 * here (loadMessageFinish, updateMessageItem, updateUserInfo, updateRestTime and others) to change
 * the adapter's list and the lock state. EventBus and MQTT events arrive on the main thread and
 * either patch single items or trigger a server sync. Runtime permissions go through one shared
 * pending request (permissions, force flag, callback), so only one request can be outstanding at a
 * time.
 */
package com.galvafen.miao.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvovio.im.group.eb.MqttMsgEventbus;
import com.jalvovio.im.mqtt.MqttManager;
import com.jalvovio.im.mqtt.MqttSend;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.manager.IMVoiceDataManager;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.MusicController;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.chat.view.ChatBurnDialog;
import com.galvafen.miao.chat.view.GroupChatTitleView;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.event.ChatUpdateFriendInfoEb;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.pre.PreTextActivity;
import com.galvafen.miao.story.voice.IMusicService;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.miao.subscript.ApolloSubscriptionManager;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.miao.util.MiaoTextUtil;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.GroupTimeEndView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.kps.util.KPSwitchConflictUtil;
import com.galvafen.caltaren.kps.util.KeyboardUtil;
import com.galvafen.caltaren.kps.widget.KPSwitchPanelLinearLayout;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.StatusBarUtils;
import com.galvafen.caltaren.widget.keyboard.custom.OnEmojiClickedListener;
import com.galvafen.mini.api.business.circle.CircleCleanCircleEvent;
import com.galvafen.mini.badge.BadgeConfig;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.event.common.MqttVoiceChat;
import com.galvafen.mini.event.conversation.EventChatMessageUpdate;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventNewFriendApply;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.happy.EventBottleComplain;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.GroupQuoteMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CheckAudioPermission;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.album.AlbumManager;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 双人聊天单聊界面
 */
public class ChatActivity extends AppCompatActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, OnEmojiClickedListener, OnCustomEmoticonsClickedListener, ChatMsgQuoteCallback, ServiceConnection {

    /**
     * Intent extra keys read in onCreate and onNewIntent and written by the static jump overloads;
     * a missing user id (default -1) makes onCreate finish at once.
     */
    public static final String KEY_CHAT_USER_ID = "KeyChatUserId";
    public static final String KEY_CHAT_SESSION_ID = "KeyChatSessionId";
    public static final String KEY_BOTTLE_INFO = "KeyBottleInfo";
    public static final String KEY_CHAT_WORK_ID = "KeyChatWorkId";
    public static final String KEY_WORK_PUSH_TYPE = "KeyWorkPushType";
    public static final String KEY_WORK_END_TIME = "KeyWorkEndTime";
    private static final String TAG = ChatActivity.class.getName();
    /**
     * Storage pair needed for the album panel and, on SDK versions above 23, for playing voice
     * messages.
     */
    private static final String[] ALBUM_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Microphone plus storage; checked silently when the voice panel opens and requested with a
     * toast on denial in recordInitial.
     */
    private static final String[] MIC_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created in onCreate once the user id is known; almost every other method assumes it is
     * non-null, except the lifecycle methods that guard against an early finish.
     */
    private ChatController controller;

    private View llTopFunction;
    private View llAddFriend;
    private View llBlacklist;
    private TextView tvBlackList;
    private View imvCamera;
    private LinearLayout llLock;
    private TextView tvLock;
    /**
     * Tracks whether the soft keyboard is up. onKeyBoardShow sets it, and
     * KeyboardOnGlobalChangeListener compares against it so onKeyBoardShow only runs when the
     * state really changes.
     */
    private boolean isKeyBoardShowing = false;
    /**
     * Translucent cover shown during voice recording; while it is visible, touches on the list do
     * not collapse the input panel.
     */
    private RelativeLayout mFrameLayout;
    private VoiceCallController voiceCallController;


    private View sendView;
    private EmojiconEditText etInput;
    private KPSwitchPanelLinearLayout mPanelRoot;
    private GroupChatTitleView titleView;
    private NoBugLinearLayoutManager layoutManager;
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private MessageItemAdapter adapter;

    private EmoticonsFragment emoticonsFragment;
    private String[] permissions;


    private View imvPhoto;
    private View chatPanelEmoji;
    private View chatPanelPhotos;
    private View chatVoiceFrame;
    /**
     * True while an emoji, photo or voice sub-panel replaces the keyboard. onKeyBoardShow uses it
     * to keep the list scrolled up by the panel height, and clears it when the real keyboard
     * appears.
     */
    private boolean isSubPanelShowing;
    /**
     * Height in pixels of the keyboard, loaded from preferences and measured on first use. It is
     * the base of every list scroll offset: keyboardHeight plus 28 dp.
     */
    private int keyboardHeight;
    private Long sessionId;
    private Long fromUserId;
    private FriendUserInfo friendInfo;

    private MusicController musicController;

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::onGlobalLayout;

    /**
     * Pending runtime-permission state set by checkRunPermission and read by requestedPermission.
     * A new request overwrites the previous one, so an earlier callback is dropped.
     */
    private boolean isForcePermissionChecked;
    private OnNextAction<Boolean> runtimePermissionAction;

    /**
     * Last fully visible adapter position, taken when sending or when the input gains focus. When
     * the keyboard closes, onKeyBoardShow compares it with the last index to decide between
     * jumping to the end and scrolling back.
     */
    private int lastVisibleItemPosition;
    /**
     * Set by the send button so the next keyboard hide jumps to the newest message; cleared after
     * one use in onKeyBoardShow.
     */
    private boolean isScrollBottom = false;
    /**
     * Set by a drag on the list; makes the send-triggered jump to the bottom skip once, so a
     * scroll the user made is not overridden.
     */
    private boolean isRecycleMoved = false;

    private String imgBadgeIdentity;
    private String nickName;
    /**
     * Maximum characters kept when titles are shortened with MiaoTextUtil.sub, used in every
     * setCenterTitle call.
     */
    private final int TITLE_MAX_NUMBER = 12;

    private PopupMenu popupMenu;
    private GroupTimeEndView groupTimeEndView;
    /**
     * True when the timed chat has run out or its work was deleted. It forces the lock bar on in
     * showLock and disables the remaining-time dialog.
     */
    private boolean isLockTimeOut = false;

    /**
     * Token from binding the music playback service in onCreate. The binder itself is stored
     * globally in onServiceConnected.
     */
    private PlayManager.ServiceToken mToken;

    private IChatSendContact.IChatSendView chatSendView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Resets the shared static flag to -1 for this screen; jumpToVoiceCallActivity refuses a
        // call while it equals 1.
        ChatSettingActivity.isBlak = -1;
        SetStatusBarUtil.setBgColor(this);
        // Adjust-resize lets the window shrink for the keyboard, which is what onGlobalLayout and
        // KeyboardOnGlobalChangeListener measure through the visible display frame.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.activity_chat);

        EventBus.getDefault().post(new AddActivityEventbus(this));
        StatusBarUtils.setStatusBarDarkMode(this, true);

        chatSendView = findViewById(R.id.view_chat_bottom_send);

        Intent intent = getIntent();

        fromUserId = intent.getLongExtra(KEY_CHAT_USER_ID, -1L);
        BottleInfo bottleInfo = (BottleInfo) intent.getSerializableExtra(KEY_BOTTLE_INFO);

        // A missing user id ends the screen before the service binding, EventBus registration and
        // controller creation, so the lifecycle methods must tolerate a null controller.
        if (fromUserId == -1L) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }

        mToken = PlayManager.bindToService(this, this);

        EventBus.getDefault().register(this);


        sessionId = intent.getLongExtra(KEY_CHAT_SESSION_ID, 0);
        // Makes the quote and at-mention preference keys unique per session; for session 42 the
        // quote key becomes "SAVE_QUOTE_CHAT_MESSAGE_INFO42". It must run before the restore below
        // and before onDestroy saves the quote.
        SAVE_QUOTE_CHAT_MESSAGE_INFO = SAVE_QUOTE_CHAT_MESSAGE_INFO + sessionId;
        SAVE_AT_CHAT_MESSAGE_INFO = SAVE_AT_CHAT_MESSAGE_INFO + sessionId;

        controller = new ChatController(this, fromUserId, chatSendView);
        controller.setSessionId(sessionId);
        controller.setBottleInfo(bottleInfo);
        // Keyboard height from an earlier visit. A value of 0 makes initKPS install the measuring
        // listener.
        keyboardHeight = PreWrapper.getInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, 0);

        // A work id other than 0 makes this a timed anonymous chat; controller.isWork() decides
        // from it, and it hides the photo and camera buttons in initEditSender.
        workId = intent.getLongExtra(KEY_CHAT_WORK_ID, 0);
        int pushType = intent.getIntExtra(KEY_WORK_PUSH_TYPE, 1);
        controller.setWorkId(workId);
        controller.setWorkPushType(pushType);
        mFrameLayout = findViewById(R.id.chat_translucent_bg);

        //恢复草稿
        if (!Objects.equals(sessionId, 0L)) {
            String draft = PreWrapper.getString(GlobalConfig.SP_NAME, "KeySessionDraft" + sessionId);
            chatSendView.restoreDraft(draft);
        }

        // The init order matters: initEditSender needs the controller and fills etInput and
        // imvPhoto, initKPS needs mPanelRoot and etInput, and initBadgeConfig needs imvPhoto.
        initTitle();
        initEditSender();
        initRecycler();
        initKPS();
        initBadgeConfig();

        if (controller.isWork()) {
            long endTime = intent.getLongExtra(KEY_WORK_END_TIME, 0L);
            // Remaining seconds from the absolute end time; an end time 90,000 ms ahead gives 90.
            // A missing end time (0) gives a negative value, which counts as already timed out.
            long time = (endTime - System.currentTimeMillis()) / 1000L;//剩余秒数
            isLockTimeOut = time <= 0;
            // Setting the observable runs its callback, which updates the lock bar and title timer
            // text right away.
            restTime.setValue(time);

            controller.startTimer(time);
            // 1: 树洞聊天标题状态
            titleView.setTitleStatus(1);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_anonymous");
        } else {
            // 5: 好友聊天标题状态
            titleView.setTitleStatus(5);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_friend");
        }
        // First lock evaluation, before friend info arrives; showLock treats an unknown friend as
        // a friend, so only work-chat locks or a timeout can show the bar here.
        showLock();

        //是否发过树洞
        controller.getWhetherSendWork();

        //树洞历史记录从本地开始读
        if (controller.isWork()) {
            controller.loadLocalMessage();
        }

        //加载好友信息
        controller.loadFriendInfo(result -> {
            //加载本地好友申请
            controller.loadLocalFriendApply();
            //更新黑名单本文
            updateBlackListText();
            //更新加好友
            updateAddFriend();

            //提示打标签
            ChatBurnDialog.showSelectedTaggingDialog(this, controller.isFriend());
        });

        //初始化背景音乐相关
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            if (onAudioFocusChangeListener == null) {
                onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_GAIN");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS");
                                break;
                            default:
                                break;
                        }
                    }
                };
            }

            if (null != onAudioFocusChangeListener) {
                musicController = new MusicController(this, onAudioFocusChangeListener);
            }
        }

        // The voice-call controller is shared through the Application, so an ongoing call's
        // channel and start time are visible here.
        if (null == voiceCallController) {
            voiceCallController = ((App) getApplication()).getVoiceCallController();
        }

        initIconAndTime();
        controller.workISDeleted();
        // Restores a quote kept by onDestroy under this session's key; an empty string means none
        // was saved.
        String quoteChatMessageInfo = PreWrapper.getString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO);
        if (!TextUtils.isEmpty(quoteChatMessageInfo)) {
            this.quoteChatMessageInfo = new Gson().fromJson(quoteChatMessageInfo, ChatMessageInfo.class);
            showQuoteInfo();
        }
        registerScreenShotListener();
        //注册输入状态监听
        ChatWritingStatusListener.statusListener(etInput, fromUserId);
        etInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etInput);
            }
        }, 600);

    }

    /**
     * 通话占位图和通话时长初始化
     */
    private void initIconAndTime() {
        if (isCurrentChannel() && isTimeRecord()) {
            titleView.getSingleChatTimeLayout().setVisibility(View.VISIBLE);
            titleView.getSingleChatTimeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToVoiceCallActivity();
                }
            });

            titleView.getSingleChatTimeTv().setBase(voiceCallController.getSingleChatStartTime());
            titleView.getSingleChatTimeTv().start();


        } else {
            titleView.getSingleChatTimeLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Registers a badge on the photo button under id 53251. It shows a count when non-zero and
     * stays visible at zero; initKPS updates the count from the album selection, and onDestroy
     * unregisters it by the returned identity.
     */
    private void initBadgeConfig() {
        BadgeConfig imgBadgeConfig = new BadgeConfig();
        imgBadgeConfig.gravityOffset = new int[]{0, 0};
        imgBadgeConfig.gravity = Gravity.END | Gravity.TOP;
        imgBadgeConfig.padding = 2f;
        imgBadgeConfig.textSize = 10f;
        imgBadgeConfig.showNumWhenNotZero = true;
        imgBadgeConfig.dismissWhenZero = false;
        imgBadgeConfig.dismissAnim = true;
        imgBadgeConfig.backgroundColor = RWrapper.getColor(R.color.yellow);
        imgBadgeConfig.textColor = RWrapper.getColor(R.color.text_black5);

        // 53251: 图片按钮角标位置
        imgBadgeIdentity = BadgeManager.getInstance().register(53251, imvPhoto, imgBadgeConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long id = intent.getLongExtra(KEY_CHAT_USER_ID, -1);
        Long sessionId = intent.getLongExtra(KEY_CHAT_SESSION_ID, 0);

        workId = intent.getLongExtra(KEY_CHAT_WORK_ID, 0);
        if (id != 0 && !Objects.equals(sessionId, controller.getSessionId())) {
            if (workId == 0) {
                jump(this, id, sessionId, 0);
            } else {
                int pushType = intent.getIntExtra(KEY_WORK_PUSH_TYPE, 1);
                long time = intent.getLongExtra(KEY_WORK_END_TIME, 0);
                jump(this, id, sessionId, workId, time, pushType, -1);
            }
            finish();
        }
    }

    /**
     * The title starts with a placeholder name and a hidden timer; updateUserInfo replaces the
     * name later, and the restTime callback makes the timer visible.
     */
    private void initTitle() {
        titleView = findViewById(R.id.titleView);
        titleView.setOnLeftClickListener(v -> {
            this.onBackPressed();
        });

        titleName = RWrapper.getString(R.string.chat_happy);
        titleView.setCenterTitle(titleName, MiaoTextUtil.sub(titleName, TITLE_MAX_NUMBER), 0L);
        titleView.getTitleTimeView().setVisibility(View.INVISIBLE);
        titleView.setRightImage(R.drawable.icon_more);
        // Friends in a non-work chat go to the settings screen; everyone else gets the bottom
        // action dialog.
        titleView.setOnRightClickListener(v -> {
            if (controller.isFriend() && workId <= 0) {
                enterChatSet();
            } else {
                showMoreDialog();
            }
        });

        titleView.getTitleTimeView().setOnClickListener((View.OnClickListener) v -> {
            if (!isLockTimeOut) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_title_time");
                showTimeDialog();
            }
        });
    }

    /**
     * Pulls the input widgets from the bottom send view and wires send, text-change, focus,
     * add-friend, blacklist and camera actions.
     */
    private void initEditSender() {
        mPanelRoot = findViewById(R.id.panel_root);
        etInput = chatSendView.editText();
        sendView = chatSendView.sendView();
        imvPhoto = chatSendView.photoTriggerView();
        imvCamera = chatSendView.cameraTriggerView();
        chatSendView.clockInTriggerView().setVisibility(View.GONE);

        tvLock = chatSendView.lockView();
        llLock = chatSendView.lockLinearLayoutView();
        etInput.setEmojiconSize(DensityUtil.sp2px(22));
        sendView.setVisibility(View.VISIBLE);
        etInput.setVisibility(View.VISIBLE);

        sendView.setOnClickListener(v -> {
            // Records the position and sets isScrollBottom before sending, so the keyboard-hide
            // handling in onKeyBoardShow jumps to the new message.
            lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            isScrollBottom = true;
            // Hands the current quote to the controller; onSendMessageFinish and closeQuote clear
            // both copies afterwards.
            controller.quoteMsgInfo = quoteChatMessageInfo;
            controller.sendMessage();
            chatSendView.getChatBurnTipLin().setVisibility(View.GONE);
        });

        ViewTextChangedListenerUtil.textChangedListener(etInput, s -> {
            // The emoji panel is told whether text exists, and checkMessage re-evaluates the input
            // on every change.
            emoticonsFragment.isHasInputContent(s.toString().length() > 0);
            controller.checkMessage();
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });

        imvPhoto.setVisibility(controller.isWork() ? View.GONE : View.VISIBLE);
        imvCamera.setVisibility(controller.isWork() ? View.GONE : View.VISIBLE);


        llAddFriend = findViewById(R.id.ll_add_friend);
        llTopFunction = findViewById(R.id.ll_top_function);
        tvBlackList = findViewById(R.id.tv_blacklist);
        llAddFriend.setOnClickListener(v -> {
            controller.addFriendApply();
        });

        llBlacklist = findViewById(R.id.ll_blacklist);
        llBlacklist.setOnClickListener(v -> {
            // Status 0 offers blacklisting and 1 offers removal; other values, such as 2 when the
            // peer has blacklisted this user, do nothing on tap.
            Integer blackListStatus = controller.getBlackListStatus();
            if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, blackListStatus)) {
                controller.blackList(userInfo -> {
                    updateBlackListText();
                });
            } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, blackListStatus)) {
                controller.removeBlackList(userInfo -> {
                    updateBlackListText();
                });
            }
        });

        imvCamera.setOnClickListener(v -> {
            // The camera request is forced, so a plain denial re-asks through requestedPermission
            // until granted or until the user blocks the prompt.
            checkRunPermission(PhotoWrapper.CAMERA_PERMISSIONS, true, isSuccess -> {
                if (Objects.equals(isSuccess, true)) {
                    controller.showCamera();
                }
            });

        });
    }

    /**
     * Requests mic permission and shows a toast on denial; the silent variant runs when the voice
     * panel opens in initKPS.
     */
    public void recordInitial() {
        checkRunPermission(MIC_PERMISSIONS, false, isPermission -> {
            setRecordPermission(isPermission, true);
        });
    }

    /**
     * Stores the record permission on the controller. On devices whose manufacturer is "OPPO", a
     * granted result is checked again with CheckAudioPermission, and that second result is what
     * gets stored.
     */
    private void setRecordPermission(boolean isPermission, boolean isShowToast) {
        if (isPermission) {
            if ("OPPO".equals(Build.MANUFACTURER)) {
                isPermission = CheckAudioPermission.isHasPermission(this);
            }
            controller.setHasRecordPermission(isPermission);
        } else {
            if (isShowToast) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }

        }
    }

    public void checkImagePermission() {
        checkRunPermission(ALBUM_PERMISSIONS, false, isPermission -> {
            if (!isPermission) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_album_permission_hint));
            }
        });
    }

    /**
     * Sets up the message list with no item animator and a 50-view cache, and routes adapter
     * callbacks (resend, play voice, friend actions, long press, double tap, re-edit) to the
     * controller or local handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        refreshLayout = findViewById(R.id.recycler_refresh_layout);
        // Pull-to-refresh loads older history but starts disabled; the controller is expected to
        // enable it.
        refreshLayout.setEnabled(false);
        recyclerView = findViewById(R.id.rv);
        layoutManager = new NoBugLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(50);


        adapter = new MessageItemAdapter();
        adapter.setQuoteMsgCallback(this);
        adapter.setHasStableIds(false);
        adapter.setReSendAction(messageItem -> {
            controller.reSendMessage(messageItem);
        });

        adapter.setPlayVoiceSound((messageItem, animationDrawable) -> {
            // On SDK 23 and lower only read-storage is checked; above that both album permissions
            // must be held. Without them, playback is skipped and checkImagePermission asks
            // instead.
            boolean isPermission = false;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                int permission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                }
            } else {
                isPermission = PermissionWrapper.checkPermissions(ALBUM_PERMISSIONS);
            }

            if (isPermission) {
                controller.playVoiceSound(messageItem);
            } else {
                checkImagePermission();
            }

        });

        adapter.setAddFriendAction(messageItem -> {
            controller.addFriendApply();
        });

        adapter.setPassAction(messageItem -> {
            controller.passApplyInfo(messageItem);
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> {
            controller.loadHistoryMessage();
        });

        recyclerView.setOnTouchListener((v, event) -> {
            // On release or cancel, the keyboard and sub-panels collapse unless the voice cover is
            // up. Returning false leaves scrolling to the RecyclerView.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mFrameLayout.getVisibility() != View.VISIBLE) {
                    mPanelRoot.onKeyboardShowing(false);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                    chatSendView.onSubViewShow(null, false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Marks a drag so the next send-triggered jump to the bottom in onKeyBoardShow is
                // skipped once.
                isRecycleMoved = true;
            }
            return false;
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, v, position) -> {
            int id = v.getId();
            // 2: 好友主页类型
            if (id == R.id.imv_peer_icon) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_open_friend");
                if (friendInfo != null) {
                    CircleUserWorkListActivity.enter(this, fromUserId, friendInfo.getNickName(), friendInfo.getPhoto(), 2, -1);
                } else {
                    CircleUserWorkListActivity.enter(this, fromUserId, 2, -1);
                }
            } else if (id == R.id.imv_mine_icon) {
                CircleUserWorkListActivity.enter(this, UserInfoManager.getInstance().userId(), null, null, 2, -1);
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_open_self");
            } else if (id == R.id.view_peer_bottle_content
                    || id == R.id.view_mine_bottle_content) {
                MessageItem item = adapter.getData().get(position);
                ChatMessageInfo messageInfo = item.getMessageInfo();
                if (null != messageInfo) {
                    if (null != messageInfo.getWorkId() && Objects.equals(messageInfo.getWorkFlag(), 1)) {
                    }
                }
            }
        });

        adapter.setAnonymous(controller.isAnonymous());

        adapter.setItemLongClickListener((messageItem, position, view) -> {
            // 7、8 类型的条目不弹出菜单
            if (null != messageItem
                    && null != messageItem.getMessageInfo()
                    && messageItem.getItemType() != 7
                    && messageItem.getItemType() != 8) {
                showPopList(messageItem, position, view);
            }
        });

        adapter.setItemClickListener((messageItem, position, view) -> {
            controller.queryAndPreview(messageItem);
        });

        adapter.setOnDoubleClickAction((messageItem, position, view) -> {
            if (messageItem != null) {
                fastCollectCustomEmoticons(messageItem);
            }
        });

        // Re-editing puts the message text back into the input, but not while the lock bar blocks
        // input.
        adapter.setReeditAction(messageItem -> {
            if (messageItem != null && messageItem.getMessageInfo() != null) {
                if (llLock.getVisibility() == View.VISIBLE) {
                    return;
                }
                chatSendView.reeditMessage(messageItem.getMessageInfo().getContent());
            }
        });
    }

    /**
     * Measures the keyboard once as screen height minus the visible frame bottom; with a 2340 px
     * screen and a bottom of 1500 it stores 840. The listener removes itself after the first
     * positive value, so the height persists across visits.
     */
    private void onGlobalLayout() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = DensityUtil.getScreenHeight(this);
        int keyHeight = screenHeight - rect.bottom;
        if (keyHeight > 0) {
            keyboardHeight = keyHeight;
            PreWrapper.putInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, keyHeight);
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Loads the voice, emoji and album fragments into the panel root with immediate commits, so
     * the fragments exist before KPSwitchConflictUtil links them to their trigger buttons.
     */
    private void initKPS() {
        chatPanelEmoji = mPanelRoot.findViewById(R.id.frame_chat_emoji);
        chatPanelPhotos = mPanelRoot.findViewById(R.id.chat_panel_photos);
        chatVoiceFrame = mPanelRoot.findViewById(R.id.chat_video_record);
        if (keyboardHeight == 0) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        ChatVoiceFragment voiceFragment = controller.createVoiceFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_video_record, voiceFragment).commitNowAllowingStateLoss();

        emoticonsFragment = EmoticonsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_chat_emoji, emoticonsFragment).commitNowAllowingStateLoss();

        // The album selection callback re-checks the input and sets the photo badge to the number
        // of selected items.
        AlbumGridFragment fragment = controller.createPhotosFragment(muList -> {
            controller.checkMessage();
            if (muList != null) {
                BadgeManager.getInstance().showBadge(53251, muList.size());
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_panel_photos, fragment).commitNowAllowingStateLoss();

        // A second, permanent layout listener tracks the keyboard opening and closing for the
        // whole life of the screen, unlike the one-shot height measurement.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
        KeyboardUtil.attach(this, mPanelRoot, this::onKeyBoardShow);
        KPSwitchConflictUtil.attach(mPanelRoot, etInput, (v, switchToPanel) -> {
            isSubPanelShowing = switchToPanel;
            // Switching to a panel drops input focus, and 100 ms later treats the keyboard as
            // hidden so the list stays shifted by the panel height.
            if (switchToPanel) {
                etInput.clearFocus();
                etInput.postDelayed(() -> {
                    onKeyBoardShow(false);
                }, 100);
            } else {
                // Switching back to the keyboard restores focusability and focus, and shows the
                // soft input after 100 ms only if it isn't already up.
                boolean hasFocusable = etInput.hasFocusable();
                if (!hasFocusable) {
                    etInput.setFocusableInTouchMode(true);
                    etInput.setFocusable(true);
                }

                etInput.requestFocus();
                if (!isKeyBoardShowing) {
                    etInput.postDelayed(() -> ViewUtils.showSoftInputImplicitly(this, etInput, true), 100);
                    onKeyBoardShow(true);
                }
            }
            chatSendView.onSubViewShow(v, switchToPanel);
            // Opening the photo panel asks for album access, and opening the voice panel checks
            // mic access silently, without a toast.
            if (v.getId() == R.id.imv_chat_photo) {
                checkImagePermission();
            } else if (v.getId() == R.id.imv_chat_voice) {
                boolean isPermission = PermissionWrapper.checkPermissions(MIC_PERMISSIONS);
                setRecordPermission(isPermission, false);
            }
        }, new KPSwitchConflictUtil.SubPanelAndTrigger(chatVoiceFrame, chatSendView.voiceTriggerView())
                , new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelPhotos, imvPhoto)
                , new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelEmoji, chatSendView.emojiTriggerView()));

        // When no height was saved, the panel's own height stands in for the keyboard height on
        // the first layout, and the list scrolls up by it plus 28 dp.
        mPanelRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (keyboardHeight == 0) {
                keyboardHeight = mPanelRoot.getHeight();
                if (keyboardHeight > 0) {
                    int dy = keyboardHeight + DensityUtil.dp2px(28);
                    recyclerView.smoothScrollBy(0, dy);
                }
            }
        });
    }



    /**
     * Keeps the newest messages in view as the bottom area resizes. With the keyboard or a panel
     * shown, it scrolls up by keyboardHeight plus 28 dp. On hide, a send jumps to the last item
     * unless the user dragged; otherwise it jumps to the end when the last item was fully visible,
     * or scrolls back down by the same offset.
     */
    private void onKeyBoardShow(boolean isShowing) {
        isKeyBoardShowing = isShowing;
        int dy = keyboardHeight + DensityUtil.dp2px(28);
        if (isShowing || isSubPanelShowing) {
            recyclerView.smoothScrollBy(0, dy);
        } else {
            if (isScrollBottom) {
                //如果刚发送消息不需要
                if (isRecycleMoved) {
                    isRecycleMoved = false;
                } else {
                    recyclerView.scrollToPosition(adapter.getData().size() - 1);
                }
                isScrollBottom = false;
            } else {
                if (lastVisibleItemPosition == adapter.getData().size() - 1) {
                    recyclerView.scrollToPosition(lastVisibleItemPosition);
                } else {
                    recyclerView.smoothScrollBy(0, -dy);
                }
            }
        }

        // The real keyboard replaces any sub-panel, so the panel flag and trigger icons reset.
        if (isKeyBoardShowing) {
            isSubPanelShowing = false;
            chatSendView.onSubViewShow(null, false);
        }
        mPanelRoot.onKeyboardShowing(isKeyBoardShowing);
    }


    private void enterChatSet() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", friendInfo);
        ChatSettingActivity.jump(this, bundle);
    }

    /**
     * Builds the action list from state: add friend only for a non-friend, non-anonymous peer when
     * status isn't 2; view posts unless anonymous; block for status 0 or 2, unblock for 1; report
     * is always added. Any click dismisses the dialog.
     */
    private void showMoreDialog() {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        Integer blackListStatus = controller.getBlackListStatus();
        //未加好友可以加
        if (!controller.isFriend() && !Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus)) {
            if (!controller.isAnonymous()) {
                list.add(new MoreOperateItem(MoreOperateItem.OPERATE_ADD));
            }
        }

        //查看动态
        if (!controller.isAnonymous) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_OPEN_HOME));
        }
        //黑名单
        if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, blackListStatus)
                || Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_BLACKLIST));
        } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, blackListStatus)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_REMOVE_BLACKLIST));
        }

        //举报
        list.add(new MoreOperateItem(MoreOperateItem.OPERATE_COMPLAIN));
        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        String uuid = DialogWrapper.Builder.with(this).type(DialogWrapper.DialogType.TYPE_BOTTOM).adapter(adapter).show();

        adapter.setViewClickAction((item, view) -> {
            if (item instanceof MoreOperateItem) {
                int operate = ((MoreOperateItem) item).getOperate();
                switch (operate) {
                    case MoreOperateItem.OPERATE_ADD: {
                        //加好友
                        controller.addFriendApply();
                        break;
                    }
                    case MoreOperateItem.OPERATE_BLACKLIST: {
                        //拉黑
                        controller.blackList(userInfo -> {
                            updateBlackListText();
                        });
                        break;
                    }
                    case MoreOperateItem.OPERATE_REMOVE_BLACKLIST: {
                        //取消拉黑
                        controller.removeBlackList(userInfo -> updateBlackListText());
                        break;
                    }
                    case MoreOperateItem.OPERATE_OPEN_HOME: {
                        //查看动态
                        if (controller.getFriendInfo() != null) {
                            CircleUserWorkListActivity.enter(this, controller.getFriendInfo().getUserId(), controller.getFriendInfo().getNickName(), controller.getFriendInfo().getPhoto(), 2, -1);
                        } else {
                            CircleUserWorkListActivity.enter(this, fromUserId, 2, -1);
                        }
                        break;
                    }
                    // A known session is reported as a friend complaint; without a session id the
                    // bottle is reported instead.
                    case MoreOperateItem.OPERATE_COMPLAIN: {
                        //举报
                        if (controller.getSessionId() != null && controller.getSessionId() != 0) {
                            controller.complainFriend();
                        } else {
                            controller.complainBottle();
                        }
                        break;
                    }
                }
            }
            DialogWrapper.getInstance().dismiss(uuid);
        });
    }

    /**
     * Decides whether the input is replaced by the lock bar. Work chats check the user and self
     * locks directly. Friend chats check them only when loaded friend info says not a friend,
     * because isFriend defaults to true. Self-lock text overrides user-lock text, and the timeout
     * text overrides both.
     */
    private void showLock() {
        boolean isFriend = true;
        if (null != controller.getFriendInfo()) {
            isFriend = Objects.equals(controller.getFriendInfo().getFriend(), 1);
        }
        boolean isUserLock = false;
        boolean isSelfLock = false;
        if (controller.isWork()) {
            if (controller.isUserLock()) {
                tvLock.setText(RWrapper.getString(R.string.chat_user_lock));
                isUserLock = true;
            }
            if (controller.isSelfLock()) {
                tvLock.setText(RWrapper.getString(R.string.chat_self_lock));
                isSelfLock = true;
            }
        } else {
            if (!isFriend && controller.isUserLock()) {
                tvLock.setText(RWrapper.getString(R.string.chat_user_lock));
                isUserLock = true;
            }
            if (!isFriend && controller.isSelfLock()) {
                tvLock.setText(RWrapper.getString(R.string.chat_self_lock));
                isSelfLock = true;
            }

        }

        if (isLockTimeOut) {
            tvLock.setText(RWrapper.getString(R.string.chat_lock_hint));
        }
        llLock.setVisibility(isUserLock || isSelfLock || isLockTimeOut ? View.VISIBLE : View.GONE);
        // While locked, the top bar, keyboard and panels are hidden, and text and hint are
        // cleared, so nothing can be typed.
        if (llLock.getVisibility() == View.VISIBLE) {
            showTopFunc(false);
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            etInput.setText("");
            etInput.setHint("");
        }
    }

    /**
     * True only between onResume and onPause, so screenshots are answered only while this screen
     * is in front.
     */
    private boolean isScreenShotListen;

    @Override
    protected void onResume() {
        super.onResume();
        isScreenShotListen = true;
        ActivityUtil.setVoiceFloat();
        controller.onResume();
        // Refreshes the emoji panel's content flag in case the text changed while paused.
        emoticonsFragment.isHasInputContent(etInput.getText() != null && etInput.getText().length() > 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (controller != null) {
            // controller may be null when onCreate finished early for a missing user id.
            controller.startSyncTask(true, true);
        }

        ApolloSubscriptionManager.getInstance().checkAndRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isScreenShotListen = false;
        controller.onPause();

        // Releases the shared media player so voice playback does not go on behind other screens.
        MediaPlayManager.getInstance().release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (controller != null) {
            controller.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Saves the draft and the quote, then releases listeners, the badge and the EventBus
        // registration.
        super.onDestroy();
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
        }
        isScreenShotListen = false;

        if (adapter != null) {
            // Clears the adapter's list before the controller is destroyed.
            adapter.setNewData(new ArrayList<>());
        }

        if (controller != null) {
            if (etInput != null && etInput.getText() != null) {
                controller.saveDraft(etInput.getText().toString().trim());
            }
            controller.onDestroy();
        }
        if (titleView != null && titleView.getSingleChatTimeTv().getVisibility() == View.VISIBLE) {
            titleView.getSingleChatTimeTv().stop();
        }

        // A pending quote is written as JSON under the per-session key for onCreate to restore.
        // With an empty input, a fixed marker value is also written under a draft key. Without a
        // quote, the stored value is reset to an empty string.
        if (quoteChatMessageInfo != null) {
            if (etInput == null || TextUtils.isEmpty(etInput.getText().toString())) {
                PreWrapper.putString(GlobalConfig.SP_NAME, "KeySessionDraft" + controller.getSessionId() + UserInfoManager.getInstance().userId(), "###000jkhscgj");
            }
            PreWrapper.putString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO, new Gson().toJson(quoteChatMessageInfo));
        } else {
            PreWrapper.putString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO, "");
        }
        AlbumManager.getInstance().onDestroy();
        EventBus.getDefault().unregister(this);
        BadgeManager.getInstance().unregister(imgBadgeIdentity);
    }


    @Override
    public void onBackPressed() {
        // Hides the panel and keyboard before the normal back handling finishes the screen.
        hidePanel();
        ViewUtils.showSoftInput(this, etInput, false);
        super.onBackPressed();
    }

    /**
     * Takes a View visibility constant (VISIBLE, GONE...) for the recording cover, which also
     * stops list touches from collapsing the panel.
     */
    public void voiceCoverViewVisibility(int isShown) {
        mFrameLayout.setVisibility(isShown);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册回调
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        //回调运行时权限结果
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean checked = PermissionWrapper.checkPermissions(permissions);
            requestedPermission(checked, permissions);
        }

        // Results 23 and 22 with RESULT_OK both show the complaint view after 500 ms; 22 also
        // posts EventBottleComplain with the current work id.
        if (resultCode == RESULT_OK) {
            if (requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND) {
                showComplainView();
            } else if (requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN) {
                showComplainView();
                EventBus.getDefault().post(new EventBottleComplain(workId));
            }
        }
    }

    private void showComplainView() {
        titleView.postDelayed(() -> ComplainView.attach(this).show(null), 500);
    }

    public List<MessageItem> showedData() {
        return adapter.getData();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when a send completes; clears the quote on both the controller and this screen and
     * hides the quote bar.
     */
    public void onSendMessageFinish() {
        controller.quoteMsgInfo = null;
        quoteChatMessageInfo = null;
        closeQuote();
    }

    public void clearEditData() {
        etInput.setText("");
    }

    /**
     * Appends newly loaded messages. If the last one has a server id above 0 and came from the
     * peer, a read receipt with that id is sent on the session's read topic. It also re-checks the
     * lock from the newest message and scrolls to the end 50 ms later.
     */
    public void loadMessageFinish(List<MessageItem> items) {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getMessageInfo().getId() > 0) {
                if (!Objects.equals(items.get(items.size() - 1).getMessageInfo().getFromUserId(), UserInfoManager.getInstance().userId())) {
                    //单聊消息已读回执
                    MqttSend mqttSend = new MqttSend();
                    mqttSend.setMid(items.get(items.size() - 1).getMessageInfo().getId());
                    mqttSend.setUid(fromUserId);
                    MqttManager.getInstance().sendMsg(mqttSend, "n/ss/read/" + sessionId);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        checkUserLock(items);
        List<MessageItem> data = adapter.getData();
        if (data.isEmpty()) {
            adapter.setNewData(items);
        } else {
            // Appending at the end: with 10 shown and 3 new, the list reaches 13 and items 10 to
            // 12 are announced as inserted.
            data.addAll(items);
            int itemCount = data.size();
            adapter.notifyItemRangeInserted(itemCount - items.size(), items.size());
        }
        recyclerView.postDelayed(() -> {
            int endIndex = adapter.getData().size() - 1;
            // A single-item list (end index 0) is not scrolled.
            if (endIndex > 0) {
                recyclerView.scrollToPosition(endIndex);
            }
        }, 50);
    }

    /**
     * Scans in order and, at the first item older than its predecessor, sorts the whole list
     * ascending by time once and redraws; an already ordered list is left alone.
     */
    public void checkSort() {
        List<MessageItem> data = adapter.getData();
        if (!data.isEmpty()) {
            MessageItem preItem = null;
            for (MessageItem item : data) {
                if (null != preItem && item.getTime() < preItem.getTime()) {
                    Collections.sort(data, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
                    adapter.notifyDataSetChanged();
                    return;
                }
                preItem = item;
            }
        }
    }


    /**
     * 验证锁
     */
    private void checkUserLock(List<MessageItem> items) {
        // The newest message's comment-lock field decides the user lock: any value other than 1
        // locks, and a null message info unlocks.
        if (null != items && !items.isEmpty()) {
            ChatMessageInfo messageInfo = items.get(items.size() - 1).getMessageInfo();
            //判断评论锁
            boolean userLock = messageInfo != null && !Objects.equals(messageInfo.getCommentLock(), 1);
            controller.setUserLock(userLock);
            showLock();
        }
    }


    /**
     * Prepends older history from pull-to-refresh. The first load sets the list and jumps to its
     * last item; later pages insert at index 0 and nudge the list up by 80 dp so new content shows
     * above.
     */
    public void loadMoreMessageFinish(List<MessageItem> items) {
        List<MessageItem> data = adapter.getData();
        if (data.isEmpty()) {
            data.addAll(items);
            adapter.setNewData(data);
            recyclerView.scrollToPosition(items.size() - 1);
        } else {
            data.addAll(0, items);
            adapter.notifyItemRangeInserted(0, items.size());
            if (items.size() > 0) {
                recyclerView.smoothScrollBy(0, -DensityUtil.dp2px(80));
            }
        }

        stopRefresh();
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void updateMessageItem(MessageItem messageItem) {
        updateMessageItem(messageItem, false);
    }

    /**
     * Called when the work is deleted: marks timeout, stops the controller's timer and sets the
     * remaining time to 0, which ends the title timer and shows the lock.
     */
    public void workDeleted() {
        isLockTimeOut = true;
        controller.onStop();
        restTime.setValue(0L);
    }

    /**
     * Replaces by position; null items or out-of-range positions are ignored.
     */
    public void updateMessageItem(MessageItem messageItem, int position) {
        List<MessageItem> data = adapter.getData();
        if (null != messageItem && position >= 0 && position < data.size()) {
            data.set(position, messageItem);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Replaces only the first item whose message id equals the given one, then optionally sorts
     * the whole list by time and redraws.
     */
    public void updateMessageItem(MessageItem item, boolean sort) {
        List<MessageItem> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            ChatMessageInfo messageInfo = data.get(i).getMessageInfo();
            if (Objects.equals(messageInfo.getId(), item.getMessageInfo().getId())) {
                adapter.setData(i, item);
                adapter.notifyItemChanged(i);
                break;
            }
        }

        if (sort) {
            Collections.sort(data, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies fresh peer info to the adapter, title and lock. A non-empty remark overrides the
     * nickname, an anonymous chat shows a fixed name with id 0, star flag 1 shows the star
     * description, and a comment lock other than 1 sets the user lock.
     */
    public void updateUserInfo(@NonNull FriendUserInfo newFriendUserInfo) {
        friendInfo = newFriendUserInfo;
        boolean isFriend = Objects.equals(newFriendUserInfo.getFriend(), 1);
        if (isFriend) {
            showTopFunc(false);
        }
        adapter.setUserInfo(newFriendUserInfo);
        adapter.notifyDataSetChanged();
        nickName = newFriendUserInfo.getNickName();
        String remark = newFriendUserInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            nickName = remark;
        }
        titleName = controller.isAnonymous() ? RWrapper.getString(R.string.chat_happy_solve_nick) : nickName;

        titleView.setCenterTitle(titleName
                , MiaoTextUtil.sub(titleName, TITLE_MAX_NUMBER), controller.isAnonymous() ? 0 : friendInfo.getUserId());

        if (!controller.isAnonymous() && Objects.equals(newFriendUserInfo.getStarFlag(), 1)) {
            titleView.setKocFlag(newFriendUserInfo.getStarDesc(), View.VISIBLE);
        } else {
            titleView.setKocFlag(null, View.GONE);
        }
        boolean userLock = !Objects.equals(newFriendUserInfo.getCommentLock(), 1);
        controller.setUserLock(userLock);
        showLock();
        updateBlackListText();

        // 非扔树洞并且是好友显示图标
        if (!controller.isWork() && controller.isFriend()) {
            titleView.setImvVoiceVisible(View.VISIBLE);
            titleView.setOnVoiceClickListener(v -> jumpToVoiceCallActivity());
        }
    }

    public void showTopFunc(boolean show) {
        findViewById(R.id.ll_top_function).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private long workId;

    /**
     * Remaining seconds of a work chat. Each set re-evaluates the timeout and lock; a positive
     * value updates the title and an open time dialog, and 0 or less shows the ended title with
     * status 2 and logs an event.
     */
    private ObservableProperty<Long> restTime = Delegates.observable(0L, (oldValue, newValue) -> {
        isLockTimeOut = newValue <= 0;
        showLock();
        if (newValue > 0) {
            titleView.getTitleTimeView().setText(ChatUtils.restGroupTimeText(newValue));
            if (groupTimeEndView != null) {
                groupTimeEndView.setTime(ChatUtils.restGroupTimeText(newValue));
            }
        } else {
            titleView.worryEnd(RWrapper.getString(R.string.chat_overtime));
            // 2: 树洞聊天已结束标题状态
            titleView.setTitleStatus(2);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_time_over");
        }
        titleView.getTitleTimeView().setVisibility(View.VISIBLE);

    });

    public void updateRestTime(long restSeconds) {
        restTime.setValue(restSeconds);
    }

    public void setSendButtonStatus(boolean status) {
        chatSendView.setSendButtonStatus(status);
    }

    /**
     * Also hides the recording cover, then collapses keyboard, panels and trigger states.
     */
    public void hidePanel() {
        mFrameLayout.setVisibility(View.GONE);
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        chatSendView.onSubViewShow(null, false);
    }

    public void setApplyInfo() {
        adapter.setApplyInfo(controller.getApplyInfo());
        notifyDataSetChanged();
    }

    /**
     * Only statuses 0 and 1 change the text; any other status keeps the previous label.
     */
    private void updateBlackListText() {
        Integer blackListStatus = controller.getBlackListStatus();
        //拉黑
        if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, blackListStatus)) {
            tvBlackList.setText(RWrapper.getString(R.string.blacklist_this_person));
            //取消黑名单
        } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, blackListStatus)) {
            tvBlackList.setText(RWrapper.getString(R.string.cancel_blacklist));
        }
    }

    /**
     * The add-friend/blacklist bar shows only for a non-anonymous peer who isn't a friend and
     * whose status isn't 2.
     */
    private void updateAddFriend() {
        //被拉黑
        Integer blackListStatus = controller.getBlackListStatus();
        if (Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus)
                || controller.isAnonymous() || controller.isFriend()
                ) {
            llTopFunction.setVisibility(View.GONE);
        } else {
            llTopFunction.setVisibility(View.VISIBLE);
        }
    }

    public List<MessageItem> getShowData() {
        return adapter.getData();
    }

    public void setTitleProgress(boolean show) {
        titleView.setProgress(show);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriendApply event) {
        if (event.applyId != null) {
            if (Objects.equals(event.userId, fromUserId)) {
                controller.lazyLoadLocalFriendApply();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteFriend event) {
        if (Objects.equals(event.userId, fromUserId)) {
            controller.loadFriendInfo(null);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriend event) {
        if (Objects.equals(event.userId, fromUserId)) {
            controller.loadLocalFriendApply();
            controller.loadFriendInfo(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event) {
        if (event.userInfo != null) {
            if (Objects.equals(event.userInfo.getUserId(), fromUserId)) {
                updateUserInfo(event.userInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event) {
        if ("c2c".equals(event.type) || "comment".equals(event.type)) {
            if (Objects.equals(event.fromUserId, fromUserId)) {
                controller.syncServerMessage();
            }
        } else if ("rum".equals(event.type)) {
            msgRecall(event.recallMsgId);
        }
    }

    /**
     * Restores the real title; the writing indicator posts message 0 with a 2000 ms delay to
     * trigger it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            titleView.setCenterTitle(titleName, MiaoTextUtil.sub(titleName, TITLE_MAX_NUMBER), 0L);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttMsgEventbus event) {
        /*消息动态*/
        if (event.topic != null && !Objects.equals(sessionId, 0L) && event.topic.contains("n/ss/session/") && event.topic.endsWith("/" + sessionId)) {
            if (null != event.chatMessageInfo) {
                if (Objects.equals(event.chatMessageInfo.getMsgStatus(), 1)) {
                    //自己发出的不处理
                    if (null != event.chatMessageInfo
                            && Objects.equals(event.chatMessageInfo.getFromUserId(), UserInfoManager.getInstance().userId())) {
                        return;
                    }
                    handler.removeMessages(0);
                    titleView.setCenterTitle(RWrapper.getString(R.string.writing), MiaoTextUtil.sub(RWrapper.getString(R.string.writing), TITLE_MAX_NUMBER), 0L);
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        }
        // The rest applies only to messages of this session while the controller reports the
        // screen in the foreground.
        if (TextUtils.isEmpty(event.topic) || null == event.chatMessageInfo
                || null == event.chatMessageInfo.getSessionId() || !Objects.equals(controller.getSessionId(), event.chatMessageInfo.getSessionId()) || !controller.isActivityForeground) {
            return;
        }
        //回执请求
        MqttSend mqttSend = new MqttSend(event.chatMessageInfo.getId(), event.chatMessageInfo.getSendTime());
        MqttManager.getInstance().sendMsg(mqttSend, "n/s/read/" + event.chatMessageInfo.getSessionId());
        switch (event.topic) {
            case "m/s/send/":
            case "m/s/recall/":
                // A send is merged directly unless a full sync is flagged; a recall, or a flagged
                // send, syncs from the server and clears the flag.
                if (!MqttManager.getInstance().isSyncServerMsg && !event.topic.equals("m/s/recall/")) {
                    controller.syncMqttGroupMessage(event.chatMessageInfo);
                } else {
                    controller.syncServerMessage();
                    MqttManager.getInstance().isSyncServerMsg = false;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Marks every message that quotes the recalled id: the quote status becomes 2, the quote JSON
     * is rewritten, the row redraws, and the stored record is replaced by delete then save. The
     * recalled message itself is not removed here.
     */
    public void msgRecall(Long msgId) {
        List<MessageItem> messageItems = adapter.getData();
        for (int i = 0; i < messageItems.size(); i++) {
            ChatMessageInfo messageInfo = messageItems.get(i).getMessageInfo();
            if (messageInfo.getQuote() != null && messageInfo.getQuote().getMsgId() != null && messageInfo.getQuote().getMsgId().equals(msgId)) {
                HappyMessageDBUtils.deleteChatMessageInfo(adapter.getData().get(i).getMessageInfo());
                adapter.getData().get(i).getMessageInfo().getQuote().setStatus(2);
                adapter.getData().get(i).getMessageInfo().setQuoteJson(new Gson().toJson(adapter.getData().get(i).getMessageInfo().getQuote()));
                adapter.notifyItemChanged(i);
                HappyMessageDBUtils.saveChatMessageInfo(adapter.getData().get(i).getMessageInfo());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChatMessageUpdate event) {
        if (null != event) {
            if (null != event.chatMessageInfoList && event.chatMessageInfoList.size() > 0) {
                adapterChanged(event.chatMessageInfoList);
            } else {
                notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleCleanCircleEvent circleCleanCircle) {
        if (null != circleCleanCircle) {
            List<?> userIds = circleCleanCircle.userIds;
            if (null != userIds && userIds.size() > 0) {
                //如果收到了圈子清理删除了好友,取好友信息刷新列表
                controller.loadFriendInfo(fun -> {
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Replaces each existing item that has the same id as a changed message, and refreshes the
     * voice player when that item is playing. Processing stops at the first null entry. Any open
     * long-press menu is dismissed afterwards.
     */
    private void adapterChanged(List<ChatMessageInfo> chatMessageInfoList) {
        if (null == chatMessageInfoList || chatMessageInfoList.isEmpty()) {
            return;
        }
        for (int j = 0; j < chatMessageInfoList.size(); j++) {
            ChatMessageInfo info = chatMessageInfoList.get(j);
            if (null == info) {
                break;
            }
            MessageItem item = new MessageItem(info);
            List<MessageItem> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ChatMessageInfo messageInfo = data.get(i).getMessageInfo();
                if (Objects.equals(messageInfo.getId(), item.getMessageInfo().getId())) {
                    adapter.setData(i, item);
                    adapter.notifyItemChanged(i);
                    isMediaPlay(data.get(i).getMessageInfo());
                }
            }
        }

        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    /*判断 当前播放音的 改变ui以及状态*/
    private void isMediaPlay(@NonNull ChatMessageInfo messageInfo) {
        if (null != controller.getPlayItem()) {
            if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
                //判断播放的 id 是否相同
                if (Objects.equals(messageInfo.getId(), controller.getPlayItem().getId())) {
                    controller.checkPlayVoice();
                }
            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etInput);
    }

    @Override
    public void onCustomEmoticonsClicked(@NonNull CustomEmoticonsInfo emoticonsInfo) {
        controller.sendCustomEmoticons(emoticonsInfo);
    }

    /**
     * Starts a plain friend chat: work id, end time and push type are all 0, so onCreate treats it
     * as a non-work chat.
     */
    public static void jump(Activity context, Long userId, Long sessionId, int requestCode) {
        jump(context, userId, sessionId, 0L, 0L, 0, requestCode);
    }

    /**
     * Launch for result with every extra set; onNewIntent uses it with request code -1.
     */
    public static void jump(Activity context, Long userId, Long sessionId, Long workId, Long workEndTime, Integer workPushType,
                            int requestCode) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(KEY_CHAT_USER_ID, userId);
        intent.putExtra(KEY_CHAT_SESSION_ID, sessionId);
        intent.putExtra(KEY_CHAT_WORK_ID, workId);
        intent.putExtra(KEY_WORK_END_TIME, workEndTime);
        intent.putExtra(KEY_WORK_PUSH_TYPE, workPushType);
        ActWrapper.startActivityForResult(context, intent, requestCode);
    }

    /**
     * Same extras plus an optional bottle; started without expecting a result.
     */
    public static void jump(Activity context, Long userId, Long sessionId, Long workId, Long workEndTime, Integer workPushType, BottleInfo bottleInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(KEY_CHAT_USER_ID, userId);
        intent.putExtra(KEY_CHAT_SESSION_ID, sessionId);
        intent.putExtra(KEY_CHAT_WORK_ID, workId);
        intent.putExtra(KEY_WORK_END_TIME, workEndTime);
        intent.putExtra(KEY_WORK_PUSH_TYPE, workPushType);

        if (bottleInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_BOTTLE_INFO, bottleInfo);
            intent.putExtras(bundle);
        }

        ActWrapper.startActivity(context, intent);
    }


    /**
     * Shows a long-press menu whose items depend on message type: add-to-emoticons for custom
     * emoticons, copy for text, collect or uncollect for images, and quote for those three types
     * unless the message source is a clock-in message.
     */
    private void showPopList(MessageItem item, int position, View view) {
        if (item != null) {
            ChatMessageInfo messageInfo = item.getMessageInfo();
            if (messageInfo != null) {
                popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_chat_pop, popupMenu.getMenu());

                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, messageInfo.getMessageType())) {
                    popupMenu.getMenu().findItem(R.id.item_add_emoticons).setVisible(true);
                }
                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, messageInfo.getMessageType())) {
                    popupMenu.getMenu().findItem(R.id.item_copy).setVisible(true);
                }
                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, messageInfo.getMessageType())) {
                    if (controller.checkCollection(messageInfo)) {
                        popupMenu.getMenu().findItem(R.id.item_cancel_collection).setVisible(true);
                    } else {
                        popupMenu.getMenu().findItem(R.id.item_collection).setVisible(true);
                    }
                }
                if ((Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, messageInfo.getMessageType())
                        || Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, messageInfo.getMessageType())
                        || Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, messageInfo.getMessageType()))
                        && !Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CLOCK_IN_MESSAGE, messageInfo.getSource())) {
                    popupMenu.getMenu().findItem(R.id.item_quote).setVisible(true);
                }


                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    switch (menuItem.getItemId()) {
                        case R.id.item_recall:
                            // The status is set locally before the recall request, and quotes of
                            // the message are marked at once through msgRecall.
                            messageInfo.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE);
                            //撤回消息
                            controller.recallMessage(messageInfo);
                            msgRecall(messageInfo.getId());
                            isMediaPlay(messageInfo);
                            break;
                        case R.id.item_copy:
                            Utils.copyToClipboard(this, messageInfo.getContent(), suc -> {
                                ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc));
                            });
                            break;
                        case R.id.item_add_emoticons:
                            emoticonsFragment.collectCustomEmoticons(controller.chatMessageInfoToCustomEmoticonsInfo(messageInfo));
                            break;
                        case R.id.item_cancel_collection:
                            controller.cancelCollectionImage(messageInfo.getObjectId());
                            break;
                        case R.id.item_collection:
                            controller.collectionImage(messageInfo);
                            break;
                        case R.id.item_quote:
                            quoteChatMessageInfo = messageInfo;
                            showQuoteInfo();
                            break;
                        default:
                            break;
                    }
                    return true;
                });
                popupMenu.show();
            }
        }
    }

    /**
     * Double-tapping a custom-emoticon message adds it to the emoticon collection; other types are
     * ignored.
     */
    private void fastCollectCustomEmoticons(MessageItem item) {
        if (item != null && item.getMessageInfo() != null) {
            ChatMessageInfo messageInfo = item.getMessageInfo();
            if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, messageInfo.getMessageType())) {
                emoticonsFragment.collectCustomEmoticons(controller.chatMessageInfoToCustomEmoticonsInfo(messageInfo));
            }
        }
    }

    /**
     * Reuses one time view while the dialog is open and clears it on dismiss, so the restTime
     * callback stops updating a closed dialog. The dialog can only be closed through its cancel
     * action and starts with the title's current text.
     */
    private void showTimeDialog() {
        if (groupTimeEndView == null) {
            groupTimeEndView = new GroupTimeEndView(this);
        }
        String dialogUuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM)
                .customView(groupTimeEndView)
                .isCancelable(false)
                .onDismissAction(aBoolean -> groupTimeEndView = null)
                .show();

        groupTimeEndView.setTime(titleView.getTitleTimeView().getText().toString());

        groupTimeEndView.showChat();
        groupTimeEndView.setCancelAction(aBoolean -> {
            DialogWrapper.getInstance().dismiss(dialogUuid);
        });
    }


    /**
     * Stores the request so requestedPermission can answer or retry it. When isForce is true, a
     * denial re-asks with the same permissions.
     */
    protected void checkRunPermission(String[] permissions, boolean isForce, OnNextAction<Boolean> action) {
        this.permissions = permissions;
        this.isForcePermissionChecked = isForce;
        this.runtimePermissionAction = action;
        PermissionWrapper.checkAndRequestPermission(this, permissions, action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission fails the request. A denial where no rationale should be shown
        // ends the flow with a toast and the settings screen, and the callback is not called.
        // onActivityResult resumes it after the settings screen returns.
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean success = true;
            boolean hasClickUncheck = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (success) {
                        success = false;
                    }
                    boolean enable = shouldShowRequestPermissionRationale(permissions[i]);
                    if (!enable && !hasClickUncheck) {
                        hasClickUncheck = true;
                    }
                }
            }
            if (hasClickUncheck) {
                ToastWrapper.showToast(RWrapper.getString(R.string.permission_setting_hint));
                PermissionWrapper.startPermissionSetting(this);
            } else {
                requestedPermission(success, permissions);
            }
        }
    }

    /**
     * On success the callback gets true; on failure a forced request asks again, otherwise the
     * callback gets false.
     */
    protected void requestedPermission(boolean success, String[] permissions) {
        if (success) {
            ActionUtils.next(runtimePermissionAction, true);
        } else {
            if (isForcePermissionChecked) {
                checkRunPermission(this.permissions, true, runtimePermissionAction);
            } else {
                ActionUtils.next(runtimePermissionAction, false);
            }
        }
    }

    //是否有音乐在播放
    public boolean isMusicActive() {
        // Without a MusicController (listener never created) both audio helpers return false.
        return musicController != null ? musicController.isMusicActive() : false;
    }

    //申请音乐焦点
    public boolean applyAudioPermission() {
        return musicController != null ? musicController.applyAudioPermission() : false;
    }


    private String IS_CALLED = "isCalled";

    /**
     * A call start time above 0 means a call is running somewhere.
     */
    private boolean isTimeRecord() {
        return null != voiceCallController && voiceCallController.getSingleChatStartTime() > 0;
    }

    /**
     * The call belongs to this chat when its group id equals the peer's user id as a string.
     */
    private boolean isCurrentChannel() {
        if (null != voiceCallController) {
            String groupId = voiceCallController.getGroupId();
            if (!TextUtils.isEmpty(groupId) && TextUtils.equals(groupId, fromUserId + "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the outgoing call screen after several checks. A running call on another channel, a
     * call starting with a different user, status 1 or the settings flag equal to 1, and status 2
     * each show a toast and stop. Music playback is stopped first.
     */
    private void jumpToVoiceCallActivity() {
        if (isTimeRecord()) {
            if (!isCurrentChannel()) {
                ToastWrapper.showToast(RWrapper.getString(R.string.can_not_join_channel));
                return;
            }
        }
        UserInfo userInfo = IMVoiceDataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!userInfo.getUserId().equals(controller.getFriendInfo().getUserId())) {
                if (IMController.isStartCall) {
                    ToastWrapper.showToast(R.string.starting_voice_chat_tip);
                    return;
                }
            }
        }

        Integer blackListStatus = controller.getBlackListStatus();
        if (Objects.equals(MiaoConfig.ADD_BLACKLIST, blackListStatus)
                || 1 == ChatSettingActivity.isBlak) {
            ToastWrapper.showToast(R.string.black_voice_tip1);
            return;
        }
        if (Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus)) {
            ToastWrapper.showToast(R.string.black_voice_tip2);
            return;
        }

        PlayManager.stop();

        Intent intent = new Intent(ChatActivity.this, IMVoiceActivity.class);
        intent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, fromUserId);
        intent.putExtra(IMConstant.IS_CALLED, false);
        intent.putExtra("INTENT_KEY_NICKNAME", nickName);
        startActivity(intent);
        ChatActivity.this.overridePendingTransition(0, 0);
    }

    private ChatMessageInfo quoteChatMessageInfo = null;
    private String SAVE_QUOTE_CHAT_MESSAGE_INFO = "SAVE_QUOTE_CHAT_MESSAGE_INFO";
    private String SAVE_AT_CHAT_MESSAGE_INFO = "SAVE_AT_CHAT_MESSAGE_INFO";

    /**
     * Shows the quote bar with "name: content". The name is this user's own when the sender is
     * this user, otherwise the peer's, so friendInfo must be loaded for peer messages. Anonymous
     * chats mask it. Images and custom emoticons show placeholder text.
     */
    private void showQuoteInfo() {
        chatSendView.getQuoteLin().setVisibility(View.VISIBLE);
        StringBuffer content = new StringBuffer();
        quoteChatMessageInfo.setFromUserNickName(quoteChatMessageInfo.getFromUserId().equals(UserInfoManager.getInstance().userId()) ? UserInfoManager.getInstance().userInfo().getNickName() : friendInfo.getNickName());
        content.append(controller.isAnonymous() ? RWrapper.getString(R.string.chat_happy_solve_nick) : quoteChatMessageInfo.getFromUserNickName()).append(": ");
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, quoteChatMessageInfo.getMessageType())) {
            content.append(quoteChatMessageInfo.getContent());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, quoteChatMessageInfo.getMessageType())) {
            content.append(RWrapper.getString(R.string.quote_img));
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, quoteChatMessageInfo.getMessageType())) {
            content.append(RWrapper.getString(R.string.quote_custom_emotions));
        }
        chatSendView.getQuoteContentView().setText(content);
        chatSendView.getQuoteCloseView().setOnClickListener(v -> {
            closeQuote();
        });

    }

    /**
     * Clears the quote bar and both quote references; onDestroy then stores an empty quote.
     */
    private void closeQuote() {
        chatSendView.getQuoteContentView().setText("");
        chatSendView.getQuoteLin().setVisibility(View.GONE);
        quoteChatMessageInfo = null;
        controller.quoteMsgInfo = null;
    }

    private String titleName = "";

    @Override
    public void enterPrePage(GroupQuoteMessageInfo quoteMsgInfo) {
        if (null == quoteMsgInfo) {
            return;
        }
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, quoteMsgInfo.getType())) {
            PicOperateParam param = new PicOperateParam();
            param.previewIndex = 0;
            param.showIndicator = false;

            List<WorkObj> data = new ArrayList<>();
            WorkObj workObj = new WorkObj();
            workObj.setObjectUrl(AliOssTokenInfo.transferUrl(quoteMsgInfo.getBody().getObjectId()));
            data.add(workObj);
            param.previewObj = data;
            PicPreviewActivity.jump(this, param, -1);
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, quoteMsgInfo.getType())) {
            PicOperateParam param = new PicOperateParam();
            param.previewIndex = 0;
            param.showIndicator = false;

            List<WorkObj> data = new ArrayList<>();
            WorkObj workObj = new WorkObj();
            workObj.setObjectUrl(AliOssTokenInfo.transferUrl(quoteMsgInfo.getBody().getObjectId()) + AliOssTokenInfo.WorkSuffixOriginalJPG);
            data.add(workObj);
            param.previewObj = data;
            PicPreviewActivity.jump(this, param, -1);
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, quoteMsgInfo.getType())) {
            PreTextActivity.jump(this, quoteMsgInfo.getBody().getContent());
        }

    }

    private String IS_ENTER_FRIEND_CHAT = "IS_ENTER_FRIEND_CHAT";


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatUpdateFriendInfoEb eb) {
        // Replaces the local friend info without refreshing the adapter or title.
        friendInfo = eb.friendInfo;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch start closes the floating voice window's extra actions; the event is still
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (VoiceFloatWindowManagement.getInstance().isShow()) {
                VoiceFloatWindowManagement.getInstance().closeMoreAction();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Publishes the music service binder globally through PlayManager; it is set back to null
        // when the service disconnects.
        PlayManager.mService = IMusicService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PlayManager.mService = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttVoiceChat event) {
        // An incoming voice-chat link notification cancels any voice recording in progress.
        if (IMConstant.IM_PUSH_RTAC_LINK.equals(event.getGenericNotify().type)) {
            controller.cancelRecord();
        }
    }

    private ScreenShotListenManager screenShotListenManager;

    /**
     * 注册监听
     */
    private void registerScreenShotListener() {
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                if (isScreenShotListen) {
                    controller.sendMessage(" ", false);
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            screenShotListenManager.startListen();
        }
    }

    /**
     * Re-checks keyboard visibility 300 ms after each layout. A hidden height above a fifth of the
     * screen counts as visible: with a 2340 px screen the cutoff is 468, so 840 is visible.
     * onKeyBoardShow is called only when the state changes.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            etInput.postDelayed(() -> {
                Rect rect = new Rect();
                //获取当前界面可视部分
                ChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = DensityUtil.getScreenHeight(ChatActivity.this);
                int keyBoardHeight = screenHeight - rect.bottom;
                boolean isVisibility = Math.abs(keyBoardHeight) > screenHeight / 5;
                if (isVisibility != isKeyBoardShowing) {
                    onKeyBoardShow(isVisibility);
                }
            }, 300);
        }

    }
}
