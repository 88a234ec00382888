/*
 * Runs a one-to-one chat screen. It loads messages from the local database and the server, polls
 * the server for new messages every minute, and turns ChatMessageInfo records into MessageItem
 * rows with time rows inserted between them. It also sends text, custom emoticon, image and voice
 * messages, writing each one locally first and then updating it from the server reply. Shared
 * state includes sessionId, which may be 0 until the first send returns one, and userInfo from the
 * friend card, which drives the friend and blacklist checks. Image uploads go through a queue one
 * at a time. The constructor registers a photo observer that onDestroy must unregister, and onStop
 * halts the polling loop.
 */
package com.galvafen.miao.chat;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.ChatMessageHelper;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.chat.view.IChatVoiceContact;
import com.galvafen.miao.friend.FriendUtils;
import com.galvafen.miao.happy.BottleDetailActivity;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.homepage.BlackFriendUtil;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.publish.PublishAlbumPresenter;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.api.business.account.PicCollect;
import com.galvafen.mini.api.business.bottle.BottleCheck;
import com.galvafen.mini.api.business.friend.FriendBlack;
import com.galvafen.mini.api.business.friend.FriendBlackAnonymous;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.business.message.MessageUser;
import com.galvafen.mini.api.business.message.RecallMessage;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.conversation.EventChatMessageUpdate;
import com.galvafen.mini.event.conversation.EventConversationUnreadCount;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.event.conversation.EventUpdateConversationBySessionId;
import com.galvafen.mini.event.conversation.EventUpdateSession;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.happy.EventSolveReplyStatus;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.GroupQuoteMessageInfo;
import com.galvafen.mini.info.message.RecallMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CollectionPicDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.FileUtils;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class ChatController {
    private static final String TAG = ChatController.class.getName();

    /**
     * A send failure with this status is shown in the chat as a tip message instead of a toast,
     * both in startSendMessage and in startSendMedia.
     */
    private static final int BLACK_LIST_CODE = 207;

    /**
     * Compared with getBlackListStatus() in addFriendTips; together with MiaoConfig.ADD_BLACKLIST
     * it suppresses the add-friend tip.
     */
    private static final int BE_BLACKLISTED = 2;

    /**
     * 插入时间消息的间隔
     */
    private static final int DEFAULT_TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * 同步消息延时
     */
    private static final Long SYNC_MESSAGE_INTERVAL = 60 * 1000L;

    /**
     * 2 * 60 * 1000 = 120,000 ms; checkRecall only allows a recall within this window after the
     * send time.
     */
    private static final Long RECALL_MESSAGE_TIME = 2 * 60 * 1000L;

    /**
     * 新消息数达到该值时提示加好友
     */
    private static final int MAX_NEW_MESSAGE = 5;

    private ChatActivity activity;

    /**
     * A value of 0 means no server session exists yet; onSendFinish replaces 0 with the session id
     * the server returns for the first sent message.
     */
    private Long sessionId;
    /**
     * A positive value ties the chat to a work. isWork(), the choice of send and list endpoints
     * and the workId on requests all depend on it.
     */
    private Long workId;
    private Long fromUserId;

    private BottleInfo bottleInfo;

    private String dialogUuid;

    /**
     * Set only by setWorkPushType. It adds the isWhetherSendWork condition to the add-friend tip
     * and chooses source 0 in blackList.
     */
    public boolean isAnonymous = false;

    /**
     * Becomes true the first time addFriendTips posts its tip, so this controller shows the tip at
     * most once.
     */
    private boolean isSendAddFriend = false;

    /**
     * Becomes true once a shown or stored message has whetherSend 1 and workFlag 1. It is a
     * required condition for the add-friend tip in anonymous chats.
     */
    private boolean isWhetherSendWork = false;

    private boolean isSelfLock = false;

    private boolean isUserLock = false;

    /**
     * Counts batches received and messages sent while not friends; addFriendTips compares it with
     * MAX_NEW_MESSAGE.
     */
    private int newMessage = 0;

    /**
     * Runs syncTask and the delayed local friend-apply load. onStop removes only syncTask from it.
     */
    private WeakHandler handler;

    private FriendUserInfo userInfo;

    private FriendApplyInfo applyInfo;

    private IChatSendContact.Presenter chatSendPresenter;

    private IChatVoiceContact.Presenter chatVoicePresenter;

    private VoiceCallController voiceCallController;

    private boolean isSynQrCode = false;

    /**
     * Per clientId count of automatic image retries, used by againSendImg to stop after three.
     */
    private Map<String, Integer> againSendNumbers = new HashMap<>();

    public boolean isActivityForeground = true;

    /**
     * Preference key. setSessionId appends the session id to it, so the first-enter flag is stored
     * per session.
     */
    private String FIRST_ENTER = "FIRST_ENTER_";

    /**
     * While set, startSendMessage sends the next text as a quote of this message.
     */
    public ChatMessageInfo quoteMsgInfo = null;

    /**
     * Random tag passed with every photo operation this controller starts, so the shared
     * PhotoWrapper observer ignores results meant for other screens.
     */
    private String chooseUUID;

    /**
     * Created by createPhotosFragment; cleanImage needs it to uncheck media, so the album fragment
     * must be created first.
     */
    private PublishAlbumPresenter photosPresenter;

    /**
     * Registers the photo observer, which onDestroy removes. isSelfLock ends up true only when the
     * current user's info exists and its commentLock is not 1.
     */
    public ChatController(ChatActivity activity, Long fromUserId, IChatSendContact.IChatSendView chatSendView) {
        this.activity = activity;
        this.fromUserId = fromUserId;
        this.handler = new WeakHandler();
        this.chooseUUID = Utils.buildUUID();
        this.chatSendPresenter = new ChatSendPresenter(chatSendView);
        PhotoWrapper.getInstance().registerObserver(observer);
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        this.isSelfLock = !(userInfo == null || Objects.equals(userInfo.getCommentLock(), 1));
        this.voiceCallController = ((App) activity.getApplication()).getVoiceCallController();
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * Only a positive workId together with push type 1 marks the chat anonymous. setWorkId must
     * run first, because the Long workId is unboxed here.
     */
    public void setWorkPushType(int workPushType) {
        if (this.workId > 0 && workPushType == 1) {
            this.isAnonymous = true;
        }
    }

    /**
     * Unboxes workId, so it needs setWorkId to have been called.
     */
    public boolean isWork() {
        return this.workId > 0;
    }

    /**
     * Besides storing the id, this makes the first-enter preference key specific to the session.
     * For example, session 42 gives "FIRST_ENTER_42".
     */
    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
        this.FIRST_ENTER = FIRST_ENTER + sessionId;
    }


    public void setBottleInfo(BottleInfo bottleInfo) {
        this.bottleInfo = bottleInfo;
    }

    /**
     * Opens the camera for a single compressed image. The result comes back through observer,
     * tagged with chooseUUID.
     */
    public void showCamera() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_CAMERA, activity, param, chooseUUID);
    }

    /**
     * Never returns null, so callers can index and size the list without checks.
     */
    @NonNull
    public List<MessageItem> showedItems() {
        List<MessageItem> list = activity.showedData();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Enables or disables the send button according to whether the send presenter reports sendable
     * content.
     */
    public void checkMessage() {
        boolean check = chatSendPresenter.check(false);
        activity.setSendButtonStatus(check);
    }

    /**
     * isSyncing mirrors the request's progress callback while a poll request is in flight, and
     * startSyncTask ignores calls during that time. isStopped is set by onStop and stops the reply
     * callbacks from re-arming the loop.
     */
    private boolean isSyncing = false;
    private boolean isStopped = false;
    private Runnable syncTask = this::syncServerMessage;
    /**
     * Removes any pending poll before posting a new one, so at most one poll is scheduled. It runs
     * the poll at once or after SYNC_MESSAGE_INTERVAL.
     */
    public void startSyncTask(boolean isAtOnce, boolean isShowProgress) {
        if (isSyncing) {
            return;
        }
        handler.removeCallbacks(syncTask);
        if (isShowProgress) {
            activity.setTitleProgress(true);
        }
        if (isAtOnce) {
            handler.post(syncTask);
        } else {
            handler.postDelayed(syncTask, SYNC_MESSAGE_INTERVAL);
        }
    }

    /**
     * When offline, it just re-arms the poll for 60 s. Otherwise it fetches the session's burn
     * message list from the work or plain endpoint. One response callback downloads voice files,
     * stores the messages and resolves recalls. The other reads recent messages back from the
     * database and shows them. Both the reply and the failure path re-arm the poll unless onStop
     * has run, which makes the 60 s loop.
     */
    public void syncServerMessage() {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            LogWrapper.i(TAG, "syncServerMessage network error!!!");
            startSyncTask(false, false);
        } else {
            MessageUser.Request request = new MessageUser.Request();
            request.sessionId = sessionId;
            Api.load(activity,
                    isWork() ? Api.api(IMessageApi.class).getUserMessageListWorkBurn(request.toMap())
                            : Api.api(IMessageApi.class).getUserMessageListBurn(request.toMap()),
                    (activity, isShow) -> {
                        if (!isShow) {
                            this.activity.setTitleProgress(false);
                        }
                        isSyncing = isShow;
                    }, response -> {
                        if (BaseResponse.checkContent(response)) {
                            // With an empty reply the bound stays at the current time.
                            Long limitTime = System.currentTimeMillis();
                            if (response.getContent() != null && response.getContent().size() > 0) {
                                // The reply may be ordered either way, so the smaller of the first
                                // and last send times is used. For example, first 5000 and last
                                // 3000 gives limitTime 3000, and 2990 is passed to the local
                                // query.
                                if (response.getContent().get(0).getSendTime() > response.getContent().get(response.getContent().size() - 1).getSendTime()) {
                                    limitTime = response.getContent().get(response.getContent().size() - 1).getSendTime();
                                } else {
                                    limitTime = response.getContent().get(0).getSendTime();
                                }
                            }
                            List<ChatMessageInfo> latestList = HappyMessageDBUtils.loadLatestMessage(sessionId, 0L,
                                    limitTime - 10);
                            // If nothing comes back from the database, the bottle placeholder is
                            // shown instead, when there is one.
                            if (latestList != null && !latestList.isEmpty()) {
                                resultData(latestList);
                            } else {
                                addLocalBottleInfoToMessage();
                            }
                        }
                        // Cleared here as well as in the progress callback, so a finished reply
                        // always allows the next poll.
                        isSyncing = false;
                        if (!isStopped) {
                            startSyncTask(false, false);
                        }
                    }, response -> {
                        if (BaseResponse.checkContent(response, false)) {
                            MediaPlayHelper.downLoadVoice(activity, response.getContent());
                            HappyMessageDBUtils.saveChatMessageInfos(response.getContent());
                            HappyMessageDBUtils.handleChatRecallMessage(sessionId, list -> {
                                if (list != null && list.size() > 0) {
                                    EventBus.getDefault().post(new EventChatMessageUpdate(list));
                                }
                            });
                        }
                    }, (status, message) -> {
                        // On failure the message is logged and shown as a toast, and polling
                        // continues.
                        LogWrapper.e(TAG, "syncServerMessage fail>>" + message);
                        ToastWrapper.showToast(message);
                        isSyncing = false;
                        if (!isStopped) {
                            startSyncTask(false, false);
                        }
                    });

        }
    }

    /**
     * Converts the batch into rows and drops a row that matches the pending bottle. A non-empty
     * batch counts once toward newMessage when not friends. It sets isWhetherSendWork if any
     * message was sent with workFlag 1, then appends the rows and asks the activity to re-sort.
     */
    private void resultData(List<ChatMessageInfo> latestList) {
        List<MessageItem> result = handleMessageData(latestList);
        handleBottleInfo(result);
        if (!result.isEmpty()) {
            if (!isFriend()) {
                newMessage++;
            }
            for (int i = 0; i < result.size(); i++) {
                if (Objects.equals(result.get(i).getMessageInfo().getWhetherSend(), 1) && Objects.equals(result.get(i).getMessageInfo().getWorkFlag(), 1)) {
                    isWhetherSendWork = true;
                    break;
                }
            }
            activity.loadMessageFinish(result);
            activity.checkSort();
        }
    }

    /**
     * Handles a single pushed message the same way a poll does. It downloads the voice, saves the
     * message, resolves recalls, posting an update for recalled messages, and then shows it.
     */
    public void syncMqttGroupMessage(ChatMessageInfo chatMessageInfo) {
        List<ChatMessageInfo> chatMessageInfos = new ArrayList<>();
        chatMessageInfos.add(chatMessageInfo);
        MediaPlayHelper.downLoadVoice(activity, chatMessageInfos);
        HappyMessageDBUtils.saveChatMessageInfos(chatMessageInfos);
        HappyMessageDBUtils.handleChatRecallMessage(sessionId, list -> {
            if (list != null && list.size() > 0) {
                EventBus.getDefault().post(new EventChatMessageUpdate(list));
            }
        });
        resultData(chatMessageInfos);
    }

    /**
     * 展示瓶信息
     */
    private void addLocalBottleInfoToMessage() {
        // Runs only when a bottle was handed in and nothing is shown yet. The placeholder gets
        // send time 0 so it sorts first. It carries the bottle id as workId with workFlag 1, which
        // is the pair handleBottleInfo later matches. It is also saved to the database.
        if (bottleInfo != null && (activity.getShowData() == null || activity.getShowData().size() == 0)) {
            List<MessageItem> result = new ArrayList<>();
            ChatMessageInfo messageInfo = new ChatMessageInfo();
            messageInfo.setSendTime(0L);
            // Without friend info the placeholder gets commentLock 1.
            messageInfo.setCommentLock(userInfo == null ? 1 : userInfo.getCommentLock());
            messageInfo.setFromUserPhoto(bottleInfo.getPhoto());
            messageInfo.setContent(bottleInfo.getTitle());
            messageInfo.setSessionId(sessionId);
            messageInfo.setWorkId(bottleInfo.getId());
            messageInfo.setWorkFlag(1);
            MessageItem messageItem = new MessageItem(messageInfo);
            result.add(messageItem);
            activity.loadMessageFinish(result);
            List<ChatMessageInfo> messageInfos = new ArrayList<>();
            messageInfos.add(messageInfo);
            HappyMessageDBUtils.saveChatMessageInfos(messageInfos);
        }
    }

    /**
     * When a bottle is pending, the first row in the list with workId equal to the bottle id and
     * workFlag 1 is removed from the list. bottleInfo is then cleared so later batches skip this
     * check, and that path returns without notifying the activity. If nothing matches, the
     * activity is told its data changed.
     */
    private void handleBottleInfo(List<MessageItem> messageItemList) {
        if (bottleInfo == null && messageItemList != null) {
            return;
        }
        for (Iterator<MessageItem> it = messageItemList.iterator(); it.hasNext(); ) {
            MessageItem messageItem = it.next();
            ChatMessageInfo chatMessageInfo = messageItem.getMessageInfo();
            if (chatMessageInfo == null) {
                continue;
            }
            if (Objects.equals(bottleInfo.getId(), chatMessageInfo.getWorkId()) && Objects.equals(chatMessageInfo.getWorkFlag(), 1)) {
                it.remove();
                bottleInfo = null;
                return;
            }
        }
        activity.notifyDataSetChanged();
    }

    /**
     * Loads local history when the session's first-enter flag is already set or when the chat is
     * not tied to a work. With sessionId 0 there is no local history, so only the title progress
     * is hidden. The first entry into a work chat instead sets the flag and fetches history from
     * the server up to the current time.
     */
    public void loadLocalMessage() {
        if (PreWrapper.getBoolean(FIRST_ENTER, FIRST_ENTER) || !isWork()) {
            // The local load takes four pages of messages.
            final int WHEN = ViewConstants.PAGE_SIZE * 4;
            if (!Objects.equals(sessionId, 0L)) {
                List<ChatMessageInfo> messageInfos = HappyMessageDBUtils.loadChatMessageInfos(sessionId, 0L, WHEN);
                if (messageInfos != null) {
                    List<MessageItem> result = handleMessageData(messageInfos);
                    if (!result.isEmpty()) {
                        activity.loadMessageFinish(result);
                    }
                }
            } else {
                activity.setTitleProgress(false);
            }
        } else {
            PreWrapper.putBoolean(FIRST_ENTER, FIRST_ENTER, true);
            syncServerHostoryMessage(System.currentTimeMillis());
        }
    }

    /**
     * Builds the voice input fragment and its presenter, which record into the app's record
     * directory. Starting a recording pauses story playback and any playing voice message, and
     * shows the cover view. During a voice call it also mutes both directions and sets recording
     * volume to 100. Finishing or cancelling hides the cover and unmutes the call; finishing also
     * sends the recording.
     */
    public ChatVoiceFragment createVoiceFragment() {
        ChatVoiceFragment chatVoiceFragment = new ChatVoiceFragment();
        String dir = FileUtils.getAppRecordDir(activity).toString();
        this.chatVoicePresenter = new ChatVoicePresenter(chatVoiceFragment, dir);
        chatVoiceFragment.setPresenter(chatVoicePresenter);
        chatVoicePresenter.setRecordAction(
                start -> {
                    PlayManager.pause();
                    if (MediaPlayManager.getInstance().isPlaying()) {
                        MediaPlayManager.getInstance().stopPlayVoice();
                        stopVoicePlay();
                    }
                    activity.voiceCoverViewVisibility(View.VISIBLE);
                    if (voiceCallController.isChatting()) {
                        voiceCallController.muteAllRemoteAudioStreams(true);
                        voiceCallController.muteLocalAudioStream(true);
                        voiceCallController.adjustRecordingSignalVolume(100);
                    }
                    if (activity.isMusicActive()) {
                        activity.applyAudioPermission();
                    }
                }, (seconds, filePath, status) -> {
                    activity.voiceCoverViewVisibility(View.GONE);
                    sendVoiceMedia(seconds, filePath, status);
                    if (voiceCallController.isChatting()) {
                        voiceCallController.muteAllRemoteAudioStreams(false);
                        voiceCallController.muteLocalAudioStream(false);
                    }
                }, cancel -> {
                    activity.voiceCoverViewVisibility(View.GONE);
                    if (voiceCallController.isChatting()) {
                        voiceCallController.muteAllRemoteAudioStreams(false);
                        voiceCallController.muteLocalAudioStream(false);
                    }
                },
                isRecordPermission -> {
                    activity.recordInitial();
                }
        );
        return chatVoiceFragment;
    }

    /**
     * Needs createVoiceFragment to have run, because chatVoicePresenter is created there.
     */
    public void cancelRecord() {
        chatVoicePresenter.cancelRecord();
        activity.voiceCoverViewVisibility(View.GONE);
    }

    /**
     * Also depends on chatVoicePresenter from createVoiceFragment.
     */
    public void setHasRecordPermission(boolean isHasRecordPermission) {
        chatVoicePresenter.setHasRecordPermission(isHasRecordPermission);
    }

    /**
     * The duration is clamped to at least 1 second, so a 0-second recording is sent as 1. The
     * recording becomes a local voice message and is uploaded. A status of 4 also hides the input
     * panel, and the send counts toward the add-friend tip.
     */
    private void sendVoiceMedia(long seconds, String filePath, int status) {
        LocalMedia recordModel = new LocalMedia();
        recordModel.setDuration(seconds <= 0 ? 1 : seconds);
        recordModel.setPath(filePath);
        List<LocalMedia> records = new ArrayList<>();
        records.add(recordModel);
        MessageItem messageItem = createChatMessageInfo(MeidaUtils.transferLocalVoice2WorkObj(records).get(0), ChatMessageInfo.MESSAGE_TYPE_VOICE);
        startSendMedia(messageItem.getMessageInfo(), messageItem.workObj);
        if (status == 4) {
            activity.hidePanel();
        }
        addFriendTips();
    }

    // -------------------------------------------------------------------------------------------------------
    // 相册部分
    // -------------------------------------------------------------------------------------------------------

    /**
     * 相册选择监听
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, medias, chooseUUID) -> {
        if ((type == 1
                || type == 2
                || type == 3)
                && medias != null
                && !medias.isEmpty()
                && TextUtils.equals(chooseUUID, this.chooseUUID)) {
            //拦截二维码发送
            QrCodeUtil.detectionQrCode(medias, activity, hasQrCode -> {
                if (Objects.equals(hasQrCode, true)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                } else {
                    sendImage(MeidaUtils.transferLocalMedia2WorkObj(medias));
                }
            });
        }
    };

    /**
     * Lets the album presenter update its check numbers for every media item selected in the input
     * box, then empties that selection.
     */
    public void cleanImage() {
        List<LocalMedia> mediaList = chatSendPresenter.getLocalMedia();
        if (mediaList != null && !mediaList.isEmpty()) {
            for (LocalMedia localMedia : mediaList) {
                photosPresenter.handleCheckNum(localMedia);
            }
            chatSendPresenter.cleanMedia();
        }
    }

    /**
     * Offline, it shows a toast and returns false so the caller keeps the selection. Otherwise
     * each object becomes a shown and saved local message added to imageQueue, and each counts
     * toward the add-friend tip. An upload is started only when no image is currently sending,
     * because the queue sends one image at a time.
     */
    private boolean sendImage(@NonNull List<WorkObj> workObjs) {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return false;
        } else {
            for (int i = 0; i < workObjs.size(); i++) {
                imageQueue.offer(createChatMessageInfo(workObjs.get(i), ChatMessageInfo.MESSAGE_TYPE_IMG));
                addFriendTips();
            }
            MessageItem messageItem = imageQueue.peek();
            if (messageItem != null && !isImgSending) {
                startSendMedia(messageItem.getMessageInfo(), messageItem.workObj);
            }
            return true;
        }
    }

    /**
     * Builds the album picker for up to 9 media items, compressing images but skipping compression
     * below the 2048 threshold. Selection changes are copied into the input box and passed to
     * onNextAction.
     */
    public AlbumGridFragment createPhotosFragment(OnNextAction<List<LocalMedia>> onNextAction) {
        PhotoOperateParam param = new PhotoOperateParam();
        param.maxNum = 9;
        param.rightText = RWrapper.getString(R.string.tribe_publish);
        param.mimeType = 1;
        param.cancelFirstWhenMax = false;
        param.needCrop = false;
        param.needCompressImage = true;
        param.ignoreCompressImageSize = 2048;// 不压缩的图片大小
        param.videoMaxLength = 60 * 1024;
        final AlbumGridFragment fragment = new AlbumGridFragment();
        this.photosPresenter = new PublishAlbumPresenter(fragment, param);
        fragment.setPresenter(photosPresenter);
        //同步聊天框中已选图片的选中状态
        photosPresenter.setOnLoadMediaFolderAction(localMediaFolders -> {
            List<LocalMedia> selectedMedias = chatSendPresenter.getLocalMedia();
            if (selectedMedias.isEmpty()) {
                return;
            }
            int findCount = 0;
            for (LocalMediaFolder folder : localMediaFolders) {
                List<LocalMedia> images = folder.getImages();
                for (LocalMedia media : images) {
                    int index = selectedMedias.indexOf(media);
                    if (index != -1) {
                        findCount++;
                        LocalMedia draftMedia = selectedMedias.get(index);
                        media.setChecked(true);
                        media.setNum(draftMedia.getNum());
                        selectedMedias.set(index, media);
                    }
                    if (findCount >= selectedMedias.size()) {
                        break;
                    }
                }
                if (findCount >= selectedMedias.size()) {
                    break;
                }
            }
        });
        // Each change in album selection replaces the input box's media and is forwarded to the
        // caller.
        photosPresenter.setOnSelectedMediaChangeAction(localMedia -> {
            chatSendPresenter.addMedias(localMedia);
            ActionUtils.next(onNextAction, localMedia);
        });
        return fragment;
    }

    // -------------------------------------------------------------------------------------------------------
    // 消息处理
    // -------------------------------------------------------------------------------------------------------


    /**
     * 拉取更多数据
     */
    public void loadHistoryMessage() {

        // The first shown row is the oldest because rows are kept in ascending time order. With
        // nothing shown, 0 is passed as the bound.
        long oldestTime = 0L;
        List<MessageItem> items = showedItems();
        if (items.size() > 0) {
            oldestTime = items.get(0).getTime();
        }
        List<ChatMessageInfo> messageInfos = HappyMessageDBUtils.loadChatHistory(sessionId, workId, oldestTime, ViewConstants.PAGE_SIZE);
        List<MessageItem> result = handleMessageData(messageInfos);

        // When the local database has no older page, the same bound is used to fetch older
        // messages from the server.
        if (result == null || result.size() == 0) {
            //从网络获取历史信息
            syncServerHostoryMessage(oldestTime);
        } else {
            activity.loadMoreMessageFinish(result);
        }

    }

    /**
     * 历史数据
     *
     * @param limitTime 时间上限
     */
    public void syncServerHostoryMessage(Long limitTime) {
        // Offline, or with no session yet, it only ends the refresh indicator. Otherwise it
        // requests the user's messages before limitTime, with queryType -1 and the workId for work
        // chats. One response callback shows the result as older rows and the other downloads
        // voices and stores the messages. A failure is only logged.
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            LogWrapper.i(TAG, "syncServerMessage network error!!!");
            activity.stopRefresh();
        } else {
            if (Objects.equals(sessionId, 0L)) {
                activity.setTitleProgress(false);
                activity.stopRefresh();
                return;
            }
            MessageUser.Request request = new MessageUser.Request();
            request.userId = fromUserId;
            request.queryType = -1;
            request.limitTime = limitTime;
            if (workId != null && workId > 0) {
                request.workId = workId;
            }
            Api.load(activity, Api.api(IMessageApi.class).getUserMessageList(request.toMap()), (activity, isShow) -> {

            }, response -> {
                if (BaseResponse.checkContent(response)) {
                    List<ChatMessageInfo> data = response.getContent();
                    activity.loadMoreMessageFinish(handleMessageData(data));
                }
            }, response -> {
                if (BaseResponse.checkContent(response, false)) {
                    MediaPlayHelper.downLoadVoice(activity, response.getContent());
                    HappyMessageDBUtils.saveChatMessageInfos(response.getContent());
                }
            }, (status, message) -> {
                LogWrapper.e(TAG, "syncServerHostoryMessage fail>>" + message);
            });
        }
    }

    /*============================================================================================= 消息处理 ==*/

    private List<MessageItem> handleMessageData(List<ChatMessageInfo> data) {
        if (data == null) {
            return new ArrayList<>();
        }

        if (data.size() > 1) {
            Collections.sort(data, (o1, o2) -> TimeUtils.compareAsc(o1.getSendTime(), o2.getSendTime()));
        }
        Iterator<ChatMessageInfo> iterator = data.iterator();
        List<MessageItem> result = new ArrayList<>();
        MessageItem lastItem = null;
        // Compares against the last shown row so that the first new message is checked against
        // what is already on screen.
        List<MessageItem> items = showedItems();
        if (!items.isEmpty()) {
            lastItem = items.get(items.size() - 1);
        }
        while (iterator.hasNext()) {
            ChatMessageInfo next = iterator.next();
            if (next.getOperate() != 0 && next.getOperate() != -2) { // 非正常和非失败的属于异常消息
                continue;
            }
            MessageItem messageItem = new MessageItem(next);
            if (findIndex(items, next) == -1) {
                if (lastItem != null && lastItem.getItemType() != 3) {
                    long interval = next.getSendTime() - lastItem.getMessageInfo().getSendTime();
                    //给界面添加时间消息，当时间大于指定间隔
                    if (Math.abs(interval) > DEFAULT_TIME_INTERVAL) {
                        MessageItem timeItem = createTimeMessageItem(next);
                        result.add(timeItem);
                    }
                } else { // 第一条消息默认添加时间
                    // Used when nothing precedes the message or the previous row has item type 3.
                    MessageItem timeItem = createTimeMessageItem(next);
                    result.add(timeItem);
                }
                result.add(messageItem);
                lastItem = messageItem;
            } else {
                activity.updateMessageItem(messageItem);
            }
        }

        if (result.size() > 1) {
            Collections.sort(result, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
        }
        return result;
    }

    /**
     * 查找消息记录
     */
    private int findIndex(List<MessageItem> items, ChatMessageInfo info) {
        // Matches first on message id, then on clientId when the incoming one is non-null. This
        // lets a locally created message, which has its own local id, still be found after its id
        // changes. It returns the first match or -1.
        int index, size;
        for (index = 0, size = items.size(); index < size; index++) {
            MessageItem item = items.get(index);
            if (Objects.equals(item.getMessageInfo().getId(), info.getId())) {
                return index;
            } else if (info.getClientId() != null
                    && Objects.equals(info.getClientId(), item.getMessageInfo().getClientId())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 生成一条不能编辑的消息，主要用来显示时间
     */
    private MessageItem createTimeMessageItem(@NonNull ChatMessageInfo info) {
        // The time row's send time is 1 ms before the message, so the ascending sort in
        // handleMessageData places it directly above. Its text is formatted as "MM月dd日 HH:mm".
        ChatMessageInfo timeInfo = new ChatMessageInfo();
        timeInfo.setFromUserId(fromUserId);
        timeInfo.setType(IMessageType.TYPE_TIME);
        long time = info.getSendTime() - 1;
        timeInfo.setSendTime(time);
        timeInfo.setContent(TimeUtils.getDate(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm"), time));
        timeInfo.setOperate(0);
        timeInfo.setUserLock(0);
        timeInfo.setCommentLock(1);
        return new MessageItem(timeInfo);
    }

    /*============================================================================================= 发送消息 ==*/

    /**
     * 发消息
     */
    public void sendMessage() {
        // check(true) gates both parts. Text and media in the input box are sent independently, so
        // one tap can send both. isSynQrCode blocks a second QR scan while one is still running.
        // Media with a QR code is cleared without sending. Otherwise the selection is cleared only
        // if sendImage accepted it, which an offline device does not.
        if (chatSendPresenter.check(true)) {
            if (chatSendPresenter.checkTextMessage()) {
                sendMessage(chatSendPresenter.getMessage(), true);
                addFriendTips();
            }
            if (chatSendPresenter.checkMediasMessage()) {
                if (!isSynQrCode) {
                    isSynQrCode = true;
                    QrCodeUtil.detectionQrCode(chatSendPresenter.getLocalMedia(), activity, hasQrCode -> {
                        if (Objects.equals(hasQrCode, true)) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                            cleanImage();
                            isSynQrCode = false;
                        } else {
                            boolean isSend = sendImage(chatSendPresenter.getMediasMessage());
                            if (isSend) {
                                cleanImage();
                            }
                            isSynQrCode = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * @param content 消息内容
     * @param isText  是否是文本内容
     */
    public void sendMessage(String content, boolean isText) {
        // Empty content is ignored. It records the message length for statistics and triggers an
        // immediate poll. The message is built locally with a generated id, type 1 for text or 101
        // otherwise, and a clientId of "an_" plus the current milliseconds. It goes through
        // handleMessageData so a time row can precede it, then it is sent and saved with operate
        // 0.
        if (!TextUtils.isEmpty(content)) {
            Map<String, String> map = new HashMap<>();
            map.put("msg_length", String.valueOf(content.length()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_send_message", map);
            startSyncTask(true, false);
            ChatMessageInfo info = new ChatMessageInfo();
            info.setId(HappyMessageDBUtils.createChatMessageId());
            info.setSessionId(sessionId);
            if (workId != null && workId > 0) {
                info.setWorkId(workId);
            }
            info.setUserLock(0);
            info.setCommentLock(1);
            info.setOperate(0);
            info.setSendTime(System.currentTimeMillis());
            info.setFromUserId(UserInfoManager.getInstance().userId());
            info.setType(isText ? 1 : 101);
            info.setMessageType(isText ? ChatMessageInfo.MESSAGE_TYPE_TEXT : ChatMessageInfo.MESSAGE_TYPE_SCRENN);
            info.setToUserId(fromUserId);
            info.setWhetherSend(1);
            info.setContent(content);
            info.setClientId(String.format(Locale.US, "an_%d", System.currentTimeMillis()));
            List<MessageItem> items = handleMessageData(new ArrayList<>(Collections.singletonList(info)));
            activity.loadMessageFinish(items);
            startSendMessage(info);
            activity.clearEditData();
            activity.onSendMessageFinish();
            HappyMessageDBUtils.saveChatMessageInfo(info);
        }
    }

    /**
     * 发送自定义表情
     */
    public void sendCustomEmoticons(CustomEmoticonsInfo customEmoticonsInfo) {
        // The emoticon message is saved and shown before it is sent. Because it skips
        // handleMessageData, no time row is added before it.
        if (customEmoticonsInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_custom_emoticons_message");
            startSyncTask(true, false);
            ChatMessageInfo info = ChatMessageHelper.createChatCustomEmoticonsMessage(sessionId, workId, customEmoticonsInfo);
            MessageItem item = new MessageItem(info);
            List<MessageItem> items = new ArrayList<>(Collections.singleton(item));
            HappyMessageDBUtils.saveChatMessageInfo(info);
            activity.loadMessageFinish(items);
            startSendMessage(info);
        }

    }

    public boolean getWhetherSendWork() {
        // Once true, it stays true for the controller, whether set here from the database or by
        // resultData.
        List<ChatMessageInfo> chatMessageInfoList = HappyMessageDBUtils.getWhetherSendWork(sessionId, workId);
        if (chatMessageInfoList != null && chatMessageInfoList.size() > 0) {
            isWhetherSendWork = true;
        }
        return isWhetherSendWork;
    }

    /**
     * 加好友提示
     */
    public void addFriendTips() {
        boolean isAddFriendTips = false;
        // Nothing happens while the peer's status is ADD_BLACKLIST or BE_BLACKLISTED. Each call
        // while not friends increments newMessage. For example, after four earlier increments, the
        // fifth call reaches MAX_NEW_MESSAGE and posts the tip, unless it has already been posted.
        // Anonymous chats also require isWhetherSendWork.
        if (!Objects.equals(MiaoConfig.ADD_BLACKLIST, getBlackListStatus()) && !Objects.equals(BE_BLACKLISTED, getBlackListStatus())) { //排除屏蔽状态
            if (!isFriend()) {
                newMessage++;
            }
            if (isAnonymous) {
                if (isWhetherSendWork && !isFriend() && newMessage >= MAX_NEW_MESSAGE && !isSendAddFriend) {
                    isAddFriendTips = true;
                }
            } else {
                if (!isFriend() && newMessage >= MAX_NEW_MESSAGE && !isSendAddFriend) {
                    isAddFriendTips = true;
                }
            }

            if (isAddFriendTips) {
                isSendAddFriend = true;
                addTipsMessage(RWrapper.getString(R.string.chat_add_friend_tips), ChatMessageInfo.MESSAGE_TYPE_TIPS_ADD_FRIEND);
            }
        }
    }

    /**
     * Tips are stored as local messages with whetherSend 1 and are never sent to the server.
     */
    public void addTipsMessage(String tipContent, Integer messageType) {
        addTextLocalMessage(tipContent, messageType, 1);
    }


    /**
     * Loads the stored apply messages for this session and work off the main thread. A new apply
     * message is added only when there are none, or when none of them has operate 0, so an open
     * request is not shown twice.
     */
    private void addUserApplyMessage() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ChatMessageInfo>>() {
            @Override
            public List<ChatMessageInfo> execute() {
                return HappyMessageDBUtils.getMessageByMessageType(sessionId, workId, ChatMessageInfo.MESSAGE_TYPE_APPLY);
            }

            @Override
            public void executeSuccess(List<ChatMessageInfo> applyList) {
                if (!applyList.isEmpty()) {
                    boolean isHaveDeal = false;
                    for (int i = 0; i < applyList.size(); i++) {
                        if (Objects.equals(0, applyList.get(i).getOperate())) {
                            //有没处理的
                            isHaveDeal = true;
                        }
                    }
                    if (!isHaveDeal) {
                        addTextLocalMessage(RWrapper.getString(R.string.chat_add_friend_apply), ChatMessageInfo.MESSAGE_TYPE_APPLY, 0);
                    }
                } else {
                    addTextLocalMessage(RWrapper.getString(R.string.chat_add_friend_apply), ChatMessageInfo.MESSAGE_TYPE_APPLY, 0);
                }
            }
        });

    }

    /**
     * 添加本地文字消息
     */
    private void addTextLocalMessage(String content, Integer messageType, Integer whetherSend) {
        // Creates a message that exists only locally. It gets a generated id, no clientId, and is
        // never sent. It is shown through handleMessageData and saved. The immediate poll
        // refreshes the conversation from the server.
        startSyncTask(true, false);
        ChatMessageInfo info = new ChatMessageInfo();
        info.setId(HappyMessageDBUtils.createChatMessageId()); // 负数是本地消息
        info.setSessionId(sessionId);
        if (workId != null && workId > 0) {
            info.setWorkId(workId);
        }
        info.setUserLock(0);
        info.setCommentLock(1);
        info.setOperate(0);
        info.setSendTime(System.currentTimeMillis());
        info.setFromUserId(UserInfoManager.getInstance().userId());

        //设置消息类型
        info.setMessageType(messageType);
        info.setToUserId(fromUserId);
        info.setWhetherSend(whetherSend);
        info.setContent(content);
        List<MessageItem> items = handleMessageData(new ArrayList<>(Collections.singletonList(info)));
        activity.loadMessageFinish(items);
        HappyMessageDBUtils.saveChatMessageInfo(info);
    }

    /**
     * A quote message is sent when a quote is pending or the message already carries one, as on a
     * resend. That request uses the session id and the quoted message's id. For a first send, the
     * quote JSON is built from quoteMsgInfo. Other messages go to the user, with workId and the
     * emoticon fields when relevant, through the work or plain endpoint. A reply whose content
     * status is 0 reports the work as deleted instead of finishing the send.
     */
    private void startSendMessage(@NonNull ChatMessageInfo info) {
        activity.clearEditData();
        MessageSend.Request request = new MessageSend.Request();
        request.content = info.getContent();
        request.clientId = info.getClientId();
        Observable<MessageSend.Response> observable;
        if (quoteMsgInfo != null || info.getQuote() != null) {
            request.id = sessionId;
            if (info.getQuote() == null) {
                setQuoteJson(info);
                request.msgId = quoteMsgInfo.getId();
            } else {
                request.msgId = info.getQuote().getMsgId();
            }
            observable = Api.api(IMessageApi.class, request).sendQuoteMessage(request);
        } else {
            request.toUserId = fromUserId;
            request.messageType = info.getMessageType();
            if (workId != null && workId > 0) {
                request.workId = workId;
            }
            if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
                request.memeId = info.getMemeId();
                request.width = info.getWidth();
                request.high = info.getHigh();
                request.objectId = info.getObjectId();
                if (isWork()) {
                    observable = Api.api(IMessageApi.class, request).sendMessageWorkBurn(request);
                } else {
                    observable = Api.api(IMessageApi.class, request).sendMessageBurn(request);
                }
            } else {
                if (isWork()) {
                    observable = Api.api(IMessageApi.class, request).sendMessageWorkBurn(request);
                } else {
                    observable = Api.api(IMessageApi.class, request).sendMessageBurn(request);
                }
            }
        }
        Api.load(activity, observable, (activity, isShow) -> {

        }, response -> {
            if (response.getContent().getStatus() == 0) {
                activity.workDeleted();
            } else {
                onSendFinish(info, response);
            }
        }, (status, message) -> {
            // On failure the message is marked with operate -2, which handleMessageData still
            // shows and reSendMessage can retry. It is saved in that state.
            info.setOperate(-2);
            activity.updateMessageItem(new MessageItem(info));
            activity.onSendMessageFinish();
            HappyMessageDBUtils.saveChatMessageInfo(info);
            if (status == BLACK_LIST_CODE) {
                addTipsMessage(message, ChatMessageInfo.MESSAGE_TYPE_TIPS);
            } else {
                ToastWrapper.showToast(message);
            }
        });
    }

    /**
     * The quote body copies only the field that matters for the quoted type: object and meme ids
     * for emoticons, the object id for images, and content for text. Other types get an empty
     * body. The quote is stored both as an object and as Gson JSON on the outgoing message.
     */
    private void setQuoteJson(@NonNull ChatMessageInfo info) {
        GroupQuoteMessageInfo quoteMessageInfo = new GroupQuoteMessageInfo();
        quoteMessageInfo.setFromName(quoteMsgInfo.getFromUserNickName());
        quoteMessageInfo.setFromUid(-1L);
        quoteMessageInfo.setType(quoteMsgInfo.getMessageType());
        quoteMessageInfo.setMsgId(quoteMsgInfo.getId());
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, quoteMsgInfo.getMessageType())) {
            chatMessageInfo.setObjectId(quoteMsgInfo.getObjectId());
            chatMessageInfo.setMemeId(quoteMsgInfo.getMemeId());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, quoteMsgInfo.getMessageType())) {
            chatMessageInfo.setObjectId(quoteMsgInfo.getObjectId());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT, quoteMsgInfo.getMessageType())) {
            chatMessageInfo.setContent(quoteMsgInfo.getContent());
        }
        quoteMessageInfo.setBody(chatMessageInfo);
        info.setQuote(quoteMessageInfo);
        info.setQuoteJson(new Gson().toJson(quoteMessageInfo));
    }

    /**
     * 获取发送成功之后返回的session
     */
    private void onSendFinish(@NonNull ChatMessageInfo info, MessageSend.Response response) {
        // Does nothing unless the reply has content. It adopts the server session id when the
        // current one is 0, and takes the server clientId, message id and create time. It sets
        // operate back to 0, refreshes the row while the activity is alive, saves the message and
        // posts conversation events.
        if (BaseResponse.checkContent(response)) {
            MessageSend.Ids ids = response.getContent();
            Long previousSessionId = sessionId;
            if (Objects.equals(this.sessionId, 0L) && ids.getSessionId() != null) {
                this.sessionId = ids.getSessionId();
            }
            String clientId = ids.getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                info.setClientId(clientId);
            }
            // The row is looked up before the server id overwrites the message's local id, so it
            // still matches by the old id or clientId.
            int index = findIndex(showedItems(), info);
            if (ids.getMessageId() != null) {
                info.setId(ids.getMessageId());
            }
            if (Objects.equals(info.getSessionId(), 0L)) {
                info.setSessionId(this.sessionId);
            }
            Long createTime = ids.getCreateTime();
            if (createTime != null && createTime > 0) {
                info.setSendTime(createTime);
            }
            if (!Objects.equals(info.getOperate(), 0)) {
                info.setOperate(0);
            }
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (index == -1) {
                    activity.updateMessageItem(new MessageItem(info));
                } else {
                    activity.updateMessageItem(new MessageItem(info), index);
                }
                if (ChatMessageInfo.MESSAGE_TYPE_TEXT.equals(info.getMessageType())) {
                    activity.onSendMessageFinish();
                }
            }
            HappyMessageDBUtils.saveChatMessageInfo(info);
            // Announces the new session only when this send created it.
            if (Objects.equals(previousSessionId, 0L)) {
                EventBus.getDefault().post(new EventUpdateSession(workId, this.sessionId));
            }
            EventBus.getDefault().post(new EventSolveReplyStatus(this.workId));
            // A positive id means the server stored the message, so the whole conversation list is
            // synced. Otherwise only this conversation's preview text is updated locally.
            if (info.getId() != null && info.getId() > 0) {
                EventBus.getDefault().post(new EventSyncConversation());
            } else { // 本地消息没有必要更新整个会话(消息列表)
                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(sessionId);
                if (conversationInfo != null) {
                    conversationInfo.setContent(info.getContent());
                    ConversationDBUtils.updateConversation(conversationInfo);
                    EventBus.getDefault().post(new EventUpdateConversationBySessionId(sessionId));
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------
    // 播放音乐部分
    // -------------------------------------------------------------------------------------------------------

    private MessageItem playItem;

    /**
     * Stops any voice message that is playing without changing the row's play status.
     */
    public void checkPlayVoice() {
        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
        }
    }

    /**
     * First resets the previously playing row if it is a different message. During a voice call it
     * mutes both directions. Status 0 starts playback: when playing, the row is marked playing and
     * read; when a download is needed, the file is fetched and then played; any other result marks
     * the row stopped and unmutes the call. A row that is already playing is stopped instead.
     */
    public void playVoiceSound(MessageItem item) {
        if (item != null && item.getMessageInfo() != null) {
            updatePlayItem(item.getMessageInfo());
            if (voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(true);
                voiceCallController.muteLocalAudioStream(true);
            }
            if (activity.isMusicActive()) {
                activity.applyAudioPermission();
            }
            if (Objects.equals(item.getMessageInfo().getVoicePlayStatus(), 0)) {
                MediaPlayHelper.playVoice(activity, item.getMessageInfo(), playStatus -> {
                    if (playStatus != null) {
                        switch (playStatus) {
                            case MiaoConfig.PLAY_VOICE_PLAYING:
                                PlayManager.pause();
                                playItem = item;
                                item.getMessageInfo().setVoicePlayStatus(1);
                                item.getMessageInfo().setReadStatus(1);
                                activity.updateMessageItem(item, true);
                                break;
                            case MiaoConfig.PLAY_VOICE_DOWNLOAD:
                                MediaPlayHelper.downLoadVoice(activity, item.getMessageInfo(), voicePath -> {
                                    MediaPlayManager.getInstance().playVoice(activity, voicePath, null);
                                    playItem = item;
                                    item.getMessageInfo().setVoicePlayStatus(1);
                                    item.getMessageInfo().setReadStatus(1);
                                    activity.updateMessageItem(item, true);
                                });
                                break;
                            default:
                                playItem = item;
                                item.getMessageInfo().setVoicePlayStatus(0);
                                activity.updateMessageItem(item, true);
                                if (voiceCallController.isChatting()) {
                                    voiceCallController.muteAllRemoteAudioStreams(false);
                                    voiceCallController.muteLocalAudioStream(false);
                                }
                                break;
                        }
                    }
                });
            } else {
                item.getMessageInfo().setVoicePlayStatus(0);
                item.getMessageInfo().setVoicePlayStatus(0);
                MediaPlayManager.getInstance().stopPlayVoice();
                activity.updateMessageItem(item, true);
                if (voiceCallController.isChatting()) {
                    // Tapping to stop unmutes the call.
                    voiceCallController.muteAllRemoteAudioStreams(false);
                    voiceCallController.muteLocalAudioStream(false);
                }
            }
        }
    }

    /**
     * Rows are compared by getI(). Only a different, previously played row is reset to status 0
     * and redrawn.
     */
    private void updatePlayItem(@NonNull ChatMessageInfo chatMessageInfo) {
        if ((playItem != null && playItem.getMessageInfo() != null) && !Objects.equals(chatMessageInfo.getI(), playItem.getMessageInfo().getI())) {
            playItem.getMessageInfo().setVoicePlayStatus(0);
            activity.updateMessageItem(playItem, true);
        }
    }


    /*============================================================================================= 重新发送 ==*/

    public void reSendMessage(MessageItem messageItem) {
        // Offline, it only shows a toast. Otherwise it polls at once and records the resend type.
        // Media is re-uploaded using the attached upload object, or one rebuilt from the message,
        // as a voice or work object. The object URL is set to the local path before the upload.
        // Messages without media go through startSendMessage. The row is then shown as sending
        // with the current time.
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
        } else {
            syncServerMessage();
            ChatMessageInfo info = messageItem.getMessageInfo();
            if (info != null) {
                Map<String, String> map = new HashMap<>();
                map.put("resend_type", String.valueOf(info.getMessageType()));
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_resend", map);
                WorkObj workObj = messageItem.workObj;
                if (workObj == null) {
                    List<WorkObj> objs;
                    if (ChatMessageInfo.MESSAGE_TYPE_VOICE.equals(info.getMessageType())) {
                        objs = messageItem.genVoiceObjs();
                    } else {
                        objs = messageItem.genWorkObjs();
                    }
                    if (objs != null && !objs.isEmpty()) {
                        workObj = objs.get(0);
                    }
                }
                if (workObj != null) {
                    workObj.setObjectUrl(workObj.getObjectPath());
                    startSendMedia(info, workObj);
                } else {
                    startSendMessage(info);
                }
                info.setOperate(0);
                info.setSendTime(System.currentTimeMillis());
                activity.updateMessageItem(messageItem, true);
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------
    // 图片消息发送部分
    // -------------------------------------------------------------------------------------------------------

    private boolean isImgSending = false;

    /**
     * Pending image messages in send order. The head is the one being uploaded, and nextImage
     * removes it once it finishes.
     */
    private Queue<MessageItem> imageQueue = new LinkedList<>();

    /**
     * Separate handler used only to delay starting the next queued image.
     */
    private WeakHandler weakHandler = new WeakHandler();

    /**
     * Builds, shows and saves a local image or voice message and returns its row with the upload
     * object attached. Images get their width and height, and voice messages get their duration.
     * The content is empty, so the message relies on objectPath. Each call also records a
     * statistic and triggers an immediate poll.
     */
    public MessageItem createChatMessageInfo(@NonNull WorkObj workObj, Integer messageType) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(),
                Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, messageType)
                        ? "chat_send_voice_message"
                        : "chat_send_img_message");
        startSyncTask(true, false);
        ChatMessageInfo info = new ChatMessageInfo();
        info.setId(HappyMessageDBUtils.createChatMessageId()); // 负数是本地消息
        info.setSessionId(sessionId);
        if (workId != null && workId > 0) {
            info.setWorkId(workId);
        }
        info.setUserLock(0);
        info.setCommentLock(1);
        info.setOperate(0);
        info.setSendTime(System.currentTimeMillis());
        info.setFromUserId(UserInfoManager.getInstance().userId());
        info.setToUserId(fromUserId);
        info.setWhetherSend(1);
        info.setClientId(String.format(Locale.US, "an_%d", System.currentTimeMillis()));
        info.setContent(""); // 图片和音频消息，默认没有文字内容
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, messageType)) {
            info.setType(IMessageType.TYPE_IMAGE);
            info.setHigh(workObj.getHigh());
            info.setWidth(workObj.getWidth());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, messageType)) {
            info.setDuration(workObj.getDuration());
            info.setType(IMessageType.TYPE_AUDIO);
        }
        info.setMessageType(messageType);
        info.setObjectPath(workObj.getObjectPath());
        MessageItem item = new MessageItem(info);
        item.workObj = workObj;
        List<MessageItem> items = new ArrayList<>(Collections.singleton(item));
        activity.loadMessageFinish(items);
        HappyMessageDBUtils.saveChatMessageInfo(info);
        return item;
    }

    private void startSendMedia(ChatMessageInfo info, WorkObj workObj) {
        // Only an image that is at the head of imageQueue marks the queue busy. Voice messages and
        // resends do not.
        if (Objects.equals(info.getType(), IMessageType.TYPE_IMAGE) && isQueueHead(info)) {
            isImgSending = true;
        }
        final String title;
        // The upload title is the peer's remark when it is non-empty, otherwise their nickname, or
        // empty when friend info is missing.
        if (userInfo == null) {
            title = "";
        } else {
            String nickName = userInfo.getNickName();
            String remark = userInfo.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                nickName = remark;
            }
            title = nickName;
        }
        //上传文件和发送文件
        if (TextUtils.isEmpty(workObj.getObjectId())) {
            workObj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(),
                    0,
                    workObj,
                    "chat"));
        }

        // The file is uploaded first and the message is then sent with the uploaded object. The
        // work runs on the IO scheduler and results arrive on the main thread.
        Observable<MessageSend.Response> observable =
                WorkPublishHelper.buildUploadObservable(title, Collections.singletonList(workObj), "chat") //上传
                        .flatMap(works -> buildSaveMediaObservable(info, works)) //发送

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()));
        observable.doOnDispose(() -> {
            // If the stream is disposed while the message still has a local (negative) id, it is
            // stored as failed so it can be resent later.
            if (info.getId() < 0) {
                info.setOperate(-2);
                HappyMessageDBUtils.saveChatMessageInfo(info);
            }
        }).subscribe(response -> {
            // Success needs both a good status and content. Only then is the object id copied onto
            // the message and the send finished.
            if (BaseResponse.checkStatus(response) && BaseResponse.checkContent(response)) {
                info.setObjectId(workObj.getObjectId());
                //成功之后，更新发送时的状态
                onSendFinish(info, response);
            } else {
                String msg = response.getMessage();
                // An empty server message falls back to a generic string before it is shown.
                if (TextUtils.isEmpty(msg)) {
                    msg = RWrapper.getString(R.string.server_return_empty);
                }
                if (Objects.equals(BLACK_LIST_CODE, response.getStatus())) {
                    addTipsMessage(msg, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                } else {
                    ToastWrapper.showToast(msg);
                }
                sendMediaFail(info, workObj);
            }
            // Every outcome of the queue's head moves the image queue on, so one failed image does
            // not hold back the rest; a retry or resend does not move it again.
            if (isQueueHead(info)) {
                nextImage(info);
            }
        }, throwable -> {
            LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
            WorkPublishHelper.publishFail(throwable);
            sendMediaFail(info, workObj);
            if (isQueueHead(info)) {
                nextImage(info);
            }
        });
    }

    /**
     * Marks the message failed, redraws it while the activity is alive, saves it and schedules an
     * automatic retry through againSendImg.
     */
    private void sendMediaFail(ChatMessageInfo info, WorkObj workObj) {
        info.setOperate(-2);
        MessageItem item = new MessageItem(info);
        item.workObj = workObj;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.updateMessageItem(item);
        }
        HappyMessageDBUtils.saveChatMessageInfo(info);
        againSendImg(item);
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the controller. It
     * delivers scheduled retries to reSendMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerReSendMsg = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            reSendMessage((MessageItem) msg.obj);
        }
    };

    /**
     * Applies only to messages whose type equals MESSAGE_TYPE_IMG. Retries are counted per
     * clientId: the first failure retries at once, the second after 1000 ms, the third after 2000
     * ms. A fourth failure finds the count at 3 and schedules nothing.
     */
    public void againSendImg(MessageItem item) {
        if (Objects.equals(item.getMessageInfo().getType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
            String clientId = item.getMessageInfo().getClientId();
            Integer againNumber = againSendNumbers.get(clientId);
            if (againNumber == null || againNumber < 3) {
                againSendNumbers.put(clientId, againNumber == null ? 1 : ++againNumber);

                Message message = Message.obtain();
                message.obj = item;
                switch (againSendNumbers.get(clientId)) {
                    case 1:
                        handlerReSendMsg.sendMessageDelayed(message, 0);
                        break;
                    case 2:
                        handlerReSendMsg.sendMessageDelayed(message, 1000);
                        break;
                    case 3:
                        handlerReSendMsg.sendMessageDelayed(message, 2000);
                        break;
                }
            }
        }

    }

    /**
     * Compares object identity, so only the exact ChatMessageInfo instance that was queued counts
     * as the head.
     */
    private boolean isQueueHead(ChatMessageInfo info) {
        MessageItem head = imageQueue.peek();
        return head != null && head.getMessageInfo() == info;
    }

    /**
     * Drops the finished head of the queue at once and sends the next head 500 ms later.
     */
    private void nextImage(ChatMessageInfo info) {
        // Only image messages are removed from the queue; voice messages never enter it.
        if (Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
            imageQueue.poll();
        }
        //上一张发送完成之后，发送下一张
        weakHandler.postDelayed(() -> {
            // isImgSending stays true until this delayed task runs. A sendImage call during the
            // 500 ms gap only queues its images, and this task then starts the new head.
            isImgSending = false;
            if (Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
                MessageItem messageItem = imageQueue.peek();
                if (messageItem != null) {
                    startSendMedia(messageItem.getMessageInfo(), messageItem.workObj);
                }
            }
        }, 500);
    }

    private Observable<MessageSend.Response> buildSaveMediaObservable(ChatMessageInfo info, List<WorkObj> works) {
        Observable<MessageSend.Response> observable;
        // An empty upload result becomes an error, which the subscriber handles as a failed send.
        // Otherwise the first uploaded object supplies the size and object id, voice messages also
        // send their duration, and the request goes to the work or plain endpoint.
        if (info == null || works == null || works.isEmpty()) {
            observable = Observable.error(new IllegalStateException("发送失败"));
        } else {
            WorkObj workObj = works.get(0);
            MessageSend.Request request = new MessageSend.Request();
            request.messageType = info.getMessageType();
            request.width = workObj.getWidth();
            request.high = workObj.getHigh();
            request.objectId = workObj.getObjectId();
            request.toUserId = fromUserId;
            if (ChatMessageInfo.MESSAGE_TYPE_VOICE.equals(info.getMessageType())) {
                request.duration = info.getDuration();
            }
            if (workId != null && workId > 0) {
                request.workId = workId;
            }
            if (isWork()) {
                observable = Api.api(IMessageApi.class, request).sendMessageWorkBurn(request);
            } else {
                observable = Api.api(IMessageApi.class, request).sendMessageBurn(request);
            }
        }
        return observable;
    }

    // -------------------------------------------------------------------------------------------------------
    // 02. 联系人关系
    // -------------------------------------------------------------------------------------------------------

    /**
     * 加载 friend相关信息
     */
    public void loadFriendInfo(OnNextAction<Boolean> action) {
        // Clears the apply info and shows cached friend info first, then requests the friend card.
        // A good reply replaces userInfo, redraws the header and calls action with true. A failure
        // calls it with false. A reply that fails the content check calls neither.
        applyInfo = null;
        activity.setApplyInfo();
        userInfo = FriendUserInfoDBUtils.loadFriendUserInfo(fromUserId);
        if (userInfo != null) {
            activity.updateUserInfo(userInfo);
        }
        FriendCard.Request request = new FriendCard.Request();
        request.userId = fromUserId;
        if (workId != null && workId > 0) {
            request.workId = workId;
        }
        Api.load(activity, Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()), null, response -> {
                    if (BaseResponse.checkContent(response)) { // 更新界面
                        userInfo = response.getContent();
                        activity.updateUserInfo(userInfo);
                        ActionUtils.next(action, true);
                    }
                }, response -> {
                    // Database-side handling: when the stored friend or group member info has
                    // changed, an update event is posted. A group-member change also rewrites that
                    // user's avatar in stored messages. The card is always saved.
                    if (BaseResponse.checkContent(response)) {
                        FriendUserInfo info = response.getContent(); // 更新数据库
                        if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(info)) {
                            EventBus.getDefault().post(new EventUpdateFriendInfo(info));
                        }
                        if (GroupChatUserDBUtils.isUserInfoUpdate(info)) {
                            GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(GroupChatUserDBUtils.getGroupChatUserByFriendUserInfo(info));
                            asyncUpdateMessageListFromUserPhoto(info.getUserId(), info.getPhoto());
                            EventBus.getDefault().post(new EventUpdateFriendInfo(info));
                        }
                        FriendUserInfoDBUtils.saveFriendUserInfo(info);
                    }
                },
                (status, message) -> {
                    ActionUtils.next(action, false);
                });
    }

    /**
     * 异步更新消息列表头像
     *
     * @param userID       用户ID
     * @param fromUserPhoto 新头像路径
     */
    private void asyncUpdateMessageListFromUserPhoto(Long userID, String fromUserPhoto) {
        // A null user id is skipped. The database update runs through AsyncDBUtils and nothing is
        // done with its result.
        if (userID != null) {
            AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
                @Override
                public Boolean execute() {
                    HappyMessageDBUtils.updateMessageListFromUserPhoto(userID, fromUserPhoto);
                    return true;
                }

                @Override
                public void executeSuccess(Boolean isSuc) {
                }
            });
        }
    }

    /**
     * 是否是朋友关系
     */
    public boolean isFriend() {
        // True only when friend info has loaded and its friend flag equals 1.
        return !(userInfo == null || !Objects.equals(userInfo.getFriend(), 1));
    }

    /**
     * 是否拉黑状态<br>
     * 0 正常；1 屏蔽；2 拉黑
     */
    public Integer getBlackListStatus() {
        // Returns -1 until friend info has loaded, which matches neither blocked status in
        // addFriendTips.
        return userInfo == null ? Integer.valueOf(-1) : userInfo.getBlack();
    }

    public FriendUserInfo getFriendInfo() {
        return userInfo;
    }

    // ----------------------------------------------------------------------------

    /**
     * 加载本地好友申请
     */
    public void loadLocalFriendApply() {
        // Adds the apply message only for an apply that exists, is not yet passed (isPass 0) and
        // is not overdue. The apply UI is refreshed in every case.
        applyInfo = FriendDBUtils.queryApplyInfo(fromUserId);
        //如果过期了，不再显示好友请求
        if (applyInfo != null && Objects.equals(applyInfo.getIsPass(), 0)
                && !FriendUtils.isApplyOverdue(applyInfo)) {
            addUserApplyMessage();
        }
        activity.setApplyInfo();
    }

    public void lazyLoadLocalFriendApply() {
        // Delays the local apply load by 2000 ms on the sync handler.
        handler.postDelayed(this::loadLocalFriendApply, 2000);
    }

    /*============================================================================================= 通过好友申请 ==*/

    /**
     * 通过好友邀请操作
     *
     * @param messageItem
     */
    public void passApplyInfo(@NonNull MessageItem messageItem) {
        // Runs only with a pending apply while the two users are not friends. On success it adds a
        // tip, announces the new friend and reloads the friend card. In the database callback, the
        // apply message gets operate -2 and the apply is stored as passed.
        if (applyInfo != null && !isFriend()) {
            FriendOperate.Request request = new FriendOperate.Request();
            request.id = applyInfo.getId();
            Api.load(activity, Api.api(IFriendApi.class, request).passApply(request), passResponse -> {
                if (BaseResponse.checkContent(passResponse)) {
                    addTipsMessage(RWrapper.getString(R.string.chat_apply_success), ChatMessageInfo.MESSAGE_TYPE_TIPS);
                    EventBus.getDefault().post(new EventNewFriend(passResponse.getFriendId()));
                    loadFriendInfo(null);
                }
            }, passResponse -> {
                if (BaseResponse.checkContent(passResponse)) {
                    messageItem.getMessageInfo().setOperate(-2);
                    HappyMessageDBUtils.saveChatMessageInfo(messageItem.getMessageInfo());
                    FriendDBUtils.passFriendApply(applyInfo.getId());
                }
            }, (status, message) -> {
                ToastWrapper.showToast(message);
            });
        }
    }

    /**
     * 举报好友方法
     */
    public void complainFriend() {
        ComplainActivity.enterFriend(activity, fromUserId, workId, MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND);
    }

    /**
     * 举报瓶子方法
     */
    public void complainBottle() {
        // A police flag of 1 opens the police report entry instead of the normal one.
        Integer isPolice = UserInfoManager.getInstance().getUserPolice();
        if (Objects.equals(isPolice, 1)) {
            ComplainActivity.enterBottleByPolice(activity, workId, MiaoConfig.REQUEST_CODE_COMPLAIN);
        } else {
            ComplainActivity.enterBottle(activity, workId, MiaoConfig.REQUEST_CODE_COMPLAIN);
        }
    }


    /**
     * 加入黑名单
     */
    public void blackList(OnNextAction<FriendUserInfo> nextAction) {
        // Needs loaded friend info. The source is 0 for anonymous chats and 1 otherwise. A
        // successful status marks the peer ADD_BLACKLIST, saves the info, calls nextAction and
        // shows a toast. The statistic is recorded when the request is made, whatever the result.
        if (userInfo != null) {
            FriendBlackAnonymous.Request request = new FriendBlackAnonymous.Request();
            request.targetUserId = fromUserId;
            request.source = isAnonymous ? 0 : 1;
            Api.load(activity, Api.api(IFriendApi.class, request).addBlackAnonymous(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    userInfo.setBlack(MiaoConfig.ADD_BLACKLIST);
                    FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
                    ActionUtils.next(nextAction, userInfo);
                    ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_black_success));
                }
            });
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
        }
    }

    /**
     * 从黑名单中移除。
     */
    public void removeBlackList(OnNextAction<FriendUserInfo> onNextAction) {
        // Needs loaded friend info. On success the status becomes NOT_ON_BLACKLIST, the callback
        // and database save follow, and the local black-status record for this user is cleared.
        if (userInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
            FriendBlack.Request request = new FriendBlack.Request();
            request.targetUserId = fromUserId;
            Api.load(activity, Api.api(IFriendApi.class, request).removeBlack(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    userInfo.setBlack(MiaoConfig.NOT_ON_BLACKLIST);
                    ActionUtils.next(onNextAction, userInfo);
                    FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
                    ToastWrapper.showToast(RWrapper.getString(R.string.friend_remove_black_success));
                    BlackFriendUtil.blackStatusLocalRecord(false, fromUserId);
                }
            });
        }
    }

    /**
     * 申请加好友
     */
    public void addFriendApply() {
        // A locked peer cannot be added; the user only sees a toast. Otherwise a successful add
        // posts a tip into the chat.
        if (isUserLock) {
            ToastWrapper.showToast(R.string.chat_user_lock_add_friend);
        } else {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_add_friend");
            AddFriendService.getInstance().addFriend(activity, getFriendInfo(), response -> {
                addTipsMessage(RWrapper.getString(R.string.chat_friend_add_success), ChatMessageInfo.MESSAGE_TYPE_TIPS);
            });
        }
    }
    /*============================================================================================= 撤回消息 ==*/

    /**
     * 检查是否超过最大撤回时间，状态是否正常
     */
    public boolean checkRecall(ChatMessageInfo chatMessageInfo) {
        // Example: a message sent 90,000 ms ago with operate 0 can be recalled, since 90,000 <=
        // 120,000. One sent 150,000 ms ago cannot. A missing message or send time returns false.
        if (chatMessageInfo == null || chatMessageInfo.getSendTime() == null)
            return false;
        else {
            return System.currentTimeMillis() - chatMessageInfo.getSendTime() <= RECALL_MESSAGE_TIME
                    && Objects.equals(chatMessageInfo.getOperate(), 0);
        }
    }

    public boolean checkCollection(ChatMessageInfo chatMessageInfo) {
        // Only image messages count, and only when the local collection table holds an entry with
        // the same object id.
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, chatMessageInfo.getMessageType())) {
            CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(chatMessageInfo.getObjectId());
            if (collectionPicInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the recall time from the server's create time, or the current time when the reply has
     * none. One response callback redraws the row and the other writes it to the database.
     */
    public void recallMessage(ChatMessageInfo chatMessageInfo) {
        RecallMessage.Request request = new RecallMessage.Request();
        request.sessionId = this.sessionId;
        request.recallMsgId = chatMessageInfo.getId();
        Api.load(activity, Api.api(IMessageApi.class, request).msgRecall(request), null, response -> {
            if (BaseResponse.checkStatus(response)) {
                RecallMessageInfo recallMessageInfo = response.getContent();
                if (recallMessageInfo != null && recallMessageInfo.getCreateTime() != null) {
                    chatMessageInfo.setRecallTime(recallMessageInfo.getCreateTime());
                } else {
                    chatMessageInfo.setRecallTime(System.currentTimeMillis());
                }
                activity.updateMessageItem(new MessageItem(chatMessageInfo));
            }
        }, response -> {
            if (BaseResponse.checkStatus(response)) {
                RecallMessageInfo recallMessageInfo = response.getContent();
                if (recallMessageInfo != null && recallMessageInfo.getCreateTime() != null) {
                    chatMessageInfo.setRecallTime(recallMessageInfo.getCreateTime());
                } else {
                    chatMessageInfo.setRecallTime(System.currentTimeMillis());
                }
                HappyMessageDBUtils.updateMessageInfo(chatMessageInfo);
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
        });
    }

    /*============================================================================================= 收藏接口 ==*/

    /**
     * 收藏图片
     */
    public void collectionImage(ChatMessageInfo chatMessageInfo) {
        // Needs a message with an id. On success a local collection record is saved with the
        // server-returned id, so checkCollection and cancelCollectionImage can find it by object
        // id.
        if (chatMessageInfo != null && chatMessageInfo.getId() != null) {
            PicCollect.Request request = new PicCollect.Request();
            request.type = PicCollect.COLLECT_TYPE_IMAGE;
            request.width = chatMessageInfo.getWidth();
            request.high = chatMessageInfo.getHigh();
            request.objectId = chatMessageInfo.getObjectId();
            Api.load(activity, Api.api(IUserApi.class, request).picCollect(request), response -> {
                if (BaseResponse.checkContent(response)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_suc));
                }
            }, response -> {
                if (BaseResponse.checkContent(response)) {
                    CollectionPicInfo collectionPicInfo = new CollectionPicInfo();
                    collectionPicInfo.setTimestamp(System.currentTimeMillis());
                    collectionPicInfo.setObjectId(request.objectId);
                    collectionPicInfo.setId(response.getContent());
                    collectionPicInfo.setType(request.type);
                    collectionPicInfo.setHigh(request.high);
                    collectionPicInfo.setWidth(request.width);
                    CollectionPicDBUtils.saveCollectionPicInfo(collectionPicInfo);
                }
            }, (status, message) -> {
                if (!TextUtils.isEmpty(message)) {
                    ToastWrapper.showToast(message);
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_fail));
                }
            });
        }
    }

    /**
     * 取消收藏。
     *
     * @param objectId
     */
    public void cancelCollectionImage(String objectId) {
        // Needs a non-empty object id and a local collection record with a server id; otherwise
        // nothing is sent. On success the local record is deleted.
        if (!TextUtils.isEmpty(objectId)) {
            CancelCollect.Request request = new CancelCollect.Request();
            CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(objectId);
            if (collectionPicInfo != null && collectionPicInfo.getId() != null) {
                request.ids = new ArrayList<>(Collections.singletonList(collectionPicInfo.getId()));
                Api.load(activity, Api.api(IUserApi.class, request).picCollectDelete(request), response -> {
                    if (BaseResponse.checkStatus(response))
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_suc));
                }, response -> {
                    if (BaseResponse.checkStatus(response)) {
                        CollectionPicDBUtils.deleteCollectionPicInfo(collectionPicInfo);
                    }
                }, (status, message) -> {
                    if (!TextUtils.isEmpty(message)) {
                        ToastWrapper.showToast(message);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_fail));
                    }
                });
            }
        }
    }

    /*============================================================================================= 表情相关 ==*/

    public CustomEmoticonsInfo chatMessageInfoToCustomEmoticonsInfo(ChatMessageInfo chatMessageInfo) {
        // Returns null for anything that is not a custom emoticon message.
        CustomEmoticonsInfo customEmoticonsInfo = null;
        if (chatMessageInfo != null && Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, chatMessageInfo.getMessageType())) {
            customEmoticonsInfo = new CustomEmoticonsInfo();
            customEmoticonsInfo.setId(chatMessageInfo.getMemeId());
            customEmoticonsInfo.setObjectId(chatMessageInfo.getObjectId());
            customEmoticonsInfo.setHigh(chatMessageInfo.getHigh());
            customEmoticonsInfo.setWidth(chatMessageInfo.getWidth());
            customEmoticonsInfo.setOperate(0);
        }
        return customEmoticonsInfo;
    }

    /*============================================================================================= threadTask ==*/

    public ChatMessageInfo getPlayItem() {
        return playItem != null ? playItem.getMessageInfo() : null;
    }

    private CountDownTimer timer;

    /**
     * time is in seconds and any earlier timer is cancelled first. Example: 3 gives a 3000 ms
     * countdown that reports the remaining whole seconds each second and reports 0 at the end. A
     * time of 0 or less only cancels.
     */
    public void startTimer(long time) {
        stopTimer();
        if (time > 0) {
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    activity.updateRestTime(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    activity.updateRestTime(0);
                }
            };
            timer.start();
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only resets the row's play status; playback itself is stopped by checkPlayVoice.
     */
    public void stopVoicePlay() {
        if (playItem != null && playItem.getMessageInfo() != null) {
            playItem.getMessageInfo().setVoicePlayStatus(0);
            activity.updateMessageItem(playItem, true);
        }
    }

    /*============================================================================================= 相关回调 ==*/
    public void onPause() {
        // Also resets the playing row so it does not stay marked as playing after the screen
        // leaves.
        isActivityForeground = false;
        stopVoicePlay();
    }

    public void onResume() {
        isActivityForeground = true;
        // onStart has already re-armed the sync; this lets its callback re-arm again.
        isStopped = false;
    }

    public void onStop() {
        // 本地的会话未读数置为0
        EventBus.getDefault().post(new EventConversationUnreadCount(sessionId));
        // Stops the poll loop: the flag keeps in-flight replies from re-arming, and the pending
        // task is removed. The countdown is stopped too.
        isStopped = true;
        handler.removeCallbacks(syncTask);
        stopTimer();
    }

    public void onDestroy() {
        // Removes the observer registered in the constructor so the shared PhotoWrapper no longer
        // calls into this controller.
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    public void saveDraft(String text) {
        // Drafts are stored only for positive session ids, under "KeySessionDraft" plus the id.
        if (sessionId != null && sessionId > 0) {
            PreWrapper.putString(GlobalConfig.SP_NAME, "KeySessionDraft" + sessionId, text);
        }
    }


    /**
     * 点击吐槽的信息打开瓶子
     *
     * @param info
     */
    void openPeerBottle(@NonNull ChatMessageInfo info) {
        // Opens the bottle named by the message's workId, as seen from its sender.
        BottleDetailActivity.enter(activity, info.getWorkId(), info.getFromUserId());
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_open_bottle");
    }

    public boolean isAnonymous() {
        return this.isAnonymous;
    }

    /**
     * 自己在聊天场景是否被禁
     */
    public boolean isSelfLock() {
        return this.isSelfLock;
    }

    /**
     * 聊天的人在聊天场景是否被禁
     */
    public boolean isUserLock() {
        return this.isUserLock;
    }

    public void setUserLock(boolean userLock) {
        this.isUserLock = userLock;
    }

    FriendApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public Long getSessionId() {
        return this.sessionId;
    }

    public void queryAndPreview(@NonNull MessageItem messageItem) {
        // Opens the image preview over all shown rows, starting at the given item.
        ChatUtils.previewAllImg(activity, activity.showedData(), messageItem);
    }

    public void workISDeleted() {
        // Runs only for work chats. The work counts as deleted when the check reports deleted 1 or
        // when the request fails with status 205.
        if (workId != null && workId > 0) {
            Api.load(activity, Api.api(IBottleApi.class).checkWork(workId), response -> {
                if (BaseResponse.checkContent(response)) {
                    BottleCheck.Response data = response.getContent();
                    if (Objects.equals(data.getDeleted(), 1)) {
                        activity.workDeleted();
                    }
                }
            }, (status, message) -> {
                if (status == 205) {
                    activity.workDeleted();
                }
            });
        }
    }

}
