/*
 * Runs a one-to-one chat screen with a single other user, optionally bound to a timed work
 * conversation. onCreate reads the intent extras, builds a ChatTemporaryController and wires the
 * title, input bar, message list and switchable bottom panels. After that, the controller calls
 * back into the public methods here (loadMessageFinish, updateUserInfo, updateRestTime and
 * others), and EventBus events, registered in onCreate and unregistered in onDestroy, trigger
 * reloads of friend or message data. The restTime observable, the friend and lock flags from the
 * controller, and the keyboard and panel flags together decide whether input is locked and how the
 * list scrolls. A quoted message and the input draft are saved to preferences per session in
 * onDestroy and restored in the next onCreate.
 */
package com.galvafen.miao.circle.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.manager.IMVoiceDataManager;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.MessageItemAdapter;
import com.galvafen.miao.chat.ChatMsgQuoteCallback;
import com.galvafen.miao.chat.ChatSettingActivity;
import com.galvafen.miao.chat.ChatUtils;
import com.galvafen.miao.chat.EmoticonsFragment;
import com.galvafen.miao.chat.MessageItem;
import com.galvafen.miao.chat.MoreOperateItem;
import com.galvafen.miao.chat.OnCustomEmoticonsClickedListener;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.miao.chat.group.MusicController;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.chat.view.GroupChatTitleView;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.pre.PreTextActivity;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.miao.subscript.ApolloSubscriptionManager;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.GroupTimeEndView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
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
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.event.common.MqttVoiceChat;
import com.galvafen.mini.event.conversation.EventChatMessageUpdate;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventNewFriendApply;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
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
import com.galvafen.photo.album.AlbumManager;
import com.galvafen.mini.configs.MiaoConfig;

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
 * Besides being the chat screen, the activity is the listener for emoji input and backspace,
 * custom emoticon taps and quote previews from the adapter, so those callbacks edit etInput or go
 * straight to the controller.
 */
public class ChatTemporaryActivity extends AppCompatActivity
        implements EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        OnEmojiClickedListener,
        OnCustomEmoticonsClickedListener,
        ChatMsgQuoteCallback {

    /**
     * Checked silently when the voice trigger opens its panel, and requested through
     * checkRunPermission from recordInitial.
     */
    private static final String[] MIC_PERMISSIONS = { Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Requested when the photo panel opens, and also checked before playing a voice message on SDK
     * versions above 23.
     */
    private static final String[] ALBUM_PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private static final String TAG = ChatTemporaryActivity.class.getName();

    /**
     * The KEY_ extras are written together by the static jump method and read by onCreate and
     * onNewIntent, so a new extra must be added in all three places.
     */
    public static final String KEY_CHAT_USER_ID = "KeyChatUserId";

    public static final String KEY_CHAT_SESSION_ID = "KeyChatSessionId";

    public static final String KEY_CHAT_WORK_ID = "KeyChatWorkId";

    public static final String KEY_WORK_PUSH_TYPE = "KeyWorkPushType";

    public static final String KEY_WORK_END_TIME = "KeyWorkEndTime";

    /**
     * Used both as the intent extra name and as the key inside the Bundle that wraps the
     * Serializable BottleInfo.
     */
    public static final String KEY_WORK_OBJECT = "KeyWorkObject";

    /**
     * Zero means the chat has no work attached; initTitle opens chat settings only when workId is
     * not positive.
     */
    private long workId;

    /**
     * Keyboard height in pixels, cached in preferences. Zero means it is still unknown, which
     * makes initKPS measure it from the window or the panel height.
     */
    private int keyboardHeight;

    private ChatTemporaryController controller;

    private RecyclerView recyclerView;

    private RefreshRecyclerViewLayout refreshLayout;

    private MessageItemAdapter adapter;

    private NoBugLinearLayoutManager layoutManager;

    private View imvCamera;

    private View imvPhoto;

    private View llAddFriend;

    private View llBlacklist;

    private View llTopFunction;

    private TextView tvBlackList;

    private FriendUserInfo friendInfo;

    /**
     * Tracks whether the soft keyboard is up. KeyboardOnGlobalChangeListener calls onKeyBoardShow
     * only when the measured state differs from this value.
     */
    private boolean isKeyBoardShowing = false;

    /**
     * True while an emoji, photo or voice sub panel replaces the keyboard; it is cleared whenever
     * the keyboard itself shows.
     */
    private boolean isSubPanelShowing;

    private View chatPanelEmoji;

    private View chatPanelPhotos;

    private View chatVoiceFrame;

    private EmojiconEditText etInput;

    private View sendView;

    private View ivVoiceChat;

    private GroupChatTitleView titleView;

    private GroupTimeEndView groupTimeEndView;

    private KPSwitchPanelLinearLayout mPanelRoot;

    private PopupMenu popupMenu;

    private LinearLayout llLock;

    private TextView tvLock;

    private HeadView headView;

    private MiaoNameTextView headNameTv;

    private TextView headDesTv;

    private RelativeLayout mFrameLayout;

    private String chooseUUID;

    private String nickName;

    /**
     * Set when a message is sent and consumed once by onKeyBoardShow, which then jumps the list to
     * its last row.
     */
    private boolean isScrollBottom = false;

    /**
     * Set by any drag on the list, so the jump to the bottom after sending is skipped once if the
     * user scrolled.
     */
    private boolean isRecycleMoved = false;

    private EmoticonsFragment emoticonsFragment;

    /**
     * True when the work timer ran out or the work was deleted; it forces the lock bar and blocks
     * the time dialog.
     */
    private boolean isLockTimeOut = false;

    private Long fromUserId;

    private BottleInfo bottleInfo;

    /**
     * The session id is appended in onCreate, for example session 42 gives
     * SAVE_QUOTE_CHAT_MESSAGE_INFO42, and that string is then used as both the preferences name
     * and the key.
     */
    private String SAVE_QUOTE_CHAT_MESSAGE_INFO = "SAVE_QUOTE_CHAT_MESSAGE_INFO";

    private VoiceCallController voiceCallController;

    /**
     * Each new remaining-seconds value recomputes the timeout flag and lock bar before the title
     * is updated. A positive value, say 90, is formatted by ChatUtils.restGroupTimeText into the
     * title and any open time dialog; zero or less dissolves the title with the overtime text and
     * title status 2. The observer touches titleView, so it must not fire before initTitle.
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
            titleView.dissolve(RWrapper.getString(R.string.chat_overtime));
            titleView.setTitleStatus(2);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_time_over");
        }
        titleView.getTitleTimeView().setVisibility(View.VISIBLE);
    });

    private IChatSendContact.IChatSendView chatSendView;

    private String imgBadgeIdentity;

    private MusicController musicController;

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;

    /**
     * Index of the last fully visible row, recorded on send and on input focus so onKeyBoardShow
     * can restore the bottom position when the keyboard closes.
     */
    private int lastVisibleItemPosition;

    private String IS_CALLED = "isCalled";

    /**
     * Message chosen for quoting. It is handed to controller.quoteMsgInfo on send, cleared by
     * closeQuote and persisted in onDestroy.
     */
    private ChatMessageInfo quoteChatMessageInfo = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Resets the shared isBlak flag so a value of 1 left by an earlier settings screen does
        // not make jumpToVoiceCallActivity refuse calls here.
        ChatSettingActivity.isBlak = -1;
        // Resize mode lets the window shrink for the keyboard, which is what the visible-frame
        // measurements in onGlobalLayout and KeyboardOnGlobalChangeListener depend on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_chat_temporary);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the window width to the full display width.
        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 1;
        getWindow().setAttributes(lp);
        EventBus.getDefault().post(new AddActivityEventbus(this));
        StatusBarUtils.setStatusBarDarkMode(this, true);
        chatSendView = (IChatSendContact.IChatSendView) findViewById(R.id.view_chat_bottom_send);
        Intent data = getIntent();
        // A missing user id reads as -1; the screen then finishes before EventBus registration and
        // before any controller exists.
        fromUserId = data.getLongExtra(KEY_CHAT_USER_ID, -1);
        if (fromUserId == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }
        EventBus.getDefault()
                .register(this);
        Long sessionId = data.getLongExtra(KEY_CHAT_SESSION_ID, 0L);
        SAVE_QUOTE_CHAT_MESSAGE_INFO = SAVE_QUOTE_CHAT_MESSAGE_INFO + sessionId;
        chooseUUID = Utils.buildUUID();
        // jump always wraps the BottleInfo in this Bundle, but the BottleInfo inside may be null,
        // as the short jump overload passes null.
        Bundle bottleInfoBundle = data.getBundleExtra(KEY_WORK_OBJECT);
        bottleInfo = (BottleInfo) bottleInfoBundle.getSerializable(KEY_WORK_OBJECT);
        controller = new ChatTemporaryController(this, fromUserId, chatSendView, bottleInfo);
        controller.setSessionId(sessionId);
        // A stored value of 0 means no keyboard height was measured yet, which initKPS handles by
        // attaching globalLayoutListener.
        keyboardHeight = PreWrapper.getInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, 0);
        workId = data.getLongExtra(KEY_CHAT_WORK_ID, 0);
        // Push type defaults to 1 when the extra is absent.
        int workPushType = data.getIntExtra(KEY_WORK_PUSH_TYPE, 1);
        controller.setWorkId(workId);
        controller.setWorkPushType(workPushType);
        mFrameLayout = findViewById(R.id.chat_translucent_bg);
        String key = "KeySessionDraft";
        // Draft key is "KeySessionDraft" plus the session id. The draft is restored before
        // initEditSender attaches its text listener, so this does not reach emoticonsFragment
        // before it exists.
        String keyDraft = key + sessionId;
        String draft = PreWrapper.getString(GlobalConfig.SP_NAME, keyDraft);
        chatSendView.restoreDraft(draft);
        // Order matters: initEditSender sets mPanelRoot, etInput and imvPhoto, which initKPS and
        // initBadgeConfig use, and initTitle must run before restTime is first set.
        initTitle();
        initEditSender();
        initRecycler();
        initHeadView();
        initKPS();
        initBadgeConfig();
        // For a work chat the remaining time is derived from the end timestamp: an end time 120000
        // ms ahead gives (120000) / 1000 = 120 seconds, while a past end time gives a negative
        // value and locks the chat at once.
        if (controller.isWork()) {
            long endTime = data.getLongExtra(KEY_WORK_END_TIME, 0);
            long seconds = (endTime - System.currentTimeMillis()) / 1000;
            isLockTimeOut = seconds <= 0;
            restTime.setValue(seconds);
            controller.startTimer(seconds);
            titleView.setTitleStatus(1);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_anonymous");
        } else {
            titleView.setTitleStatus(5);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_friend");
        }
        // Covers the friend branch, where restTime is never set and so its observer never calls
        // showLock.
        showLock();
        controller.getWhetherSendWork();
        controller.addLocalBottleInfoToMessage();
        controller.loadLocalMessage();
        // Once friend info arrives, the pending friend apply, blacklist label and add-friend row
        // are refreshed from it.
        controller.loadFriendInfo(aBoolean -> {
            controller.loadLocalFriendApply();
            updateBlackListText();
            updateAddFriend();
        });

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
            //申请音频焦点
            if (onAudioFocusChangeListener == null){
                // The listener only logs focus changes; it exists so MusicController has a focus
                // listener to register.
                onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_LOSS:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_GAIN");
                                break;
                        }
                    }
                };
            }
            if (onAudioFocusChangeListener != null)
            {
                musicController = new MusicController(this, onAudioFocusChangeListener);
            }
        }

        // Taken from the application once so the in-progress call state can be read by
        // isTimeRecord and isCurrentChannel.
        if (voiceCallController == null) {
            voiceCallController = ((App) getApplication()).getVoiceCallController();
        }
        // Must follow the voiceCallController lookup, because it reads the call start time and
        // channel id.
        initIconAndTime();
        controller.workISDeleted();
        // onDestroy writes an empty string when there was no quote, so only a non-empty value is
        // parsed back into a ChatMessageInfo and shown.
        String jsonString = PreWrapper.getString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO);
        if (TextUtils.isEmpty(jsonString) == false) {
            quoteChatMessageInfo = new Gson().fromJson(jsonString, ChatMessageInfo.class);
            showQuoteInfo();
        }
    }

    private void initHeadView() {
        headView = findViewById(R.id.v_header);
        headNameTv = findViewById(R.id.chat_temporary_name_tv);
        headDesTv = findViewById(R.id.chat_temporary_des_tv);
        // An empty listener makes the avatar clickable, so taps on it are consumed here instead of
        // being passed on.
        headView.setOnClickListener(v -> {});
        // Taps on the header area or the top view close the screen.
        findViewById(R.id.chat_temporary_head_rela).setOnClickListener(v -> finish());
        findViewById(R.id.chat_temporary_top_view).setOnClickListener(v -> finish());
    }

    private void initIconAndTime() {
        // The voice call button is shown only for non-work chats with a friend.
        ivVoiceChat.setVisibility((controller.isWork() || !controller.isFriend()) ? View.GONE : View.VISIBLE);
        ivVoiceChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToVoiceCallActivity();
            }
        });
        // The call timer appears only while a call is running (start time above 0) on the channel
        // whose id equals this user's id; the chronometer counts from that stored start time.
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

    private void initBadgeConfig() {
        BadgeConfig imgBadgeConfig = new BadgeConfig();
        imgBadgeConfig.gravityOffset = new int[]{0, 0};
        imgBadgeConfig.gravity = Gravity.END | Gravity.TOP;
        imgBadgeConfig.padding = 2.f;
        imgBadgeConfig.textSize = 10.f;
        imgBadgeConfig.showNumWhenNotZero = true;
        imgBadgeConfig.dismissWhenZero = false;
        imgBadgeConfig.dismissAnim = true;
        imgBadgeConfig.backgroundColor = RWrapper.getColor(R.color.yellow);
        imgBadgeConfig.textColor = RWrapper.getColor(R.color.text_black5);
        // Badge id 53251 is shared with the photo selection callback in initKPS, which updates
        // this badge with the number of selected photos.
        imgBadgeIdentity = BadgeManager.getInstance().register(53251, imvPhoto, imgBadgeConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the new intent has the session already open, nothing happens. For another session, a
        // new instance is launched with the new extras and this one finishes; for example, current
        // session 5 and incoming session 7 lead to jump and finish.
        long userId = intent.getLongExtra(KEY_CHAT_USER_ID, -1);
        Long sessionId = intent.getLongExtra(KEY_CHAT_SESSION_ID, 0);
        workId = intent.getLongExtra(KEY_CHAT_WORK_ID, 0);
        if (userId == 0) {
            return;
        }
        if (Objects.equals(sessionId, controller.getSessionId())) {
            return;
        }
        // A work id of 0 uses the short jump, which drops the end time and push type.
        if (workId == 0) {
            jump(this, userId, sessionId, 0);
        } else {
            int workPushType = intent.getIntExtra(KEY_WORK_PUSH_TYPE, 1);
            long endTime = intent.getLongExtra(KEY_WORK_END_TIME, 0);
            jump(this, userId, sessionId, workId, endTime, workPushType, -1, null);
        }
        finish();
    }

    private void initTitle() {
        titleView = findViewById(R.id.titleView);
        titleView.setOnLeftClickListener(v -> onBackPressed());
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_happy), 4, 0L);
        titleView.getTitleTimeView().setVisibility(View.INVISIBLE);
        titleView.setRightImage(R.drawable.icon_more);
        // Friends outside a work chat get the settings screen; everyone else gets the bottom
        // action dialog built by showMoreDialog.
        titleView.setOnRightClickListener(v -> {
            if (controller.isFriend() && workId <= 0) {
                enterChatSet();
            } else {
                showMoreDialog();
            }
        });
        // After the timer has run out the time label ignores taps, so no countdown dialog opens.
        titleView.getTitleTimeView().setOnClickListener(v -> {
            if (isLockTimeOut) {
                return;
            }
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_title_time");
            showTimeDialog();
        });
    }

    private void initEditSender() {
        mPanelRoot = findViewById(R.id.panel_root);
        etInput = chatSendView.editText();
        sendView = chatSendView.sendView();
        imvPhoto = chatSendView.photoTriggerView();
        imvCamera = chatSendView.cameraTriggerView();
        View imvClockInSend = chatSendView.clockInTriggerView();
        imvClockInSend.setVisibility(View.GONE);
        tvLock = chatSendView.lockView();
        llLock = chatSendView.lockLinearLayoutView();
        ivVoiceChat = chatSendView.voiceChatTriggerView();
        etInput.setEmojiconSize(DensityUtil.sp2px(22));
        sendView.setVisibility(View.VISIBLE);
        etInput.setVisibility(View.VISIBLE);
        // The quote is copied to the controller right before sendMessage. onSendMessageFinish
        // clears both copies afterwards, and isScrollBottom asks onKeyBoardShow to jump to the
        // newest row.
        sendView.setOnClickListener(v -> {
            lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            isScrollBottom = true;
            controller.quoteMsgInfo = quoteChatMessageInfo;
            controller.sendMessage();
        });
        // On each edit the emoticons panel learns whether the input is empty, and
        // controller.checkMessage re-evaluates the input.
        ViewTextChangedListenerUtil.textChangedListener(etInput, (Editable s) -> {
            boolean isHasInputContent = s.toString().length() > 0;
            emoticonsFragment.isHasInputContent(isHasInputContent);
            controller.checkMessage();
        });
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
        // Photo and camera triggers are hidden in work chats.
        imvPhoto.setVisibility(controller.isWork() ? View.GONE : View.VISIBLE);
        imvCamera.setVisibility(controller.isWork() ? View.GONE : View.VISIBLE);
        llAddFriend = findViewById(R.id.ll_add_friend);
        llTopFunction = findViewById(R.id.ll_top_function);
        tvBlackList = findViewById(R.id.tv_blacklist);
        llAddFriend.setOnClickListener(v -> controller.addFriendApply());
        llBlacklist = findViewById(R.id.ll_blacklist);
        // Blacklist status 0 adds the user and 1 removes them; any other value, including 2 or
        // null, does nothing. Either callback refreshes the label.
        llBlacklist.setOnClickListener(v -> {
            Integer status = controller.getBlackListStatus();
            if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, status)) {
                // 点击加入黑名单
                controller.blackList(friendUserInfo -> {
                    updateBlackListText();
                });
            } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, status)) {
                controller.removeBlackList(friendUserInfo -> {
                    updateBlackListText();
                });
            }
        });
        // A forced request makes requestedPermission ask again on every denial, so the camera
        // opens only after the permissions are granted.
        imvCamera.setOnClickListener(v -> checkRunPermission(PhotoWrapper.CAMERA_PERMISSIONS, true, isSuccess -> {
            if (Objects.equals(isSuccess, true)) {
                controller.showCamera();
            }
        }));
    }

    public void recordInitial() {
        // A non-forced request: on denial the callback gets false and setRecordPermission shows a
        // toast.
        checkRunPermission(MIC_PERMISSIONS, false, isPermission -> setRecordPermission(isPermission, true));
    }

    private void setRecordPermission(boolean isPermission, boolean isShowToast) {
        if (isPermission) {
            // On OPPO devices a reported grant is checked again with CheckAudioPermission, and
            // only that result is passed to the controller.
            if ("OPPO".equals(Build.MANUFACTURER)) {
                isPermission = CheckAudioPermission.isHasPermission(this);
            }

            // The controller is told only on the granted path; a denial never resets its flag
            // here.
            controller.setHasRecordPermission(isPermission);
        } else if (isShowToast) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
        }
    }

    public void checkImagePermission() {
        checkRunPermission(ALBUM_PERMISSIONS, false, isPermission -> {
            if (!isPermission) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_album_permission_hint));
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        refreshLayout = findViewById(R.id.recycler_refresh_layout);
        recyclerView = findViewById(R.id.rv);
        layoutManager = new NoBugLinearLayoutManager(this);
        // The item animator is removed and up to 50 row views are cached, so row changes redraw
        // without animation.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(50);
        adapter = new MessageItemAdapter();
        adapter.setHasStableIds(false);
        adapter.setQuoteMsgCallback(this);
        adapter.setReSendAction(messageItem -> controller.reSendMessage(messageItem));
        // Up to SDK 23 only read access to storage is checked; later versions require every
        // ALBUM_PERMISSIONS entry. Without them the album request runs instead of playback, and
        // the user must tap again once it is granted.
        adapter.setPlayVoiceSound((messageItem, animationDrawable) -> {
            boolean isPermission = false;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                int result = PermissionChecker.checkSelfPermission(ChatTemporaryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                isPermission = result == PermissionChecker.PERMISSION_GRANTED;
            } else {
                isPermission = PermissionWrapper.checkPermissions(ALBUM_PERMISSIONS);
            }
            if (isPermission) {
                controller.playVoiceSound(messageItem);
            } else {
                checkImagePermission();
            }
        });
        adapter.setAddFriendAction(messageItem -> controller.addFriendApply());
        adapter.setPassAction(messageItem -> controller.passApplyInfo(messageItem));
        recyclerView.setAdapter(adapter);

        // Pull to refresh loads older history, which arrives through loadMoreMessageFinish.
        refreshLayout.setOnRefreshListener(() -> controller.loadHistoryMessage());
        // Lifting a finger on the list hides the keyboard and panels unless the voice recording
        // cover is showing. Returning false leaves the touch to the list, so scrolling still
        // works.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mFrameLayout.getVisibility() != View.VISIBLE) {
                    mPanelRoot.onKeyboardShowing(false);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                    chatSendView.onSubViewShow(null, false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                isRecycleMoved = true;
            }
            return false;
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.imv_mine_icon:
                case R.id.imv_peer_icon:
                    break;
                case R.id.view_mine_bottle_content:
                case R.id.view_peer_bottle_content:
                    MessageItem messageItem = adapter.getData()
                            .get(position);
                    ChatMessageInfo messageInfo = messageItem.getMessageInfo();
                    if (messageInfo != null && messageInfo.getWorkId() != null) {
                        if (Objects.equals(messageInfo.getWorkFlag(), 1)) {
                            break;
                        }
                    }
                    break;
            }
        });
        adapter.setAnonymous(controller.isAnonymous());
        adapter.setItemLongClickListener((messageItem, position, v) -> {
            // Rows without message info and item types 7 and 8 get no long-press menu.
            if (messageItem != null && messageItem.getMessageInfo() != null && messageItem.getItemType() != 7 && messageItem.getItemType() != 8) {
                showPopList(messageItem, position, v);
            }
        });
        adapter.setItemClickListener((messageItem, position, v) -> controller.queryAndPreview(messageItem));
        // A double tap on a custom emoticon message saves it to the user's emoticons; other types
        // are ignored inside fastCollectCustomEmoticons.
        adapter.setOnDoubleClickAction((messageItem, position, v) -> {
            if (messageItem != null) {
                fastCollectCustomEmoticons(messageItem);
            }
        });
        adapter.setReeditAction(messageItem -> {
            if (messageItem == null || messageItem.getMessageInfo() == null) {
                return;
            }
            // While the lock bar is visible, re-editing a message does not refill the input.
            if (llLock.getVisibility() != View.VISIBLE) {
                chatSendView.reeditMessage(messageItem.getMessageInfo().getContent());
            }
        });
    }

    /**
     * Kept in a field because a method reference creates a new object each time, and removal needs
     * the same instance that initKPS added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::onGlobalLayout;

    /**
     * The keyboard height is the part of the screen below the visible frame: with a 2340 px screen
     * and a visible bottom of 1500, coveredHeight is 840. The first positive value is stored in preferences
     * and the listener removes itself, so the measurement happens once per install until cleared.
     */
    private void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = DensityUtil.getScreenHeight(ChatTemporaryActivity.this);
        int coveredHeight = screenHeight - visibleFrame.bottom;
        if (coveredHeight > 0) {
            keyboardHeight = coveredHeight;
            PreWrapper.putInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, coveredHeight);
            getWindow().getDecorView()
                    .getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void initKPS() {
        chatPanelEmoji = mPanelRoot.findViewById(R.id.frame_chat_emoji);
        chatPanelPhotos = mPanelRoot.findViewById(R.id.chat_panel_photos);
        chatVoiceFrame = mPanelRoot.findViewById(R.id.chat_video_record);
        // The window is measured only when no keyboard height was cached.
        if (keyboardHeight == 0) {
            getWindow().getDecorView()
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(globalLayoutListener);
        }

        Fragment fragment = controller.createVoiceFragment();
        // Fragments are committed synchronously so the panels hold their content before
        // KPSwitchConflictUtil attaches the triggers.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_video_record, fragment).commitNowAllowingStateLoss();

        emoticonsFragment = EmoticonsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_chat_emoji, emoticonsFragment).commitNowAllowingStateLoss();

        // Each photo selection change re-evaluates the input and shows the selection count on the
        // badge registered in initBadgeConfig.
        fragment = controller.createPhotosFragment(selectList -> {
            controller.checkMessage();
            if (selectList != null) {
                BadgeManager.getInstance().showBadge(53251, selectList.size());
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_panel_photos, fragment).commitNowAllowingStateLoss();

        // Always added, unlike globalLayoutListener, so keyboard open and close keep being
        // detected for the whole life of the screen.
        getWindow().getDecorView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
        KeyboardUtil.attach(this, mPanelRoot, this::onKeyBoardShow);
        // Switching to a panel clears focus and, after 100 ms, treats the keyboard as hidden.
        // Switching back refocuses the input and, if the keyboard is not up, opens it after 100 ms
        // and scrolls at once. The photo trigger then asks for album access, and the voice trigger
        // checks microphone access silently.
        KPSwitchConflictUtil.attach(mPanelRoot, etInput,
                (view, switchToPanel) -> {
                    isSubPanelShowing = switchToPanel;
                    if (switchToPanel) {
                        etInput.clearFocus();
                        etInput.postDelayed(() -> onKeyBoardShow(false), 100);
                    } else {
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
                    chatSendView.onSubViewShow(view, switchToPanel);
                    int viewId = view.getId();
                    if (viewId == R.id.imv_chat_photo) {
                        checkImagePermission();
                    } else if (viewId == R.id.imv_chat_voice) {
                        boolean isPermission = PermissionWrapper.checkPermissions(MIC_PERMISSIONS);
                        setRecordPermission(isPermission, false);
                    }
                },
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatVoiceFrame, chatSendView.voiceTriggerView()),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelPhotos, imvPhoto),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelEmoji, chatSendView.emojiTriggerView()));
        // As a fallback, while no keyboard height is known the panel's own height is used. Once
        // positive, the list scrolls up by that height plus 28 dp so the last rows stay above the
        // panel.
        mPanelRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (keyboardHeight == 0) {
                keyboardHeight = mPanelRoot.getHeight();
                if (keyboardHeight > 0) {
                    int height = keyboardHeight + DensityUtil.dp2px(28);
                    recyclerView.smoothScrollBy(0, height);
                }
            }
        });
    }

    /**
     * The shift is keyboardHeight plus 28 dp, for example 840 + 84 = 924 px at density 3. Keyboard
     * or panel up scrolls the list up by that amount. After a send it jumps to the last row unless
     * the user dragged the list. If the last visible row was the final row it is kept in view.
     * Otherwise the list scrolls back down by the same amount.
     */
    private void onKeyBoardShow(boolean isShowing) {
        isKeyBoardShowing = isShowing;
        int height = keyboardHeight + DensityUtil.dp2px(28);
        if (isShowing || isSubPanelShowing) {
            recyclerView.smoothScrollBy(0, height);
        } else if (isScrollBottom) {
            if (isRecycleMoved) {
                isRecycleMoved = false;
            } else {
                recyclerView.scrollToPosition(adapter.getData()
                        .size() - 1);
            }
            isScrollBottom = false;
        } else if (lastVisibleItemPosition == adapter.getData().size() - 1) {
            recyclerView.scrollToPosition(lastVisibleItemPosition);
        } else {
            recyclerView.smoothScrollBy(0, -height);
        }

        // A visible keyboard means no sub panel is open, so the flag and the input bar's panel
        // state are reset.
        if (isKeyBoardShowing) {
            isSubPanelShowing = false;
            chatSendView.onSubViewShow(null, false);
        }
        mPanelRoot.onKeyboardShowing(isKeyBoardShowing);
    }

    private void enterChatSet() {
        Bundle bundle = new Bundle();
        // Settings receives the loaded friend info under the key "value"; it may still be null if
        // loading has not finished.
        bundle.putSerializable("value", friendInfo);
        ChatSettingActivity.jump(this, bundle);
    }

    private void showMoreDialog() {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        Integer status = controller.getBlackListStatus();
        // Operation 0, which leads to addFriendApply, is offered only to non-friends in a
        // non-anonymous chat whose blacklist status is not 2.
        if (!controller.isFriend() && !Objects.equals(MiaoConfig.BE_BLACKLISTED, status) && !controller.isAnonymous()) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_ADD));
        }

        if (controller.isAnonymous == false){
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_OPEN_HOME));
        }

        // Status 0 or 2 offers operation 3, which blacklists the user; status 1 offers operation
        // 5, which removes the blacklist. Operation 1, the complaint, is always listed.
        if (Objects.equals(status, MiaoConfig.NOT_ON_BLACKLIST) || Objects.equals(status, MiaoConfig.BE_BLACKLISTED)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_BLACKLIST));
        } else if (Objects.equals(status, MiaoConfig.ADD_BLACKLIST)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_REMOVE_BLACKLIST));
        }

        list.add(new MoreOperateItem(MoreOperateItem.OPERATE_COMPLAIN));

        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        // Every tap, handled or not, closes the dialog through the uuid returned by show.
        adapter.setViewClickAction((BottomDialogAdapter.Item item, View view) -> {
            if (item instanceof MoreOperateItem) {
                switch (((MoreOperateItem) item).getOperate()) {
                    case MoreOperateItem.OPERATE_OPEN_HOME:
                        // Before the friend info has loaded, the chat's user id is used.
                        CircleUserWorkListActivity.enter(this,controller.getFriendInfo() != null ? controller.getFriendInfo().getUserId() : fromUserId, CircleUserWorkListActivity.SOURCE_CHAT, -1);
                        break;
                    case MoreOperateItem.OPERATE_BLACKLIST:
                        controller.blackList(userInfo -> {
                            updateBlackListText();
                        });
                        break;
                    case MoreOperateItem.OPERATE_COMPLAIN:
                        controller.complainFriend();
                        break;
                    case MoreOperateItem.OPERATE_REMOVE_BLACKLIST:
                        controller.removeBlackList(userInfo -> {
                            updateBlackListText();
                        });
                        break;
                    case MoreOperateItem.OPERATE_ADD:
                        controller.addFriendApply();
                        break;
                }

            }
            DialogWrapper.getInstance()
                    .dismiss(uuid);
        });
    }

    private void showLock() {
        // Friendship defaults to true while friend info is not loaded, so a non-work chat is never
        // locked before the friend data arrives. Work chats apply locks regardless of friendship.
        boolean isFriend = true;
        if (controller.getFriendInfo() != null) {
            isFriend = Objects.equals(controller.getFriendInfo()
                    .getFriend(), 1);
        }
        boolean isUserLock = false;
        boolean isSelfLock = false;
        if (controller.isWork()) {
            if (controller.isUserLock()) {
                tvLock.setText(RWrapper.getString(R.string.chat_user_lock));
                isUserLock = true;
            }
            // The self-lock text is set after the user-lock text and the timeout text after both,
            // so when several apply the later one is shown.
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
        // A visible lock bar hides the top row, panels and keyboard and empties the input and its
        // hint.
        if (llLock.getVisibility() == View.VISIBLE) {
            showTopFunc(false);
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            etInput.setText("");
            etInput.setHint("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtil.setVoiceFloat();
        // Refreshed on resume because the input or the friendship may have changed while another
        // screen was on top.
        emoticonsFragment.isHasInputContent(etInput.getText() != null && etInput.getText().length() > 0);
        ivVoiceChat.setVisibility((controller.isWork() || !controller.isFriend()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (controller != null) {
            // The controller is null only when onCreate finished early for a missing user id.
            controller.onStart();
        }
        ApolloSubscriptionManager.getInstance()
                .checkAndRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
        // Any voice playback stops when the screen leaves the foreground.
        MediaPlayManager.getInstance()
                .release();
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
        super.onDestroy();
        if (adapter != null) {
            // Clearing the adapter's data releases the message list before teardown.
            adapter.setNewData(new ArrayList<>());
        }
        if (controller != null) {
            if (etInput != null && etInput.getText() != null) {
                // The trimmed input is saved as the session draft before the controller is
                // destroyed.
                controller.saveDraft(etInput.getText()
                        .toString()
                        .trim());
            }
            controller.onDestroy();
        }
        if (titleView != null && titleView.getSingleChatTimeTv().getVisibility() == View.VISIBLE) {
            titleView.getSingleChatTimeTv().stop();
        }

        if (null != quoteChatMessageInfo) {
            /* 双重保险存储 */
            if (etInput == null || TextUtils.isEmpty(etInput.getText()
                    .toString())) {
                // When a quote exists but the input is empty, a fixed marker string is written
                // under a draft key that also includes the current user id.
                String key = "KeySessionDraft" + controller.getSessionId() + UserInfoManager.getInstance()
                        .userId();
                PreWrapper.putString(GlobalConfig.SP_NAME, key, "###000jkhscgj");
            }
            // The quote is stored as JSON for the next onCreate. With no quote an empty string is
            // written, so an old quote is not restored.
            PreWrapper.putString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO, new Gson().toJson(quoteChatMessageInfo));
        } else {
            PreWrapper.putString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO, "");
        }
        AlbumManager.getInstance()
                .onDestroy();
        EventBus.getDefault()
                .unregister(this);
        BadgeManager.getInstance()
                .unregister(imgBadgeIdentity);
    }

    @Override
    public void onBackPressed() {
        hidePanel();
        // Hides the keyboard before closing so it does not stay up during the exit animation.
        ViewUtils.showSoftInput(this, etInput, false);
        super.onBackPressed();
    }

    public void voiceCoverViewVisibility(int visibility) {
        // Shows or hides the cover used while recording voice; while it is visible, touches on the
        // list leave the panels open.
        mFrameLayout.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoWrapper.getInstance()
                .onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to PhotoWrapper and to every attached fragment, so the photo and
        // voice panels receive their own results.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // The same request code as in onRequestPermissionsResult marks a return from the
        // permission settings page; the last requested permissions are checked again and the
        // stored callback is answered.
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionsGranted = PermissionWrapper.checkPermissions(permissions);
            requestedPermission(permissionsGranted, permissions);
        }
        // A successful result for request 23 shows the complaint view after 500 ms.
        if (resultCode == RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND) {
            titleView.postDelayed(() -> ComplainView.attach(this).show(null), 500);
        }
    }

    // call controller

    public List<MessageItem> showedData() {
        // Returns the adapter's live list, so the controller's changes to it change what the
        // adapter holds.
        return adapter.getData();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void onSendMessageFinish() {
        controller.quoteMsgInfo = null;
        quoteChatMessageInfo = null;
        closeQuote();
    }

    public void clearEditData() {
        etInput.setText("");
    }

    /**
     * New messages are appended at the end, and after 50 ms the list jumps to the last row. A list
     * of one row is not scrolled because the check is pos > 0. The lock state is taken from the
     * newest loaded message first.
     */
    public void loadMessageFinish(List<MessageItem> messageItems) {
        refreshLayout.setRefreshing(false);
        checkUserLock(messageItems);
        List<MessageItem> datas = adapter.getData();
        if (datas.isEmpty()) {
            adapter.setNewData(messageItems);
        } else {
            datas.addAll(messageItems);
            adapter.notifyItemRangeInserted(datas.size() - messageItems.size(), messageItems.size());
        }
        recyclerView.postDelayed(() -> {
            int pos = adapter.getData()
                    .size() - 1;
            if (pos > 0) {
                recyclerView.scrollToPosition(pos);
            }
        }, 50);
    }

    /**
     * One pass looks for a row older than the one before it. At the first such pair the whole list
     * is sorted ascending and redrawn; for times 1, 3, 2 the check hits at 2 and the result is 1,
     * 2, 3.
     */
    public void checkSort() {
        List<MessageItem> datas = adapter.getData();
        if (datas.isEmpty()) {
            return;
        }
        MessageItem previous = null;
        for (MessageItem item : datas) {
            if (previous != null && item.getTime() < previous.getTime()) {
                Collections.sort(datas, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
                adapter.notifyDataSetChanged();
                return;
            }
            previous = item;
        }
    }

    private void checkUserLock(List<MessageItem> messageItems) {
        if (messageItems == null || messageItems.isEmpty()) {
            return;
        }
        // Only the newest message of the batch counts: a commentLock of 1 or missing message info
        // means not locked, and any other value locks.
        ChatMessageInfo item = messageItems.get(messageItems.size() - 1)
                .getMessageInfo();
        boolean userLock = true;
        if (item == null || Objects.equals(item.getCommentLock(), 1)) {
            userLock = false;
        }
        controller.setUserLock(userLock);
        showLock();
    }

    /**
     * Older history goes at the front. An empty list is filled and scrolled to its last row;
     * otherwise the rows are inserted at index 0 and the list is nudged 80 dp down so the new rows
     * begin to show.
     */
    public void loadMoreMessageFinish(List<MessageItem> messageItems) {
        List<MessageItem> datas = adapter.getData();
        if (datas.isEmpty()) {
            datas.addAll(messageItems);
            adapter.setNewData(datas);
            recyclerView.scrollToPosition(messageItems.size() - 1);
        } else {
            datas.addAll(0, messageItems);
            adapter.notifyItemRangeInserted(0, messageItems.size());
            if (messageItems.size() > 0) {
                recyclerView.smoothScrollBy(0, -DensityUtil.dp2px(80));
            }
        }
        stopRefresh();
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void updateMessageItem(MessageItem item) {
        updateMessageItem(item, false);
    }

    /**
     * Ends a work chat at once: the controller stops and setting restTime to 0 runs the overtime
     * branch of its observer.
     */
    public void workDeleted() {
        isLockTimeOut = true;
        controller.onStop();
        restTime.setValue(0L);
    }

    public void updateMessageItem(MessageItem item, int index) {
        List<MessageItem> datas = adapter.getData();
        // Null items and indexes outside 0 to size-1 are ignored.
        if (item != null && index >= 0 && index < datas.size()) {
            datas.set(index, item);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Replaces the first row whose message id matches, then optionally sorts the whole list by
     * time. Every row and the new item must carry message info.
     */
    public void updateMessageItem(MessageItem item, boolean sort) {
        List<MessageItem> datas = adapter.getData();
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            if (Objects.equals(datas.get(i)
                    .getMessageInfo()
                    .getId(), item.getMessageInfo()
                    .getId())) {
                adapter.setData(i, item);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        if (sort) {
            Collections.sort(datas, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
            adapter.notifyDataSetChanged();
        }
    }

    public void updateUserInfo(@NonNull FriendUserInfo userInfo) {
        ivVoiceChat.setVisibility((controller.isWork() || !controller.isFriend()) ? View.GONE : View.VISIBLE);
        friendInfo = userInfo;
        Integer result = userInfo.getFriend();
        boolean isFriend = Objects.equals(result, 1);
        if (isFriend) {
            showTopFunc(false);
        }
        adapter.setUserInfo(userInfo);
        adapter.notifyDataSetChanged();
        // A non-empty remark replaces the nickname; anonymous chats always show the fixed
        // anonymous title instead.
        nickName = userInfo.getNickName();
        String remark = userInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            nickName = remark;
        }
        titleView.setCenterTitle(controller.isAnonymous() ? RWrapper.getString(R.string.chat_happy_solve_nick) : nickName, 4, friendInfo.getUserId());
        if (!controller.isAnonymous() && Objects.equals(userInfo.getStarFlag(), 1)) {
            titleView.setKocFlag(userInfo.getStarDesc(), View.VISIBLE);
        } else {
            titleView.setKocFlag(null, View.GONE);
        }

        // Same rule as checkUserLock: commentLock 1 means not locked.
        boolean isUserLock = !Objects.equals(userInfo.getCommentLock(), 1);
        controller.setUserLock(isUserLock);
        showLock();

        //        判断黑名单
        updateBlackListText();

        // The photo value is converted by AliOssTokenInfo.transferUrl before the avatar loads it,
        // and a null description becomes empty so the line hides.
        String imgurl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        headView.showUi(imgurl);
        String des = userInfo.getDescription();
        if (userInfo.getDescription() == null) {
            des = "";
        } else {
            des = userInfo.getDescription();
        }
        headDesTv.setText(des);
        headDesTv.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
        headNameTv.setNameText(nickName, userInfo.getUserId());
    }

    public void showTopFunc(boolean show) {
        findViewById(R.id.ll_top_function).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateRestTime(long restTime) {
        // Called with the remaining seconds; the restTime observer updates the title, lock bar and
        // any open time dialog.
        this.restTime.setValue(restTime);
    }

    public void setSendButtonStatus(boolean status) {
        chatSendView.setSendButtonStatus(status);
    }

    public void hidePanel() {
        // Hides the recording cover, panels and keyboard and resets the input bar's panel state.
        mFrameLayout.setVisibility(View.GONE);
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        chatSendView.onSubViewShow(null, false);
    }

    // action

    public void setApplyInfo() {
        adapter.setApplyInfo(controller.getApplyInfo());
        notifyDataSetChanged();
    }

    private void updateBlackListText() {
        // Only statuses 0 and 1 change the label; any other value leaves the old text.
        Integer status = controller.getBlackListStatus();
        if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, status)) {
            tvBlackList.setText(RWrapper.getString(R.string.blacklist_this_person));
        } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, status)) {
            tvBlackList.setText(RWrapper.getString(R.string.cancel_blacklist));
        }
    }

    private void updateAddFriend() {
        Integer status = controller.getBlackListStatus();
        if (!Objects.equals(MiaoConfig.BE_BLACKLISTED, status) && !controller.isAnonymous() && !controller.isFriend()) {
            llTopFunction.setVisibility(View.GONE);
        } else {
            llTopFunction.setVisibility(View.GONE);
        }
    }

    public void setTitleProgress(boolean show) {
        titleView.setProgress(show);
    }

    // event

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriendApply eventBus) {
        // Apply events without an id are ignored, and only applies from this chat's user reload
        // the pending apply.
        if (eventBus.applyId == null) {
            return;
        }
        if (Objects.equals(eventBus.userId, fromUserId)) {
            controller.lazyLoadLocalFriendApply();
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
        if (event.userInfo != null && Objects.equals(event.userInfo.getUserId(), fromUserId)) {
            updateUserInfo(event.userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event) {
        // New direct or comment messages from this user trigger a server sync. Recall notices are
        // applied whatever their sender, because msgRecall only touches rows quoting the recalled
        // id.
        if ("c2c".equals(event.type) || "comment".equals(event.type)) {
            if (Objects.equals(event.fromUserId, fromUserId)) {
                controller.syncServerMessage();
            }
        } else if ("rum".equals(event.type)) {
            // 将撤回消息的MsgId发送到聊天页面
            msgRecall(event.recallMsgId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChatMessageUpdate event) {
        if (event == null)
            return;
        // With a message list the matching rows are replaced; an empty or null list just redraws
        // everything.
        if (event.chatMessageInfoList != null && event.chatMessageInfoList.size() > 0) {
            adapterChanged(event.chatMessageInfoList);
        } else {
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleCleanCircleEvent event) {
        if (event == null || event.userIds == null)
            return;
        // Any non-empty clean event reloads friend info and then redraws the list, whichever users
        // it names.
        if (event.userIds.size() > 0) {
            controller.loadFriendInfo(aBoolean -> notifyDataSetChanged());
        }

    }

    private void adapterChanged(List<ChatMessageInfo> chatMessageInfo) {
        if (chatMessageInfo == null || chatMessageInfo.isEmpty()) {
            return;
        }
        // A null entry stops processing of the rest of the list. Every row with a matching id is
        // replaced, and the voice player is checked against it.
        for (int j = 0; j < chatMessageInfo.size(); j++) {
            ChatMessageInfo temp = chatMessageInfo.get(j);

            if (temp == null) {
                break;
            }
            MessageItem messageItem = new MessageItem(temp);
            List<MessageItem> datas = adapter.getData();
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                if (datas.get(i).getMessageInfo() != null && Objects.equals(datas.get(i)
                        .getMessageInfo()
                        .getId(), messageItem.getMessageInfo()
                        .getId())) {
                    adapter.setData(i, messageItem);
                    adapter.notifyItemChanged(i);
                    isMediaPlay(datas.get(i)
                            .getMessageInfo());
                }
            }
        }
        // An open long-press menu is closed because its row may have just changed.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    /**
     * Acts only when something is playing and the updated message is a voice message with the
     * playing id; controller.checkPlayVoice then re-checks playback.
     */
    private void isMediaPlay(@NonNull ChatMessageInfo id) {
        if (controller.getPlayItem() == null)
            return;
        if (Objects.equals(id.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
            Long mid = id.getId();
            if (Objects.equals(mid, controller.getPlayItem()
                    .getId())) {
                controller.checkPlayVoice();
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
    public void onCustomEmoticonsClicked(@NonNull CustomEmoticonsInfo info) {
        controller.sendCustomEmoticons(info);
    }

    /**
     * @param activity 跳转activity
     * @param userId   跳转对方userId
     */
    public static void jump(Activity activity, Long userId, @NonNull Long sessionId, int requestCode) {
        // Opens a plain chat: work id, end time and push type are 0 and there is no BottleInfo.
        jump(activity, userId, sessionId, 0L, 0L, 0, requestCode, null);
    }

    public static void jump(Activity activity, Long userId, @NonNull Long sessionId, Long workId, Long time, Integer workPushType, int requestCode, BottleInfo bottleInfo) {
        Intent intent = new Intent(activity, ChatTemporaryActivity.class);
        intent.putExtra(KEY_CHAT_USER_ID, userId);
        intent.putExtra(KEY_CHAT_SESSION_ID, sessionId);
        intent.putExtra(KEY_CHAT_WORK_ID, workId);
        intent.putExtra(KEY_WORK_END_TIME, time);
        intent.putExtra(KEY_WORK_PUSH_TYPE, workPushType);
        // BottleInfo travels inside a Bundle under the same key, matching how onCreate reads it.
        Bundle bottleInfoBundle = new Bundle();
        bottleInfoBundle.putSerializable(KEY_WORK_OBJECT, bottleInfo);
        intent.putExtra(KEY_WORK_OBJECT, bottleInfoBundle);
        // Started for a result with the caller's request code; both this and finish use the bottom
        // eject animations.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    private void showPopList(MessageItem messageItem, int position, View v) {
        if (messageItem == null)
            return;
        ChatMessageInfo info = messageItem.getMessageInfo();
        if (info == null)
            return;
        popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater()
                .inflate(R.menu.menu_chat_pop, popupMenu.getMenu());
        // Recall is offered only for messages this user sent (whetherSend 1) that the controller
        // still allows to be recalled.
        if (Objects.equals(1, info.getWhetherSend()) && controller.checkRecall(info)) {
            popupMenu.getMenu()
                    .findItem(R.id.item_recall)
                    .setVisible(true);
        }
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
            popupMenu.getMenu()
                    .findItem(R.id.item_add_emoticons)
                    .setVisible(true);
        }
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, info.getMessageType())) {
            popupMenu.getMenu()
                    .findItem(R.id.item_copy)
                    .setVisible(true);
        }
        // Image messages offer either collect or cancel collect, depending on whether the
        // controller finds the image already collected.
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, info.getMessageType())) {
            if (controller.checkCollection(info)) {
                popupMenu.getMenu()
                        .findItem(R.id.item_cancel_collection)
                        .setVisible(true);
            } else {
                popupMenu.getMenu()
                        .findItem(R.id.item_collection)
                        .setVisible(true);
            }
        }
        // Quoting is allowed for text, custom emoticon and image messages, except those from the
        // clock-in source.
        if ((Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, info.getMessageType()) ||
                Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType()) ||
                Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, info.getMessageType())) &&
                !Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CLOCK_IN_MESSAGE, info.getSource())) {
            popupMenu.getMenu()
                    .findItem(R.id.item_quote)
                    .setVisible(true);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_cancel_collection: {
                    controller.cancelCollectionImage(info.getObjectId());
                }
                break;
                case R.id.item_collection: {
                    controller.collectionImage(info);
                }
                break;
                case R.id.item_recall: {
                    // Recall marks the message locally, asks the controller to recall it, updates
                    // rows that quote it and re-checks voice playback in case it was the playing
                    // voice message.
                    info.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE);
                    controller.recallMessage(info);
                    msgRecall(info.getId());
                    isMediaPlay(info);
                }
                break;
                case R.id.item_add_emoticons: {
                    emoticonsFragment.collectCustomEmoticons(controller.chatMessageInfoToCustomEmoticonsInfo(info));
                }
                break;
                case R.id.item_copy: {
                    Utils.copyToClipboard(this, info.getContent(), (aBoolean -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc))));
                }
                break;
                case R.id.item_quote: {
                    // The quote stays on the input bar until sent or closed, and is saved in
                    // onDestroy.
                    quoteChatMessageInfo = info;
                    showQuoteInfo();
                }
                break;
            }
            return true;
        });
        popupMenu.show();
    }

    private void fastCollectCustomEmoticons(MessageItem messageItem) {
        if (messageItem == null || messageItem.getMessageInfo() == null) {
            return;
        }
        ChatMessageInfo info = messageItem.getMessageInfo();
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
            emoticonsFragment.collectCustomEmoticons(controller.chatMessageInfoToCustomEmoticonsInfo(info));
        }
    }

    private void showTimeDialog() {
        // The dialog view is reused while open so the restTime observer can update it; dismissing
        // sets it back to null, which stops those updates.
        if (groupTimeEndView == null) {
            groupTimeEndView = new GroupTimeEndView(this);
        }
        String uuid = DialogWrapper.Builder.with(this).type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM).customView(groupTimeEndView).isCancelable(false).onDismissAction(aBoolean -> groupTimeEndView = null).show();
        groupTimeEndView.setTime(titleView.getTitleTimeView()
                .getText()
                .toString());
        groupTimeEndView.showChat();
        groupTimeEndView.setCancelAction(aBoolean -> DialogWrapper.getInstance()
                .dismiss(uuid));
    }

    /**
     * The last request is remembered so requestedPermission can answer or repeat it after a system
     * dialog or a return from settings.
     */
    private String[] permissions;

    private boolean isForcePermissionChecked;

    private OnNextAction<Boolean> runtimePermissionAction;

    /**
     * Only one request is tracked at a time: a new call replaces the stored permissions, force
     * flag and callback.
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
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isOpenSetting = false;
            boolean isAllSuccess = true;
            // Any denial clears isAllSuccess. A denial for which the system would show no
            // rationale (the user chose not to be asked again) sends the user to the settings page
            // instead; for example, two permissions with the second denied that way open settings,
            // and the answer comes later through onActivityResult.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (isAllSuccess) {
                        isAllSuccess = false;
                    }
                    boolean enable = shouldShowRequestPermissionRationale(permissions[i]);
                    if (!enable) {
                        if (!isOpenSetting) {
                            isOpenSetting = true;
                        }
                    }
                }
            }
            if (isOpenSetting) {
                ToastWrapper.showToast(RWrapper.getString(R.string.permission_setting_hint));
                PermissionWrapper.startPermissionSetting(this);
            } else {
                requestedPermission(isAllSuccess, permissions);
            }
        }
    }

    /**
     * Granted passes true to the stored callback. A forced request asks again and keeps asking
     * until granted; otherwise the callback gets false.
     */
    protected void requestedPermission(boolean isSuccess, String[] permissions) {
        if (isSuccess) {
            ActionUtils.next(runtimePermissionAction, true);
        } else if (isForcePermissionChecked) {
            checkRunPermission(this.permissions, true, runtimePermissionAction);
        } else {
            ActionUtils.next(runtimePermissionAction, false);
        }
    }

    public boolean isMusicActive() {
        // Both report false when no MusicController was created.
        return musicController != null ? musicController.isMusicActive() : false;
    }

    public boolean applyAudioPermission() {
        return musicController != null ? musicController.applyAudioPermission() : false;
    }

    private boolean isTimeRecord() {
        if (voiceCallController != null) {
            // A call start time above 0 means a call timer is running.
            if (voiceCallController.getSingleChatStartTime() > 0L) {
                return true;
            }
        }
        return false;
    }

    private boolean isCurrentChannel() {
        if (voiceCallController != null) {
            String channelId = voiceCallController.getGroupId();
            // The current call belongs to this chat only when its channel id equals the other
            // user's id as text, for example "1024" for user 1024.
            if (TextUtils.isEmpty(channelId) == false && TextUtils.equals(channelId, String.valueOf(fromUserId))) {
                return true;
            }
        }
        return false;
    }

    private void jumpToVoiceCallActivity() {
        // A call running on another channel blocks a new one. So does a call already being started
        // with another user, and blacklist status 1, the isBlak flag from settings or status 2
        // each show their own toast; only otherwise does the call screen open.
        if (isTimeRecord() && !isCurrentChannel()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.can_not_join_channel));
        } else {
            UserInfo userInfo = IMVoiceDataManager.getInstance().getUserInfo();
            if ((userInfo != null)
                    && !userInfo.getUserId().equals(controller.getFriendInfo().getUserId())
                    && IMController.isStartCall) {
                ToastWrapper.showToast(R.string.starting_voice_chat_tip);
            } else {
                Integer blackListStatus = controller.getBlackListStatus();
                if (Objects.equals(MiaoConfig.ADD_BLACKLIST, blackListStatus)
                        || Objects.equals(1, ChatSettingActivity.isBlak)) {
                    ToastWrapper.showToast(R.string.black_voice_tip1);
                } else if (Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus)) {
                    ToastWrapper.showToast(R.string.black_voice_tip2);
                } else {
                    Intent intent = new Intent(this, IMVoiceActivity.class);
                    intent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, fromUserId);
                    intent.putExtra(IMConstant.IS_CALLED, false);
                    intent.putExtra("INTENT_KEY_NICKNAME", nickName);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including early finishes from onCreate and onNewIntent, uses the bottom
        // eject animation.
        overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Waits 300 ms so the resize has settled, then treats a gap above one fifth of the
            // screen as the keyboard. With a 2340 px screen the threshold is 468, so an 840 px gap
            // counts as open. onKeyBoardShow runs only when this differs from the stored state.
            final int delay = 300;
            etInput.postDelayed(() -> {
                Rect visibleFrame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = DensityUtil.getScreenHeight(ChatTemporaryActivity.this);
                int coveredHeight = screenHeight - visibleFrame.bottom;
                boolean isActive = Math.abs(coveredHeight) > screenHeight / 5;
                if (isActive != isKeyBoardShowing) {
                    onKeyBoardShow(isActive);
                }
            }, delay);
        }
    }

    public List<MessageItem> getShowData() {
        return adapter.getData();
    }

    @Override
    public void enterPrePage(GroupQuoteMessageInfo groupQuoteMessageInfo) {
        // Custom emoticon and image quotes open the same single-picture preview with no indicator,
        // text quotes open the text page, and other types do nothing.
        if (null != groupQuoteMessageInfo) {
            ViewUtils.showSoftInput(this, etInput, false);
            if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, groupQuoteMessageInfo.getType())) {
                PicOperateParam param = new PicOperateParam();
                param.previewIndex = 0;
                param.showIndicator = false;
                List<WorkObj> objList = new ArrayList<>();
                final WorkObj obj = new WorkObj();
                obj.setObjectUrl(AliOssTokenInfo.transferUrl(groupQuoteMessageInfo.getBody().getObjectId()));
                objList.add(obj);
                param.previewObj = objList;
                PicPreviewActivity.jump(this, param, -1);
            } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, groupQuoteMessageInfo.getType())) {
                PicOperateParam param = new PicOperateParam();
                param.previewIndex = 0;
                param.showIndicator = false;
                List<WorkObj> objList = new ArrayList<>();
                final WorkObj obj = new WorkObj();
                obj.setObjectUrl(AliOssTokenInfo.transferUrl(groupQuoteMessageInfo.getBody().getObjectId()));
                objList.add(obj);
                param.previewObj = objList;
                PicPreviewActivity.jump(this, param, -1);
            } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, groupQuoteMessageInfo.getType())) {
                PreTextActivity.jump(this, groupQuoteMessageInfo.getBody().getContent());
            }
        }
    }

    /**
     * Clears the quote in the input bar, this activity and the controller together, so the next
     * send has no quote.
     */
    private void closeQuote() {
        chatSendView.getQuoteContentView().setText("");
        chatSendView.getQuoteLin().setVisibility(View.GONE);
        quoteChatMessageInfo = null;
        controller.quoteMsgInfo = null;
    }

    private void showQuoteInfo() {
        chatSendView.getQuoteLin().setVisibility(View.VISIBLE);
        StringBuffer stringBuffer = new StringBuffer();
        // The quoted sender's name is set on the message itself: this user's own nickname for
        // their messages, otherwise the friend's. Anonymous chats display the fixed anonymous
        // nickname instead.
        quoteChatMessageInfo.setFromUserNickName(quoteChatMessageInfo.getFromUserId().equals(UserInfoManager.getInstance().userId()) ? UserInfoManager.getInstance().userInfo().getNickName() : friendInfo.getNickName());
        String nickname = controller.isAnonymous() ? RWrapper.getString(R.string.chat_happy_solve_nick) : quoteChatMessageInfo.getFromUserNickName();
        stringBuffer.append(nickname).append(": ");
        // Text quotes show their content; images and custom emoticons show a fixed placeholder
        // string; any other type shows only the name.
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, quoteChatMessageInfo.getMessageType())) {
            stringBuffer.append(quoteChatMessageInfo.getContent());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, quoteChatMessageInfo.getMessageType())) {
            stringBuffer.append(RWrapper.getString(R.string.quote_img));
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, quoteChatMessageInfo.getMessageType())) {
            stringBuffer.append(RWrapper.getString(R.string.quote_custom_emotions));
        }
        chatSendView.getQuoteContentView().setText(stringBuffer);
        chatSendView.getQuoteCloseView().setOnClickListener(v -> {
            closeQuote();
        });
    }

    /**
     * 撤回Msg处理
     */
    public void msgRecall(Long msgId) {
        List<MessageItem> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            ChatMessageInfo temp = dataList.get(i).getMessageInfo();
            // Rows that quote the recalled message have their stored record deleted, their quote
            // status set to 2 and the quote JSON rebuilt, and are then redrawn and saved again, so
            // the quote shows as recalled locally and in the database.
            if (temp != null && temp.getQuote() != null && temp.getQuote().getMsgId() != null && temp.getQuote().getMsgId().equals(msgId)) {
                HappyMessageDBUtils.deleteChatMessageInfo(adapter.getData().get(i).getMessageInfo());
                adapter.getData().get(i).getMessageInfo().getQuote().setStatus(2);
                adapter.getData().get(i).getMessageInfo().setQuoteJson(new Gson().toJson(adapter.getData().get(i).getMessageInfo().getQuote()));
                adapter.notifyItemChanged(i);
                HappyMessageDBUtils.saveChatMessageInfo(adapter.getData().get(i).getMessageInfo());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any new touch on this screen closes the floating voice window's extra actions if that
        // window is showing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                VoiceFloatWindowManagement.getInstance().isShow()) {
            VoiceFloatWindowManagement.getInstance()
                    .closeMoreAction();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttVoiceChat event) {
        // A voice call link notification cancels any voice recording in progress.
        if (IMConstant.IM_PUSH_RTAC_LINK.equals(event.getGenericNotify().type) ) {
            controller.cancelRecord();
        }
    }

}
