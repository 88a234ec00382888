/*
 * Runs a one-to-one temporary chat screen: it loads messages from the local database, polls the
 * server every minute for new ones, and sends text, custom emoticon, image and voice messages.
 * Each outgoing message is shown and stored before the network reply arrives, then rewritten with
 * the server's id, time and session. The activity owns the visible list; handleMessageData turns
 * raw ChatMessageInfo rows into MessageItems (sorted, de-duplicated, with time separators) before
 * they are handed over. Shared state includes sessionId (0 until a server session exists), the
 * friend card in userInfo, and a queue that uploads images one at a time. onStart arms polling,
 * onStop disarms it, and onDestroy unregisters the photo observer that the constructor registers.
 */
package com.galvafen.miao.circle.chat;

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
import com.galvafen.miao.chat.AddFriendService;
import com.galvafen.miao.chat.ChatSendPresenter;
import com.galvafen.miao.chat.ChatUtils;
import com.galvafen.miao.chat.ChatVoiceFragment;
import com.galvafen.miao.chat.ChatVoicePresenter;
import com.galvafen.miao.chat.MediaPlayHelper;
import com.galvafen.miao.chat.MessageItem;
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
import com.galvafen.mini.api.business.friend.FriendAdd;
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
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.photo.PhotoOperateDefine;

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

public class ChatTemporaryController {
    private static final String TAG = ChatTemporaryController.class.getName();

    /**
     * Delay in milliseconds before the next polling round when startSyncTask is called with
     * isAtOnce false; both the success and failure paths of syncServerMessage re-arm with it, so
     * polling repeats about once a minute while the screen is started.
     */
    private static final Long SYNC_MESSAGE_INTERVAL = 60000L;

    /**
     * checkRecall allows a recall only while no more than 120000 ms (two minutes) have passed
     * since the message's send time.
     */
    private static final Long RECALL_MESSAGE_TIME = 120000L;

    /**
     * Compared with getBlackListStatus in addFriendTips; together with MiaoConfig.ADD_BLACKLIST it
     * suppresses the add-friend tip.
     */
    private static final int BE_BLACKLISTED = 2;

    /**
     * Failure code for which the server's message text is inserted into the chat as a tips message
     * instead of being shown as a toast; both the text send path and the media send path check it.
     */
    private static final int BLACK_LIST_CODE = 207;

    /**
     * 5 * 60 * 1000 = 300000 ms. handleMessageData inserts a time separator when a new message is
     * more than this far from the previous item, e.g. 301000 ms apart gives a separator, 300000 ms
     * does not.
     */
    private static final int DEFAULT_TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * Threshold for the newMessage counter: once a non-friend chat reaches 5, addFriendTips
     * inserts the add-friend tip (only once, guarded by isSendAddFriend).
     */
    private static final int MAX_NEW_MESSAGE = 5;

    private ChatTemporaryActivity activity;

    /**
     * 0 means no server session exists yet: loadLocalMessage and syncServerHostoryMessage skip
     * loading, and onSendFinish replaces it with the session id returned by the first successful
     * send.
     */
    private Long sessionId;

    /**
     * The bottle the chat was opened from. It feeds the local placeholder in
     * addLocalBottleInfoToMessage and is cleared by handleBottleInfo once a matching message
     * arrives.
     */
    private BottleInfo bottleInfo;

    /**
     * Runs the polling task and the delayed apply lookup; startSyncTask and onStop remove pending
     * syncTask callbacks from it.
     */
    private WeakHandler handler;

    private FriendApplyInfo applyInfo;

    /**
     * Friend card for the other user, first from the local database and then from the server in
     * loadFriendInfo; null until loaded, which makes isFriend false, getBlackListStatus -1 and the
     * upload nickname empty.
     */
    public FriendUserInfo userInfo;

    private IChatVoiceContact.Presenter chatVoicePresenter;

    private IChatSendContact.Presenter chatSendPresenter;

    private String dialogUuid;

    /**
     * Tag sent with every PhotoWrapper request so that observer only reacts to camera or album
     * results started by this controller.
     */
    private String chooseUUID;

    /**
     * A positive value attaches requests and new messages to that work; most uses check for null
     * and positive before reading it.
     */
    private Long workId;

    /**
     * Voice message item last marked as playing; updatePlayItem and stopVoicePlay reset its status
     * when another message plays or playback stops.
     */
    private MessageItem playItem;

    /**
     * Schedules the next queued image upload 500 ms after the previous one finishes.
     */
    private WeakHandler weakHandler = new WeakHandler();

    /**
     * Created only by createPhotosFragment; cleanImage uses it to update the album's check
     * numbers.
     */
    private PublishAlbumPresenter photosPresenter;

    /**
     * Taken from the application; recording and voice playback mute the call's audio streams while
     * a call is active and restore them afterwards.
     */
    private VoiceCallController voiceCallController;

    private CountDownTimer timer;

    /**
     * The other user in the chat: toUserId on every send, userId for the friend card and history
     * queries.
     */
    private Long fromUserId;

    /**
     * True while a polling request is loading; startSyncTask ignores calls while it is set, so at
     * most one polling request runs at a time.
     */
    private boolean isSyncing = false;
    /**
     * Set by onStop so the completion callbacks of an in-flight request do not schedule another
     * round.
     */
    private boolean isStopped = false;

    /**
     * Images waiting to upload; the head is the one currently being sent, and nextImage removes it
     * only after its upload finishes.
     */
    private Queue<WorkObj> imageQueue = new LinkedList<>();

    //是否匿名
    public boolean isAnonymous  = false;

    /**
     * Makes the add-friend tip appear at most once per controller.
     */
    private boolean isSendAddFriend = false;

    /**
     * Set once a message with whetherSend 1 and workFlag 1 is seen; anonymous chats need it before
     * the add-friend tip can appear.
     */
    private boolean isWhetherSendWork = false;

    /**
     * Counts activity in a non-friend chat: one per sync batch that adds items and one per
     * addFriendTips call; compared with MAX_NEW_MESSAGE.
     */
    private int newMessage = 0;

    /**
     * Automatic retry count per message clientId, used by againSendImg to cap retries at three.
     */
    private Map<String ,Integer> againSendNumbers = new HashMap<>();

    //引用回复的消息
    public ChatMessageInfo quoteMsgInfo = null;

    /**
     * Used as both the preference file name and the key that holds the server session id;
     * setSessionId appends the id, e.g. session 42 gives "SESSION_ID42". Quote sends and recalls
     * read the stored value.
     */
    public String SESSION_ID = "SESSION_ID";

    /**
     * Receives camera and album results; anything with another type, no media or a different
     * sender tag is ignored. Selected images containing a QR code are rejected with a toast,
     * otherwise they go to sendImage.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer =
            (type, locals, sender) -> {
                if ((type == PhotoOperateDefine.ONLY_CAMERA
                        || type == PhotoOperateDefine.ONLY_ALBUM
                        || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM)
                        && locals != null && !locals.isEmpty() && TextUtils.equals(sender, chooseUUID)) {
                    QrCodeUtil.detectionQrCode(locals, activity, haveQrCode -> {
                        if (Objects.equals(haveQrCode, true)) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                        } else {
                            sendImage(MeidaUtils.transferLocalMedia2WorkObj(locals));
                        }
                    });
                }
            };
    /** 自己评论封禁 */
    private boolean isSelfLock = false;
    /** 对方评论封禁 */
    private boolean isUserLock = false;
    /**
     * Registers observer with PhotoWrapper, so onDestroy must be called to unregister it.
     */
    public ChatTemporaryController(@NonNull ChatTemporaryActivity activity,
            Long fromUserId,
            IChatSendContact.IChatSendView chatSendView,
            BottleInfo bottleInfo) {
        this.activity = activity;
        this.fromUserId = fromUserId;
        this.handler = new WeakHandler();
        this.bottleInfo = bottleInfo;
        this.chooseUUID =  Utils.buildUUID();
        this.chatSendPresenter = new ChatSendPresenter(chatSendView);
        PhotoWrapper.getInstance().registerObserver(observer);
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // isSelfLock is true only when the user info is present and its comment lock is not 1,
        // e.g. lock 0 gives true, lock 1 or no user info gives false.
        this.isSelfLock = !(userInfo == null || (Objects.equals(userInfo.getCommentLock(), 1)));
        this.voiceCallController = ((App)activity.getApplication()).getVoiceCallController();
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * Marks the chat anonymous when type is 1 and the work id is positive; workId is unboxed here,
     * so setWorkId must run first.
     */
    public void setWorkPushType(int type){
        if(workId > 0){
            if (type == 1) {
                isAnonymous = true;
            }
        }
    }

    public boolean isWork(){
        return workId > 0;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
        // Appends the id to the preference name/key, so the stored server session is per chat.
        SESSION_ID=SESSION_ID+sessionId;
    }

    private Runnable syncTask = this::syncServerMessage;

    /**
     * Removing the pending callback first keeps a single scheduled run; isAtOnce posts
     * immediately, otherwise after SYNC_MESSAGE_INTERVAL. Nothing happens while isSyncing is true,
     * including the progress indicator.
     */
    public void startSyncTask(boolean isAtOnce, boolean showProgress) {
        if (!isSyncing) {
            handler.removeCallbacks(syncTask);
            if (showProgress) {
                activity.setTitleProgress(true);
            }
            if (isAtOnce) {
                handler.post(syncTask);
            } else {
                handler.postDelayed(syncTask, SYNC_MESSAGE_INTERVAL);
            }
        }
    }

    /**
     * Opens the camera for a single compressed image; the result comes back through observer,
     * matched by chooseUUID.
     */
    public void showCamera(){
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax=true;
        param.maxNum = 1;
        param.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(1, activity, param, chooseUUID);
    }

    @NonNull
    public List<MessageItem> showedItems() {
        // Never returns null, so callers can index and iterate without checks.
        List<MessageItem> result = activity.showedData();
        return result == null ? new ArrayList<>() : result;
    }

    public void checkMessage() {
        // check(false) only validates the input to enable or disable the send button; sendMessage
        // calls check(true).
        boolean valid = chatSendPresenter.check(false);
        activity.setSendButtonStatus(valid);
    }

    /**
     * When offline, no request is made and the next round is scheduled after the usual delay, so
     * polling keeps going until the network returns.
     */
    public void syncServerMessage() {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            LogWrapper.i(TAG, "syncServerMessage network error!!!");
            startSyncTask(false, false);
        } else {
            MessageUser.Request req = new MessageUser.Request();
            req.sessionId = sessionId;
            // The loading callback mirrors the request state into isSyncing and clears the title
            // progress when loading ends; the response is also passed to saveSyncedMessages and
            // failures to onSyncServerMessageFail.
            Api.load(activity,
                    Api.api(IMessageApi.class).getUserMessageList(req.toMap()),
                    (activity, loading) -> {
                        if (!loading) {
                            this.activity.setTitleProgress(false);
                        }
                        this.isSyncing = loading;
                    },
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            // maxTime is the send time of the first message in the response, or
                            // the current time when the response is empty; it bounds the database
                            // query below, so the list is rebuilt from stored rows rather than
                            // from the response.
                            Long maxTime = System.currentTimeMillis();
                            if (response.getContent() != null && response.getContent().size() > 0) {
                                maxTime = response.getContent().get(0).getSendTime();
                            }
                            List<ChatMessageInfo> chatMessageInfoList = HappyMessageDBUtils.loadLatestMessage(sessionId, 0L, maxTime);
                            if (chatMessageInfoList != null && !chatMessageInfoList.isEmpty()) {
                                List<MessageItem> messageItemList = handleMessageData(chatMessageInfoList);
                                if (!messageItemList.isEmpty()) {
                                    // One count per batch that adds at least one item, not per
                                    // message, while the other user is not a friend.
                                    if (!isFriend()) {
                                        newMessage++;
                                    }
                                    //判断是否发过瓶子
                                    for (int i = 0; i < messageItemList.size(); i++) {
                                        if (Objects.equals(messageItemList.get(i).getMessageInfo().getWhetherSend(), 1) && Objects.equals(messageItemList.get(i).getMessageInfo().getWorkFlag(), 1)) {
                                            isWhetherSendWork = true;
                                            break;
                                        }
                                    }
                                    // Drops a message that matches the local bottle placeholder
                                    // before the batch is shown, then lets the activity re-sort.
                                    handleBottleInfo(messageItemList);
                                    activity.loadMessageFinish(messageItemList);
                                    activity.checkSort();
                                }
                            }
                        }
                        // Clearing isSyncing before re-arming is needed because startSyncTask does
                        // nothing while it is true; skipped after onStop so polling ends with the
                        // screen.
                        isSyncing = false;
                        if (!isStopped) {
                            startSyncTask(false, false);
                        }
                    },
                    this::saveSyncedMessages,
                    this::onSyncServerMessageFail);
        }
    }

    /**
     * Stores the first message's server session id only when the stored value is still 0, then
     * overwrites every message's sessionId with this chat's local sessionId so the rows belong to
     * this conversation. Voice files are downloaded, messages saved in one batch, and recalled
     * messages reported through postMessageUpdate.
     */
    void saveSyncedMessages(@NonNull MessageUser.Response response) {
        if (BaseResponse.checkContent(response, false)) {
            if(response.getContent().size()>0) {
                if (PreWrapper.getLong(SESSION_ID, SESSION_ID) == 0) {
                    PreWrapper.putLong(SESSION_ID, SESSION_ID, response.getContent().get(0).getSessionId());
                }
            }
            for (int i = 0; i < response.getContent().size(); i++) {
                response.getContent().get(i).setSessionId(sessionId);
            }
            MediaPlayHelper.downLoadVoice(activity, response.getContent());
            HappyMessageDBUtils.saveChatMessageInfos(response.getContent());//批量存储消息
            HappyMessageDBUtils.handleChatRecallMessage(sessionId, ChatTemporaryController::postMessageUpdate);
        }
    }

    /**
     * Posts EventChatMessageUpdate only for a non-null, non-empty list.
     */
    static void postMessageUpdate(List<ChatMessageInfo> list) {
        if (list != null && list.size() > 0)
            EventBus.getDefault().post(new EventChatMessageUpdate(list));
    }

    /**
     * Clears isSyncing and re-arms polling like the success path, so a failed round only delays
     * the next one.
     */
    void onSyncServerMessageFail(int code, String msg) {
        LogWrapper.e(TAG, "syncServerMessage fail>>" + msg);
        isSyncing = false;
        if (!isStopped) {
            startSyncTask(false, false);
        }
    }

    /**
     * Adds a placeholder only when there is a bottle and nothing is shown yet. Send time 0 sorts
     * it before every real message; workFlag 1 and the bottle id as workId are the fields
     * handleBottleInfo matches. The comment lock falls back to 1 when the friend card is unknown.
     */
    public void addLocalBottleInfoToMessage() {
        if (bottleInfo != null
                && (activity.getShowData() == null || activity.getShowData().size() == 0)) {
            List<MessageItem> messageList = new ArrayList<>();
            ChatMessageInfo info = new ChatMessageInfo();
            info.setSendTime(0L);
            info.setCommentLock(userInfo == null ? 1 : userInfo.getCommentLock());
            info.setFromUserPhoto(bottleInfo.getPhoto());
            info.setContent(bottleInfo.getTitle());
            info.setWorkId(bottleInfo.getId());
            info.setWorkFlag(1);
            MessageItem item = new MessageItem(info);
            messageList.add(item);
            activity.loadMessageFinish(messageList);
        }
    }

    /**
     * Removes the first item in the given batch whose workId equals the bottle id and whose
     * workFlag is 1, then clears bottleInfo so later batches keep such messages. Breaking right
     * after the removal stops the for-each from continuing over the changed list.
     */
    private void handleBottleInfo(List<MessageItem> showedItems){
        if (bottleInfo == null || showedItems == null) {
           return;
        }
        for(MessageItem item:showedItems){
            ChatMessageInfo info = item.getMessageInfo();
            if(info==null){
                continue;
            }
            if(!Objects.equals(bottleInfo.getId(), info.getWorkId()) || !Objects.equals(info.getWorkFlag(), 1)){
                continue;
            }
            showedItems.remove(item);
            bottleInfo = null;
            break;
        }
    }

    public void loadLocalMessage() {
        // With no server session there is nothing stored to load, so only the progress indicator
        // is cleared.
        if (Objects.equals(sessionId, 0L)) {
            activity.setTitleProgress(false);
        } else {
            // Loads every stored message of the session (offset 0, limit Integer.MAX_VALUE) and
            // removes the bottle duplicate before display.
            List<ChatMessageInfo> chatMessageInfoList = HappyMessageDBUtils.loadChatMessageInfos(sessionId, 0L, Integer.MAX_VALUE);
            if (chatMessageInfoList != null) {
                List<MessageItem> messageItemList = handleMessageData(chatMessageInfoList);
                handleBottleInfo(messageItemList);
                activity.loadMessageFinish(messageItemList);
            }
        }
    }

    /**
     * Builds the album picker for up to 9 items and wires two callbacks: folder loading restores
     * earlier selections, and selection changes go to the send presenter and then to nextAction.
     */
    public AlbumGridFragment createPhotosFragment(@NonNull OnNextAction<List<LocalMedia>> nextAction) {
        PhotoOperateParam param = new PhotoOperateParam();
        param.maxNum = 9;
        param.rightText = RWrapper.getString(R.string.tribe_publish);
        param.mimeType = 1;
        param.cancelFirstWhenMax = false;
        param.needCrop = false;
        param.needCompressImage = true;
        param.ignoreCompressImageSize = 2048;
        param.videoMaxLength = 61440L;
        AlbumGridFragment fragment = new AlbumGridFragment();
        photosPresenter = new PublishAlbumPresenter(fragment, param);
        fragment.setPresenter(photosPresenter);
        photosPresenter.setOnLoadMediaFolderAction(this::onLoadMediaFolders);
        photosPresenter.setOnSelectedMediaChangeAction(medias -> onSelectedMediaChanged(nextAction, medias));
        return fragment;
    }

    /**
     * Re-marks media already selected in the send presenter inside freshly loaded folders: the
     * folder's instance is checked, given the old selection number and put into the selected list
     * in place of the old one. Both loops stop once every selected item is found, e.g. with 2
     * selected, finding the second makes count 2 >= 2.
     */
    void onLoadMediaFolders(@NonNull List<LocalMediaFolder> folders) {
        List<LocalMedia> selected = chatSendPresenter.getLocalMedia();
        if (selected.isEmpty()) {
            return;
        }
        int count = 0;
        for (LocalMediaFolder folder : folders) {
            List<LocalMedia> medias = folder.getImages();
            for (LocalMedia media : medias) {
                // Relies on LocalMedia equality to match the stored selection against the folder's
                // instance.
                int index = selected.indexOf(media);
                if (index != -1) {
                    count++;
                    LocalMedia dra = selected.get(index);
                    media.setChecked(true);
                    media.setNum(dra.getNum());
                    selected.set(index, media);
                }
                if (count >= selected.size()) {
                    break;
                }
            }
            if (count >= selected.size()) {
                break;
            }
        }
    }

    void onSelectedMediaChanged(OnNextAction<List<LocalMedia>> nextAction, List<LocalMedia> medias) {
        chatSendPresenter.addMedias(medias);
        ActionUtils.next(nextAction, medias);
    }

    /**
     * Records into the app's record directory and routes start, finish, cancel and permission
     * events to the four handlers below.
     */
    public ChatVoiceFragment createVoiceFragment() {
        ChatVoiceFragment fragment = new ChatVoiceFragment();
        String dir = FileUtils.getAppRecordDir(activity).toString();
        chatVoicePresenter = new ChatVoicePresenter(fragment, dir);
        fragment.setPresenter(chatVoicePresenter);
        chatVoicePresenter.setRecordAction(this::onRecordStart,
                this::onRecordFinish,
                this::onRecordCancel,
                this::onRecordPermission);
        return fragment;
    }

    /**
     * Stops any playing voice message and resets its item, shows the recording cover, and while a
     * call is active mutes both call streams and sets the recording signal volume to 100 so the
     * call does not leak into the recording.
     */
    void onRecordStart(Object o) {
        PlayManager.pause();
        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
            stopVoicePlay();
        }
        activity.voiceCoverViewVisibility(View.VISIBLE);
        if (voiceCallController.isChatting()) {
            // 录音时设置为静音
            this.voiceCallController.muteAllRemoteAudioStreams(true);
            this.voiceCallController.muteLocalAudioStream(true);
            this.voiceCallController.adjustRecordingSignalVolume(100);
        }
        if (activity.isMusicActive()) {
            activity.applyAudioPermission();
        }
    }

    /**
     * Sends the recording and then unmutes the call streams muted in onRecordStart.
     */
    void onRecordFinish(Long timeSec, String filePath, Integer recordState) {
        activity.voiceCoverViewVisibility(View.GONE);
        sendVoiceMedia(timeSec, filePath, recordState);
        if (voiceCallController.isChatting()) {
            // 恢复播放
            this.voiceCallController.muteAllRemoteAudioStreams(false);
            this.voiceCallController.muteLocalAudioStream(false);
        }
    }

    /**
     * Hides the cover and unmutes the call without sending anything.
     */
    void onRecordCancel(Boolean exist) {
        activity.voiceCoverViewVisibility(View.GONE);
        if (voiceCallController.isChatting()) {
            // 恢复播放
            this.voiceCallController.muteAllRemoteAudioStreams(false);
            this.voiceCallController.muteLocalAudioStream(false);
        }
    }

    void onRecordPermission(Boolean permit) {
        activity.recordInitial();
    }

    public void setHasRecordPermission(boolean hasRecordPermission) {
        chatVoicePresenter.setHasRecordPermission(hasRecordPermission);
    }

    /**
     * A duration of 0 or less is sent as 1, so no voice message has zero length. The input panel
     * is hidden only when the recording ended with MSG_VOICE_STOP, and each voice message counts
     * toward the add-friend tip.
     */
    private void sendVoiceMedia(long duration, String fileName, int recordState) {
        LocalMedia record = new LocalMedia();
        record.setDuration(duration > 0 ? duration : 1);
        record.setPath(fileName);
        List<LocalMedia> mRecords = new ArrayList<>();
        mRecords.add(record);
        sendMedia(MeidaUtils.transferLocalVoice2WorkObj(mRecords).get(0), ChatMessageInfo.MESSAGE_TYPE_VOICE);
        if (recordState == ChatVoicePresenter.MSG_VOICE_STOP) {
            activity.hidePanel();
        }
        addFriendTips(); //添加好友提示
    }

    /**
     * Updates the album's check numbers for every selected item before clearing the selection;
     * photosPresenter must exist, which means createPhotosFragment has run whenever media is
     * selected.
     */
    public void cleanImage() {
        List<LocalMedia> mediaList = chatSendPresenter.getLocalMedia();
        if (mediaList != null && !mediaList.isEmpty()) {
            for (LocalMedia local : mediaList) {
                photosPresenter.handleCheckNum(local);
            }

            chatSendPresenter.cleanMedia();
        }
    }

    /**
     * endTime is the time of the oldest shown item (the list is ascending), or 0 when nothing is
     * shown. A local page is used when it yields items; otherwise the server is asked for history
     * before endTime.
     */
    public void loadHistoryMessage() {
        long endTime = 0;
        List<MessageItem> showedItems = showedItems();
        if (showedItems.size() > 0) {
            endTime = showedItems.get(0).getTime();
        }
        List<ChatMessageInfo> chatMessageInfoList = HappyMessageDBUtils.loadChatHistory(sessionId, 0L, endTime, ViewConstants.PAGE_SIZE);
        List<MessageItem> messageItemList = handleMessageData(chatMessageInfoList);
        if (messageItemList == null || messageItemList.size() == 0) {
            syncServerHostoryMessage(endTime);
        } else {
            handleBottleInfo(messageItemList);
            activity.loadMoreMessageFinish(messageItemList);
        }
    }

    /**
     * Offline or without a session the refresh indicator is simply stopped. The query goes by user
     * id with queryType -1 and limitTime endTime, plus the work id when positive; the loading
     * callback does nothing, so isSyncing and the title progress are untouched.
     */
    public void syncServerHostoryMessage(Long endTime) {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            LogWrapper.i(TAG, "syncServerMessage network error!!!");
            activity.stopRefresh();
        } else if (Objects.equals(sessionId, 0L)) {
            activity.setTitleProgress(false);
            activity.stopRefresh();
        } else {
            MessageUser.Request req = new MessageUser.Request();
            req.userId = fromUserId;
            req.queryType = -1;
            req.limitTime = endTime;
            if (workId !=null && workId>0) {
                req.workId = workId;
            }
            Api.load(activity,
                    Api.api(IMessageApi.class).getUserMessageList(req.toMap()),
                    (activity, loading) -> {
                        return;
                    },
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            List<MessageItem> messageItemList = handleMessageData(response.getContent());
                            handleBottleInfo(messageItemList);
                            activity.loadMoreMessageFinish(messageItemList);
                        }
                    },
                    this::saveHistoryMessages,
                    this::onSyncHistoryFail);
        }
    }

    /**
     * Same storage as saveSyncedMessages minus the stored session id and the recall handling.
     */
    void saveHistoryMessages(@NonNull MessageUser.Response response) {
        if (BaseResponse.checkContent(response, false)) {
            for (int i = 0; i < response.getContent().size(); i++) {
                response.getContent().get(i).setSessionId(sessionId);
            }
            MediaPlayHelper.downLoadVoice(activity, response.getContent());
            HappyMessageDBUtils.saveChatMessageInfos(response.getContent());
        }
    }

    void onSyncHistoryFail(int code, String msg) {
        activity.stopRefresh();
        LogWrapper.e(TAG, "syncServerHostoryMessage fail>>" + msg);
    }

    /**
     * Sorts the input ascending in place, then keeps only operate 0 or -2 rows (the values set on
     * normal and failed sends). Rows already shown, matched by findIndex, refresh their existing
     * item; new ones are appended, each preceded by a time separator when more than five minutes
     * after the previous item. The result is sorted again by item time so separators land right
     * before their message.
     */
    private List<MessageItem> handleMessageData(List<ChatMessageInfo> chatMessageInfos) {
        if (chatMessageInfos == null) {
            return new ArrayList<>();
        }
        if (chatMessageInfos.size() > 1) {
            Collections.sort(chatMessageInfos, (o1, o2) ->
                    TimeUtils.compareAsc(o1.getSendTime(), o2.getSendTime()));
        }
        Iterator<ChatMessageInfo> iterator = chatMessageInfos.iterator();
        List<MessageItem> showDatas = new ArrayList<>();
        MessageItem lastItem = null;
        // The gap for the first new message is measured from the last item already on screen, so a
        // separator can appear between old and new content.
        List<MessageItem> shoedItems = showedItems();
        if (!shoedItems.isEmpty()) {
            lastItem = shoedItems.get(shoedItems.size() - 1);
        }
        while (iterator.hasNext()) {
            ChatMessageInfo info = iterator.next();
            if (info.getOperate() == 0 || info.getOperate() == -2) {
                MessageItem item = new MessageItem(info);
                if (findIndex(shoedItems, info) == -1) {
                    // No separator is computed when the previous item has item type 3.
                    if (lastItem != null && lastItem.getItemType() != 3) {
                        //当前时间与最后一条消息的时间比较，如果间隔超过5分钟，则显示时间。
                        long interval = info.getSendTime() - lastItem.getMessageInfo().getSendTime();
                        if (Math.abs(interval) > DEFAULT_TIME_INTERVAL) {
                            MessageItem timeItem = createTimeMessageItem(info);
                            showDatas.add(timeItem);
                        }
                    }
                    showDatas.add(item);
                    lastItem = item;
                } else {
                    activity.updateMessageItem(item);
                }
            }
        }
        //排序
        if (showDatas.size() > 1) {
            Collections.sort(showDatas, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
        }
        return showDatas;
    }

    /**
     * Matches by id first, then by a non-null clientId; a sent message whose local id was replaced
     * by the server id is still found through its clientId.
     */
    private int findIndex(@NonNull List<MessageItem> showedItems, ChatMessageInfo info) {
        int len = showedItems.size();
        for (int i = 0; i < len; i++) {
            MessageItem item = showedItems.get(i);
            if (Objects.equals(item.getMessageInfo().getId(), info.getId())) {
                return i;
            } else if (info.getClientId() != null && Objects.equals(info.getClientId(), item.getMessageInfo().getClientId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The separator's time is one millisecond before the message, e.g. 1000 gives 999, so the
     * final sort puts it directly above that message. The label uses month, day, hour and minute.
     */
    private MessageItem createTimeMessageItem(@NonNull ChatMessageInfo info) {
        ChatMessageInfo timeInfo = new ChatMessageInfo();
        timeInfo.setFromUserId(fromUserId);
        timeInfo.setType(7);
        long time = info.getSendTime() - 1;
        timeInfo.setSendTime(time);
        String timeString = TimeUtils.getDate(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm"), time);
        timeInfo.setContent(timeString);
        timeInfo.setOperate(0);
        timeInfo.setUserLock(0);
        timeInfo.setCommentLock(1);
        return new MessageItem(timeInfo);
    }

    public void sendMessage() {
        // check(true) is the sending check; text and selected media can both go out in one tap,
        // the media only after the QR code scan.
        boolean hasMessage = chatSendPresenter.check(true);
        if (hasMessage) {
            if (chatSendPresenter.checkTextMessage()) {
                sendMessage(chatSendPresenter.getMessage());
                addFriendTips(); //添加好友提示
            }
            if (chatSendPresenter.checkMediasMessage()) {
                QrCodeUtil.detectionQrCode(chatSendPresenter.getLocalMedia(), activity, this::onSendQrCheckResult);
            }
        }
    }

    /**
     * A QR code anywhere in the selection blocks the whole batch with a toast; the selection is
     * cleared only when sendImage accepted it, i.e. the network was up.
     */
    void onSendQrCheckResult(Boolean haveQrCode) {
        if (Objects.equals(haveQrCode, true)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
        } else {
            boolean send = sendImage(chatSendPresenter.getMediasMessage());
            if (send) {
                cleanImage();
            }
        }
    }

    /**
     * Empty text is ignored, and offline only a toast is shown with nothing saved. Otherwise the
     * message gets a local id and a clientId of "an_" plus the current milliseconds (e.g.
     * "an_123456"), is shown at once, sent, and then saved; startSyncTask(true, false) triggers an
     * immediate poll.
     */
    private void sendMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (!NetWorkUtils.isNetworkConnected(activity)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            } else {
                Map<String,String> map=new HashMap<>();
                map.put("msg_length",String.valueOf(message.length()));
                StatisticsWrapper.onEvent(BaseApp.getInstance(),"chat_send_message",map);
                startSyncTask(true, false);
                ChatMessageInfo info = new ChatMessageInfo();
                info.setId(HappyMessageDBUtils.createChatMessageId());
                info.setSessionId(sessionId);
                if (workId !=null && workId>0) {
                    info.setWorkId(workId);
                }
                info.setUserLock(0);
                info.setCommentLock(1);
                info.setOperate(0);
                info.setSendTime(System.currentTimeMillis());
                info.setFromUserId(UserInfoManager.getInstance().userId());
                info.setType(1);
                info.setMessageType(ChatMessageInfo.MESSAGE_TYPE_TEXT);
                info.setToUserId(fromUserId);
                info.setWhetherSend(1);
                info.setContent(message);
                info.setClientId(String.format(Locale.US, "an_%d", System.currentTimeMillis()));
                // Going through handleMessageData adds a time separator when needed and skips it
                // if the same message is already shown.
                List<ChatMessageInfo> chatMessageInfoList = new ArrayList<>(Collections.singletonList(info));
                List<MessageItem> messageItemList = handleMessageData(chatMessageInfoList);
                activity.loadMessageFinish(messageItemList);
                startSendMessage(info);
                activity.onSendMessageFinish();
                HappyMessageDBUtils.saveChatMessageInfo(info);
            }
        }
    }

    /**
     * Null is ignored; there is no network check here, and the message is saved before it is shown
     * and sent.
     */
    public void sendCustomEmoticons(CustomEmoticonsInfo info) {
        if (info != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_custom_emoticons_message");
            startSyncTask(true, false);
            ChatMessageInfo chatMessageInfo = ChatMessageHelper.createChatCustomEmoticonsMessage(sessionId, workId, info);
            MessageItem item = new MessageItem(chatMessageInfo);
            List<MessageItem> messages = new ArrayList<>(Collections.singleton(item));
            HappyMessageDBUtils.saveChatMessageInfo(chatMessageInfo);
            activity.loadMessageFinish(messages);
            startSendMessage(chatMessageInfo);
        }
    }

    /**
     * 获取是否发送过瓶子
     */
    public boolean getWhetherSendWork() {
        List<ChatMessageInfo> chatMessageInfoList = HappyMessageDBUtils.getWhetherSendWork(sessionId,workId);
        if (chatMessageInfoList != null && chatMessageInfoList.size() > 0) {
            isWhetherSendWork = true;
        }
        return isWhetherSendWork;
    }

    /**
     * Returns early when either side has blacklisted the other. Example for a non-anonymous
     * non-friend chat: newMessage at 4, this call makes it 5, 5 >= MAX_NEW_MESSAGE, so the tip is
     * added and isSendAddFriend blocks it from then on. Anonymous chats also require
     * isWhetherSendWork.
     */
    public void addFriendTips() {
        if (Objects.equals(MiaoConfig.ADD_BLACKLIST, getBlackListStatus()) || Objects.equals(BE_BLACKLISTED, getBlackListStatus())) {
            return;
        }
        boolean addFriend = false;
        if(!isFriend()){
            newMessage++;
        }
        if (isAnonymous) {
            if (isWhetherSendWork && !isFriend() && newMessage >= MAX_NEW_MESSAGE && !isSendAddFriend) {
                addFriend = true;
            }
        } else {
            if (!isFriend() && newMessage >= MAX_NEW_MESSAGE && !isSendAddFriend) {
                addFriend = true;
            }
        }
        if (addFriend) {
            isSendAddFriend = true;
            addTipsMessage(RWrapper.getString(R.string.chat_add_friend_tips), ChatMessageInfo.MESSAGE_TYPE_TIPS_ADD_FRIEND);
        }
    }

    /**
     * Tips are stored locally with whetherSend 1 and are never sent to the server.
     */
    public void addTipsMessage(String content, Integer type) {
        addTextLocalMessage(content, type, 1);
    }

    /**
     * Looks up existing apply cards for this session and work in the background. A new card
     * (whetherSend 0) is added when none exist or when none has operate 0; passApplyInfo sets a
     * card to -2, so a handled card does not block a new one.
     */
    private void addUserApplyMessage() {
        AsyncDBUtils.execute(
                new AsyncDBUtils.BaseDBAction<List<ChatMessageInfo>>() {
                    @Override
                    public List<ChatMessageInfo> execute() {
                        return HappyMessageDBUtils.getMessageByMessageType(sessionId, workId, ChatMessageInfo.MESSAGE_TYPE_APPLY);
                    }

                    @Override
                    public void executeSuccess(List<ChatMessageInfo> messageInfoList) {
                        if (messageInfoList.isEmpty()) {
                            addTextLocalMessage(RWrapper.getString(R.string.chat_add_friend_apply),
                                    ChatMessageInfo.MESSAGE_TYPE_APPLY, 0);
                        } else {
                            boolean isHaveDeal = false;
                            for (int i = 0; i < messageInfoList.size(); i++) {
                                if (Objects.equals(0, messageInfoList.get(i).getOperate())) {
                                    isHaveDeal = true;
                                    break;
                                }
                            }
                            if (!isHaveDeal) {
                                addTextLocalMessage(RWrapper.getString(R.string.chat_add_friend_apply),
                                        ChatMessageInfo.MESSAGE_TYPE_APPLY, 0);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Creates a message only in the local list and database; it has no clientId and
     * startSendMessage is never called for it.
     */
    private void addTextLocalMessage(String tips, Integer type, Integer whetherSend) {
        startSyncTask(true, false);
        ChatMessageInfo info = new ChatMessageInfo();
        info.setId(HappyMessageDBUtils.createChatMessageId());
        info.setSessionId(sessionId);
        if (workId !=null && workId>0) {
            info.setWorkId(workId);
        }
        info.setUserLock(0);
        info.setCommentLock(1);
        info.setOperate(0);
        info.setSendTime(System.currentTimeMillis());
        info.setFromUserId(UserInfoManager.getInstance().userId());
        info.setMessageType(type);
        info.setToUserId(fromUserId);
        info.setWhetherSend(whetherSend);
        info.setContent(tips);
        List<ChatMessageInfo> chatMessageInfoList = new ArrayList<>(Collections.singletonList(info));
        List<MessageItem> messageItemList = handleMessageData(chatMessageInfoList);
        activity.loadMessageFinish(messageItemList);
        HappyMessageDBUtils.saveChatMessageInfo(info);
    }

    /**
     * Clears the input first. Without a quote the plain request carries receiver, type, work and
     * emoticon fields. When quoteMsgInfo is set or the message already carries a quote (a resend),
     * the quote request uses the stored server session id and the quoted message id. Reply status
     * 0 only calls workDeleted and leaves the message unchanged; failures go to onStartSendFail.
     */
    private void startSendMessage(@NonNull ChatMessageInfo info) {
        activity.clearEditData();
        MessageSend.Request request = new MessageSend.Request();
        request.content = info.getContent();
        request.clientId = info.getClientId();
        io.reactivex.Observable<MessageSend.Response> responseObservable;
        if(quoteMsgInfo == null && info.getQuote() == null){
            request.toUserId = fromUserId;
            request.messageType = info.getMessageType();
            if (workId !=null && workId>0) {
                request.workId = workId;
            }
            if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
                request.memeId = info.getMemeId();
                request.width = info.getWidth();
                request.high = info.getHigh();
                request.objectId = info.getObjectId();
            }
            responseObservable = Api.api(IMessageApi.class,request).sendMessageWorkBurn(request);
        }else{
            request.id=PreWrapper.getLong(SESSION_ID, SESSION_ID);
            // The quote is attached to the message on first send, so a resend takes msgId from
            // info.getQuote() and no longer needs quoteMsgInfo.
            if(info.getQuote() == null){
                setQuoteJson(info);
                request.msgId=quoteMsgInfo.getId();
            }else{
                request.msgId= info.getQuote().getMsgId();
            }
            responseObservable = Api.api(IMessageApi.class,request).sendQuoteMessage(request);
        }

        Api.load(activity,
                responseObservable,
                (activity, loading) -> {

                },
                response -> {
                    if (response.getContent().getStatus() == 0) {
                        activity.workDeleted();
                        return;
                    }
                    onSendFinish(info, response);
                },
                (code, msg) -> onStartSendFail(info, code, msg));
    }

    /**
     * Operate -2 marks the message failed; handleMessageData still shows such rows and
     * reSendMessage can retry them. A failure with BLACK_LIST_CODE becomes an inline tips message,
     * any other a toast.
     */
    void onStartSendFail(ChatMessageInfo info, int code, String msg) {
        info.setOperate(-2);
        activity.updateMessageItem(new MessageItem(info));
        activity.onSendMessageFinish();
        HappyMessageDBUtils.saveChatMessageInfo(info);
        if (code == BLACK_LIST_CODE) {
            addTipsMessage(msg, ChatMessageInfo.MESSAGE_TYPE_TIPS);
        } else {
            ToastWrapper.showToast(msg);
        }
    }

    /**
     * Copies the quoted message into a GroupQuoteMessageInfo with fromUid -1. The body holds
     * object id and meme id for custom emoticons, object id for images, text for text messages,
     * and nothing for other types. It is kept both as an object and as JSON on the outgoing
     * message.
     */
    private void setQuoteJson(@NonNull ChatMessageInfo info){
        GroupQuoteMessageInfo groupQuoteMessageInfo=new GroupQuoteMessageInfo();
        groupQuoteMessageInfo.setFromName(quoteMsgInfo.getFromUserNickName());
        groupQuoteMessageInfo.setFromUid(-1L);
        groupQuoteMessageInfo.setType(quoteMsgInfo.getMessageType());
        groupQuoteMessageInfo.setMsgId(quoteMsgInfo.getId());
        ChatMessageInfo chatMessageInfo=new ChatMessageInfo();
        if( Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS,quoteMsgInfo.getMessageType()) ){
            chatMessageInfo.setObjectId(quoteMsgInfo.getObjectId());
            chatMessageInfo.setMemeId(quoteMsgInfo.getMemeId());
        }else if(Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG,quoteMsgInfo.getMessageType())){
            chatMessageInfo.setObjectId(quoteMsgInfo.getObjectId());
        }else if(Objects.equals(ChatMessageInfo.MESSAGE_TYPE_TEXT,quoteMsgInfo.getMessageType())){
            chatMessageInfo.setContent(quoteMsgInfo.getContent());
        }
        groupQuoteMessageInfo.setBody(chatMessageInfo);
        info.setQuote(groupQuoteMessageInfo);
        info.setQuoteJson(new Gson().toJson(groupQuoteMessageInfo));
    }

    /**
     * lastSessionId is captured before sessionId may change, so only the first send of a new chat
     * posts EventUpdateSession. findIndex runs after the clientId update but before the id is
     * replaced, so it still matches by the local id or the new clientId. The server time replaces
     * the local one only when positive, and operate goes back to 0, clearing a failed state from a
     * resend.
     */
    private void onSendFinish(@NonNull ChatMessageInfo info, MessageSend.Response response) {
        if (BaseResponse.checkContent(response)) {
            MessageSend.Ids ids = response.getContent();
            Long lastSessionId = this.sessionId;
            if (Objects.equals(sessionId, 0L)) {
                if (ids.getSessionId() != null) {
                    sessionId = ids.getSessionId();
                }
            }
            if (ids.getSessionId() != null && PreWrapper.getLong(SESSION_ID, SESSION_ID) == 0) {
                PreWrapper.putLong(SESSION_ID, SESSION_ID, ids.getSessionId());
            }
            String clientId = ids.getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                info.setClientId(clientId);
            }
            List<MessageItem> showedItems = showedItems();
            int index = findIndex(showedItems, info);
            if (ids.getMessageId() != null) {
                info.setId(ids.getMessageId());
            }
            if (Objects.equals(info.getSessionId(), 0L)) {
                info.setSessionId(sessionId);
            }
            Long sendTime = ids.getCreateTime();
            if (sendTime != null && sendTime > 0) {
                info.setSendTime(sendTime);
            }
            if (!Objects.equals(info.getOperate(), 0)) {
                info.setOperate(0);
            }
            // The screen is updated only while the activity is alive; the database is saved
            // regardless, so a late reply is not lost.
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
            if (Objects.equals(lastSessionId, 0L)) {
                EventBus.getDefault().post(new EventUpdateSession(workId, sessionId));
            }
            EventBus.getDefault().post(new EventSolveReplyStatus(workId));
            // A positive server id triggers a full conversation sync; otherwise the stored
            // conversation's preview text is updated directly and announced by session id.
            if (info.getId() != null && info.getId() > 0) {
                EventBus.getDefault().post(new EventSyncConversation());
            } else {
                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(sessionId);
                if (conversationInfo != null) {
                    conversationInfo.setContent(info.getContent());
                    ConversationDBUtils.updateConversation(conversationInfo);
                    EventBus.getDefault().post(new EventUpdateConversationBySessionId(sessionId));
                }
            }
        }
    }

    public void checkPlayVoice() {
        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
        }
    }

    /**
     * Resets the previous playing item if a different message is tapped and mutes the call while a
     * voice plays. Status 0 starts playback with state callbacks; any other status stops playback,
     * marks the item stopped and unmutes the call.
     */
    public void playVoiceSound(MessageItem message) {
        if (message != null && message.getMessageInfo() != null) {
            updatePlayItem(message.getMessageInfo());
            if (this.voiceCallController.isChatting()) {
                this.voiceCallController.muteAllRemoteAudioStreams(true);
                this.voiceCallController.muteLocalAudioStream(true);
            }
            if (activity.isMusicActive()) {
                activity.applyAudioPermission();
            }
            if (Objects.equals(message.getMessageInfo().getVoicePlayStatus(), 0)) {
                MediaPlayHelper.playVoice(this.activity, message.getMessageInfo(), flag -> {
                    onVoicePlayStatus(message, flag);
                });
            } else {
                message.getMessageInfo().setVoicePlayStatus(0);
                message.getMessageInfo().setVoicePlayStatus(0);
                MediaPlayManager.getInstance().stopPlayVoice();
                activity.updateMessageItem(message, true);
                if (this.voiceCallController.isChatting()) {
                    this.voiceCallController.muteAllRemoteAudioStreams(false);
                    this.voiceCallController.muteLocalAudioStream(false);
                }
            }
        }
    }

    /**
     * Playing marks the item played and read and pauses other audio; a download flag fetches the
     * file and then plays it; any other flag means playback ended, so the item is reset and the
     * call unmuted. A null flag is ignored.
     */
    void onVoicePlayStatus(MessageItem message, Integer flag) {
        if (flag != null) {
            switch (flag) {
                case MiaoConfig.PLAY_VOICE_PLAYING:
                    PlayManager.pause();
                    this.playItem = message;
                    message.getMessageInfo().setVoicePlayStatus(1);
                    message.getMessageInfo().setReadStatus(1);
                    activity.updateMessageItem(message, true);
                    break;
                case MiaoConfig.PLAY_VOICE_DOWNLOAD:
                    MediaPlayHelper.downLoadVoice(activity, message.getMessageInfo(), url -> {
                        playDownloadedVoice(message, url);
                    });
                    break;
                default:
                    this.playItem = message;
                    message.getMessageInfo().setVoicePlayStatus(0);
                    activity.updateMessageItem(message, true);
                    if (this.voiceCallController.isChatting()) {
                        this.voiceCallController.muteAllRemoteAudioStreams(false);
                        this.voiceCallController.muteLocalAudioStream(false);
                    }
                    break;
            }
        }
    }

    /**
     * Plays the downloaded file without a completion callback and marks the item playing and read.
     */
    void playDownloadedVoice(MessageItem item, String url) {
        MediaPlayManager.getInstance().playVoice(this.activity, url, null);
        this.playItem = item;
        item.getMessageInfo().setVoicePlayStatus(1);
        item.getMessageInfo().setReadStatus(1);
        activity.updateMessageItem(item, true);
    }

    /**
     * Items are compared by their getI() values; only a different message's status is reset.
     */
    private void updatePlayItem(@NonNull ChatMessageInfo info) {
        if (playItem != null
                && playItem.getMessageInfo() != null
                && !Objects.equals(info.getI(), playItem.getMessageInfo().getI())) {
            playItem.getMessageInfo().setVoicePlayStatus(0);
            activity.updateMessageItem(playItem, true);
        }
    }

    /**
     * Offline only a toast is shown. A poll runs first, then the media object is taken from the
     * item or generated from the message (voice objects for voice, work objects otherwise) and its
     * url set to the local path before re-uploading; without media the text or quote is resent.
     * The item is then marked sending with a fresh send time. Automatic image retries also arrive
     * here.
     */
    public void reSendMessage(MessageItem itemMessage) {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
        } else {
            //发送前同步一下数据
            syncServerMessage();
            ChatMessageInfo item = itemMessage.getMessageInfo();
            if (item != null) {
                Map<String,String> map=new HashMap<>();
                map.put("resend_type",String.valueOf(item.getMessageType()));
                StatisticsWrapper.onEvent(BaseApp.getInstance(),"chat_resend",map);
                WorkObj obj = itemMessage.workObj;
                if (obj == null) {
                    List<WorkObj> media;
                    if (ChatMessageInfo.MESSAGE_TYPE_VOICE.equals(item.getMessageType())) {
                        media = itemMessage.genVoiceObjs();
                    } else {
                        media = itemMessage.genWorkObjs();
                    }
                    if (media != null && !media.isEmpty()) {
                        obj = media.get(0);
                    }
                }
                if (obj != null) {
                    obj.setObjectUrl(obj.getObjectPath());
                    startSendMedia(item, obj);
                } else {
                    startSendMessage(item);
                }
                item.setOperate(0);
                item.setSendTime(System.currentTimeMillis());
                activity.updateMessageItem(itemMessage, true);
            }
        }
    }

    /**
     * Returns false only when offline, so callers keep the selection. Each image counts toward the
     * add-friend tip. Example: with an empty queue and 3 images, all 3 are queued and the first is
     * sent now; nextImage sends the other two in turn. If an upload is already running, the new
     * images only join the queue.
     */
    private boolean sendImage(@NonNull List<WorkObj> medias) {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return false;
        }
        // The head is sent now only if nothing was queued; else nextImage sends the new ones in turn.
        boolean idle = imageQueue.isEmpty();
        for(int i = 0 ;i<medias.size();i++){
            imageQueue.offer(medias.get(i));
            addFriendTips();
        }

        WorkObj obj = imageQueue.peek();
        if(idle && obj!=null)
        sendMedia(obj, ChatMessageInfo.MESSAGE_TYPE_IMG);
        return true;
    }

    /**
     * Builds the local message (type 2 with size for images, 4 with duration for voice, empty
     * content, local file path), keeps the WorkObj on the item for retries, shows and saves it,
     * then starts the upload.
     */
    public void sendMedia(@NonNull WorkObj obj, Integer type) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, type) ?"chat_send_voice_message":"chat_send_img_message");
        startSyncTask(true, false);
        ChatMessageInfo info = new ChatMessageInfo();
        info.setId(HappyMessageDBUtils.createChatMessageId());
        info.setSessionId(sessionId);
        if (workId !=null && workId>0) {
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
        info.setContent("");
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, type)) {
            info.setType(2);
            info.setHigh(obj.getHigh());
            info.setWidth(obj.getWidth());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, type)) {
            info.setDuration(obj.getDuration());
            info.setType(4);
        }
        info.setMessageType(type);
        info.setObjectPath(obj.getObjectPath());
        MessageItem item = new MessageItem(info);
        item.workObj = obj;
        List<MessageItem> messages = new ArrayList<>(Collections.singleton(item));
        activity.loadMessageFinish(messages);
        HappyMessageDBUtils.saveChatMessageInfo(info);
        startSendMedia(info, obj);
    }

    /**
     * The nickname passed to the upload prefers the friend's remark over the nickname and is empty
     * when no friend card is loaded. An object id is generated only when missing, so retries reuse
     * the same one. Upload and the send request are chained, run on an io thread and reported on
     * the main thread.
     */
    private void startSendMedia(ChatMessageInfo info, WorkObj obj) {
        String nickName;
        if (userInfo == null) {
            nickName = "";
        } else {
            FriendUserInfo friend = userInfo;
            nickName = friend.getNickName();
            if(!TextUtils.isEmpty(friend.getRemark())){
                nickName = friend.getRemark();
            }
        }
        if (TextUtils.isEmpty(obj.getObjectId())) {
            obj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, obj, "chat"));
        }
        io.reactivex.Observable<MessageSend.Response> observable = WorkPublishHelper.buildUploadObservable(nickName, Collections.singletonList(obj),"chat")
                .flatMap(works -> buildSaveMediaObservable(info, works));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()))
                .doOnDispose(() -> {
                    // When the subscription is disposed while the id is still negative, the
                    // message is stored as failed.
                    if (info.getId() < 0L) {
                        info.setOperate(-2);
                        HappyMessageDBUtils.saveChatMessageInfo(info);
                    }
                })
                .subscribe(response -> {
                    if (BaseResponse.checkStatus(response) && BaseResponse.checkContent(response)) {
                        info.setObjectId(obj.getObjectId());
                        onSendFinish(info, response);
                    } else {
                        String tips = response.getMessage();
                        if (TextUtils.isEmpty(tips)) {
                            tips = RWrapper.getString(R.string.server_return_empty);
                        }
                        if (Objects.equals(BLACK_LIST_CODE, response.getStatus())) {
                             addTipsMessage(tips, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                        } else {
                            ToastWrapper.showToast(tips);
                        }
                        sendMediaFail(info, obj);
                    }
                    // The queue moves on only when this object is its head, so voice messages and
                    // retries of other objects do not pop it; both success and failure advance it.
                    if (imageQueue.peek() == obj) {
                        nextImage(info);
                    }
                }, throwable -> {
                    LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
                    WorkPublishHelper.publishFail(throwable);
                    sendMediaFail(info, obj);
                    if (imageQueue.peek() == obj) {
                        nextImage(info);
                    }
                });
    }

    /**
     * Marks the message failed, refreshes it while the activity is alive, saves it and hands it to
     * againSendImg for a possible automatic retry.
     */
    private void sendMediaFail(ChatMessageInfo info, WorkObj obj) {
        info.setOperate(-2);
        MessageItem item = new MessageItem(info);
        item.workObj = obj;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.updateMessageItem(item);
        }
        HappyMessageDBUtils.saveChatMessageInfo(info);
        againSendImg(item);
    }

    /**
     * Applies only when the message's type equals MESSAGE_TYPE_IMG, counting per clientId.
     * Example: the first failure sets 1 and retries at once, the second sets 2 and waits 1000 ms,
     * the third sets 3 and waits 2000 ms; a fourth finds 3, which is not below 3, so nothing is
     * scheduled.
     */
    public void againSendImg(MessageItem itemMessage){
        if(Objects.equals(itemMessage.getMessageInfo().getType(),ChatMessageInfo.MESSAGE_TYPE_IMG)){
            String clientId= itemMessage.getMessageInfo().getClientId();
            Integer number=againSendNumbers.get(clientId);
            if(number == null || number<3){
                if(number==null){
                    againSendNumbers.put(clientId,1);
                }else {
                    againSendNumbers.put(clientId,++number);
                }
                Message msg=Message.obtain();
                msg.obj=itemMessage;
                switch (againSendNumbers.get(clientId)){
                    case 1:
                        handlerReSendMsg.sendMessageDelayed(msg,0);
                        break;
                    case 2:
                        handlerReSendMsg.sendMessageDelayed(msg,1000);
                        break;
                    case 3:
                        handlerReSendMsg.sendMessageDelayed(msg,2000);
                        break;
                }
            }
        }
    }

    /**
     * Delivers the delayed retry messages from againSendImg to reSendMessage.
     */
    private Handler handlerReSendMsg=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            reSendMessage((MessageItem) msg.obj);
        }
    };

    /**
     * Only image messages advance the queue: the finished head is removed and the next one, if
     * any, is sent 500 ms later through sendMedia as a new message.
     */
    private void nextImage(ChatMessageInfo info){
        if(Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)){
            imageQueue.poll();
            // The next head is taken now: images queued after the queue ran empty are sent by
            // sendImage itself.
            WorkObj obj=imageQueue.peek();
            if(obj!=null) {
                weakHandler.postDelayed(()-> sendMedia(obj, info.getMessageType()),500);
            }
        }
    }

    /**
     * An empty upload result becomes an error observable, so the subscriber's error branch marks
     * the message failed. The request uses the uploaded object's size and id; duration is added
     * only for voice.
     */
    private io.reactivex.Observable<MessageSend.Response> buildSaveMediaObservable(ChatMessageInfo info, List<WorkObj> objects) {
        io.reactivex.Observable<MessageSend.Response> observable;
        if (info == null || objects == null || objects.isEmpty()) {
            observable = io.reactivex.Observable.error(new IllegalStateException("发送失败"));
        } else {
            WorkObj obj = objects.get(0);
            MessageSend.Request request = new MessageSend.Request();
            request.messageType = info.getMessageType();
            request.width = obj.getWidth();
            request.high = obj.getHigh();
            request.objectId = obj.getObjectId();
            request.toUserId = fromUserId;
            if (ChatMessageInfo.MESSAGE_TYPE_VOICE.equals(info.getMessageType())) {
                request.duration = info.getDuration();
            }
            if (workId !=null && workId>0) {
                request.workId = workId;
            }
            observable = Api.api(IMessageApi.class,request).sendMessageWorkBurn(request);
        }
        return observable;
    }

    /**
     * Clears the apply info, shows the cached friend card from the database at once, then replaces
     * it with the server's. nextAction receives true on success and false on failure; the response
     * is also stored through saveFriendInfo.
     */
    public void loadFriendInfo(OnNextAction<Boolean> nextAction) {
        applyInfo = null;
        activity.setApplyInfo();
        userInfo = FriendUserInfoDBUtils.loadFriendUserInfo(fromUserId);
        if (userInfo != null) {
            activity.updateUserInfo(userInfo);
        }
        FriendCard.Request req = new FriendCard.Request();
        req.userId = fromUserId;
        if (workId !=null && workId>0) {
            req.workId = workId;
        }
        Api.load(activity,
                Api.api(IFriendApi.class).getFriendUserInfo(req.toMap()),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        userInfo = response.getContent();
                        activity.updateUserInfo(userInfo);
                        ActionUtils.next(nextAction, true);
                    }
                },
                this::saveFriendInfo,
                (code, msg) -> onLoadFriendInfoFail(nextAction, code, msg));
    }

    /**
     * Posts EventUpdateFriendInfo when either the friend card or the group user record reports a
     * change; a group change also updates the group user row and, in the background, the sender
     * photo stored on this user's messages. The card is saved last.
     */
    void saveFriendInfo(@NonNull FriendCard.Response resp) {
        if (BaseResponse.checkContent(resp)) {
            FriendUserInfo friend = resp.getContent();
            if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(friend)) {
                EventBus.getDefault().post(new EventUpdateFriendInfo(friend));
            }
            if (GroupChatUserDBUtils.isUserInfoUpdate(friend)) {
                GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(GroupChatUserDBUtils.getGroupChatUserByFriendUserInfo(friend));
                asyncUpdateMessageListFromUserPhoto(friend.getUserId(), friend.getPhoto());//更新我的瓶子聊天头像
                EventBus.getDefault().post(new EventUpdateFriendInfo(friend));
            }
            FriendUserInfoDBUtils.saveFriendUserInfo(friend);
        }
    }

    static void onLoadFriendInfoFail(OnNextAction action, int code, String msg) {
        ActionUtils.next(action, false);
    }

    private void asyncUpdateMessageListFromUserPhoto(Long userID, String fromUserPhoto) {
        if(userID!=null) {
            AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
                @Override
                public Boolean execute() {
                    HappyMessageDBUtils.updateMessageListFromUserPhoto(userID, fromUserPhoto);
                    return true;
                }

                @Override
                public void executeSuccess(Boolean aBoolean) {

                }
            });
        }
    }

    public boolean isFriend() {
        // Only an explicit friend value of 1 counts; a missing card means not a friend.
        return userInfo != null && Objects.equals(userInfo.getFriend(), 1);
    }

    public Integer getBlackListStatus() {
        // -1 stands for an unknown status when no friend card is loaded.
        return userInfo == null ? Integer.valueOf(-1) : userInfo.getBlack();
    }

    public FriendUserInfo getFriendInfo() {
        return userInfo;
    }

    /**
     * Adds an apply card only for a stored application from this user that is not yet passed
     * (isPass 0) and not overdue; the activity is refreshed either way.
     */
    public void loadLocalFriendApply() {
        applyInfo = FriendDBUtils.queryApplyInfo(fromUserId);
        if (applyInfo != null && Objects.equals(applyInfo.getIsPass(), 0) && !FriendUtils.isApplyOverdue(applyInfo)) {
            addUserApplyMessage();
        }
        activity.setApplyInfo();
    }

    public void lazyLoadLocalFriendApply() {
        handler.postDelayed(this::loadLocalFriendApply, 2000L);
    }

    /**
     * Does nothing without a pending application or when already friends. On success a tips
     * message is added, EventNewFriend posted and the friend card reloaded; onPassApplyResponse
     * marks the card -2 and the application passed.
     */
    public void passApplyInfo(@NonNull MessageItem item) {
        if (applyInfo == null || isFriend()) {
            return;
        }
        FriendOperate.Request request = new FriendOperate.Request();
        request.id = applyInfo.getId();
        Api.load(activity,
                Api.api(IFriendApi.class,request).passApply(request),
                passResponse -> {
                    if (BaseResponse.checkContent(passResponse)) {
                        addTipsMessage(RWrapper.getString(R.string.chat_apply_success), ChatMessageInfo.MESSAGE_TYPE_TIPS);
                        EventBus.getDefault().post(new EventNewFriend(passResponse.getFriendId()));
                        loadFriendInfo(null);
                    }

                },
                passResponse -> onPassApplyResponse(item, passResponse),
                ChatTemporaryController::onPassApplyFail);
    }

    void onPassApplyResponse(MessageItem item, @NonNull FriendOperate.PassResponse passResponse) {
        if (BaseResponse.checkContent(passResponse)) {
            item.getMessageInfo().setOperate(-2);
            HappyMessageDBUtils.saveChatMessageInfo(item.getMessageInfo());
            FriendDBUtils.passFriendApply(applyInfo.getId());
        }
    }

    static void onPassApplyFail(int code, String msg) {
        ToastWrapper.showToast(msg);
    }

    public void complainFriend() {
        ComplainActivity.enterFriend(activity,
                fromUserId,
                workId,
                MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND);
    }

    /**
     * Does nothing without a friend card. source is 0 for anonymous chats and 1 otherwise; on
     * success the card is marked black 1, saved and passed to nextFriend. The statistics event
     * fires when the request is issued, before any reply.
     */
    public void blackList(OnNextAction<FriendUserInfo> nextFriend) {
        if (userInfo != null) {
            FriendBlackAnonymous.Request request = new FriendBlackAnonymous.Request();
            request.targetUserId = fromUserId;
            request.source = isAnonymous ? 0 : 1;
            Api.load(activity,
                    Api.api(IFriendApi.class, request).addBlackAnonymous(request),
                    response -> {
                        if (BaseResponse.checkStatus(response)) {
                            userInfo.setBlack(1);
                            FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
                            ActionUtils.next(nextFriend, userInfo);
                            ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_black_success));
                        }
                    });
            StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_add_black");
        }
    }
    /**
     * On success the card is marked black 0, saved, passed to nextFriend, and the local black
     * record for this user cleared.
     */
    public void removeBlackList(OnNextAction<FriendUserInfo> nextFriend){
        if (userInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_add_black");
            FriendBlack.Request request=new FriendBlack.Request();
            request.targetUserId=fromUserId;
            Api.load(activity,
                     Api.api(IFriendApi.class, request).removeBlack(request),
                     response -> {
                         if(BaseResponse.checkStatus(response)){
                             userInfo.setBlack(0);
                             ActionUtils.next(nextFriend, userInfo);
                             FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
                             ToastWrapper.showToast(RWrapper.getString(R.string.friend_remove_black_success));
                             BlackFriendUtil.blackStatusLocalRecord(false,fromUserId);
                         }
                     });
        }
    }

    /**
     * Blocked with a toast while the other user is comment-locked; success adds a tips message.
     */
    public void addFriendApply(){
        if(isUserLock){
            ToastWrapper.showToast(R.string.chat_user_lock_add_friend);
            return;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(),"chat_add_friend");
        AddFriendService.getInstance().addFriend(activity, getFriendInfo(), this::onAddFriendSuccess);
    }

    void onAddFriendSuccess(FriendAdd.Response response) {
        addTipsMessage(RWrapper.getString(R.string.chat_friend_add_success), ChatMessageInfo.MESSAGE_TYPE_TIPS);
    }

    //校验消息是否可以撤回
    public boolean checkRecall(ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo != null && chatMessageInfo.getSendTime()!=null) {
            return System.currentTimeMillis() - chatMessageInfo.getSendTime() <= RECALL_MESSAGE_TIME && Objects.equals(chatMessageInfo.getOperate(), 0);
        }
        return false;
    }

    //校验是否收藏
    public boolean checkCollection(ChatMessageInfo chatMessageInfo) {
        if(Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, chatMessageInfo.getMessageType())){
            CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(chatMessageInfo.getObjectId());
            if (collectionPicInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the stored server session id. The recall time is the server's creation time, or the
     * current time when the reply has none; the screen and the database both compute it this way.
     */
    public void recallMessage(ChatMessageInfo chatMessageInfo) {
        RecallMessage.Request request = new RecallMessage.Request();
        request.sessionId = PreWrapper.getLong(SESSION_ID, SESSION_ID);
        request.recallMsgId = chatMessageInfo.getId();
        Api.load(activity, Api.api(IMessageApi.class,request).msgRecall(request), null
                , response -> {
                    if (BaseResponse.checkStatus(response)) {
                        RecallMessageInfo info = response.getContent();
                        if (info == null || info.getCreateTime() == null) {
                            chatMessageInfo.setRecallTime(System.currentTimeMillis());
                        }  else{
                            chatMessageInfo.setRecallTime(info.getCreateTime());
                        }
                        activity.updateMessageItem(new MessageItem(chatMessageInfo));
                    }
                }
                , response -> saveRecallMessage(chatMessageInfo, response)
                , (code, msg) -> onRecallFail(code, msg));
    }

    static void saveRecallMessage(@NonNull ChatMessageInfo chatMessageInfo,
                                  @NonNull RecallMessage.Response response) {
        if (BaseResponse.checkStatus(response)) {
            RecallMessageInfo info = response.getContent();
            if (info == null || info.getCreateTime() == null) {
                chatMessageInfo.setRecallTime(System.currentTimeMillis());
            } else {
                chatMessageInfo.setRecallTime(info.getCreateTime());
            }
            HappyMessageDBUtils.updateMessageInfo(chatMessageInfo);
        }
    }

    static void onRecallFail(int code, String msg) {
        ToastWrapper.showToast(msg);
    }

    /**
     * Requires a message id. The collection is stored locally only through saveCollectionImage
     * after a successful reply.
     */
    public void collectionImage(ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo != null && chatMessageInfo.getId() != null) {
            PicCollect.Request req = new PicCollect.Request();
            req.type = PicCollect.COLLECT_TYPE_IMAGE;
            req.width = chatMessageInfo.getWidth();
            req.high = chatMessageInfo.getHigh();
            req.objectId = chatMessageInfo.getObjectId();
            Api.load(activity, Api.api(IUserApi.class,req).picCollect(req), result -> {
                if (BaseResponse.checkContent(result)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_suc));
                }
            }, response -> saveCollectionImage(req, response), (code, msg) -> onCollectionImageFail(code, msg));
        }
    }

    /**
     * Builds the local collection record from the request's type, object and size plus the id
     * returned by the server.
     */
    static void saveCollectionImage(@NonNull PicCollect.Request request,
                                    @NonNull PicCollect.Response response) {
        if (BaseResponse.checkContent(response)) {
            CollectionPicInfo picInfo = new CollectionPicInfo();
            picInfo.setTimestamp(System.currentTimeMillis());
            picInfo.setObjectId(request.objectId);
            picInfo.setId(response.getContent());
            picInfo.setType(request.type);
            picInfo.setHigh(request.high);
            picInfo.setWidth(request.width);
            CollectionPicDBUtils.saveCollectionPicInfo(picInfo);
        }
    }

    static void onCollectionImageFail(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastWrapper.showToast(msg);
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_fail));
        }
    }

    /**
     * Needs a local collection record with an id for this object; otherwise no request is made.
     */
    public void cancelCollectionImage(String objectId) {
        if (!TextUtils.isEmpty(objectId)) {
            CancelCollect.Request req = new CancelCollect.Request();
            CollectionPicInfo picInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(objectId);
            if (picInfo != null && picInfo.getId() != null) {
                req.ids = new ArrayList<>(Collections.singletonList(picInfo.getId()));
                Api.load(activity, Api.api(IUserApi.class,req).picCollectDelete(req), result -> {
                    if (BaseResponse.checkStatus(result)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_suc));
                    }
                }, response -> deleteCollectionImage(picInfo, response), (code, msg) -> onCancelCollectionFail(code, msg));
            }
        }
    }

    static void deleteCollectionImage(@NonNull CollectionPicInfo info,
                                      @NonNull CancelCollect.Response response) {
        if (BaseResponse.checkStatus(response)) {
            CollectionPicDBUtils.deleteCollectionPicInfo(info);
        }
    }

    static void onCancelCollectionFail(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastWrapper.showToast(msg);
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_fail));
        }
    }

    /**
     * Returns null for null input and for any type other than custom emoticons.
     */
    public CustomEmoticonsInfo chatMessageInfoToCustomEmoticonsInfo(ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo != null && (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, chatMessageInfo.getMessageType()))) {
            CustomEmoticonsInfo customEmoticonsInfo = new CustomEmoticonsInfo();
            customEmoticonsInfo.setId(chatMessageInfo.getMemeId());
            customEmoticonsInfo.setObjectId(chatMessageInfo.getObjectId());
            customEmoticonsInfo.setHigh(chatMessageInfo.getHigh());
            customEmoticonsInfo.setWidth(chatMessageInfo.getWidth());
            customEmoticonsInfo.setOperate(0);
            return customEmoticonsInfo;
        }
        return null;
    }

    public ChatMessageInfo getPlayItem() {
        return playItem != null ? playItem.getMessageInfo() : null;
    }

    /**
     * time is in seconds, e.g. 30 gives a 30000 ms countdown reporting 29, 28 and so on each
     * second, then 0 on finish. Any previous timer is cancelled first, and a time of 0 or less
     * only cancels.
     */
    public void startTimer(long time) {
        stopTimer();
        if (time <= 0) {
            return;
        }
        timer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                activity.updateRestTime(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                activity.updateRestTime(0L);
            }
        };
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stopVoicePlay() {
        if (playItem != null && playItem.getMessageInfo() != null) {
            playItem.getMessageInfo().setVoicePlayStatus(0);
            activity.updateMessageItem(playItem, true);
        }
    }

    public void onPause() {
        stopVoicePlay();
    }

    public void onStart() {
        // Lets the sync callback re-arm again after onStop.
        isStopped = false;
        startSyncTask(true, true);
    }

    /**
     * Reports this session's unread count, then stops polling and the timer; isStopped keeps an
     * in-flight request from re-arming.
     */
    public void onStop() {
        EventBus.getDefault().post(new EventConversationUnreadCount(sessionId));
        isStopped = true;
        handler.removeCallbacks(syncTask);
        stopTimer();
    }

    /**
     * Pairs with the registration in the constructor.
     */
    public void onDestroy() {
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    /**
     * Drafts are keyed per session, e.g. session 42 uses "KeySessionDraft42".
     */
    public void saveDraft(String message) {
        PreWrapper.putString(GlobalConfig.SP_NAME, "KeySessionDraft" + sessionId, message);
    }

    void openPeerBottle(@NonNull ChatMessageInfo info) {
        BottleDetailActivity.enter(activity, info.getWorkId(), info.getFromUserId());
        StatisticsWrapper.onEvent(BaseApp.getInstance(),"chat_open_bottle");
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isSelfLock() {
        return isSelfLock;
    }

    public boolean isUserLock() {
        return isUserLock;
    }

    public void setUserLock(boolean userLock) {
        isUserLock = userLock;
    }

    FriendApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void queryAndPreview(@NonNull MessageItem item) {
        ChatUtils.previewAllImg(activity, activity.showedData(), item);
    }

    /**
     * Only works with a positive id are checked; a deleted flag of 1 triggers workDeleted.
     */
    public void workISDeleted()  {
        if (workId != null && workId > 0) {
            Api.load(activity, Api.api(IBottleApi.class).checkWork(workId), response -> {
                if(!BaseResponse.checkContent(response)) {
                    return;
                }
                if (Objects.equals(response.getContent().getDeleted(), 1)) {
                    activity.workDeleted();
                }
            }, this::onWorkCheckFail);
        }
    }

    void onWorkCheckFail(int code, String msg) {
        // A failure with code 205 is handled the same as a deleted work.
        if (code == 205) {
            activity.workDeleted();
        }
    }

    /**
     * Stops the recording through the presenter and hides the recording cover.
     */
    public void cancelRecord() {
        this.chatVoicePresenter.cancelRecord();
        activity.voiceCoverViewVisibility(View.GONE);
    }
}
