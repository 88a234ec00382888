/*
 * Runs the group chat screen. initViews reads the group, work and owner ids from the arguments and
 * builds a GroupChatFragmentController, which loads, sends and syncs messages and calls back into
 * public methods here (loadMessageFinish, updateMessageItem, showGroupInfo) to fill the
 * MessageItemAdapter list. The input bar switches between the soft keyboard and the emoji, photo,
 * voice and clock-in sub-panels through KPSwitchConflictUtil, and onKeyBoardShow scrolls the list
 * to match. Quotes, @-mentions and drafts are saved to preferences in onDestroyView and restored
 * in initViews. EventBus subscribers apply MQTT messages and group status notifications to the
 * list, the lock bar and the voice-chatter avatar strip.
 */
package com.galvafen.miao.chat.group;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.jalvovio.im.group.eb.MqttMsgEventbus;
import com.jalvovio.im.mqtt.MqttManager;
import com.jalvovio.im.mqtt.MqttSend;
import com.jalvovio.im.voice.constant.IMConstant;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.MessageItemAdapter;
import com.galvafen.miao.chat.ChatMsgQuoteCallback;
import com.galvafen.miao.chat.ChatUtils;
import com.galvafen.miao.chat.ChatVoiceFragment;
import com.galvafen.miao.chat.CustomEmoticonsFragment;
import com.galvafen.miao.chat.CustomEmoticonsPresenter;
import com.galvafen.miao.chat.MessageItem;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.miao.chat.clock.ClockInFragment;
import com.galvafen.miao.chat.group.select.GroupSelectMemberActivity;
import com.galvafen.miao.chat.group.select.GroupSelectMemberEventbus;
import com.galvafen.miao.chat.view.ChatBurnDialog;
import com.galvafen.miao.chat.view.ChatSendView;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.list.DefaultItemAnimator;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.pre.PreTextActivity;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.VoiceChannelAdapter;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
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
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.custom.OnEmojiClickedListener;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ChatType;
import com.galvafen.mini.api.business.voiceCall.JoinChattingGroup;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;
import com.galvafen.mini.api.business.voiceCall.UserID;
import com.galvafen.mini.api.interfaces.IVoiceCallApi;
import com.galvafen.mini.badge.BadgeConfig;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.event.common.MqttVoiceChat;
import com.galvafen.mini.event.conversation.EventCleanChatMessage;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.group.EventGroupChatEmoticons;
import com.galvafen.mini.event.group.EventGroupChatMessageClose;
import com.galvafen.mini.event.group.EventGroupChatMessageUpdate;
import com.galvafen.mini.event.group.EventGroupChatType;
import com.galvafen.mini.event.group.EventGroupStatus;
import com.galvafen.mini.event.group.EventGroupTitleProgress;
import com.galvafen.mini.event.group.EventGroupUpdate;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.GroupMemberStatusInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.info.message.GroupQuoteMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.uivisible.BaseVisibleFragment;
import com.galvafen.mini.uivisible.FragmentVisibleManager;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CheckAudioPermission;
import com.galvafen.mini.util.GroupChatDBUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊
 */
public class GroupChatFragment extends BaseVisibleFragment implements
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, OnEmojiClickedListener, ChatMsgQuoteCallback {

    /**
     * Argument keys that newInstance writes and initViews and isEnd read back.
     */
    public static final String KEY_GROUP_CHAT_GROUP_ID = "KeyGroupChatGroupId";
    public static final String KEY_CHAT_WORK_ID = "KeyChatWorkId";
    public static final String KEY_WORK_END_TIME = "KeyWorkEndTime";
    public static final String KEY_WORK_SEND_TIME = "KeyWorkSendTime";
    public static final String KEY_WORK_GROUP_NAME = "KeyGroupName";
    public static final String KEY_WORK_GROUP_MASTER_ID = "KeyGroupMasterId";
    public static final String KEY_IS_HAVE_NEW_MSG = "KEY_IS_HAVE_NEW_MSG";

    /**
     * Log tag for the audio-focus callbacks and the voice-chat leave handler.
     */
    private String TAG = "GroupChatActivity";

    /**
     * Request code that checkSelfPermission passes to the platform; onRequestPermissionsResult
     * checks it and shows the microphone hint toast when the first result is not granted.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Storage permissions needed by the photo panel, and by voice playback on SDK levels above M.
     */
    private static final String[] ALBUM_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permissions checked before the voice panel opens and in recordInitial;
     * WRITE_EXTERNAL_STORAGE is listed here as well as RECORD_AUDIO.
     */
    private static final String[] MIC_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest
            .permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The set requested by checkSelfPermission, whatever permission string that method is given.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Created in initViews and used by almost every method after that; onStart and onStop guard
     * against null because they may run when it has not been built.
     */
    private GroupChatFragmentController chatController;
    private MessageItemAdapter adapter;
    /**
     * Boxed group id read from the arguments with a default of 0; it is also appended to the
     * per-group preference keys.
     */
    private Long groupId;
    private Long masterId;
    private long sendTime;
    private long workId;
    private KPSwitchPanelLinearLayout mPanelRoot;
    private RefreshRecyclerViewLayout refreshLayout;
    private ChatSendView chatSendView;
    private EmojiconEditText etInput;
    private TextView tvSendImage;
    private View sendView;
    /**
     * Keyboard height in pixels, read from preferences. 0 means not yet measured, which makes
     * initKPS register listeners that measure and store it.
     */
    private int keyboardHeight;
    private RecyclerView recyclerView;
    private NoBugLinearLayoutManager layoutManager;
    private View chatPanelEmoji;
    private View chatPanelPhotos;
    private View chatVoiceFrame;
    private View chatClockFrame;
    private String imgBadgeIdentity;
    /**
     * True while a sub-panel (emoji, photos, voice, clock-in) takes the keyboard's place;
     * onKeyBoardShow reads it to scroll the list up rather than down.
     */
    private boolean isSubPanelShowing;
    private ClockInFragment clockInFragment;
    private CustomEmoticonsFragment emoticonsFragment;
    private CustomEmoticonsPresenter customEmoticonsPresenter;
    private RelativeLayout mFrameLayout;
    /**
     * The method reference is kept in a field so that onGlobalLayout can remove the same listener
     * instance it was registered with.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::onGlobalLayout;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardChangeListener;
    /**
     * Last fully visible list position, taken when the input gains focus and when a message is
     * sent. onKeyBoardShow uses it to keep the newest message pinned when the keyboard closes.
     */
    private int lastVisibleItemPosition;
    /**
     * True while the voice sub-panel is open, so a second tap on a voice trigger closes it (see
     * switchToPanel).
     */
    private boolean isOpenVoiceShowing = false;
    /**
     * Set by sendMessage so that the next keyboard-hide jumps to the last message, unless the user
     * dragged the list in between.
     */
    private boolean isScrollBottom = false;
    /**
     * Set on any drag of the list; onKeyBoardShow consumes it to skip one automatic jump to the
     * end.
     */
    private boolean isRecycleMoved = false;
    private boolean isKeyBoardShowing = false;

    /**
     * True when the current user's comment lock is anything other than 1; one of the conditions
     * that show the lock bar in showLock.
     */
    private boolean isSelfLock = false;
    /**
     * Computed from the group's disable-talk flag and master status in showGroupInfo and the
     * EventGroupUpdate handler; it shows the lock bar and hides the voice-chat icons.
     */
    private boolean isGroupDisableTalk = false;
    private LinearLayout llLock;
    private TextView tvLock;
    private MusicController musicController;

    private String[] permissions;

    private View imvCamera, imvClockIn, imvPhoto;

    private TextView tvInputVoice;

    private SimpleUserInfo userInfo;

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;
    /**
     * Each tip task has its own handler and a Runnable field. removeCallbacks can then cancel a
     * pending post of the same instance before reposting, so a burst of events yields one tip
     * message.
     */
    private WeakHandler rgmSetWeakHandler = new WeakHandler();
    private WeakHandler rgSetWeakHandler = new WeakHandler();
    private Runnable rgmSetTask = this::setRgmTips;
    private Runnable rgSetTask = this::setRgTips;

    private PopupMenu popupMenu;

    public final int ACCOUNT_BLOCK = 9019;
    public final int GROUP_TABOO = 9018;
    public final int GROUP_DISSOLUTION = 9017;
    public final int GROUP_NO = 9016;

    /**
     * The message being quoted. It is set from the long-press menu or restored from preferences,
     * handed to the controller on send, cleared by onSendMessageFinish and closeQuote, and saved
     * as JSON in onDestroyView.
     */
    private ChatMessageInfo quoteChatMessageInfo = null;
    /**
     * initViews appends the group id to the quote and @-text keys, so each group keeps its own
     * copy. The member-list key below gets no suffix, so one stored list serves every group.
     */
    private String SAVE_QUOTE_CHAT_MESSAGE_INFO = "SAVE_QUOTE_CHAT_MESSAGE_INFO";
    private String SAVE_AT_CHAT_MESSAGE_INFO = "SAVE_AT_CHAT_MESSAGE_INFO";
    private String SAVE_AT_GROUP_MEMBER_INFO = "SAVE_AT_GROUP_MEMBER_INFO";

    /**
     * Watches the input for '@'. Its listener opens the member picker, and it also inserts picked
     * nicknames.
     */
    private AtTextWatcher atTextWatcher;
    /**
     * Set by the AddAtGroupMemberEventbus handler just before it inserts an '@', so that the
     * watcher's triggerAt consumes the flag instead of opening the member picker.
     */
    private boolean isLongClickIcon = false;
    /**
     * Members picked for @-mention. getAtGroupMemberIds filters them against the text at send
     * time, and onDestroyView saves them.
     */
    List<GroupMemberInfo> atGroupMemberInfos = new ArrayList<>();

    /**
     * Used as both the preference file and the key for the one-time burn-tip flag.
     */
    private String IS_ENTER_GROUP_CHAT = "IS_ENTER_GROUP_CHAT";

    /**
     * 焚烧剩余时间，变化时刷新锁定状态和倒计时弹窗
     */
    private ObservableProperty<Long> restTime = Delegates.observable(0L, (oldValue, newValue) -> {
        // Runs on each setValue. A positive value clears the timeout lock, stores the value as the
        // group end time and shows the countdown dialog; zero or less locks the group, closes the
        // dialog and logs a statistics event. Example: showGroupInfo calls updateRestTime(1000L)
        // for an active group, which unlocks and shows the dialog for 1000; a dissolved group gets
        // updateRestTime(0), which locks.
        chatController.setLockTimeOut(newValue <= 0L);
        if (newValue > 0L) {
            String endTime = ChatUtils.restGroupTimeText(newValue);
            chatController.setGroupEndTime(newValue);
            chatController.showDialogGroupTime(endTime);
        } else {
            chatController.dismissGroupTimeDialog();
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_time_over");
        }
    });

    /**
     * Packs the arguments into a Bundle. The Long parameters are auto-unboxed by putLong, so
     * passing null for any of them throws NullPointerException.
     */
    public static GroupChatFragment newInstance(Long sessionId, Long workId, Long endTime, Long sendTime, String
            groupName, Long masterId, boolean isHaveNewMsg) {
        GroupChatFragment groupChatFragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GROUP_CHAT_GROUP_ID, sessionId);
        bundle.putLong(KEY_CHAT_WORK_ID, workId);
        bundle.putLong(KEY_WORK_END_TIME, endTime);
        bundle.putLong(KEY_WORK_SEND_TIME, sendTime);
        bundle.putString(KEY_WORK_GROUP_NAME, groupName);
        bundle.putLong(KEY_WORK_GROUP_MASTER_ID, masterId);
        bundle.putBoolean(KEY_IS_HAVE_NEW_MSG, isHaveNewMsg);
        groupChatFragment.setArguments(bundle);
        return groupChatFragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_group_chat;
    }

    @Override
    protected void initViews(View rootView) {
        EventBus.getDefault().post(new AddActivityEventbus(null));
        Bundle bundle = getArguments();
        // Registered here and unregistered at the end of onDestroyView; every @Subscribe handler
        // below depends on this.
        EventBus.getDefault().register(this);
        groupId = bundle.getLong(KEY_GROUP_CHAT_GROUP_ID, 0L);
        // Makes the quote and @-text preference keys per group, e.g.
        // "SAVE_QUOTE_CHAT_MESSAGE_INFO" becomes "SAVE_QUOTE_CHAT_MESSAGE_INFO42" for group 42.
        SAVE_QUOTE_CHAT_MESSAGE_INFO = SAVE_QUOTE_CHAT_MESSAGE_INFO + groupId;
        SAVE_AT_CHAT_MESSAGE_INFO = SAVE_AT_CHAT_MESSAGE_INFO + groupId;
        sendTime = bundle.getLong(KEY_WORK_SEND_TIME, 0L);
        // -1 is the fallback owner id when the caller gave none. It is passed to the controller,
        // the adapter and the clock-in fragment.
        masterId = bundle.getLong(KEY_WORK_GROUP_MASTER_ID, -1L);
        workId = bundle.getLong(KEY_CHAT_WORK_ID, 0L);
        chatSendView = rootView.findViewById(R.id.view_chat_bottom_send);
        mFrameLayout = rootView.findViewById(R.id.chat_translucent_bg);
        keyboardHeight = PreWrapper.getInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, 0);
        // The controller must exist before any of the init calls below, because they wire
        // callbacks and views into it.
        chatController = new GroupChatFragmentController(this, groupId, chatSendView);
        chatController.isHaveNewMsg = bundle.getBoolean(KEY_IS_HAVE_NEW_MSG);
        chatController.setWorkId(workId);
        chatController.setMasterId(masterId);
        // The draft key joins group id and user id, so each user has a separate draft per group.
        // onDestroyView writes the fixed marker string when a quote was pending with empty input,
        // and it is turned back into an empty draft here.
        String draft = PreWrapper.getString(GlobalConfig.SP_NAME, "KeySessionDraft" + groupId + UserInfoManager
                .getInstance().userId());
        if (draft.equals("###000jkhscgj")) {
            draft = "";
        }
        chatSendView.restoreDraft(draft);
        // Order matters: initEditSender assigns etInput, which showAtMsg writes to; initRecycler
        // creates the adapter used below; initKPS needs mPanelRoot from initEditSender.
        initEditSender(rootView);
        // Sets the input text from the saved @-text after restoreDraft has run, so this value is
        // the last one written to the input.
        showAtMsg();
        initRecycler(rootView);
        initKPS();
        initBadgeConfig();
        userInfo = UserInfoManager.getInstance().userInfo();
        // A missing user info leaves isSelfLock false.
        isSelfLock = userInfo != null && !Objects.equals(userInfo.getCommentLock(), 1);
        isEnd();
        // Must run before showLock, since showLock can call exitVoiceChatAndHideVoiceIcon, which
        // reads imgVoiceChatFrame.
        initVoiceChatViews(rootView);
        showLock();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = DensityUtil.getScreenHeight(getActivity());
        int keyboardHeight = KeyboardUtil.getKeyboardHeight(getActivity());
        // Empty-view height is screen height minus 30% of the keyboard height, truncated to int.
        // Example: screen 2000, keyboard 800 gives 2000 - 240 = 1760.
        adapter.setEmptyHeight((int) (screenHeight - keyboardHeight * 0.3));

        // Opens the keyboard 600 ms after the views are set up instead of at once.
        etInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etInput);
            }
        }, 600);

        // Fetches group info from the server; the controller hands it back through showGroupInfo.
        // Locally stored messages load next.
        chatController.getGroupInfoByServer();
        chatController.loadLocalMessage();

        // Audio-focus setup and the restore of a saved quote both run only inside this SDK check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            if (onAudioFocusChangeListener == null) {
                // The focus listener only logs each focus change; it is built once and passed to
                // MusicController.
                onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_GAIN");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                break;
                            default:
                                break;
                        }
                    }
                };
            }
            // isMusicActive and applyAudioPermission return false until this controller exists.
            if (musicController == null && onAudioFocusChangeListener != null) {
                musicController = new MusicController(context, onAudioFocusChangeListener);
            }

            // Restores a quote saved by onDestroyView. An empty string means no quote was pending,
            // and the quote bar stays hidden.
            String quoteChatMessageInfoJson = PreWrapper.getString(SAVE_QUOTE_CHAT_MESSAGE_INFO,
                    SAVE_QUOTE_CHAT_MESSAGE_INFO);
            if (!TextUtils.isEmpty(quoteChatMessageInfoJson)) {
                quoteChatMessageInfo = new Gson().fromJson(quoteChatMessageInfoJson, ChatMessageInfo.class);
                showQuoteInfo();
            }
        }

        //设置at监听
        AtTextWatcher.AtListener listener = new AtTextWatcher.AtListener() {
            @Override
            public void triggerAt() {

                if (isLongClickIcon) {
                    isLongClickIcon = false;
                } else {
                    GroupSelectMemberActivity.jump(getActivity(), GroupChatFragment.this.groupId,
                            GroupChatFragment.this.masterId);
                }
            }
        };
        atTextWatcher = new AtTextWatcher(listener);
        etInput.addTextChangedListener(atTextWatcher);

        //初始化聊天消息
        chatController.initMessage(sendTime);

        //阅后焚烧 标记功能弹窗
        ChatBurnDialog.showSelectedTaggingDialog(getActivity(), true);

        // On the first entry only, shows the burn tip under the input and stores true so later
        // entries skip it. The send handlers hide the tip again.
        boolean isShowBurnDialog = PreWrapper.getBoolean(IS_ENTER_GROUP_CHAT, IS_ENTER_GROUP_CHAT);
        if (!isShowBurnDialog) {
            chatSendView.getChatBurnTipLin().setVisibility(View.VISIBLE);
            chatSendView.getChatBurnTipTv().setText(RWrapper.getString(R.string.group_burn_tip));
            PreWrapper.putBoolean(IS_ENTER_GROUP_CHAT, IS_ENTER_GROUP_CHAT, true);
        }
    }

    private void isEnd() {
        // Turns the end time in milliseconds into remaining seconds for the controller. Example:
        // end 1,000,060,000 ms and now 1,000,000,000 ms give 60; an end time in the past gives a
        // negative value.
        long endTime = getArguments().getLong(KEY_WORK_END_TIME, 0);
        long time = endTime - System.currentTimeMillis();
        chatController.setGroupEndTime(time / 1000);
    }


    private void onGlobalLayout() {
        // Keyboard height is taken as screen height minus the bottom of the visible window frame.
        // The first positive reading is stored in preferences and the listener removes itself, so
        // measuring stops after one success.
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = DensityUtil.getScreenHeight(getContext());
        int keyboardHeight = screenHeight - rect.bottom;
        if (keyboardHeight > 0) {
            this.keyboardHeight = keyboardHeight;
            PreWrapper.putInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, keyboardHeight);
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener
                    (globalLayoutListener);
        }
    }

    /***
     * 初始化输入Edit
     */
    private void initEditSender(View rootView) {
        // Looks up the panel root and takes the input, send, photo, camera, clock-in, lock and
        // voice views from ChatSendView; later methods rely on these fields being set.
        mPanelRoot = rootView.findViewById(R.id.panel_root);
        tvSendImage = mPanelRoot.findViewById(R.id.tv_chat_send_image);
        etInput = chatSendView.editText();
        sendView = chatSendView.sendView();
        imvPhoto = chatSendView.photoTriggerView();
        imvCamera = chatSendView.cameraTriggerView();
        imvClockIn = chatSendView.clockInTriggerView();
        // The clock-in trigger starts invisible; showGroupInfo also sets it invisible for a group
        // with status 0.
        imvClockIn.setVisibility(View.INVISIBLE);
        tvLock = chatSendView.lockView();
        tvInputVoice = chatSendView.voiceMsgView();
        llLock = chatSendView.lockLinearLayoutView();
        //设置输入框中Emoji的大小
        etInput.setEmojiconSize(DensityUtil.sp2px(22));
        // The send button and the image-panel send text do the same thing: drop the new-message
        // placeholder, send, and hide the burn tip.
        sendView.setOnClickListener((v) -> {
            removeEmptyView();
            sendMessage();
            chatSendView.getChatBurnTipLin().setVisibility(View.GONE);
        });
        tvSendImage.setOnClickListener((v) -> {
            removeEmptyView();
            sendMessage();
            chatSendView.getChatBurnTipLin().setVisibility(View.GONE);
        });

        // Each text change asks the controller to re-check whether there is something to send.
        ViewTextChangedListenerUtil.textChangedListener(etInput, (s) -> chatController.checkMessage());
        // Remembers the last fully visible row when the input gains focus, before the keyboard
        // shrinks the list.
        etInput.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
        //没有说相机权限就进不来
        imvCamera.setOnClickListener(view -> {
            checkRunPermission(PhotoWrapper.CAMERA_PERMISSIONS, true, (isSuccess) -> {
                if (Objects.equals(isSuccess, true)) {
                    chatController.showCamera();
                }
            });
        });
        // The clock-in trigger only shows an information dialog.
        imvClockIn.setOnClickListener(view -> {
            showClockInDialog();
        });
    }

    /**
     * 聊天输入框消息发送
     */
    private void sendMessage() {
        // Order matters: the @ ids are computed from the text before atGroupMemberInfos is
        // cleared, and quoteMsgInfo is reset before the pending quote is copied in, so a message
        // without a quote never carries the previous one.
        lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        isScrollBottom = true;
        chatController.atUserIds = getAtGroupMemberIds();
        atGroupMemberInfos.clear();
        chatController.quoteMsgInfo = null;
        if (quoteChatMessageInfo != null) {
            chatController.quoteMsgInfo = quoteChatMessageInfo;
        }
        chatController.sendMessage();
    }

    /**
     * 获取Msg中的userId
     */
    private List<Long> getAtGroupMemberIds() {
        // Returns null when no member was picked. Otherwise it keeps the ids of picked members
        // whose "@nickname" is still in the text. Example: picked A and B, text "@A hi" gives only
        // A's id. A member picked twice is listed twice.
        List<Long> atGroupMemberIds = new ArrayList<>();
        String etString = etInput.getText().toString();
        if (atGroupMemberInfos.size() == 0) {
            atGroupMemberIds = null;
        } else {
            for (int i = 0; i < atGroupMemberInfos.size(); i++) {
                if (etString.contains("@" + atGroupMemberInfos.get(i).getNickName())) {
                    atGroupMemberIds.add(atGroupMemberInfos.get(i).getUserId());
                }
            }
        }
        return atGroupMemberIds;

    }

    /***
     * 初始化Recycler
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler(View rootView) {
        // Builds the message list and wires every adapter callback: resend, voice play, clicks,
        // long-press, double-tap, re-edit and tips.
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        layoutManager = new NoBugLinearLayoutManager(context);
        // The list size is fixed, and change animations are turned off so that item updates in
        // place do not flash.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MessageItemAdapter();
        adapter.setQuoteMsgCallback(this);
        adapter.setGroup(true);
        adapter.setMasterId(masterId);
        adapter.setHasStableIds(false);
        adapter.setReSendAction(messageItem -> chatController.reSendMessage(messageItem));
        adapter.setPlayVoiceSound((messageItem, animationDrawable) -> {
            // Up to SDK M, read-storage is checked with PermissionChecker, where 0 means granted;
            // above M, ALBUM_PERMISSIONS goes through PermissionWrapper. Without the permission
            // the request is started and nothing plays.
            boolean isPermission ;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                int permission = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                isPermission = permission == 0;
            } else {
                isPermission = PermissionWrapper.checkPermissions(ALBUM_PERMISSIONS);
            }
            if (isPermission) {
                chatController.playVoiceSound(messageItem);
            } else {
                checkImagePermission();
            }
        });

        recyclerView.setAdapter(adapter);
        // Pull-to-refresh asks the controller for older messages; stopRefresh or
        // loadMoreMessageFinish ends the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            chatController.loadHistoryMessage();
        });
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            // A drag records isRecycleMoved. Lifting or cancelling a touch closes the keyboard and
            // panels, unless the translucent voice cover is showing. Returning false lets the list
            // still handle the touch and scroll.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    isRecycleMoved = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mFrameLayout.getVisibility() != View.VISIBLE) {
                        hiddenPanelRoot();
                    }
                    break;
                default:
            }
            return false;
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            int id = view.getId();
            // Tapping a sender's avatar clears that sender's status marker first, then opens their
            // work list; tapping one's own avatar opens one's own list and logs a statistics
            // event.
            if (id == R.id.imv_peer_icon) {
                MessageItem messageItem = adapter.getData().get(position);
                if (messageItem != null && messageItem.getMessageInfo() != null) {
                    isUnReadStory(messageItem);
                    CircleUserWorkListActivity.enter(activity, messageItem.getMessageInfo().getFromUserId(),
                            messageItem.getMessageInfo().getFromUserNickName(), messageItem.getMessageInfo()
                                    .getFromUserPhoto(), 6, -1);

                }
            } else if (id == R.id.imv_mine_icon) {
                CircleUserWorkListActivity.enter(activity, UserInfoManager.getInstance()
                        .userId(), null, null, 6, -1);
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_open_self");
            }
        });
        adapter.setItemLongClickListener((messageItem, position, view) -> {
            if (messageItem != null && messageItem.getMessageInfo() != null) {
                // Item types 15 and 16 get no long-press menu.
                if (messageItem.getItemType() != 15 &&
                        messageItem.getItemType() != 16) {
                    showPopList(messageItem, position, view);
                }
            }
        });
        adapter.setOnDoubleClickAction((messageItem, position, view) -> {
            if (messageItem != null) {
                fastCollectCustomEmoticons(messageItem);
            }
        });
        adapter.setItemClickListener((messageItem, position, view) -> {
            // Item types 23 and 24 open the clock-in list; every other item is passed to
            // queryAndPreview.
            if (messageItem.getItemType() != 23
                    && messageItem.getItemType() != 24) {
                chatController.queryAndPreview(messageItem);
            } else {
                chatController.startClockInListActivity(messageItem);
            }
        });

        adapter.setReeditAction(messageItem -> {
            if (messageItem != null && messageItem.getMessageInfo() != null) {
                // Re-edit copies the message text into the input only while the lock bar is
                // hidden.
                if (llLock.getVisibility() != View.VISIBLE) {
                    chatSendView.reeditMessage(messageItem.getMessageInfo().getContent());
                }
            }
        });
        adapter.setClickTipNameAction(userId -> {
            CircleUserWorkListActivity.enter(activity, userId, 6, -1);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Marks the adapter as at the bottom only when the last laid-out child is the
                // adapter's last position and its bottom equals the list bottom minus padding.
                // Example: 30 items, last child at position 29 with bottom 1800, list bottom 1840
                // and padding 40 give true.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager()
                        .getChildCount() - 1);
                if (lastChildView != null) {
                    int lastChildBottom = lastChildView.getBottom();
                    int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);

                    if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager()
                            .getItemCount() - 1) {
                        adapter.setListBottom(true);
                    } else {
                        adapter.setListBottom(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        adapter.setListBottom(false);
    }

    /***
     * 标记已查看头像样式
     */
    private void isUnReadStory(MessageItem messageItem) {
        // Reads the sender's stored status and uses the first record. A non-zero circle value is
        // set to 0, saved, and the whole list is redrawn; an empty result does nothing.
        List<GroupMemberStatusInfo> groupMemberStatusInfos = GroupChatDBUtils.loadSingleUserStatus
                (messageItem.getMessageInfo().getFromUserId());
        if (groupMemberStatusInfos != null && groupMemberStatusInfos.size() != 0) {
            GroupMemberStatusInfo groupMemberStatusInfo = groupMemberStatusInfos.get(0);
            if (groupMemberStatusInfo != null && !Objects.equals(groupMemberStatusInfo.getCircle(), 0)) {
                groupMemberStatusInfo.setCircle(0);
                GroupChatDBUtils.saveSingleUserStatus(groupMemberStatusInfo);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /***
     * 初始化KPS
     */
    private void initKPS() {
        // Sets up the keyboard/panel switching: the four sub-panel containers, their child
        // fragments, the keyboard listeners and the trigger-to-panel pairs.
        chatPanelEmoji = mPanelRoot.findViewById(R.id.frame_chat_emoji);
        chatPanelPhotos = mPanelRoot.findViewById(R.id.rl_chat_panel_photos);
        chatVoiceFrame = mPanelRoot.findViewById(R.id.chat_video_record);
        chatClockFrame = mPanelRoot.findViewById(R.id.frame_chat_clock);
        // The one-shot keyboard-height listener is added only when no height is stored.
        if (keyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener
                    (globalLayoutListener);
        }
        ChatVoiceFragment voiceFragment = chatController.createVoiceFragment();
        // commitNowAllowingStateLoss runs each transaction at once, so the child fragments exist
        // when this method and later events use them, such as clockInFragment.setInGroupChat.
        getChildFragmentManager().beginTransaction().replace(R.id.chat_video_record, voiceFragment)
                .commitNowAllowingStateLoss();
        emoticonsFragment = CustomEmoticonsFragment.newInstance();
        customEmoticonsPresenter = new CustomEmoticonsPresenter(emoticonsFragment);
        emoticonsFragment.setPresenter(customEmoticonsPresenter);
        getChildFragmentManager().beginTransaction().replace(R.id.frame_chat_emoji, emoticonsFragment)
                .commitNowAllowingStateLoss();
        clockInFragment = ClockInFragment.newInstance(chatController.getGroupId(), masterId);
        getChildFragmentManager().beginTransaction().replace(R.id.frame_chat_clock, clockInFragment)
                .commitNowAllowingStateLoss();
        // When the photo selection changes, the controller re-checks the send state and the photo
        // trigger's badge shows the number picked, under the same badge key registered in
        // initBadgeConfig.
        AlbumGridFragment fragment = chatController.createPhotosFragment((result) -> {
            chatController.checkMessage();
            //显示已选图片数量
            if (result != null) {
                BadgeManager.getInstance().showBadge(53251, result.size());
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.chat_panel_photos, fragment)
                .commitNowAllowingStateLoss();
        // Keeps a reference so onDestroyView can remove this listener from the window's view tree.
        keyboardChangeListener = new KeyboardOnGlobalChangeListener();
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardChangeListener);
        KeyboardUtil.attach(getActivity(), mPanelRoot, this::onKeyBoardShow);
        // Each pair links a panel to the view that opens it. The voice panel has two triggers, the
        // voice icon and the voice text view.
        KPSwitchConflictUtil.SubPanelAndTrigger[] list = new KPSwitchConflictUtil.SubPanelAndTrigger[]{
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatVoiceFrame, chatSendView.voiceTriggerView()),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatVoiceFrame, chatSendView.voiceMsgView()),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelPhotos, imvPhoto),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelEmoji, chatSendView.emojiTriggerView()),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatClockFrame, chatSendView.clockInTriggerView()),
        };
        KPSwitchConflictUtil.attach(mPanelRoot, etInput, (v, switchToPanel) -> {
            // In voice and K-song chat types the callback always takes the panel branch, so the
            // keyboard never opens.
            if (chatController.getGroupInfo() != null && (
                    Objects.equals(chatController.getGroupInfo().getChatType(), ChatType.CHAT_TYPE_VOICE) ||
                            Objects.equals(chatController.getGroupInfo().getChatType(), ChatType.CHAT_TYPE_VOICE_K_SONG)
            )) {
                switchToPanel = true;
            }
            isSubPanelShowing = switchToPanel;
            LogWrapper.e("===>", "--isSubPanelShowing--" + isSubPanelShowing);
            // Panel path: drop focus, then after 100 ms run onKeyBoardShow(false) so the list
            // scrolls for the panel. Keyboard path: make the input focusable again (voice mode
            // turns that off), focus it, and open the soft input after 100 ms unless it is already
            // showing.
            if (switchToPanel) {
                etInput.clearFocus();
                etInput.postDelayed(()->{
                    onKeyBoardShow(false);
                },100);
            } else {
                boolean hasFocusable = etInput.hasFocusable();
                if (!hasFocusable) {
                    etInput.setFocusableInTouchMode(true);
                    etInput.setFocusable(true);
                }
                etInput.requestFocus();
                if (!isKeyBoardShowing) {
                    etInput.postDelayed(() -> ViewUtils.showSoftInputImplicitly(context, etInput, true),
                            100);
                    onKeyBoardShow(true);
                }
            }
            chatSendView.onSubViewShow(v, switchToPanel);
            // Opening the photo panel starts the album permission check. The voice text trigger
            // also updates the voice icon's state.
            if (v.getId() == R.id.imv_chat_photo) {
                checkImagePermission();
            } else if (v.getId() == R.id.tv_input_voice) {
                chatSendView.onSubViewShow(chatSendView.voiceTriggerView(), switchToPanel);
            }
            // Opening a panel goes through switchToPanel for the voice toggle; returning to the
            // keyboard restores the voice label and clears the open flag.
            if (switchToPanel) {
                switchToPanel(v);
            } else {
                showInputVoiceText();
                isOpenVoiceShowing = false;
            }
        }, list);
        mPanelRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // If the height is still 0 when the panel lays out, the panel's height is used and the
            // list scrolls by it plus 28 dp. Example: a 700 px panel at density 3 scrolls 700 + 84
            // = 784 px.
            if (keyboardHeight == 0) {
                keyboardHeight = mPanelRoot.getHeight();
                if (keyboardHeight > 0) {
                    int scrollDistance = keyboardHeight + DensityUtil.dp2px(28);
                    recyclerView.smoothScrollBy(0, scrollDistance);
                }
            }
        });
    }

    private void switchToPanel(View v) {
        // A tap on either voice trigger while the voice panel is open closes everything. Otherwise
        // the microphone permissions are checked without a toast, the label changes to its open
        // text (K-song or normal), and the panel is marked open. Any other trigger resets the
        // voice label.
        if (v.getId() == R.id.tv_input_voice || v.getId() == R.id.imv_chat_voice) {
            if (isOpenVoiceShowing) {
                hiddenPanelRoot();
            } else {
                boolean isPermission = PermissionWrapper.checkPermissions(MIC_PERMISSIONS);
                setRecordPermission(isPermission, false);
                if (chatController.getGroupInfo() != null && Objects.equals(chatController.getGroupInfo()
                        .getChatType(), ChatType.CHAT_TYPE_VOICE_K_SONG)) {
                    tvInputVoice.setText(RWrapper.getString(R.string.chat_voice_open_text_k_song));
                } else {
                    tvInputVoice.setText(RWrapper.getString(R.string.chat_voice_open_text));
                }
                isOpenVoiceShowing = true;
            }
        } else {
            showInputVoiceText();
            isOpenVoiceShowing = false;
        }
    }

    private void showInputVoiceText() {
        // Puts the idle voice label back, using the K-song string only when the group's chat type
        // is K-song.
        if (chatController.getGroupInfo() != null && Objects.equals(chatController.getGroupInfo()
                .getChatType(), ChatType.CHAT_TYPE_VOICE_K_SONG)) {
            tvInputVoice.setText(RWrapper.getString(R.string.chat_voice_send_k_song));
        } else {
            tvInputVoice.setText(RWrapper.getString(R.string.chat_voice_send));
        }
    }

    private void initBadgeConfig() {
        BadgeConfig imgBadgeConfig = new BadgeConfig();
        imgBadgeConfig.gravityOffset = new int[]{0, 0};
        imgBadgeConfig.gravity = Gravity.TOP | Gravity.END;
        imgBadgeConfig.padding = 2;
        imgBadgeConfig.textSize = 10;
        imgBadgeConfig.showNumWhenNotZero = true;
        imgBadgeConfig.dismissWhenZero = false;
        imgBadgeConfig.dismissAnim = true;
        imgBadgeConfig.backgroundColor = RWrapper.getColor(R.color.yellow);
        imgBadgeConfig.textColor = RWrapper.getColor(R.color.text_black5);

        // Ties a badge to the photo trigger under key 53251; the returned identity is used to
        // unregister it in onDestroyView.
        imgBadgeIdentity = BadgeManager.getInstance().register(53251, imvPhoto,
                imgBadgeConfig);
    }

    private void onKeyBoardShow(boolean isShowing) {
        // Scroll distance is keyboard height plus 28 dp. Example: 800 px at density 3 gives 884.
        // The checks run in order: keyboard or panel showing scrolls up; after a send, jump to the
        // last item unless the user dragged; if the newest item was fully visible, keep it in
        // view; otherwise scroll back down by the same distance.
        isKeyBoardShowing = isShowing;
        int scrollDistance = keyboardHeight + DensityUtil.dp2px(28);
        if (isShowing || isSubPanelShowing) {
            recyclerView.smoothScrollBy(0, scrollDistance);
        } else if (isScrollBottom) {
            if (isRecycleMoved) {
                isRecycleMoved = false;
            } else {
                recyclerView.scrollToPosition(adapter.getData().size() - 1);
            }
            isScrollBottom = false;
        } else if (lastVisibleItemPosition == adapter.getData().size() - 1) {
            recyclerView.scrollToPosition(lastVisibleItemPosition);
        } else {
            recyclerView.smoothScrollBy(0, -scrollDistance);
        }

        // A showing keyboard replaces any sub-panel, so the panel flag and trigger states are
        // reset before the panel root is told.
        if (isKeyBoardShowing) {
            isSubPanelShowing = false;
            chatSendView.onSubViewShow(null, false);
        }
        mPanelRoot.onKeyboardShowing(isKeyBoardShowing);
    }

    public void setTitleProgress(boolean isShow) {
        // Posts the title spinner state for whatever screen shows the title.
        EventBus.getDefault().post(new EventGroupTitleProgress(isShow));
    }

    /**
     * 按钮状态
     */
    public void setSendButtonStatus(boolean enabled) {
        // The send button in ChatSendView and the text on the photo panel are enabled together,
        // and the text colour shows the state.
        chatSendView.setSendButtonStatus(enabled);
        tvSendImage.setEnabled(enabled);
        if (enabled) {
            tvSendImage.setTextColor(RWrapper.getColor(R.color.text_black5));
        } else {
            tvSendImage.setTextColor(RWrapper.getColor(R.color.gray_text));
        }
    }

    /**
     * 声音layout显示状态
     */
    public void voiceCoverViewVisibility(int visibility) {
        mFrameLayout.setVisibility(visibility);
    }

    /***
     * 录音状态初始化
     */
    public void recordInitial() {
        // Unlike the check in switchToPanel, this one shows the permission hint toast on denial.
        checkRunPermission(MIC_PERMISSIONS, false, (isPermission) -> {
            setRecordPermission(isPermission, true);
        });
    }

    public void showGroupInfo(GroupInfo groupInfo) {
        if (groupInfo != null) {
            // Group status 0 stops the timer, locks through restTime and hides clock-in. Any other
            // status sets restTime to 1000, which clears the lock and shows the countdown dialog.
            if (Objects.equals(0, groupInfo.getGroupStatus())) {
                chatController.stopTimer();
                updateRestTime(0);
                imvClockIn.setVisibility(View.INVISIBLE);
            } else {
                updateRestTime(1000L);
            }
            adapter.setSystemWorkTitle(groupInfo.getTitle());
            adapter.setMaster(chatController.isMaster());
            // Talk is allowed when the flag is 1 or the user is the master, provided the flag is
            // not null; a null flag leaves talk disabled, even for the master.
            if (groupInfo.getDisableTalk() != null && (Objects.equals(1, groupInfo.getDisableTalk()) || chatController
                    .isMaster())) {
                isGroupDisableTalk = false;
            } else {
                isGroupDisableTalk = true;
            }
            // This fragment also subscribes to EventGroupUpdate. When posted from the main thread,
            // that handler runs before the next line and recomputes isGroupDisableTalk with its
            // own condition.
            EventBus.getDefault().post(new EventGroupUpdate(groupInfo));
            chatController.setInGroupChat(true);
            showChatType(groupInfo.getChatType());
            showLock();
        }
    }

    private void showLock() {
        // Each later check overwrites the text, so the priority is: not in group, then timed out,
        // then talk disabled, then self lock.
        if (isSelfLock) {
            tvLock.setText(RWrapper.getString(R.string.chat_self_lock));
        }
        if (isGroupDisableTalk) {
            tvLock.setText(RWrapper.getString(R.string.chat_group_disable_talk_hint));
        }
        if (chatController.isLockTimeOut()) {
            tvLock.setText(RWrapper.getString(R.string.chat_group_delete_group));
        }
        if (!chatController.isInGroupChat()) {
            tvLock.setText(RWrapper.getString(R.string.chat_group_exit_text));
        }

        // Being out of the group shows the lock bar but does not call the voice-icon hide; the
        // other three conditions do.
        if (isSelfLock || isGroupDisableTalk || chatController.isLockTimeOut()) {
            exitVoiceChatAndHideVoiceIcon();
        }

        llLock.setVisibility(isSelfLock || isGroupDisableTalk || chatController.isLockTimeOut() || !chatController
                .isInGroupChat() ? View.VISIBLE : View.GONE);
        // While the bar is visible, the panel and keyboard close and the input and its hint are
        // cleared; otherwise the normal hint comes back.
        if (llLock.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            etInput.setText("");
            etInput.setHint("");
        } else {
            etInput.setHint(RWrapper.getString(R.string.chat_hint));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (chatController != null) {
            chatController.onStart();
        }
    }


    @Override
    public void onEmojiconClicked(@NonNull Emojicon emojicon) {
        EmojiconsFragment.input(etInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etInput);
    }

    /**
     * 自定义表情点击接口
     */
    public void onCustomEmoticonsClicked(@NonNull CustomEmoticonsInfo emoticonsInfo) {
        chatController.sendCustomEmoticons(emoticonsInfo);
    }

    /**
     * 界面显示的数据
     */
    public List<MessageItem> showedData() {
        return adapter.getData();
    }

    /**
     * 刷新List
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Called by the controller after a send; it clears the quote both here and in the input bar.
     */
    public void onSendMessageFinish() {
        quoteChatMessageInfo = null;
        closeQuote();
    }

    public void clearEditData() {
        etInput.setText("");
    }

    /**
     * 消息拉取完毕
     *
     * @param isCover 是否覆盖
     */
    public void loadMessageFinish(List<MessageItem> result, boolean isToEnd, boolean isCover) {
        //处理空布局
        List<MessageItem> messageItems = adapter.getData();
        for (int i = messageItems.size() - 1; i > -1; i--) {
            if (Objects.equals(messageItems.get(i).getMessageInfo().getType(),
                    104)) {
                messageItems.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }

        if (chatController.isHaveNewMsg) {
            ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
            chatMessageInfo.setType(104);
            result.add(new MessageItem(chatMessageInfo));
        }
        // Sends a read receipt over MQTT to "n/g/read/" plus the group id, for the last loaded
        // message if its id is positive.
        if (result.size() > 0) {
            if (result.get(result.size() - 1).getMessageInfo().getId() != null && result.get(result.size() - 1)
                    .getMessageInfo().getId() > 0) {
                MqttManager.getInstance().sendMsg(new MqttSend(result.get(result.size() - 1).getMessageInfo()
                        .getId(), result.get(result.size() - 1).getMessageInfo().getSendTime()), "n/g/read/" +
                        groupId);
            }
        }
        refreshLayout.setRefreshing(false);
        List<MessageItem> items = adapter.getData();
        // An empty list or a cover load replaces the data. Otherwise results are appended: above
        // 105 items before the append, only the result-sized range starting 100 rows before the
        // new items is refreshed; otherwise every row is refreshed with payload "0". Example: 115
        // items plus 5 inserts at 115 and refreshes 5 rows from 15.
        if (items.isEmpty() || isCover) {
            adapter.setNewData(result);
        } else {
            int updatePositionStart = 100;
            if (items.size() > 105) {
                items.addAll(result);
                adapter.notifyItemRangeInserted(items.size() - result.size(), result.size());
                adapter.notifyItemRangeChanged(items.size() - result.size() - updatePositionStart, result.size(),
                        "0");
            } else {
                items.addAll(result);
                adapter.notifyItemRangeInserted(items.size() - result.size(), result.size());
                adapter.notifyItemRangeChanged(0, items.size(), "0");
            }
        }
        // If the list cannot scroll further down it is already at the end and toBottom runs
        // anyway; if it can, toBottom runs only when isToEnd is set.
        if (recyclerView.canScrollVertically(1)) {
            if (isToEnd) {
                toBottom();
            }
        } else {
            toBottom();
        }
    }

    /***
     * 移除空布局
     */
    public void removeEmptyView() {
        // Clears the controller flag so the next load does not add a new placeholder, then removes
        // the newest type-104 item.
        chatController.isHaveNewMsg = false;
        List<MessageItem> messageItems = adapter.getData();
        for (int i = messageItems.size() - 1; i > -1; i--) {
            if (Objects.equals(messageItems.get(i).getMessageInfo().getType(),
                    104)) {
                messageItems.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 滚动List到底部
     */
    private void toBottom() {
        // Runs 50 ms later so the new items are laid out. A list of one item or none is left as
        // is.
        recyclerView.postDelayed(() -> {
            int position = adapter.getData().size() - 1;
            if (position > 0) {
                recyclerView.scrollToPosition(position);
            }
        }, 50);
    }

    /**
     * List数据排序
     */
    public void checkSort() {
        // Scans for the first adjacent pair out of time order and only then sorts the whole list
        // ascending. Example: times 10, 30, 20 stop at 20 < 30 and become 10, 20, 30. An ordered
        // list is left untouched.
        List<MessageItem> list = adapter.getData();
        if (!list.isEmpty()) {
            MessageItem last = null;
            for (MessageItem next : list) {
                if (last != null && next.getTime() < last.getTime()) {
                    Collections.sort(list, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
                    adapter.notifyDataSetChanged();
                    return;
                }
                last = next;
            }
        }
    }


    public void updateMessageItem(MessageItem messageItem) {
        // Replaces by message id without sorting.
        updateMessageItem(messageItem, false);
    }

    public void updateMessageItem(MessageItem messageItem, int index) {
        List<MessageItem> list = adapter.getData();
        // Ignores a null item or an index outside the list.
        if (messageItem != null && index >= 0 && index < list.size()) {
            list.set(index, messageItem);
            adapter.notifyItemChanged(index);
        }
    }

    public void updateMessageItem(MessageItem messageItem, boolean isSort) {
        List<MessageItem> data = adapter.getData();
        int size = data.size();
        // Replaces only the first item with a matching message id; if none matches, the list is
        // not changed. With isSort set, the whole list is then sorted by time and redrawn.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(data.get(i).getMessageInfo().getId(), messageItem.getMessageInfo().getId())) {
                adapter.setData(i, messageItem);
                LogWrapper.e("=VoicePlayStatus=", "===" + adapter.getData().get(i).getMessageInfo()
                        .getVoicePlayStatus());
                adapter.notifyItemChanged(i);
                break;
            }
        }
        if (isSort) {
            Collections.sort(data, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 恢复焚烧时间
     */
    public void updateRestTime(long time) {
        // Goes through the restTime observer, which sets the lock state and the countdown dialog.
        restTime.setValue(time);
    }

    /**
     * 隐藏面板和键盘
     */
    public void hidePanel() {
        // Hides the translucent voice cover along with the panel and keyboard, and resets the
        // trigger icons.
        mFrameLayout.setVisibility(View.GONE);
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        chatSendView.onSubViewShow(null, false);
    }

    /**
     * 消息追加完毕
     */
    public void loadMoreMessageFinish(@NonNull List<MessageItem> result) {
        List<MessageItem> items = adapter.getData();
        // With an empty list the page becomes the data and the view jumps to its end. Otherwise
        // the older messages go in at the top, and the list moves up 80 dp so they show when the
        // page is not empty.
        if (items.isEmpty()) {
            adapter.setNewData(result);
            recyclerView.scrollToPosition(result.size() - 1);
        } else {
            items.addAll(0, result);
            adapter.notifyItemRangeInserted(0, result.size());
            if (result.size() > 0) {
                recyclerView.smoothScrollBy(0, -DensityUtil.dp2px(80));
            }
        }

        stopRefresh();
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 麦克风权限
     */
    private void setRecordPermission(boolean isPermission, boolean isShowToast) {
        // When granted and Build.MANUFACTURER equals the string tested, CheckAudioPermission runs
        // a second check that can turn the result to false. A denial does not update the
        // controller and only shows the toast when asked to.
        if (isPermission) {
            //OPPO 机型单独检测录音权限
            if ("OPPO".equals(Build.MANUFACTURER)) {
                isPermission = CheckAudioPermission.isHasPermission(context);
            }
            chatController.setHasRecordPermission(isPermission);
        } else {
            if (isShowToast) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }
        }
    }

    /**
     * 相册
     */
    public void checkImagePermission() {
        // Shows the album hint toast on denial; a grant needs nothing more here.
        checkRunPermission(ALBUM_PERMISSIONS, false, (isPermission) -> {
            if (isPermission) {

            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_album_permission_hint));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupChatEmoticons event) {
        if (event != null && event.getEmoticonsInfo() != null) {
            onCustomEmoticonsClicked(event.getEmoticonsInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupChatMessageClose event) {
        // Hides the voice-chat icon, then leaves the screen through the activity's back handling.
        if (event.getGroupId() != null) {
            exitVoiceChatAndHideVoiceIcon();
            activity.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCleanChatMessage event) {
        // Empties the displayed list; stored data is left to whoever posted the event.
        if (event.getSessionId() != null) {
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupUpdate event) {
        if (event != null && event.getGroupInfo() != null) {
            event.getGroupInfo().getName();
            // Because && binds tighter than ||, the master always gets talk allowed here, while
            // others need a non-null flag equal to 1.
            if (event.getGroupInfo().getDisableTalk() != null && Objects.equals(1, event.getGroupInfo()
                    .getDisableTalk()) || chatController.isMaster()) {
                isGroupDisableTalk = false;
            } else {
                isGroupDisableTalk = true;
            }
            showLock();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttMsgEventbus event) {
        // Handles only messages for this group. A positive message id gets a read receipt, and any
        // placeholder is removed before the topic is handled.
        if (!TextUtils.isEmpty(event.topic) && event.chatMessageInfo != null && event.chatMessageInfo
                .getGroupId() != null && Objects.equals(chatController.getGroupId(), event.chatMessageInfo
                .getGroupId())) {
            if (event.chatMessageInfo.getId() != null && event.chatMessageInfo.getId() > 0) {
                MqttManager.getInstance().sendMsg(new MqttSend(event.chatMessageInfo.getId(), event.chatMessageInfo
                        .getSendTime()), "n/g/read/" + event.chatMessageInfo.getGroupId());

            }
            removeEmptyView();
            switch (event.topic) {
                // Dissolution shows its tip after 1 s and locks the group. clockInFragment and
                // showLock still see the in-group state from before the setInGroupChat(false) that
                // follows, after which status 0 is posted.
                case "dismiss":
                    if (event.chatMessageInfo.getGroupId() != null && Objects.equals(chatController.getGroupId(),
                            event.chatMessageInfo.getGroupId())) {
                        //解散
                        startRgTipsTask();
                        chatController.stopTimer();
                        chatController.setLockTimeOut(true);
                        updateRestTime(0);
                        if (clockInFragment != null) {
                            clockInFragment.setInGroupChat(chatController.isInGroupChat());
                        }
                        showLock();
                        chatController.setInGroupChat(false);
                        EventBus.getDefault().post(new EventGroupStatus(0));
                    }
                    return;
                // A recall marks quotes of the recalled message and then, like "m/g/", falls
                // through to the sync below; "n/g/delete" only removes locally, and other topics
                // are ignored.
                case "recall":
                    if (event.topic.contains("recall") && event.chatMessageInfo.getRecallMsgId() != null) {
                        msgRecall(event.chatMessageInfo.getRecallMsgId());
                    }
                    break;
                case "m/g/":
                    break;
                case "n/g/delete":
                    deleteLocalMessage(event.chatMessageInfo);
                    return;
                default:
                    return;
            }
            //同步消息
            if (MqttManager.getInstance().isSyncServerMsg) {
                chatController.syncServerGroupMessage();
                MqttManager.getInstance().isSyncServerMsg = false;
            }
            // Checks invite and kick messages aimed at the current user before passing the message
            // to the controller.
            mineSource(event.chatMessageInfo);
            chatController.syncMqttGroupMessage(event.chatMessageInfo);
        }
    }

    public void dissolveGroup() {
        // Unlike the MQTT "dismiss" path, the in-group state is cleared before the clock-in
        // fragment and showLock read it, so the lock bar shows the exit text.
        chatController.stopTimer();
        chatController.setInGroupChat(false);
        updateRestTime(0);
        if (clockInFragment != null) {
            clockInFragment.setInGroupChat(chatController.isInGroupChat());
        }
        showLock();

    }

    /***
     * 个人收到的消息
     */
    private void mineSource(ChatMessageInfo chatMessageInfo) {
        // Acts only on messages whose invited user is the current user: an add refreshes group
        // info, and a kick leaves the group, hides all voice icons and posts status 10000.
        if (chatMessageInfo != null && Objects.equals(chatMessageInfo.getInvitedUserId(),
                UserInfoManager.getInstance().userId())) {
            if (Objects.equals(chatMessageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_ADD)) {
                chatController.getGroupInfoByServer();
            } else if (Objects.equals(chatMessageInfo.getSource(),
                    ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE)) {
                chatController.setInGroupChat(false);
                if (clockInFragment != null) {
                    clockInFragment.setInGroupChat(chatController.isInGroupChat());
                }
                //被踢出后隐藏语音聊天图标
                showChatIcons(false, false, false);
                EventBus.getDefault().post(new EventGroupStatus(10000));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event) {
        // Notification types: "gm" syncs messages; "rgm" removes the user, with a tip after 1 s
        // and the chatter list cleared; "cctm", "actm" and "wctm" sync and switch to chat type 0,
        // 1 or 2, each closing input differently; "cd" clears every chatter; "cc", "jc" and "lc"
        // are only logged.
        if (Objects.equals(event.groupId, chatController.getGroupId())) {
            switch (event.type) {
                case "gm":
                    chatController.syncServerGroupMessage();
                    break;
                case "rgm":
                    if (event.groupId != null && Objects.equals(chatController.getGroupId(), event.groupId)) {
                        startRgmTipsTask();
                        chatController.setInGroupChat(false);
                        if (clockInFragment != null) {
                            clockInFragment.setInGroupChat(chatController.isInGroupChat());
                        }
                        showChatIcons(false, false, false);
                        if (allChattersList.size() > 0) {
                            allChattersList.clear();
                        }
                        exitVoiceChatAndHideVoiceIcon();
                    }
                    break;
                case "cctm":
                    //修改组聊为正常模式
                    if (event.groupId != null && Objects.equals(chatController.getGroupId(), event.groupId)) {
                        chatController.syncServerGroupMessage();
                        showChatType(0);
                    }
                    break;
                case "actm":
                    //修改组聊为语音
                    if (event.groupId != null && Objects.equals(chatController.getGroupId(), event.groupId)) {
                        chatController.syncServerGroupMessage();
                        showChatType(1);
                        KeyboardUtil.hideKeyboard(etInput);
                    }
                    break;
                case "wctm":
                    if (event.groupId != null && Objects.equals(chatController.getGroupId(), event.groupId)) {
                        chatController.syncServerGroupMessage();
                        showChatType(2);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                        mPanelRoot.onKeyboardShowing(false);
                        chatSendView.onSubViewShow(null, false);
                    }

                    break;
                case "cc":
                    LogWrapper.i(TAG, "CC");
                    break;
                case "cd":
                    if (event.groupId != null && Objects.equals(chatController.getGroupId(), event.groupId)) {
                        afterBanned(true);
                    }
                    break;
                case "jc":
                    LogWrapper.i(TAG, "JC");
                    break;
                case "lc":
                    LogWrapper.i(TAG, "LC");
                    break;
                default:
                    break;
            }
        }
    }

    public void msgRecall(Long recallMsgId) {
        // Marks every message that quotes the recalled id with quote status 2, redraws it and
        // saves it; the recalled message itself is not touched here.
        List<MessageItem> messageItems = adapter.getData();
        for (int i = 0; i < messageItems.size(); i++) {
            ChatMessageInfo chatMessageInfo = messageItems.get(i).getMessageInfo();
            if (chatMessageInfo.getQuote() != null && chatMessageInfo.getQuote().getMsgId() != null && chatMessageInfo
                    .getQuote().getMsgId().equals(recallMsgId)) {
                adapter.getData().get(i).getMessageInfo().getQuote().setStatus(2);
                adapter.notifyItemChanged(i);
                HappyMessageDBUtils.saveChatMessageInfo(adapter.getData().get(i).getMessageInfo());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateClockIn event) {
        ClockInInfo clockInInfo = event.getClockInInfo();
        if (clockInInfo != null) {
            // Update type 1 patches the clock-in entry in place; any other type resyncs from the
            // server. A null ClockInInfo is ignored.
            if (event.getUpdateType() == 1) {
                chatController.updateClockIn(clockInInfo);
            } else {
                chatController.syncServerGroupMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupChatType event) {
        if (event != null) {
            // After the chat type changes, the keyboard and panel close and the triggers reset, so
            // the input bar matches the new mode.
            showChatType(event.getChatType());
            //语音键盘状态
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            mPanelRoot.onKeyboardShowing(false);
            chatSendView.onSubViewShow(null, false);
        }
    }

    private void startRgmTipsTask() {
        // Cancels any pending post of the same task before scheduling it 1 s later, so repeated
        // events within a second add a single tip.
        rgmSetWeakHandler.removeCallbacks(rgmSetTask);
        rgmSetWeakHandler.postDelayed(rgmSetTask, 1000);
    }

    private void startRgTipsTask() {
        rgSetWeakHandler.removeCallbacks(rgSetTask);
        rgSetWeakHandler.postDelayed(rgSetTask, 1000);
    }

    private void setRgmTips() {
        // Adds a local tip message and hides the voice-chat icon.
        chatController.addTipsMessage(RWrapper.getString(R.string.chat_group_exit_text), ChatMessageInfo
                .MESSAGE_TYPE_TIPS);
        exitVoiceChatAndHideVoiceIcon();
    }

    private void setRgTips() {
        chatController.addTipsMessage(RWrapper.getString(R.string.chat_group_delete_group), ChatMessageInfo
                .MESSAGE_TYPE_TIPS);
        exitVoiceChatAndHideVoiceIcon();
    }

    public void exitVoiceChatAndHideVoiceIcon() {
        // Hides the voice-chat frame only while isCurChannel is true (its starting value) and the
        // frame is visible.
        if (isCurChannel && imgVoiceChatFrame.getVisibility() == View.VISIBLE) {
            imgVoiceChatFrame.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event) {
        if (event.userInfo != null) {
            chatController.updateFriendUserInfo(event.userInfo);
        }
    }

    /**
     * 信息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupChatMessageUpdate event) {
        if (event != null) {
            // Update types: 0 replaces matching messages; 1 passes member changes to the
            // controller and clears the cached member list; 2 removes the messages and their
            // senders from the chatter strip; anything else redraws the whole list.
            if (event.updateType == 0) {
                adapterChanged(event.chatMessageInfoList);
            } else if (event.updateType == 1) {
                chatController.updateGroupMember(event.chatMessageInfoList);
                if (groupMemberInfoList != null && groupMemberInfoList.size() > 0) {
                    groupMemberInfoList.clear();
                }
            } else if (event.updateType == 2) {
                removeFromUserIdMessage(event.chatMessageInfoList);
                chattingListRemove(event.chatMessageInfoList);

                voiceChannelAdapter.notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 配合黑名单，从列表中移除对应的消息
     */
    private void removeFromUserIdMessage(List<ChatMessageInfo> chatMessageInfoList) {
        // Matches by message id. Removal uses the iterator, so the list is changed during the walk
        // without ConcurrentModificationException. A removed voice message that is playing is
        // stopped, and the list is redrawn once at the end. An open long-press menu is closed
        // because its position may no longer point at the same item.
        if (chatMessageInfoList != null && !chatMessageInfoList.isEmpty()) {
            boolean isUpdate = false;
            for (int j = 0; j < chatMessageInfoList.size(); j++) {
                ChatMessageInfo chatMessageInfo = chatMessageInfoList.get(j);
                if (chatMessageInfo != null) {
                    MessageItem messageItem = new MessageItem(chatMessageInfo);
                    for (Iterator iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
                        MessageItem next = (MessageItem) iterator.next();
                        if (Objects.equals(next.getMessageInfo().getId(), messageItem.getMessageInfo().getId())) {
                            //手机播的音乐停止
                            isMediaPlay(next.getMessageInfo());
                            iterator.remove();
                            isUpdate = true;
                        }
                    }
                }
            }
            if (isUpdate) {
                adapter.notifyDataSetChanged();
            }
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
        }
    }

    private void adapterChanged(List<ChatMessageInfo> chatMessageInfoList) {
        // Replaces every item whose id matches (there is no break, so duplicates are all replaced)
        // and stops playback if the new data is the voice message that is playing.
        if (chatMessageInfoList != null && !chatMessageInfoList.isEmpty()) {
            for (int j = 0; j < chatMessageInfoList.size(); j++) {
                ChatMessageInfo chatMessageInfo = chatMessageInfoList.get(j);
                if (chatMessageInfo != null) {
                    MessageItem messageItem = new MessageItem(chatMessageInfo);
                    List<MessageItem> data = adapter.getData();
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        if (Objects.equals(data.get(i).getMessageInfo().getId(), messageItem.getMessageInfo()
                                .getId())) {
                            adapter.setData(i, messageItem);
                            adapter.notifyItemChanged(i);
                            isMediaPlay(data.get(i).getMessageInfo());
                        }
                    }
                }
            }
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
        }
    }

    // 如果将消息删除 手机播放的音乐停止
    private void isMediaPlay(@NonNull ChatMessageInfo chatMessageInfo) {
        // Stops playback only when the message is a voice message whose id equals the item
        // playing, then clears the playing item.
        if (chatController.getPlayItem() != null) {
            if (Objects.equals(chatMessageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
                if (Objects.equals(chatMessageInfo.getId(), chatController.getPlayItem().getId())) {
                    chatController.checkPlayVoice();
                    chatController.setPlayItem(null);
                }
            }
        }
    }

    private void showTitleChatType() {
        if (chatController.getGroupInfo() != null && Objects.equals(2, chatController.getGroupInfo()
                .getExpireType())) {
            //展示定时模式
        }
    }

    private void showChatType(Integer type) {
        // Writes the new type back into the cached group info, so later checks (panel callback,
        // draft save, voice label) see it. A null type is ignored; types with no case fall to the
        // general text-plus-voice layout.
        if (type != null) {
            if (chatController.getGroupInfo() != null) {
                chatController.getGroupInfo().setChatType(type);
            }
            chatSendView.setVisibility(View.VISIBLE);
            showTitleChatType();
            switch (type) {
                case ChatType.CHAT_TYPE_VOICE:
                    showVoiceSendView();
                    break;
                case ChatType.CHAT_TYPE_TEXT:
                    chatSendView.voiceTriggerView().setVisibility(View.GONE);
                    showTextView();
                    break;
                case ChatType.CHAT_TYPE_VOICE_K_SONG:
                    showVoiceSendView();
                    tvInputVoice.setText(RWrapper.getString(R.string.chat_voice_send_k_song));
                    break;
                case ChatType.CHAT_TYPE_GENERAL:
                default:
                    chatSendView.voiceTriggerView().setVisibility(View.VISIBLE);
                    showTextView();
                    break;
            }
        }
    }

    private void showVoiceSendView() {
        // Voice mode hides send, clears the input and makes it non-focusable, so tapping it cannot
        // open the keyboard.
        sendView.setVisibility(View.GONE);
        etInput.setText("");
        etInput.setFocusable(false);
        etInput.setFocusableInTouchMode(false);
        chatSendView.setSwitchEmojiIcon(false);
        chatSendView.voiceTriggerView().setVisibility(View.VISIBLE);
        tvInputVoice.setVisibility(View.VISIBLE);
        tvInputVoice.setText(RWrapper.getString(R.string.chat_voice_send));
        isOpenVoiceShowing = false;
    }

    private void showTextView() {
        // Text mode makes the input focusable again and hides the voice text view.
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        chatSendView.setSwitchEmojiIcon(true);
        sendView.setVisibility(View.VISIBLE);
        tvInputVoice.setVisibility(View.GONE);
        isOpenVoiceShowing = false;
    }

    private void hiddenPanelRoot() {
        // Closes keyboard and panels, tells the panel root the keyboard is gone, resets the
        // triggers and puts the idle voice label back.
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        mPanelRoot.onKeyboardShowing(false);
        chatSendView.onSubViewShow(null, false);
        showInputVoiceText();
        isOpenVoiceShowing = false;
    }

    /**
     * State of the last permission request. Only one request is tracked, because each
     * checkRunPermission call overwrites it.
     */
    private OnNextAction<Boolean> runtimePermissionAction;
    private boolean isForcePermissionChecked = false;

    protected void checkRunPermission(String[] permissions, boolean isForce, OnNextAction<Boolean> action) {
        // Stores what requestedPermission needs to finish or repeat the request, then passes the
        // same action on to PermissionWrapper.
        this.permissions = permissions;
        this.isForcePermissionChecked = isForce;
        this.runtimePermissionAction = action;
        PermissionWrapper.checkAndRequestPermission(activity, permissions, action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the wrapper's request code on SDK M and above: if any denied permission has no
        // rationale to show, a toast appears and the settings screen opens, and the action is not
        // called. Otherwise requestedPermission gets whether every permission was granted.
        // Example: camera denied with rationale available leads to requestedPermission(false).
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isOpenSetting = false;
            boolean isAllSuccess = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (isAllSuccess) isAllSuccess = false;
                    boolean enable = shouldShowRequestPermissionRationale(permissions[i]);
                    if (!enable && !isOpenSetting) isOpenSetting = true;
                }
            }
            if (isOpenSetting) {
                ToastWrapper.showToast(RWrapper.getString(R.string.permission_setting_hint));
                PermissionWrapper.startPermissionSetting(activity);
            } else {
                requestedPermission(isAllSuccess, permissions);
            }
        }
        if (requestCode == PERMISSION_REQ_ID) {
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager
                    .PERMISSION_GRANTED) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }
        }
    }

    protected void requestedPermission(boolean isSuccess, String[] permissions) {
        // Success calls the action with true. A failed forced request asks again with the same
        // permissions; an unforced one calls the action with false.
        if (isSuccess) {
            ActionUtils.next(runtimePermissionAction, true);
        } else {
            if (isForcePermissionChecked) {
                checkRunPermission(this.permissions, true, runtimePermissionAction);
            } else {
                ActionUtils.next(runtimePermissionAction, false);
            }
        }
    }

    /**
     * 长按弹出pop
     */
    private void showPopList(MessageItem messageItem, final int itemPosition, View view) {
        // Delete is always shown. Recall is offered on non-clock-in messages the user sent, or any
        // for the master, when the user is master or checkRecall allows it. Complain appears for
        // received messages; add-emoticon for custom emoticons; collect or uncollect for images
        // from text source; copy for text; quote for text, emoticon and image except clock-in.
        if (messageItem != null) {
            ChatMessageInfo chatMessageInfo = messageItem.getMessageInfo();
            if (chatMessageInfo != null) {
                popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_chat_pop, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.item_del).setVisible(true);
                if ((Objects.equals(1, chatMessageInfo.getWhetherSend()) || chatController.isMaster())
                        && !Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CLOCK_IN_MESSAGE, chatMessageInfo
                        .getSource())) {
                    if (chatController.isMaster() || chatController.checkRecall(chatMessageInfo)) {
                        //群主或可撤回的消息显示撤回
                        popupMenu.getMenu().findItem(R.id.item_recall).setVisible(true);
                    }
                    // Side effect: building the menu stamps the current user as invited user on
                    // the message object, and refreshes the nickname on one's own messages.
                    chatMessageInfo.setInvitedUserId(UserInfoManager.getInstance().userInfo().getUserId());
                }
                if (Objects.equals(messageItem.getMessageInfo().getFromUserId(), UserInfoManager.getInstance()
                        .userInfo().getUserId())) {
                    chatMessageInfo.setFromUserNickName(UserInfoManager.getInstance().userInfo().getNickName());
                }
                if (!Objects.equals(1, chatMessageInfo.getWhetherSend())) {
                    popupMenu.getMenu().findItem(R.id.item_complain).setVisible(true);
                }
                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, chatMessageInfo
                        .getMessageType())) {
                    popupMenu.getMenu().findItem(R.id.item_add_emoticons).setVisible(true);
                }
                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, chatMessageInfo.getMessageType()) && Objects
                        .equals(chatMessageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_TEXT)) {
                    //判断是否已经收藏
                    boolean isCollect = chatController.checkCollection(chatMessageInfo);
                    if (isCollect) {
                        popupMenu.getMenu().findItem(R.id.item_cancel_collection).setVisible(true);
                    } else {
                        popupMenu.getMenu().findItem(R.id.item_collection).setVisible(true);
                    }
                }
                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, chatMessageInfo.getMessageType())) {
                    popupMenu.getMenu().findItem(R.id.item_copy).setVisible(true);
                }
                if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, chatMessageInfo.getMessageType()) ||
                        Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, chatMessageInfo
                                .getMessageType()) ||
                        Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, chatMessageInfo.getMessageType())
                ) {
                    if (!Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CLOCK_IN_MESSAGE, chatMessageInfo.getSource())) {
                        popupMenu.getMenu().findItem(R.id.item_quote).setVisible(true);
                    }
                }
                popupMenu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.item_copy:
                            Utils.copyToClipboard(context, chatMessageInfo.getContent(), (Boolean t) -> {
                                ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc));
                            });
                            break;
                        case R.id.item_del:
                            showDeleteMessageDialog(chatMessageInfo, itemPosition);
                            break;
                        case R.id.item_collection:
                            chatController.collectionImage(chatMessageInfo);
                            break;
                        case R.id.item_cancel_collection:
                            chatController.cancelCollectionImage(chatMessageInfo.getObjectId());
                            break;
                        case R.id.item_quote:
                            quoteChatMessageInfo = chatMessageInfo;
                            showQuoteInfo();
                            break;
                        // A recall marks the message as locally recalled before sending it to the
                        // controller, updates any quotes of its msgId, and stops its playback if
                        // it is a voice message.
                        case R.id.item_recall:
                            chatMessageInfo.setMessageStatus(ChatMessageInfo
                                    .MESSAGE_STATUS_LOCAL_RECALL_MESSAGE);
                            chatController.recallMessage(chatMessageInfo);
                            msgRecall(chatMessageInfo.getMsgId());
                            //手机播的音乐停止
                            isMediaPlay(chatMessageInfo);
                            break;
                        case R.id.item_add_emoticons:
                            customEmoticonsPresenter.collectCustomEmoticons(chatController
                                    .chatMessageInfoToCustomEmoticonsInfo(chatMessageInfo), null);
                            break;
                        case R.id.item_complain:
                            String content = chatMessageInfo.getContent();
                            // Opens the complaint screen for a result; onActivityResult shows the
                            // follow-up view when it returns OK.
                            ComplainActivity.enterGroup(activity, chatController.getGroupId(), content,
                                    chatMessageInfo.getMsgId(), chatMessageInfo
                                            .getFromUserId(), MiaoConfig.REQUEST_CODE_COMPLAIN_GROUP);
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
     * 双击收藏
     */
    private void fastCollectCustomEmoticons(MessageItem messageItem) {
        // A double-tap saves only custom-emoticon messages to the user's emoticons; other types
        // are ignored.
        if (messageItem != null && messageItem.getMessageInfo() != null) {
            ChatMessageInfo chatMessageInfo = messageItem.getMessageInfo();
            if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, chatMessageInfo.getMessageType())) {
                customEmoticonsPresenter.collectCustomEmoticons(chatController.chatMessageInfoToCustomEmoticonsInfo
                        (chatMessageInfo), null);
            }
        }
    }

    private void showDeleteMessageDialog(ChatMessageInfo chatMessageInfo, int itemPosition) {
        DialogWrapper.Builder
                .with(activity)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.chat_dialog_delete_message))
                .sureText(RWrapper.getString(R.string.chat_pop_del))
                .sureAction(view -> {
                    // itemPosition is the position at long-press time. The last item uses
                    // deleteLastMessage, any other deleteMessage, and then that row is removed
                    // from the list.
                    if (itemPosition == showedData().size() - 1) {
                        //如果当前消息是最后一条
                        chatController.deleteLastMessage(chatMessageInfo);
                    } else {
                        chatController.deleteMessage(chatMessageInfo);
                    }
                    //移除列表内数据
                    adapter.remove(itemPosition);
                }).cancelAction(view -> {

        }).show();
    }

    public void deleteLocalMessage(ChatMessageInfo chatMessageInfo) {
        // Searches from the newest item. After removing the match, the item just before it is also
        // deleted when it has item type 3 and the removed one was last or is followed by another
        // type 3. Example: [type 3, B]; removing B leaves size 1 == i, so the type 3 item goes
        // too.
        if (chatMessageInfo != null) {
            //本地数据存储的删除->展示的删除
            chatController.deleteMessage(chatMessageInfo);
            List<MessageItem> showData = adapter.getData();
            for (int i = showData.size() - 1; i >= 0; i--) {
                if (Objects.equals(chatMessageInfo.getId(), showData.get(i).getMessageInfo().getId())) {
                    //移除列表内数据
                    adapter.remove(i);
                    int lastMessagePosition = i - 1;
                    //删除最后一条时，取上一条数据，如果是时间，则删除
                    if (i != 0 && showData.get(lastMessagePosition).getItemType() == 3) {
                        if (i == showData.size() || showData.get(i).getItemType() == 3) {
                            chatController.deleteMessage(showData.get(lastMessagePosition).getMessageInfo());
                            adapter.remove(lastMessagePosition);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 考勤提示
     */
    private void showClockInDialog() {
        // A confirm-only dialog whose action does nothing.
        DialogWrapper.Builder
                .with(activity)
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.chat_dialog_clock_in_message))
                .sureText(RWrapper.getString(R.string.dialog_confirm_text))
                .sureAction(view -> {
                }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PhotoWrapper first. A successful complaint result then shows
        // ComplainView after 500 ms.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_GROUP) {
            mFrameLayout.postDelayed(() -> {
                ComplainView.attach(activity).show(null);
            }, 500);
        }
    }

    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Measures 300 ms after each layout pass and calls onKeyBoardShow only when the state
            // changes. The keyboard counts as open when the hidden height exceeds a fifth of the
            // screen. Example: screen 2000 with visible bottom 1200 gives 800 > 400, so open.
            etInput.postDelayed(() -> {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = DensityUtil.getScreenHeight(context);
                int keyboardHeight = screenHeight - rect.bottom;
                boolean isActive = Math.abs(keyboardHeight) > screenHeight / 5;
                if (isActive != isKeyBoardShowing) {
                    onKeyBoardShow(isActive);
                }
            }, 300);
        }
    }


    @Override
    public void onPause() {
        // Hides the soft input and releases the shared media player, so voice playback stops when
        // the screen is paused.
        super.onPause();
        chatController.onPause();
        ViewUtils.showSoftInput(activity, etInput, false);
        MediaPlayManager.getInstance().release();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (chatController != null) {
            chatController.onStop();
        }
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
        // The input is saved as the draft, trimmed, except in voice chat type, where an empty
        // draft is saved.
        if (adapter != null) {
            adapter.setNewData(new ArrayList<>());
        }
        if (etInput != null && etInput.getText() != null) {
            String dfStr = etInput.getText().toString().trim();
            if (chatController.getGroupInfo() != null && Objects.equals(chatController.getGroupInfo()
                    .getChatType(), ChatType.CHAT_TYPE_VOICE)) {
                dfStr = "";
            }
            PreWrapper.putString(GlobalConfig.SP_NAME, "KeySessionDraft" + chatController.getGroupId()
                            + UserInfoManager.getInstance().userId(),
                    dfStr);
        }
        if (chatController != null) {
            chatController.stopTimer();
            chatController.onDestroy();
        }
        // With a pending quote and empty input, the draft is set to the marker string that
        // initViews turns back into empty. The quote is saved as JSON, or "" when there is none.
        if (quoteChatMessageInfo != null) {
            if (etInput == null || TextUtils.isEmpty(etInput.getText().toString())) {
                PreWrapper.putString(GlobalConfig.SP_NAME, "KeySessionDraft" + chatController
                                .getGroupId() + UserInfoManager.getInstance().userId(),
                        "###000jkhscgj");
            }
            PreWrapper.putString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO,
                    new Gson().toJson(quoteChatMessageInfo));
        } else {
            PreWrapper.putString(SAVE_QUOTE_CHAT_MESSAGE_INFO, SAVE_QUOTE_CHAT_MESSAGE_INFO, "");
        }
        // The raw input text and the picked @ members are saved for showAtMsg; after that, the
        // keyboard listener, album state, EventBus registration and badge are released.
        String etContent = etInput.getText().toString();
        if (!TextUtils.isEmpty(etContent)) {
            PreWrapper.putString(SAVE_AT_CHAT_MESSAGE_INFO, SAVE_AT_CHAT_MESSAGE_INFO, etContent);
        } else {
            PreWrapper.putString(SAVE_AT_CHAT_MESSAGE_INFO, SAVE_AT_CHAT_MESSAGE_INFO, "");
        }
        PreWrapper.putString(SAVE_AT_GROUP_MEMBER_INFO, SAVE_AT_GROUP_MEMBER_INFO, new Gson().toJson
                (atGroupMemberInfos));
        if (keyboardChangeListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(
                    keyboardChangeListener);
            keyboardChangeListener = null;
        }
        AlbumManager.getInstance().onDestroy();
        EventBus.getDefault().unregister(this);
        BadgeManager.getInstance().unregister(imgBadgeIdentity);

    }

    private ImageView showAllChattersImg, showPartChattersImg, joinImg, joinedImg, silenceImg;
    private GridView chatListRecyclerView;
    private VoiceChannelAdapter voiceChannelAdapter;
    private FrameLayout imgVoiceChatFrame;
    private LinearLayout chatListLayout;

    /**
     * How many chatters the strip shows while collapsed; larger lists get the show-all or collapse
     * toggle.
     */
    private int rowNumber = 6;
    private List<GroupMemberInfo> groupMemberInfoList = new ArrayList<>();
    /**
     * When the user has joined, index 0 holds the blank placeholder from createGroupMemberInfo and
     * index 1 holds the user's own entry; other chatters are inserted from index 2.
     */
    private List<GroupMemberInfo> allChattersList = new ArrayList<>();//所有的语音聊天者列表
    private List<GroupMemberInfo> chattersAdapterList = new ArrayList<>();//用于展示的adapter列表

    public boolean isCurChannel = true;
    public boolean isJoined = false;

    /***
     * 初始化语音聊天界面(语音群聊)
     */
    private void initVoiceChatViews(View rootView) {
        chatListLayout = rootView.findViewById(R.id.chatListLayout);
        showAllChattersImg = rootView.findViewById(R.id.img_voiceChat_showAll);
        showPartChattersImg = rootView.findViewById(R.id.img_voiceChat_retract);
        chatListRecyclerView = rootView.findViewById(R.id.chatListRecyclerView);
        joinImg = rootView.findViewById(R.id.img_join_to_chat);
        joinedImg = rootView.findViewById(R.id.img_voiceChat_joined);
        silenceImg = rootView.findViewById(R.id.img_Mic_silence);
        imgVoiceChatFrame = rootView.findViewById(R.id.img_voiceChat_frame);

        // The two toggles swap visibility, and updateAdapterList rebuilds the shown list based on
        // which one is now visible.
        showAllChattersImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                if (showPartChattersImg.getVisibility() == View.GONE) {
                    showPartChattersImg.setVisibility(View.VISIBLE);
                }
                updateAdapterList();
            }
        });
        showPartChattersImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                if (showAllChattersImg.getVisibility() == View.GONE) {
                    showAllChattersImg.setVisibility(View.VISIBLE);
                }
                updateAdapterList();
            }
        });
        voiceChannelAdapter = new VoiceChannelAdapter(context);
        chatListRecyclerView.setAdapter(voiceChannelAdapter);
        chatListRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 && chattersAdapterList.get(position).getUserId() != null) {
                    //TODO获取GroupMemberInfo;
                }
            }
        });
        joinImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)) {
                }
            }
        });
        joinedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        silenceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void getUserIdByUid(Long uid) {
        Api.load(activity,
                Api.api(IVoiceCallApi.class).getUserIdByUid(uid),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        String  userId = ((UserID.Response) response.getContent()).getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            for (GroupMemberInfo info:groupMemberInfoList) {
                                if (TextUtils.equals(String.valueOf(info.getUserId()),userId)){


                                }
                            }
                        }
                    }

                },
                response -> {

                },
                (status, message) -> {

                });
    }

    private boolean checkSelfPermission(String permission, int requestCode) {
        // Returns true when already granted. Otherwise it requests REQUESTED_PERMISSIONS, not the
        // given permission string, under requestCode and returns false; onRequestPermissionsResult
        // handles the answer.
        if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    //聊天者头像loading条的显示逻辑
    private void updateChatterAvatars() {
        // No chatters hides the strip and both toggles; 1 to rowNumber shows the strip without
        // toggles; more shows the strip and, if neither toggle is visible, starts with show-all.
        // Example: 8 chatters with no toggle visible shows show-all.
        if (allChattersList.size() == 0) {
            if (chatListLayout.getVisibility() == View.VISIBLE) {
                chatListLayout.setVisibility(View.GONE);
            }
            if (showPartChattersImg.getVisibility() == View.VISIBLE) {
                showPartChattersImg.setVisibility(View.GONE);
            }
            if (showAllChattersImg.getVisibility() == View.VISIBLE) {
                showAllChattersImg.setVisibility(View.GONE);
            }
        } else if (allChattersList.size() > 0 && allChattersList.size() <= rowNumber) {
            //所有聊天者人数小于最大行数，不显示全员或缩减imageView，展示全部聊天者
            if (chatListLayout.getVisibility() == View.GONE) {
                chatListLayout.setVisibility(View.VISIBLE);
            }
            if (showPartChattersImg.getVisibility() == View.VISIBLE) {
                showPartChattersImg.setVisibility(View.GONE);
            }
            if (showAllChattersImg.getVisibility() == View.VISIBLE) {
                showAllChattersImg.setVisibility(View.GONE);
            }
        } else {
            if (chatListLayout.getVisibility() == View.GONE) {
                chatListLayout.setVisibility(View.VISIBLE);
            }
            //allChattersList > rowNumber的情形下，只会显示全部展开或者缩减 两者之一，初始状态是"全部展开"
            if (showAllChattersImg.getVisibility() == View.GONE && showPartChattersImg.getVisibility() == View.GONE) {
                showAllChattersImg.setVisibility(View.VISIBLE);
            }
        }
    }

    //聊天者列表更新
    private void updateAdapterList() {
        // Rebuilds the shown list from scratch. Example with rowNumber 6 and 8 chatters: show-all
        // visible gives the first 6; collapse visible gives all 8; 4 chatters are always shown in
        // full.
        chattersAdapterList.clear();
        if (allChattersList.size() == 0) {
            //无聊天者，直接返回
            return;
        } else if (allChattersList.size() > 0 && allChattersList.size() <= rowNumber) {
            //不显示全员或缩减imageView，展示全部聊天者
            chattersAdapterList.addAll(allChattersList);
        } else {
            //聊天者大于最大行数时，显示全员情形下
            if (showAllChattersImg.getVisibility() == View.VISIBLE) {
                //展示聊天者adapter
                for (int i = 0; i < rowNumber; i++) {
                    chattersAdapterList.add(allChattersList.get(i));
                }
            } else if (showPartChattersImg.getVisibility() == View.VISIBLE) {
                chattersAdapterList.addAll(allChattersList);
            }
        }
    }

    /**
     * 参数为false时 隐藏相应图标
     */
    public void showChatIcons(boolean isJoinImgShow, boolean isJoinedImgShow, boolean isSilenceIngShow) {
        // Each flag sets one icon to VISIBLE or GONE; passing all false hides the join, joined and
        // mute icons.
        joinImg.setVisibility(isJoinImgShow ? View.VISIBLE : View.GONE);
        joinedImg.setVisibility(isJoinedImgShow ? View.VISIBLE : View.GONE);
        silenceImg.setVisibility(isSilenceIngShow ? View.VISIBLE : View.GONE);
    }

    public void joinToChatSuccess(int uid, boolean isSelf) {
        // Runs on the UI thread because callers may not. Members are matched by comparing the
        // member id and uid as strings. Self adds the placeholder at 0 and the user at 1; others
        // go in at min(2, size). Example: an empty list puts another member at 0; [blank, self]
        // puts them at 2.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (GroupMemberInfo info : groupMemberInfoList) {
                    if (TextUtils.equals(String.valueOf(info.getId()), String.valueOf(uid))) {
                        if (!allChattersList.contains(info)) {
                            if (isSelf) {
                                //参与者
                                allChattersList.add(0, createGroupMemberInfo());
                                allChattersList.add(1, info);
                            } else {
                                allChattersList.add(Math.min(2, allChattersList.size()), info);
                            }
                        }
                    }
                }
                updateChatterAvatars();
                updateAdapterList();
            }
        });
    }

    public void leaveChannelSucecess(int uid, boolean isSelf) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For self, the last position holding the current user id decides removal: at 1,
                // index 1 is removed before 0 so index 0 still points at the placeholder; at 0
                // only that entry goes; anywhere else it is only logged. For others, entries whose
                // member id equals uid are removed.
                if (isSelf) {
                    if (allChattersList.size() > 0) {
                        int index = -1;
                        Long userId = userInfo.getUserId();
                        for (int i = 0; i < allChattersList.size(); i++) {
                            if (TextUtils.equals(String.valueOf(allChattersList.get(i).getUserId()), String.valueOf(userId))) {
                                index = i;
                            }
                        }
                        if (index == 1) {
                            allChattersList.remove(1);
                            allChattersList.remove(0);
                        } else if (index == 0) {
                            allChattersList.remove(index);
                        } else {
                            //allChattersList中无登录用户信息，直接返回
                            LogWrapper.d(TAG, "index == " + index);
                        }
                    } else {
                        LogWrapper.d(TAG, "allChattersList.size == 0");
                    }
                } else {
                    if (allChattersList.size() > 0) {
                        for (int i = 0; i < allChattersList.size(); i++) {
                            GroupMemberInfo info = allChattersList.get(i);
                            if (TextUtils.equals(String.valueOf(info.getId()), String.valueOf(uid))) {
                                allChattersList.remove(info);
                            }
                        }
                    } else {
                        LogWrapper.d("", "allChattersList.size == 0");
                    }
                }
                updateChatterAvatars();
                // While talk is disabled, a leave also hides every voice icon.
                if (isGroupDisableTalk) {
                    showChatIcons(false, false, false);
                }
                updateAdapterList();
            }
        });
    }

    /**
     * 加入语音聊天组
     */
    private void joinLocalChannel() {
        JoinChattingGroup.Request request = new JoinChattingGroup.Request();
        request.channel = String.valueOf(chatController.getGroupId());
        Api.load(activity,
                Api.api(IVoiceCallApi.class, request).joinChannel(request),
                null,
                response -> {
                    if (BaseResponse.checkStatus(response)) {

                    }
                },
                response -> {

                },
                (status, message) -> {
                    if (status == ACCOUNT_BLOCK || status == GROUP_TABOO || status == GROUP_DISSOLUTION
                            || status == GROUP_NO) {
                        String tipMes;
                        if (status == ACCOUNT_BLOCK) {
                            tipMes = RWrapper.getString(R.string.account_stop_login);
                        } else if (status == GROUP_TABOO) {
                            tipMes = RWrapper.getString(R.string.chat_group_disable_talk);
                        } else if (status == GROUP_DISSOLUTION) {
                            tipMes = RWrapper.getString(R.string.chat_group_delete_group);
                        } else {
                            tipMes = RWrapper.getString(R.string.chat_group_no);
                        }
                        ToastWrapper.showToast(tipMes);
                        exitVoiceChatAndHideVoiceIcon();
                    }
                }
        );
    }

    /**
     * 退出语音聊天组
     */
    private void quitLocalChannel(String groupId) {
        QuitChattingGroup.Request request = new QuitChattingGroup.Request();
        if (!TextUtils.isEmpty(groupId)) {
            request.channel = Long.valueOf(groupId);
        }
        Api.load(activity,
                Api.api(IVoiceCallApi.class, request).quitChannel(request),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        QuitChattingGroup.Response content = (QuitChattingGroup.Response) response.getContent();
                        content.getGenericNotify();
                    }

                },
                response -> {
                },
                (status, message) -> {
                    LogWrapper.d("GroupChatActivity", "quitLocalChannel message = " + message);
                }
        );
    }

    public void chattingListRemove(List<ChatMessageInfo> list) {
        // For each message, finds the last chatter whose user id equals the message's invited
        // user, removes it, and resets the strip's visibility for the new count. If that chatter
        // sat before rowNumber - 1 in the shown list, it is removed there too, and the entry at
        // rowNumber - 2 may be appended while collapsed.
        for (ChatMessageInfo info : list) {
            Long userId = info.getInvitedUserId();
            int index = -1;
            for (int i = 0; i < allChattersList.size(); i++) {
                GroupMemberInfo groupMemberInfo = allChattersList.get(i);
                if (Objects.equals(groupMemberInfo.getUserId(), userId)) {
                    index = i;
                }
            }
            if (index >= 0) {
                allChattersList.remove(index);
            }
            if (allChattersList.size() == 0) {
                chattersAdapterList.clear();
                if (chatListLayout.getVisibility() == View.VISIBLE) {
                    chatListLayout.setVisibility(View.GONE);
                }
            } else if (allChattersList.size() <= rowNumber - 1) {
                if (chatListLayout.getVisibility() == View.GONE) {
                    chatListLayout.setVisibility(View.VISIBLE);
                }
                if (showAllChattersImg.getVisibility() == View.VISIBLE) {
                    showAllChattersImg.setVisibility(View.GONE);
                }
                if (showPartChattersImg.getVisibility() == View.VISIBLE) {
                    showPartChattersImg.setVisibility(View.GONE);
                }
            } else if (allChattersList.size() > rowNumber) {
                if (chatListLayout.getVisibility() == View.GONE) {
                    chatListLayout.setVisibility(View.VISIBLE);
                }
                if (showAllChattersImg.getVisibility() == View.GONE && showPartChattersImg.getVisibility() == View
                        .GONE) {
                    showAllChattersImg.setVisibility(View.VISIBLE);
                }
            }
            if (index >= 0 && index < rowNumber - 1) {
                chattersAdapterList.remove(index);
                if (allChattersList.size() >= rowNumber - 1 && showAllChattersImg.getVisibility() == View.VISIBLE) {
                    chattersAdapterList.add(allChattersList.get(rowNumber - 2));
                }
            }
        }
    }


    private GroupMemberInfo createGroupMemberInfo() {
        // Placeholder entry with user id and member id 0 that sits at index 0 ahead of the user's
        // own entry.
        GroupMemberInfo blankMember = new GroupMemberInfo();
        blankMember.setUserId(0L);
        blankMember.setId(0L);
        return blankMember;
    }

    /**
     * isCD 为 true 时清空全部聊天者，否则移除自己并隐藏语音图标
     */
    private void afterBanned(boolean isCD) {
        // The non-CD path needs at least two entries, since it removes indexes 1 and 0; with
        // fewer, List.remove throws IndexOutOfBoundsException.
        if (!isCD) {
            allChattersList.remove(1);
            allChattersList.remove(0);
        } else {
            allChattersList.clear();
        }
        updateChatterAvatars();
        updateAdapterList();
        if (!isCD) {
            showChatIcons(false, false, false);
            exitVoiceChatAndHideVoiceIcon();
        }
    }

    public boolean isMusicActive() {
        // False when no MusicController was built in initViews.
        return musicController != null ? musicController.isMusicActive() : false;
    }

    public boolean applyAudioPermission() {
        return musicController != null ? musicController.applyAudioPermission() : false;
    }


    /**
     * at群成员回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupSelectMemberEventbus event) {
        // Inserts each picked nickname through the watcher and adds the picked members to the
        // pending @ list. An empty selection changes nothing.
        if (!event.selectGroupMemberInfos.isEmpty()) {
            for (int i = 0; i < event.selectGroupMemberInfos.size(); i++) {
                if (i == 0) {
                    atTextWatcher.insertTextForAt(etInput, event.selectGroupMemberInfos.get(i).getNickName());
                } else {
                    atTextWatcher.insertTextForAt(etInput, event.selectGroupMemberInfos.get(i).getNickName());
                }
            }
            atGroupMemberInfos.addAll(event.selectGroupMemberInfos);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddAtGroupMemberEventbus event) {
        // The flag is set before '@' goes in at the cursor, so the watcher's triggerAt resets it
        // instead of opening the picker; then the nickname is inserted after it.
        isLongClickIcon = true;
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.setUserId(event.userId);
        groupMemberInfo.setNickName(event.name);
        atGroupMemberInfos.add(groupMemberInfo);
        etInput.getText().insert(etInput.getSelectionStart(), "@");
        atTextWatcher.insertTextForAt(etInput, event.name);
    }


    /***
     * 引用消息显示
     */
    private void showQuoteInfo() {
        chatSendView.getQuoteLin().setVisibility(View.VISIBLE);
        // Quote text is "nickname: " followed by the content for text, or a fixed label for images
        // and custom emoticons; other types show only the nickname part.
        StringBuffer content = new StringBuffer();
        content.append(quoteChatMessageInfo.getFromUserNickName());
        content.append(": ");
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, quoteChatMessageInfo.getMessageType())) {
            content.append(quoteChatMessageInfo.getContent());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, quoteChatMessageInfo.getMessageType())) {
            content.append(RWrapper.getString(R.string.quote_img));
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, quoteChatMessageInfo
                .getMessageType())) {
            content.append(RWrapper.getString(R.string.quote_custom_emotions));
        }
        chatSendView.getQuoteContentView().setText(content);
        chatSendView.getQuoteCloseView().setOnClickListener((view) -> {
            closeQuote();
        });
    }

    /***
     * 加载@消息
     */
    private void showAtMsg() {
        // Restores the saved @-text into the input and appends the saved member array from JSON to
        // atGroupMemberInfos, which starts empty.
        String atChatMsgJson = PreWrapper.getString(SAVE_AT_CHAT_MESSAGE_INFO, SAVE_AT_CHAT_MESSAGE_INFO);
        etInput.setText(atChatMsgJson);
        String atGroupMemberInfo = PreWrapper.getString(SAVE_AT_GROUP_MEMBER_INFO, SAVE_AT_GROUP_MEMBER_INFO);
        if (!TextUtils.isEmpty(atGroupMemberInfo)) {
            GroupMemberInfo[] groupMemberInfos = new Gson().fromJson(atGroupMemberInfo, GroupMemberInfo[]
                    .class);
            for (int i = 0; i < groupMemberInfos.length; i++) {
                atGroupMemberInfos.add(groupMemberInfos[i]);
            }
        }
    }

    /**
     * 关闭引用消息
     */
    private void closeQuote() {
        // Clears the quote text, hides the quote bar and drops the pending quote, so the next send
        // carries none.
        chatSendView.getQuoteContentView().setText("");
        chatSendView.getQuoteLin().setVisibility(View.GONE);
        quoteChatMessageInfo = null;
    }

    @Override
    public void enterPrePage(GroupQuoteMessageInfo groupQuoteMessageInfo) {
        if (groupQuoteMessageInfo != null) {
            // Custom emoticons preview from their object URL, images from the same URL plus the
            // original-JPG suffix, both as a single-item preview without indicator; text opens the
            // text page; other types do nothing.
            if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, groupQuoteMessageInfo.getType())) {
                PicOperateParam picOperateParam = new PicOperateParam();
                picOperateParam.previewIndex = 0;
                picOperateParam.showIndicator = false;
                List<WorkObj> workObjs = new ArrayList<>();
                WorkObj workObj = new WorkObj();
                workObj.setObjectUrl(AliOssTokenInfo.transferUrl(groupQuoteMessageInfo.getBody().getObjectId()));
                workObjs.add(workObj);
                picOperateParam.previewObj = workObjs;
                PicPreviewActivity.jump(getActivity(), picOperateParam, -1);
            } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, groupQuoteMessageInfo.getType())) {
                PicOperateParam picOperateParam = new PicOperateParam();
                picOperateParam.previewIndex = 0;
                picOperateParam.showIndicator = false;
                List<WorkObj> workObjs = new ArrayList<>();
                WorkObj workObj = new WorkObj();
                workObj.setObjectUrl(AliOssTokenInfo.transferUrl(groupQuoteMessageInfo.getBody().getObjectId())
                        + AliOssTokenInfo.WorkSuffixOriginalJPG);
                workObjs.add(workObj);
                picOperateParam.previewObj = workObjs;
                PicPreviewActivity.jump(getActivity(), picOperateParam, -1);
            } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, groupQuoteMessageInfo.getType())) {
                PreTextActivity.jump(getActivity(), groupQuoteMessageInfo.getBody().getContent());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttVoiceChat event) {
        // A push of the IM_PUSH_RTAC_LINK type cancels any voice recording in progress.
        if (IMConstant.IM_PUSH_RTAC_LINK.equals(event.getGenericNotify().type)) {
            chatController.cancelRecord();
        }
    }
}
