/*
 * Drives one group chat screen: it turns text, images, voice and custom emoticons into
 * ChatMessageInfo records that are saved to the local store, shown in the activity and sent
 * through IMessageApi, then rewritten with the server's ids and times by onSendFinish. A polling
 * loop on handler keeps the screen in step with the server: each sync fetches messages newer than
 * the newest stored time, stores them, shows the new rows and reschedules itself two minutes later
 * until onStop runs. Shown items are built by handleMessageData, which matches records against
 * what the activity already shows, fills names from userNameCache and inserts time items. Queued
 * images are sent one after another through imageQueue and nextImage. Recall, delete, collect, the
 * vote dialog, the countdown and voice playback are handled here too, and the photo observer
 * registered in the constructor is unregistered in onDestroy.
 */
package com.galvafen.miao.chat.group;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatSendPresenter;
import com.galvafen.miao.chat.ChatUtils;
import com.galvafen.miao.chat.ChatVoiceFragment;
import com.galvafen.miao.chat.ChatVoicePresenter;
import com.galvafen.miao.chat.MediaPlayHelper;
import com.galvafen.miao.chat.MessageItem;
import com.galvafen.miao.chat.clock.ClockInListActivity;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.chat.view.IChatVoiceContact;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.publish.PublishAlbumPresenter;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.view.GroupTimeEndView;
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
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.api.business.account.PicCollect;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.api.business.message.GroupVote;
import com.galvafen.mini.api.business.message.GroupVoteInfoRet;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.business.message.MessageUser;
import com.galvafen.mini.api.business.message.RecallMessage;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.conversation.EventConversationUnreadCount;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.event.conversation.EventUpdateConversationBySessionId;
import com.galvafen.mini.event.group.EventGroupChatMessageUpdate;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.info.message.GroupVoteInfo;
import com.galvafen.mini.info.message.RecallMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CollectionPicDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.FileUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.Utils;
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
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class GroupChatController {

    private static final String TAG = GroupChatController.class.getName();
    /**
     * Delay between polling syncs, 120000 ms = 2 minutes; used by startSyncTask when the run is
     * not immediate.
     */
    private static final Long SYNC_MESSAGE_INTERVAL = 120000L;
    /**
     * Status compared in the failure callback of getGroupInfoByServer; on a match the activity
     * leaves voice chat and hides its icon.
     */
    private final int NO_CURRENT_GROUP_MEMBER = 104;
    /**
     * Prefix of a preference key; isShowGroupVoteBySP and setShowGroupVoteBySP append groupId and
     * the current user id.
     */
    private static final String KEY_IS_SHOW_GROUP_VOTE = "KeyIsShowGroupVote";
    /**
     * Window used by checkRecall: 120000 ms = 2 minutes after the send time.
     */
    private static final Long RECALL_MESSAGE_TIME = 120000L;
    /**
     * Gap in milliseconds (300000 = 5 minutes) beyond which handleMessageData puts a time item
     * between two adjacent messages.
     */
    private static final int DEFAULT_TIME_INTERVAL = 300000;//聊天时间间隔
    /**
     * Time of the last accepted tap in startClockInListActivity, used for its 400 ms debounce.
     */
    private long mLastClickTime = 0;

    //投票时间节点 时间为秒
    public static final long VOTE_START_TIME = 1800;// 30分钟 之后
    /**
     * isShowGroupTimeDialog compares against the same 1800 and 300 second values written as
     * literals.
     */
    public static final long VOTE_END_TIME = 300;// 5分钟 之后

    private GroupChatActivity activity;
    /**
     * Stays 0 until onSendFinish adopts the group id the server returns with a sent message.
     */
    private Long groupId = 0L;
    /**
     * Sent in requests only when non-null and positive; the local queries receive it as given.
     */
    private Long workId;
    /**
     * Bound once so handler.removeCallbacks(syncTask) cancels exactly the posts made by
     * startSyncTask.
     */
    private Runnable syncTask = this::syncServerGroupMessage;
    private String dialogUuid;
    /**
     * Current countdown; startTimer cancels and replaces it, stopTimer clears it.
     */
    private CountDownTimer timer;
    /**
     * Set through setLockTimeOut; while true, the new-message send paths store the message with
     * operate -2 and add a tips item instead of calling the server, and reSendMessage only adds
     * the tips item.
     */
    private boolean isLockTimeOut = false;
    /**
     * Follows the progress callback of the sync request; while true, startSyncTask schedules
     * nothing because the running sync reschedules itself when it ends.
     */
    private boolean isSyncing = false;
    /**
     * Set by onStop so a sync that is still running does not reschedule itself; startSyncTask
     * clears it again.
     */
    private boolean isSyncStopped = false;
    /**
     * FIFO of images to send; its head is the image currently being sent and nextImage removes it
     * only after that send has ended.
     */
    private Queue<WorkObj> imageQueue = new LinkedList<>();
    /**
     * Used only for syncTask, so removeCallbacks on it leaves the image and delayed-fetch posts on
     * weakHandler untouched.
     */
    private WeakHandler handler;
    private WeakHandler weakHandler = new WeakHandler();
    /**
     * Latest vote data from getVoteInfo or setVote; the vote action of the time dialog reads its
     * vote id.
     */
    private GroupVoteInfo groupVoteInfo;
    /**
     * Maps a user id to a display name, capped at 100 entries because LruCache counts entries by
     * default; filled by handleGroupMessage and updateFriendUserInfo with an empty string for
     * missing names, read by handleMessageData.
     */
    private LruCache<Long, String> userNameCache = new LruCache<>(100);
    /**
     * Handle of the open time dialog; a non-empty value means it is showing, and its dismiss
     * action resets it to null.
     */
    private String timeDialogUuid;
    private GroupTimeEndView groupTimeEndView;
    /**
     * Passed to ChatUtils.restGroupTimeText when the time dialog opens.
     */
    private long groupEndTime;
    private Long masterId;
    private IChatSendContact.Presenter chatSendPresenter;
    /**
     * Item whose voice was last started, so updatePlayItem and onPause can reset its play status.
     */
    private MessageItem playItem;
    private IChatVoiceContact.Presenter chatVoicePresenter;
    private PublishAlbumPresenter photosPresenter;
    private boolean isInGroupChat = true;//是否仍在群中
    /**
     * Random id passed with each picker request; the observer sends only results that carry this
     * same id.
     */
    private String chooseUUID;
    /**
     * Filled by getGroupInfoByServer; while it is null isShowGroupTimeDialog returns false.
     */
    private GroupInfo groupInfo;

    /**
     * Creates the send presenter for the given view and registers the photo observer, which
     * onDestroy must unregister.
     */
    public GroupChatController(GroupChatActivity activity, Long groupId, IChatSendContact.IChatSendView chatSendView) {
        this.activity = activity;
        this.groupId = groupId;
        this.handler = new WeakHandler();
        chooseUUID = Utils.buildUUID();
        chatSendPresenter = new ChatSendPresenter(chatSendView);
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    /**
     * Handles picker results: only types 1, 2 or 3 with at least one media go on, and only when
     * the UUID equals this controller's chooseUUID, so picks started by other screens are ignored;
     * the media are converted to WorkObj and queued through sendImage.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        if (!(type == 1 || type == 2 || type == 3)) {
            return;
        }
        if (localMedias == null || localMedias.isEmpty()) {
            return;
        }
        if (TextUtils.equals(chooseUUID, this.chooseUUID)) {
            sendImage(MeidaUtils.transferLocalMedia2WorkObj(localMedias));
        }
    };

    public void setWorkId(long id) {
        this.workId = id;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    /**
     * Schedules one sync run. Pending posts are removed first, so at most one syncTask is queued,
     * and a running sync blocks scheduling because its callbacks reschedule it. Clearing
     * isSyncStopped here restarts the loop after onStop; with isAtOnce false the run waits
     * SYNC_MESSAGE_INTERVAL.
     */
    public void startSyncTask(boolean isAtOnce, boolean isShowProgress) {
        isSyncStopped = false;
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
     * Builds the voice panel and its presenter, which records into the app record directory; it
     * must run before setHasRecordPermission. Starting a recording stops any playing voice, shows
     * the cover and closes the voice-chat mic; finishing sends the file and reopens the mic;
     * cancelling hides the cover and reopens the mic.
     */
    public ChatVoiceFragment createVoiceFragment() {
        ChatVoiceFragment voiceFragment = new ChatVoiceFragment();
        String path = FileUtils.getAppRecordDir(activity).toString();
        chatVoicePresenter = new ChatVoicePresenter(voiceFragment, path);
        voiceFragment.setPresenter(chatVoicePresenter);
        chatVoicePresenter.setRecordAction(o -> {
                    checkPlayVoice();
                    activity.voiceCoverViewVisibility(View.VISIBLE);
                    if (activity.isChatting()) {
                        activity.closeVoiceChatMicPermission();
                    }
                }, (second, filePath, source) -> {
                    activity.voiceCoverViewVisibility(View.GONE);
                    sendVoiceMedia(second, filePath, source);
                    if (activity.isChatting()) {
                        activity.openVoiceChatMicPermission();
                    }
                }, cancel -> {
                    activity.voiceCoverViewVisibility(View.GONE);
                    if (activity.isChatting()) {
                        activity.openVoiceChatMicPermission();
                    }
                }, aBoolean -> activity.recordInitial()
        );
        return voiceFragment;
    }

    /**
     * Builds the album picker for up to 9 items with compression and no crop. Its folder-load
     * action re-marks media already held as a draft by chatSendPresenter, and each selection
     * change is pushed into chatSendPresenter and then forwarded to the caller.
     */
    public AlbumGridFragment createPhotosFragment(OnNextAction<List<LocalMedia>> selectedMediaChangAction) {
        PhotoOperateParam photoOperateParam = new PhotoOperateParam();
        photoOperateParam.maxNum = 9;
        photoOperateParam.rightText = RWrapper.getString(R.string.tribe_publish);
        photoOperateParam.mimeType = 1;
        photoOperateParam.cancelFirstWhenMax = false;
        photoOperateParam.needCrop = false;
        photoOperateParam.needCompressImage = true;
        photoOperateParam.ignoreCompressImageSize = 2048;
        photoOperateParam.videoMaxLength = 61440L;

        AlbumGridFragment gridFragment = new AlbumGridFragment();
        photosPresenter = new PublishAlbumPresenter(gridFragment, photoOperateParam);
        gridFragment.setPresenter(photosPresenter);

        // Swaps each draft entry for the matching freshly loaded folder instance (found by
        // indexOf, so by equals), marking it checked and copying its number, so the grid and the
        // draft hold the same objects.
        photosPresenter.setOnLoadMediaFolderAction((folders) -> {
            List<LocalMedia> selectedMedias = chatSendPresenter.getLocalMedia();
            if (selectedMedias.isEmpty()) {
                return;
            }
            int findCount = 0;
            for (LocalMediaFolder folder : folders) {
                final List<LocalMedia> images = folder.getImages();
                for (LocalMedia media : images) {
                    int index = selectedMedias.indexOf(media);
                    if (index != -1) {
                        findCount += 1;
                        LocalMedia draftMedia = selectedMedias.get(index);
                        media.setChecked(true);
                        media.setNum(draftMedia.getNum());
                        selectedMedias.set(index, media);
                    }
                    // Stops scanning once as many matches as draft entries are found; the check
                    // after the inner loop ends the folder loop too.
                    if (findCount >= selectedMedias.size()) {
                        break;
                    }
                }
                if (findCount >= selectedMedias.size()) {
                    break;
                }
            }
        });


        photosPresenter.setOnSelectedMediaChangeAction(localMedia -> {
            chatSendPresenter.addMedias(localMedia);
            ActionUtils.next(selectedMediaChangAction, localMedia);
        });

        return gridFragment;
    }

    /**
     * chatVoicePresenter exists only after createVoiceFragment has run, so this must be called
     * after it.
     */
    public void setHasRecordPermission(boolean hasRecordPermission) {
        chatVoicePresenter.setHasRecordPermission(hasRecordPermission);
    }

    /**
     * Opens the camera for a single image; the result reaches the observer tagged with chooseUUID.
     */
    public void showCamera() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(1, activity, param, chooseUUID);
    }

    /**
     * Pages older history. The oldest shown item's time bounds a local page of PAGE_SIZE. If that
     * page is empty, queryBeginMessageTime checks for anything older stored locally, using now
     * when nothing is shown; only when it returns 0 is a server page requested. Example: items
     * shown from time T and no older rows give 0, so a server page before T is fetched.
     */
    public void loadHistoryMessage() {
        List<MessageItem> list = showedItems();
        long timeStmap = 0;
        if (list.size() > 0) {
            timeStmap = list.get(0).getTime();
        }

        // The name cache is refreshed from this page before items are built, so they get current
        // names; handleMessageData sorts groupHistory in place.
        List<ChatMessageInfo> groupHistory = HappyMessageDBUtils.loadGroupHistory(groupId, workId, false, timeStmap, ViewConstants.PAGE_SIZE);
        handleGroupMessage(groupHistory);
        List<MessageItem> items = handleMessageData(groupHistory);
        if (items.size() > 0) {
            activity.loadMoreMessageFinish(items);
        } else {
            long localTime = HappyMessageDBUtils.queryBeginMessageTime(groupId, workId, timeStmap == 0 ? System.currentTimeMillis() : timeStmap, 1);
            if (localTime > 0) {
                activity.stopRefresh();
            } else {
                // With nothing shown the refresh stops at once; otherwise the server callbacks
                // stop it.
                if (timeStmap == 0) {
                    activity.stopRefresh();
                }
                loadHistoryMessageByServer(false, timeStmap);
            }
        }
    }

    /**
     * A latest stored time of 0 loads the first page from the server, which then starts the sync
     * loop; otherwise the loop starts at once with the title progress shown.
     */
    public void initMessage(@NonNull Long timeStmap) {
        if (uploadLastTime() == 0) {
            loadHistoryMessageByServer(true, timeStmap);
        } else {
            startSyncTask(true, true);
        }
    }

    /**
     * Loads up to PAGE_SIZE * 4 stored messages through AsyncDBUtils, refreshes the name cache
     * from them and shows the built items; a null result or no items leaves the list unchanged.
     */
    public void loadLocalMessage() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ChatMessageInfo>>() {
            @Override
            public List<ChatMessageInfo> execute() {
                int size = ViewConstants.PAGE_SIZE * 4;
                return HappyMessageDBUtils.loadGroupMessageInfos(groupId, workId, size);
            }

            @Override
            public void executeSuccess(List<ChatMessageInfo> chatMessageInfos) {
                if (chatMessageInfos != null) {
                    handleGroupMessage(chatMessageInfos);
                    List<MessageItem> items = handleMessageData(chatMessageInfos);
                    if (!items.isEmpty()) {
                        activity.loadMessageFinish(items, true);
                    }
                }
            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessage() {
        // Text and media can go in one call: text first, then media. The draft media is cleared
        // only when sendImage reports it queued, so it is kept when the network is missing.
        if (!chatSendPresenter.check(true)) {
            return;
        }
        if (chatSendPresenter.checkTextMessage()) {
            sendMessage(chatSendPresenter.getMessage());
        }
        if (chatSendPresenter.checkMediasMessage()) {
            boolean send = sendImage(chatSendPresenter.getMediasMessage());
            if (send) {
                cleanImage();
            }
        }
    }

    /**
     * 发送声音
     */
    private void sendVoiceMedia(long second, String filePath, int source) {
        // Durations at or below zero are sent as 1. The record is wrapped in a one-element list
        // for the converter and its first result is sent as a voice message; source 4 also hides
        // the input panel.
        LocalMedia record = new LocalMedia();
        record.setDuration(second <= 0 ? 1 : second);
        record.setPath(filePath);
        List<LocalMedia> mRecords = new ArrayList<>();
        mRecords.add(record);
        WorkObj workObj = MeidaUtils.transferLocalVoice2WorkObj(mRecords).get(0);
        sendMedia(workObj, ChatMessageInfo.MESSAGE_TYPE_VOICE);
        if (source == 4) {
            activity.hidePanel();
        }
    }

    /**
     * 清除本地图片
     */
    public void cleanImage() {
        // Each draft media is passed to photosPresenter.handleCheckNum before the draft is
        // emptied; photosPresenter exists only after createPhotosFragment.
        List<LocalMedia> localMedias = chatSendPresenter.getLocalMedia();
        if (localMedias == null || localMedias.isEmpty()) {
            return;
        }
        for (LocalMedia localMedia : localMedias) {
            photosPresenter.handleCheckNum(localMedia);
        }
        chatSendPresenter.cleanMedia();
    }

    /**
     * Empty input or no network stops here with no record created. Otherwise the length is logged,
     * the items are built, and the record is saved before the lock check, so a locked group still
     * keeps it locally; groupTimeOut then saves it again with operate -2.
     */
    private void sendMessage(String inputMessage) {
        if (TextUtils.isEmpty(inputMessage)) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("msg_length", String.valueOf(inputMessage.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_send_message", map);

        ChatMessageInfo messageInfo = ChatMessageHelper.createGroupTextMessage(groupId, workId, inputMessage);
        List<MessageItem> items = handleMessageData(new ArrayList<>(Collections.singletonList(messageInfo)));
        // Requests an immediate sync so replies show soon; startSyncTask ignores it while a sync
        // is running.
        startSyncTask(true, false);
        HappyMessageDBUtils.saveChatMessageInfo(messageInfo);

        if (isLockTimeOut()) {
            groupTimeOut(items, messageInfo);
            return;
        }
        activity.loadMessageFinish(items, true);
        activity.onSendMessageFinish();
        startSendMessage(messageInfo);
    }

    /**
     * 发送图片集合
     */
    private boolean sendImage(@NonNull List<WorkObj> objs) {
        // Returns false only when offline; true means the images were queued, which lets the
        // caller clear the draft.
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return false;
        }
        // New images join behind any still queued; the head is sent now only if nothing was
        // queued. Later ones follow through nextImage.
        boolean idle = imageQueue.isEmpty();
        for (int i = 0; i < objs.size(); i++) {
            imageQueue.offer(objs.get(i));
        }
        WorkObj obj = imageQueue.peek();
        // If an earlier image is still uploading, nothing is sent here; nextImage sends the new
        // images in turn.
        if (idle && obj != null) {
            sendMedia(obj, ChatMessageInfo.MESSAGE_TYPE_IMG);
        }
        return true;
    }

    /**
     * Builds, shows and uploads one image or voice message. For images the caller passes the queue
     * head, since nextImage removes the head when this send ends. When locked, the message is
     * stored with operate -2 and nextImage still runs, so the remaining queued images are drained
     * the same way.
     */
    public void sendMedia(@NonNull WorkObj workObj, Integer type) {
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, type)) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_group_voice_message");
        } else {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_group_img_message");
        }

        startSyncTask(true, false);
        ChatMessageInfo messageInfo = ChatMessageHelper.createGroupMediaMessage(workId, groupId, workObj, type);
        MessageItem messageItem = new MessageItem(messageInfo);
        messageItem.workObj = workObj;
        List<MessageItem> items = new ArrayList<>(Collections.singleton(messageItem));

        if (isLockTimeOut()) {
            groupTimeOut(items, messageInfo);
            nextImage(messageInfo);
            return;
        }
        activity.loadMessageFinish(items, true);
        HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
        startSendMedia(messageInfo, workObj);
    }


    /**
     * A saved emoticon needs no upload, so the message goes straight to startSendMessage; the
     * record is saved before the lock check.
     */
    public void sendCustomEmoticons(CustomEmoticonsInfo emoticons) {
        if (emoticons == null) {
            return;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_custom_emoticons_message");
        startSyncTask(true, false);
        ChatMessageInfo messageInfo = ChatMessageHelper.createGroupCustomEmoticonsMessage(workId, groupId, emoticons);
        MessageItem messageItem = new MessageItem(messageInfo);
        List<MessageItem> items = new ArrayList<>(Collections.singleton(messageItem));
        HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
        if (isLockTimeOut()) {
            groupTimeOut(items, messageInfo);
            return;
        }
        activity.loadMessageFinish(items, true);
        startSendMessage(messageInfo);
    }

    /**
     * 发送消息
     *
     * @param messageInfo
     */
    private void startSendMessage(@NonNull ChatMessageInfo messageInfo) {
        MessageSend.Request request = new MessageSend.Request();
        request.content = messageInfo.getContent();
        request.groupId = groupId;
        request.messageType = messageInfo.getMessageType();
        if (workId != null && workId > 0) {
            request.workId = workId;
        }
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, messageInfo.getMessageType())) {
            request.memeId = messageInfo.getMemeId();
            request.width = messageInfo.getWidth();
            request.high = messageInfo.getHigh();
            request.objectId = messageInfo.getObjectId();
        }
        request.clientId = messageInfo.getClientId();

        IMessageApi api = Api.api(IMessageApi.class, request);
        Api.load(activity,
                api.groupTalkSend(request),
                (context, isShow) -> {
                },
                response -> onSendFinish(messageInfo, response),
                (status, message) -> {
                    messageInfo.setOperate(-2);
                    activity.updateMessageItem(new MessageItem(messageInfo));
                    activity.onSendMessageFinish();
                    HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
                    if (status == -1 || status == 202) {
                        ToastWrapper.showToast(message);
                    } else {
                        addTipsMessage(message, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                    }
                }
        );
    }


    /**
     * 群被锁及后显示提醒
     */
    private void groupTimeOut(List<MessageItem> items, ChatMessageInfo messageInfo) {
        // Shows and stores the blocked message with operate -2, tells the activity the send ended,
        // then adds the group-deleted tips text.
        messageInfo.setOperate(-2);
        activity.loadMessageFinish(items, true);
        HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
        activity.onSendMessageFinish();
        addTipsMessage(RWrapper.getString(R.string.chat_group_delete_group), ChatMessageInfo.MESSAGE_TYPE_TIPS);
    }

    /**
     * Applies a server reply to the local message: it may adopt the groupId, clientId, message id
     * and create time, then sets operate 0, updates the shown item and saves. A reply without
     * content changes nothing.
     */
    private void onSendFinish(@NonNull ChatMessageInfo messageInfo, MessageSend.Response response) {
        if (BaseResponse.checkContent(response)) {
            MessageSend.Ids ids = response.getContent();
            if (Objects.equals(groupId, 0L) && ids.getGroupId() != null) {
                //groupId为0时，使用发送成功后返回的groupId
                groupId = ids.getGroupId();
            }
            String clientId = ids.getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                messageInfo.setClientId(clientId);
            }

            // The index is looked up before setId replaces the id, so the id comparison still uses
            // the value the shown item carries; clientId is matched as well.
            List<MessageItem> showedItems = showedItems();
            int index = findIndex(showedItems, messageInfo);
            if (ids.getMessageId() != null) {
                messageInfo.setId(ids.getMessageId());
                messageInfo.setMsgId(ids.getMessageId());
            }
            // A message created while groupId was 0 gets the adopted id as both its session id and
            // group id.
            if (Objects.equals(messageInfo.getGroupId(), 0L)) {
                messageInfo.setSessionId(groupId);
                messageInfo.setGroupId(groupId);
            }
            Long sendTime = ids.getCreateTime();
            if (sendTime != null && sendTime > 0) {
                messageInfo.setSendTime(sendTime);
            }
            if (!Objects.equals(messageInfo.getOperate(), 0)) {
                messageInfo.setOperate(0);
            }
            // UI updates are skipped once the activity is finishing or destroyed; the save below
            // runs either way.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // When the item is not among the shown ones, it is passed to the activity without
                // a position.
                if (index == -1) {
                    activity.updateMessageItem(new MessageItem(messageInfo));
                } else {
                    activity.updateMessageItem(new MessageItem(messageInfo), index);
                }

                if (ChatMessageInfo.MESSAGE_TYPE_TEXT.equals(messageInfo.getMessageType())) {
                    activity.onSendMessageFinish();
                }
            }

            HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
            //更新conversation
            if (messageInfo.getId() != null && messageInfo.getId() > 0) {
                EventBus.getDefault().post(new EventSyncConversation());
            } else {
                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                if (conversationInfo != null) {
                    conversationInfo.setContent(messageInfo.getContent());
                    ConversationDBUtils.updateConversation(conversationInfo);
                    EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));
                }
            }
        }
    }


    /**
     * Uploads the file and then sends the message referring to it, as one chain subscribed on the
     * io scheduler with results on the main thread. The object id is generated only when missing
     * and kept on workObj, so a resend reuses it. Both the result and the error paths end with
     * nextImage.
     */
    private void startSendMedia(ChatMessageInfo messageInfo, WorkObj workObj) {
        String innerPath = "" + groupId;
        if (TextUtils.isEmpty(workObj.getObjectId())) {
            workObj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, workObj, "chat"));
        }
        Observable<MessageSend.Response> observable =
                WorkPublishHelper.buildUploadObservable(innerPath, Collections.singletonList(workObj), "chat")
                        .flatMap(works -> buildSaveMediaObservable(messageInfo, works));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()))
                .doOnDispose(() -> {
                    // If the chain is disposed while the message still has a negative id, it is
                    // set to operate -2 and saved.
                    if (messageInfo.getId() < 0) {
                        messageInfo.setOperate(-2);
                        HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
                    }
                })
                .subscribe(response -> {
                    if (BaseResponse.checkStatus(response) && BaseResponse.checkContent(response)) {
                        messageInfo.setObjectId(workObj.getObjectId());
                        onSendFinish(messageInfo, response);
                    } else {
                        String tips = response.getMessage();
                        // Status -1 only gets a toast; other statuses with a message also get a
                        // local tips item. An empty message falls back to a fixed string for the
                        // toast.
                        if (response.getStatus() != -1 && !TextUtils.isEmpty(tips)) {
                            addTipsMessage(tips, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                        }
                        if (TextUtils.isEmpty(tips)) {
                            tips = RWrapper.getString(R.string.server_return_empty);
                        }
                        ToastWrapper.showToast(tips);
                        sendMediaFail(messageInfo, workObj);
                    }
                    nextImage(messageInfo);
                }, throwable -> {
                    LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
                    WorkPublishHelper.publishFail(throwable);
                    sendMediaFail(messageInfo, workObj);
                    nextImage(messageInfo);
                });
    }


    /**
     * Sets operate -2, keeps workObj on the item so reSendMessage can reuse the file, and saves
     * even when the activity is gone.
     */
    private void sendMediaFail(ChatMessageInfo info, WorkObj workObj) {
        info.setOperate(-2);
        MessageItem item = new MessageItem(info);
        item.workObj = workObj;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.updateMessageItem(item);
        }
        HappyMessageDBUtils.saveChatMessageInfo(info);
    }

    /**
     * After 500 ms, removes the finished head of imageQueue and sends the new head, if any. Voice
     * messages also call this, but the type check leaves the queue alone. Example: queue [a, b];
     * when a ends, a is removed and b is sent; when b ends the queue is empty and nothing follows.
     */
    private void nextImage(ChatMessageInfo messageInfo) {
        weakHandler.postDelayed(() -> {
            if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
                imageQueue.poll();
                WorkObj nextObj = imageQueue.peek();
                if (nextObj != null) {
                    sendMedia(imageQueue.peek(), messageInfo.getMessageType());
                }
            }
        }, 500L);
    }

    /**
     * Second step of the upload chain: the request takes size and object id from the first
     * uploaded WorkObj, plus duration for voice and workId when positive. A null message or empty
     * upload result fails the chain with IllegalStateException, which reaches the error callback
     * in startSendMedia.
     */
    private Observable<MessageSend.Response> buildSaveMediaObservable(ChatMessageInfo messageInfo, List<WorkObj> works) {
        IMessageApi api;
        MessageSend.Request request;
        if (messageInfo == null || works == null || works.isEmpty()) {
            return Observable.error(new IllegalStateException("发送失败"));
        }
        WorkObj workObj = works.get(0);
        request = new MessageSend.Request();
        request.messageType = messageInfo.getMessageType();
        request.width = workObj.getWidth();
        request.high = workObj.getHigh();
        request.objectId = workObj.getObjectId();
        request.groupId = groupId;
        if (ChatMessageInfo.MESSAGE_TYPE_VOICE.equals(messageInfo.getMessageType())) {
            request.duration = messageInfo.getDuration();
        }
        if (workId != null && workId > 0) {
            request.workId = workId;
        }
        api = Api.api(IMessageApi.class, request);
        return api.groupTalkSend(request);
    }


    /**
     * 检查输入内容以更新发送按钮状态
     */
    public void checkMessage() {
        // Same presenter check as sendMessage but with false; the result only sets the send button
        // state.
        boolean check = chatSendPresenter.check(false);
        activity.setSendButtonStatus(check);
    }

    public void checkPlayVoice() {
        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
        }
    }

    /**
     * Toggles playback of one voice message. In voice chat the mic is silenced before playing and
     * restored when playback stops. The previously played item is reset first. Play status 0
     * starts playback; any other status stops it.
     */
    public void playVoiceSound(MessageItem messageItem) {
        if (messageItem == null || messageItem.getMessageInfo() == null) {
            return;
        }
        if (activity.isChatting()) {
            activity.changeSilenceMicPhone(true);
            activity.closeVoiceChatMicPermission();
        }
        updatePlayItem(messageItem.getMessageInfo());
        LogWrapper.e("=playVoiceSound=", "===" + messageItem.getMessageInfo().getVoicePlayStatus());
        // MediaPlayHelper reports a code: 1 records this item as playItem and sets its play and
        // read status to 1; 2 restores the voice-chat mic; 3 downloads the file, plays it and sets
        // the same statuses; any other code sets play status 0.
        if (Objects.equals(messageItem.getMessageInfo().getVoicePlayStatus(), 0)) {
            MediaPlayHelper.playVoice(activity, messageItem.getMessageInfo(), playStatus -> {
                if (playStatus != null) {
                    switch (playStatus) {
                        case 1:
                            playItem = messageItem;
                            messageItem.getMessageInfo().setVoicePlayStatus(1);
                            messageItem.getMessageInfo().setReadStatus(1);
                            activity.updateMessageItem(messageItem);
                            break;
                        case 2:
                            if (activity.isChatting()) {
                                activity.changeSilenceMicPhone(false);
                                activity.openVoiceChatMicPermission();
                            }
                            break;
                        case 3:
                            MediaPlayHelper.downLoadVoice(activity, messageItem.getMessageInfo(), path -> {
                                MediaPlayManager.getInstance().playVoice(activity, path, null);
                                playItem = messageItem;
                                messageItem.getMessageInfo().setVoicePlayStatus(1);
                                messageItem.getMessageInfo().setReadStatus(1);
                                activity.updateMessageItem(messageItem);
                            });
                            break;
                        default:
                            playItem = messageItem;
                            messageItem.getMessageInfo().setVoicePlayStatus(0);
                            activity.updateMessageItem(messageItem);
                            break;
                    }
                }
            });
        } else {
            // Stops the player and shows the item idle again.
            messageItem.getMessageInfo().setVoicePlayStatus(0);
            messageItem.getMessageInfo().setVoicePlayStatus(0);
            MediaPlayManager.getInstance().stopPlayVoice();
            activity.updateMessageItem(messageItem);
            if (activity.isChatting()) {
                activity.changeSilenceMicPhone(false);
                activity.openVoiceChatMicPermission();
            }
        }
    }

    /**
     * Resets the previous playItem to status 0 and refreshes it, unless there is none or it equals
     * the new message by getI().
     */
    private void updatePlayItem(@NonNull ChatMessageInfo messageInfo) {
        if (playItem == null || playItem.getMessageInfo() == null
                || Objects.equals(messageInfo.getI(), playItem.getMessageInfo().getI())) {
            return;
        }
        playItem.getMessageInfo().setVoicePlayStatus(0);
        activity.updateMessageItem(playItem, true);
    }

    /* 服务器获取群信息 */
    void getGroupInfoByServer() {
        // The UI callback stores and shows the group info; the other callback deletes the local
        // conversation when the group status is 0; a failure with NO_CURRENT_GROUP_MEMBER ends
        // voice chat and hides its icon.
        IMessageApi api = Api.api(IMessageApi.class);
        Api.load(activity,
                api.getGroupInfo(groupId),
                null,
                response -> {
                    if (!BaseResponse.checkContent(response)) {
                        return;
                    }
                    groupInfo = response.getContent();
                    activity.showGroupInfo(groupInfo);
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        GroupInfo info = (GroupInfo) response.getContent();
                        if (Objects.equals(Integer.valueOf(0), info.getGroupStatus())) {
                            deleteConversation(groupId);
                        }
                    }
                },
                (status, message) -> {
                    if (status == NO_CURRENT_GROUP_MEMBER) {
                        activity.exitVoiceChatAndHideVoiceIcon();
                    }
                });
    }

    /**
     * 服务器获取历史聊天记录
     */
    public void loadHistoryMessageByServer(boolean isNeedSync, long timeStamp) {
        // Offline, only the refresh is stopped and, when isNeedSync, the sync loop is started so
        // the screen still polls.
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            LogWrapper.i(TAG, "loadHistoryMessageByServer network error!!!");
            if (isNeedSync) {
                startSyncTask(true, false);
            }
            activity.stopRefresh();
            return;
        }
        MessageUser.Request req = new MessageUser.Request();
        req.groupId = groupId;
        req.limitTime = timeStamp;
        if (workId != null && workId > 0) {
            req.workId = workId;
        }
        // This backward page uses queryType -1 with the given time; syncServerGroupMessage uses 1
        // with the newest stored time.
        req.queryType = -1;
        IMessageApi api = Api.api(IMessageApi.class);
        Api.load(activity, api.getGroupMessageList(req.toMap()), (context, isShow) -> {
                },
                response -> {
                    // The response list is not read here: the page is loaded back from the local
                    // store, which the other callback fills from the same response.
                    if (BaseResponse.checkContent(response)) {
                        List<ChatMessageInfo> chatMessageInfos = HappyMessageDBUtils.loadGroupHistory(groupId, workId, isNeedSync, req.limitTime, ViewConstants.PAGE_SIZE);
                        if (chatMessageInfos != null && !chatMessageInfos.isEmpty()) {
                            List<MessageItem> items = handleMessageData(chatMessageInfos);
                            if (!items.isEmpty()) {
                                activity.loadMoreMessageFinish(items);
                            }
                        }
                    }
                    // A first load hands over to the polling loop whether or not content arrived;
                    // the failure path does the same.
                    if (isNeedSync) {
                        startSyncTask(true, true);
                    }
                    activity.stopRefresh();
                },
                response -> {
                    // Preloads voice files, stores the messages and posts an update event for
                    // changed rows, then runs recall and kick-out handling and refreshes the name
                    // cache.
                    if (BaseResponse.checkContent(response, false)) {
                        List<ChatMessageInfo> messageInfos = response.getContent();
                        MediaPlayHelper.downLoadVoice(activity, messageInfos);
                        HappyMessageDBUtils.saveGroupChatMessageInfos(messageInfos, (update, list) -> {
                            if (update) {
                                EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 1));
                            }
                        });
                        handleMessage(messageInfos);
                        handleGroupMessage(messageInfos);
                    }
                },
                (status, message) -> {
                    LogWrapper.e(TAG, "loadHistoryMessageByServer fail>>" + message);
                    if (isNeedSync) {
                        startSyncTask(true, true);
                    }
                    activity.stopRefresh();
                });
    }

    public void syncServerGroupMessage() {
        // One polling step: asks for messages newer than the newest stored time, stores them,
        // shows the new local rows and reschedules two minutes later unless onStop has run.
        // Offline it only reschedules.
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            LogWrapper.i(TAG, "syncServerGroupMessage network error!!!");
            startSyncTask(false, false);
            return;
        }
        MessageUser.Request req = new MessageUser.Request();
        req.groupId = groupId;
        req.limitTime = uploadLastTime();
        if (workId != null && workId > 0) {
            req.workId = workId;
        }
        req.queryType = 1;
        IMessageApi api = Api.api(IMessageApi.class);
        Api.load(activity,
                api.getGroupMessageList(req.toMap()),
                (context, isShow) -> {
                    // isSyncing follows the request's shown state, and the title progress is
                    // hidden when it ends.
                    if (!isShow) {
                        activity.setTitleProgress(false);
                    }
                    isSyncing = isShow;
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        // Reads rows newer than the same limitTime from the store, so messages
                        // saved by the other callback are included, then shows them and has the
                        // activity re-sort.
                        List<ChatMessageInfo> latestList = HappyMessageDBUtils.loadGroupLatestMessage(groupId, workId, req.limitTime);
                        if (latestList != null && !latestList.isEmpty()) {
                            List<MessageItem> items = handleMessageData(latestList);
                            if (!items.isEmpty()) {
                                activity.loadMessageFinish(items, false);
                                activity.checkSort();
                            }

                        }
                    }
                    isSyncing = false;
                    if (!isSyncStopped) {
                        startSyncTask(false, false);
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        List<ChatMessageInfo> messageInfos = response.getContent();
                        MediaPlayHelper.downLoadVoice(activity, messageInfos);
                        HappyMessageDBUtils.saveGroupChatMessageInfos(messageInfos, (update, list) -> {
                            if (update) {
                                EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 1));
                            }
                        });
                        handleMessage(messageInfos);
                        handleGroupMessage(messageInfos);
                        uploadLastTime();
                    }
                },
                (status, message) -> {
                    LogWrapper.e(TAG, "syncServerMessage fail>>" + message);
                    isSyncing = false;
                    if (!isSyncStopped) {
                        startSyncTask(false, false);
                    }
                });
    }

    /**
     * Only the list's emptiness matters: for a non-empty batch the stored recall and kick-out
     * handling runs for this group, posting update events with flags 0 and 1 << 1 (2) for the
     * affected items.
     */
    private void handleMessage(List<ChatMessageInfo> status) {
        if (status == null || status.isEmpty()) {
            return;
        }
        HappyMessageDBUtils.handleRecallMessage(groupId, items -> {
            if (items != null && items.size() > 0) {
                EventBus.getDefault().post(new EventGroupChatMessageUpdate(items, 0));
            }
        });

        HappyMessageDBUtils.handleKickOutMessage(groupId, items -> {
            if (items != null && items.size() > 0) {
                EventBus.getDefault().post(new EventGroupChatMessageUpdate(items, 1 << 1));
            }
        });
    }

    /**
     * For each message, looks up the sender and the invited user in GroupChatUserDBUtils, skipping
     * the current user and doing nothing when no user is logged in, and caches the nickname (empty
     * if none) under the record's fromUserId.
     */
    private void handleGroupMessage(List<ChatMessageInfo> status) {
        if (status == null || status.isEmpty()) {
            return;
        }
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        for (int i = 0; i < status.size(); i++) {
            ChatMessageInfo info = status.get(i);
            if (simpleUserInfo != null && !Objects.equals(simpleUserInfo.getUserId(), info.getFromUserId())) {
                GroupChatUserInfo groupChatUserInfo = GroupChatUserDBUtils.getUserInfoByUserId(info.getFromUserId());
                if (groupChatUserInfo != null && groupChatUserInfo.getFromUserId() != null) {
                    userNameCache.put(groupChatUserInfo.getFromUserId(), TextUtils.isEmpty(groupChatUserInfo.getFromUserNickName()) ? "" : groupChatUserInfo.getFromUserNickName());
                }
            }

            if (simpleUserInfo != null && !Objects.equals(simpleUserInfo.getUserId(), info.getInvitedUserId())) {
                GroupChatUserInfo groupChatUserInfo = GroupChatUserDBUtils.getUserInfoByUserId(info.getInvitedUserId());
                if (groupChatUserInfo != null && groupChatUserInfo.getFromUserId() != null) {
                    userNameCache.put(groupChatUserInfo.getFromUserId(), TextUtils.isEmpty(groupChatUserInfo.getFromUserNickName()) ? "" : groupChatUserInfo.getFromUserNickName());
                }
            }
        }
    }

    /**
     * Newest stored message time for this group and work; initMessage treats 0 as an empty store.
     */
    private long uploadLastTime() {
        Long time = HappyMessageDBUtils.queryLatestMessageTime(groupId, workId);
        return time;
    }

    /**
     * Resends a stored message; nothing happens offline or without a message, and a locked group
     * gets only the tips item. A sync runs first. Media needs a WorkObj: the one kept on the item,
     * else one rebuilt from the message, with its local path copied into objectUrl; without one
     * the message goes through startSendMessage. The send is asynchronous, so operate 0 and the
     * current time are shown at once and later replaced by the send callbacks.
     */
    public void reSendMessage(MessageItem messageItem) {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        }
        syncServerGroupMessage();
        ChatMessageInfo info = messageItem.getMessageInfo();
        if (info == null) {
            return;
        }
        if (isLockTimeOut()) {
            addTipsMessage(RWrapper.getString(R.string.chat_group_delete_group), ChatMessageInfo.MESSAGE_TYPE_TIPS);
            return;
        }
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


    /**
     * 获取messageItem
     *
     * @param info
     */
    private List<MessageItem> handleMessageData(List<ChatMessageInfo> info) {
        if (info == null) {
            return new ArrayList<>();
        }
        // Sorts the caller's list in place by send time, so the gaps below are measured in order.
        if (info.size() > 1) {
            Collections.sort(info, (o1, o2) -> TimeUtils.compareAsc(o1.getSendTime(), o2.getSendTime()));
        }
        Iterator<ChatMessageInfo> iterator = info.iterator();
        List<MessageItem> items = new ArrayList<>();
        MessageItem preItem = null;
        // The last shown item is the first comparison point, so a new message after the shown list
        // gets a time item when the gap is large.
        List<MessageItem> showedItems = showedItems();
        if (!showedItems.isEmpty()) {
            preItem = showedItems.get(showedItems.size() - 1);
        }
        while (iterator.hasNext()) {
            ChatMessageInfo next = iterator.next();
            // Only operate 0 and -2 records become items; others are skipped.
            if (next.getOperate() == 0 || next.getOperate() == -2) {

                //从缓存中设置用户名称
                if (next.getFromUserId() != null) {
                    // A non-empty cached name wins; otherwise the name already in the record is
                    // kept.
                    String name = userNameCache.get(next.getFromUserId());
                    if (TextUtils.isEmpty(name)) {
                        name = next.getFromUserNickName();
                    }
                    next.setFromUserNickName(name);
                }

                //从缓存中设置用户名称
                if (next.getInvitedUserId() != null) {
                    String name = userNameCache.get(next.getInvitedUserId());
                    if (TextUtils.isEmpty(name)) {
                        name = next.getInvitedUserNickName();
                    }
                    next.setInvitedUserNickName(name);
                }
                MessageItem item = new MessageItem(next);
                // Records already shown are refreshed in place and add no time item; new ones go
                // into the result.
                if (findIndex(showedItems, next) != -1) {
                    activity.updateMessageItem(item);
                } else {
                    // Adds a time item when the gap to the previous item exceeds
                    // DEFAULT_TIME_INTERVAL, unless that item has type 3. Example: previous at
                    // 1,000,000 ms and next at 1,400,000 ms give 400,000 > 300,000, so a time item
                    // goes in; a gap of 200,000 adds none. Math.abs makes older messages count
                    // too.
                    if (null != preItem && preItem.getItemType() != 3) {
                        long sendTime = next.getSendTime() - preItem.getMessageInfo().getSendTime();
                        if (Math.abs(sendTime) > DEFAULT_TIME_INTERVAL) {
                            MessageItem messageItem = ChatMessageHelper.createTimeMessageItem(next);
                            items.add(messageItem);
                        }
                    }
                    items.add(item);

                    preItem = item;
                }
            }
        }

        // The final sort by item time places each time item next to its message.
        if (items.size() > 1) {
            Collections.sort(items, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
        }
        return items;
    }

    /**
     * Adds a local tips message with whetherSend 1.
     */
    public void addTipsMessage(String tipsContent, Integer messageType) {
        addTextLocalMessage(tipsContent, messageType, 1);
    }

    /**
     * Requests an immediate sync, builds the message through handleMessageData so it may get a
     * time item, shows it and saves it.
     */
    private void addTextLocalMessage(String info, Integer type, Integer whetherSend) {
        startSyncTask(true, false);
        ChatMessageInfo messageInfo = ChatMessageHelper.createGroupTipsMessage(groupId, workId, type, info, whetherSend);
        List<MessageItem> items = handleMessageData(new ArrayList<>(Collections.singletonList(messageInfo)));
        activity.loadMessageFinish(items, true);
        HappyMessageDBUtils.saveChatMessageInfo(messageInfo);
    }

    /**
     * Returns the first shown item with an equal id (Objects.equals, so two null ids match) or the
     * same non-null clientId, else -1.
     */
    private int findIndex(List<MessageItem> items, ChatMessageInfo messageData) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MessageItem item = items.get(i);
            if (Objects.equals(item.getMessageInfo().getId(), messageData.getId()) ||
                    (messageData.getClientId() != null && Objects.equals(messageData.getClientId(), item.getMessageInfo().getClientId()))) {
                return i;
            }
        }
        return -1;
    }

    public void deleteLastMessage(ChatMessageInfo chatMessageInfo) {
        // Asks the server to delete the conversation up to this message's msgId. After a good
        // status the row is removed locally and the conversation preview is rebuilt from the
        // newest remaining message: images from a text source, voice and custom emoticons get
        // fixed labels, anything else its content. The other callbacks are empty.
        GroupConversationDelete.Request request = new GroupConversationDelete.Request();
        request.groupId = groupId;
        request.lastMessageId = chatMessageInfo.getMsgId();
        IMessageApi api = Api.api(IMessageApi.class, request);
        Api.load(activity,
                api.groupConversationDelete(request),
                null,
                id -> {
                },
                status -> {
                    if (!BaseResponse.checkStatus(status)) {
                        return;
                    }
                    HappyMessageDBUtils.deleteChatMessageInfoUpdateOperate(chatMessageInfo);
                    ChatMessageInfo messageInfo = HappyMessageDBUtils.queryLatestMessage(groupId, null);
                    ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                    if (conversationInfo != null && messageInfo != null) {
                        if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)
                                && Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_TEXT)) {
                            conversationInfo.setContent(RWrapper.getString(R.string.chat_image));
                        } else if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
                            conversationInfo.setContent(RWrapper.getString(R.string.chat_voice));
                        } else if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS)) {
                            conversationInfo.setContent(RWrapper.getString(R.string.chat_emoticons));
                        } else {
                            conversationInfo.setContent(messageInfo.getContent());
                        }
                        conversationInfo.setFromUserId(messageInfo.getFromUserId());
                        conversationInfo.setFromUserNickName(messageInfo.getFromUserNickName());
                        conversationInfo.setMessageType(messageInfo.getMessageType());
                        conversationInfo.setSource(messageInfo.getSource());
                        conversationInfo.setInvitedUserId(messageInfo.getInvitedUserId());
                        conversationInfo.setInvitedUserNickName(messageInfo.getInvitedUserNickName());
                        conversationInfo.setInvitedUserPhoto(messageInfo.getInvitedUserPhoto());
                        ConversationDBUtils.updateConversation(conversationInfo);
                        EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));
                    }
                },
                (status, message) -> {
                });

    }

    /**
     * 撤回
     */
    public void recallMessage(ChatMessageInfo messageInfo) {
        // Recalls by msgId. Both response callbacks set the recall time from the server's
        // createTime, or now when missing; one refreshes the shown item, the other writes the row.
        // Failures are silent.
        RecallMessage.Request request = new RecallMessage.Request();
        request.groupId = groupId;
        request.recallMsgId = messageInfo.getMsgId();
        IMessageApi api = Api.api(IMessageApi.class, request);
        Api.load(activity,
                api.groupRecallMessage(request),
                null,
                status -> {
                    if (BaseResponse.checkStatus(status)) {
                        RecallMessageInfo recallMessageInfo = status.getContent();
                        if (recallMessageInfo != null && recallMessageInfo.getCreateTime() != null) {
                            messageInfo.setRecallTime(recallMessageInfo.getCreateTime());
                        } else {
                            messageInfo.setRecallTime(System.currentTimeMillis());
                        }
                        activity.updateMessageItem(new MessageItem(messageInfo));
                    }
                },
                status -> {
                    if (BaseResponse.checkStatus(status)) {
                        RecallMessageInfo recallMessageInfo = status.getContent();
                        if (recallMessageInfo != null && recallMessageInfo.getCreateTime() != null) {
                            messageInfo.setRecallTime(recallMessageInfo.getCreateTime());
                        } else {
                            messageInfo.setRecallTime(System.currentTimeMillis());
                        }
                        HappyMessageDBUtils.updateMessageInfo(messageInfo);
                    }
                },
                (status, message) -> {
                }
        );

    }
    /*
     * 收藏
     */

    public void collectionImage(ChatMessageInfo messageInfo) {
        // Only messages with an id are collected. The UI callback toasts success; the other stores
        // a CollectionPicInfo with the objectId and the server-returned id, which
        // cancelCollectionImage and checkCollection later look up.
        if (messageInfo == null || messageInfo.getId() == null) {
            return;
        }
        PicCollect.Request request = new PicCollect.Request();
        request.type = PicCollect.COLLECT_TYPE_IMAGE;
        request.width = messageInfo.getWidth();
        request.high = messageInfo.getHigh();
        request.objectId = messageInfo.getObjectId();
        IUserApi api = Api.api(IUserApi.class, request);
        Api.load(activity,
                api.picCollect(request),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_suc));
                    }
                },
                status -> {
                    if (BaseResponse.checkContent(status)) {
                        CollectionPicInfo collectionPicInfo = new CollectionPicInfo();
                        collectionPicInfo.setTimestamp(System.currentTimeMillis());
                        collectionPicInfo.setObjectId(request.objectId);
                        collectionPicInfo.setId(status.getContent());
                        collectionPicInfo.setType(request.type);
                        collectionPicInfo.setHigh(request.high);
                        collectionPicInfo.setWidth(request.width);
                        CollectionPicDBUtils.saveCollectionPicInfo(collectionPicInfo);
                    }
                },
                (status, message) -> {
                    if (!TextUtils.isEmpty(message)) {
                        ToastWrapper.showToast(message);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_fail));
                    }
                }
        );
    }

    public void cancelCollectionImage(String objectId) {
        if (TextUtils.isEmpty(objectId)) {
            return;
        }
        // The request needs the id from the local collection record, so nothing is sent when it is
        // missing; the record is deleted only after a good status.
        CancelCollect.Request request = new CancelCollect.Request();
        CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(objectId);
        if (collectionPicInfo == null || collectionPicInfo.getId() == null) {
            return;
        }
        request.ids = new ArrayList<>(Collections.singletonList(collectionPicInfo.getId()));

        IUserApi api = Api.api(IUserApi.class, request);
        Api.load(activity,
                api.picCollectDelete(request),
                status -> {
                    if (BaseResponse.checkStatus(status)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_suc));
                    }
                },
                status -> {
                    if (BaseResponse.checkStatus(status)) {
                        CollectionPicDBUtils.deleteCollectionPicInfo(collectionPicInfo);
                    }
                },
                (status, message) -> {
                    if (!TextUtils.isEmpty(message)) {
                        ToastWrapper.showToast(message);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_fail));
                    }
                }
        );
    }

    /**
     * 延迟获取群信息
     */
    void delayGetGroupInfoByServer() {
        // Runs on weakHandler after 10,000 ms, so onStop does not cancel it.
        weakHandler.postDelayed(() -> getGroupInfoByServer(), 10 * 1000);
    }

    /**
     * 延迟获取投票信息
     */
    void delayGetVoteInfo() {
        weakHandler.postDelayed(() -> getVoteInfo(false), 10 * 1000);
    }


    /**
     * 获取群投票信息
     */
    public void getVoteInfo(boolean isShow) {

        // Stores the vote info; the dialog is opened or refreshed only when isShow is true or it
        // is already open. Errors toast the server message.
        GroupVoteInfoRet.Request request = new GroupVoteInfoRet.Request();
        request.groupId = groupId;
        IMessageApi api = Api.api(IMessageApi.class);
        Api.load(activity,
                api.getVoteInfo(request.toMap()),
                null,
                status -> {
                    if (BaseResponse.checkContent(status)) {
                        groupVoteInfo = status.getContent();
                        if (isShow || !TextUtils.isEmpty(timeDialogUuid)) {
                            showGroupTimeDialog();
                            showGroupTimeDialogDate(groupVoteInfo);
                        }
                    }
                },
                status -> {
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                }
        );
    }

    /**
     * 设置投票
     */
    public void setVote(Long itemId, Long voteId) {
        // After a vote, reloads group info and vote info with isShow true so the dialog shows the
        // result.
        GroupVote.Request request = new GroupVote.Request();
        request.groupId = groupId;
        request.itemId = itemId;
        request.voteId = voteId;
        IMessageApi api = Api.api(IMessageApi.class, request);
        Api.load(activity,
                api.setVote(request),
                null,
                status -> {
                    if (BaseResponse.checkContent(status)) {
                        groupVoteInfo = status.getContent();
                        getGroupInfoByServer();
                        getVoteInfo(true);
                    }
                },
                status -> {
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                }
        );
    }

    /**
     * 判断是否弹出组时间对话
     */
    public boolean isShowGroupTimeDialog(long second) {
        // True when group info is loaded, the group is at least 1800 s old, the preference flag is
        // unset and second is over 300. Example: created 2,400 s ago with second 600 gives true;
        // second 300 gives false.
        GroupInfo groupInfo = getGroupInfo();
        return groupInfo != null && groupInfo.getCreateTime() != null && ((System.currentTimeMillis() - groupInfo.getCreateTime()) / 1000 >= 1800)
                && !isShowGroupVoteBySP() && second > 300;
    }

    /**
     * 群时间提示框
     */
    public void showGroupTimeDialog() {
        // Does nothing while a dialog is open. The dismiss action clears the handle and the view,
        // which is why the setters below check the view for null. The vote button sends the chosen
        // item with the stored vote id only once vote info has loaded.
        if (TextUtils.isEmpty(timeDialogUuid)) {
            groupTimeEndView = new GroupTimeEndView(activity);
            timeDialogUuid = DialogWrapper.Builder.with(activity)
                    .type(5)
                    .customView(groupTimeEndView)
                    .isCancelable(false)
                    .onDismissAction((aBoolean) -> {
                        groupTimeEndView = null;
                        timeDialogUuid = null;
                    })
                    .show();
            groupTimeEndView.setTime(ChatUtils.restGroupTimeText(groupEndTime));
            groupTimeEndView.setCancelAction(aBoolean -> dismissGroupTimeDialog());
            groupTimeEndView.setVoteAction((view, info) -> {
                if (getGroupVoteInfo() != null) {
                    setVote(info.getItemId(), getGroupVoteInfo().getVoteId());
                }
            });
        }
    }

    /**
     * 更新dialog的群时间
     */
    public void showDialogGroupTime(String s) {
        if (groupTimeEndView != null) {
            groupTimeEndView.setTime(s);
        }
    }

    /**
     * 展示群投票展示内容
     *
     * @param groupVoteInfo
     */
    public void showGroupTimeDialogDate(GroupVoteInfo groupVoteInfo) {
        if (groupTimeEndView != null) {
            groupTimeEndView.showDate(groupVoteInfo);
        }
    }

    public void dismissGroupTimeDialog() {
        // Only dismisses; the fields are cleared by the dismiss action set in showGroupTimeDialog.
        if (!TextUtils.isEmpty(timeDialogUuid)) {
            DialogWrapper.getInstance().dismiss(timeDialogUuid);
        }
    }

    public void setGroupEndTime(long endTime) {
        this.groupEndTime = endTime;
    }

    /**
     * 获取投票
     *
     * @return
     */
    public GroupVoteInfo getGroupVoteInfo() {
        return groupVoteInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public CustomEmoticonsInfo chatMessageInfoToCustomEmoticonsInfo(ChatMessageInfo messageInfo) {
        // Returns null unless the message is a custom emoticon; otherwise copies meme id, object
        // id and size with operate 0.
        CustomEmoticonsInfo info = null;
        if (messageInfo != null && Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, messageInfo.getMessageType())) {
            info = new CustomEmoticonsInfo();
            info.setId(messageInfo.getMemeId());
            info.setObjectId(messageInfo.getObjectId());
            info.setHigh(messageInfo.getHigh());
            info.setWidth(messageInfo.getWidth());
            info.setOperate(0);
        }
        return info;
    }

    public void deleteMessage(ChatMessageInfo messageInfo) {
        // The local row is deleted through AsyncDBUtils; the result is not used.
        if (messageInfo != null) {
            AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
                @Override
                public Boolean execute() {
                    HappyMessageDBUtils.deleteChatMessageInfoUpdateOperate(messageInfo);
                    return true;
                }

                @Override
                public void executeSuccess(Boolean isSuc) {
                }
            });
        }

    }

    public void deleteConversation(@NonNull Long groupId) {
        // The parameter shadows the field; the stored conversation for that session id is removed
        // through AsyncDBUtils.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversationBySessionIdUpdateOperate(groupId);
                return true;
            }

            @Override
            public void executeSuccess(Boolean isSuc) {
            }
        });
    }

    /**
     * 检查是否可以撤回
     *
     * @return
     */
    public boolean checkRecall(ChatMessageInfo chatMessageInfo) {
        // Recallable only with a send time within RECALL_MESSAGE_TIME of now and operate 0.
        // Example: sent 90,000 ms ago gives true; 130,000 ms ago gives false.
        return chatMessageInfo != null && chatMessageInfo.getSendTime() != null && (System.currentTimeMillis() - chatMessageInfo.getSendTime() <= RECALL_MESSAGE_TIME) && Objects.equals(chatMessageInfo.getOperate(), 0);
    }

    /**
     * 检查是否已收藏
     *
     * @param chatMessageInfo
     * @return
     */
    public boolean checkCollection(ChatMessageInfo chatMessageInfo) {
        // Only image messages with a send time can count as collected; the answer comes from the
        // local collection table by objectId.
        if (chatMessageInfo == null || chatMessageInfo.getSendTime() == null) {
            return false;
        }
        if (!Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, chatMessageInfo.getMessageType())) {
            return false;
        }

        CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(chatMessageInfo.getObjectId());
        return collectionPicInfo != null;
    }

    @NonNull
    public List<MessageItem> showedItems() {
        // Never returns null, so callers can loop over the result without checks.
        List<MessageItem> items = activity.showedData();
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void updateFriendUserInfo(FriendUserInfo friendUserInfo) {
        if (friendUserInfo == null) {
            return;
        }
        // The remark wins over the nickname. The name is cached for later batches, shown items
        // sent by or inviting this user are renamed, senders also get the new photo, then the
        // whole list is redrawn.
        String name = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
            name = friendUserInfo.getRemark();
        }
        //好友信息发生变化
        List<MessageItem> showedItems = showedItems();
        userNameCache.put(friendUserInfo.getUserId(), TextUtils.isEmpty(name) ? "" : name);
        for (int i = 0; i < showedItems.size(); i++) {
            ChatMessageInfo message = showedItems.get(i).getMessageInfo();
            if (Objects.equals(message.getFromUserId(), friendUserInfo.getUserId())) {
                message.setFromUserNickName(name);
                message.setFromUserPhoto(friendUserInfo.getPhoto());
            }
            if (Objects.equals(message.getInvitedUserId(), friendUserInfo.getUserId())) {
                message.setInvitedUserNickName(name);
            }
        }
        activity.notifyDataSetChanged();
    }

    public void updateClockIn(ClockInInfo clockInInfo) {
        if (clockInInfo == null || clockInInfo.getId() == null) {
            return;
        }
        // Writes the new title into each shown message with this card id, saves each one, then
        // redraws the list.
        List<MessageItem> showedItems = showedItems();
        for (int i = 0; i < showedItems.size(); i++) {
            ChatMessageInfo message = showedItems.get(i).getMessageInfo();
            if (Objects.equals(message.getCardId(), clockInInfo.getId())) {
                message.setCardTitle(clockInInfo.getTitle());
                HappyMessageDBUtils.updateMessageInfo(message);
            }
        }
        activity.notifyDataSetChanged();
    }

    public void updateGroupMember(List<ChatMessageInfo> groupMemberInfoList) {
        if (groupMemberInfoList == null || groupMemberInfoList.isEmpty()) {
            return;
        }
        // For each member record, updates the photo on shown messages from that sender and queues
        // a stored update for all their messages; the list is redrawn only when a shown item
        // changed.
        List<MessageItem> showedItems = showedItems();
        int size = showedItems.size();
        ChatMessageInfo showInfo;
        ChatMessageInfo message;
        boolean isNotify = false;
        for (int i = 0; i < groupMemberInfoList.size(); i++) {
            showInfo = groupMemberInfoList.get(i);
            for (int j = 0; j < size; j++) {
                message = showedItems.get(j).getMessageInfo();
                if (Objects.equals(message.getFromUserId(), showInfo.getFromUserId())) {
                    message.setFromUserPhoto(showInfo.getFromUserPhoto());
                    isNotify = true;
                }
            }
            asyncUpdateMessageListFromUserPhoto(showInfo.getFromUserId(), showInfo.getFromUserPhoto());
        }

        if (isNotify) {
            activity.notifyDataSetChanged();
        }
    }

    public boolean isShowGroupVoteBySP() {
        // The key joins the prefix, groupId and current user id, so the flag is kept per group and
        // per user; it defaults to false.
        return PreWrapper.getBoolean(GlobalConfig.SP_NAME, KEY_IS_SHOW_GROUP_VOTE + groupId + UserInfoManager.getInstance().userId(), false);
    }

    public void setShowGroupVoteBySP(boolean isShow) {
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_IS_SHOW_GROUP_VOTE + groupId + UserInfoManager.getInstance().userId(), isShow);
    }

    private void asyncUpdateMessageListFromUserPhoto(Long userID, String fromUserPhoto) {
        // A null user id is skipped; the stored photo update runs through AsyncDBUtils.
        if (userID == null) {
            return;
        }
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

    public boolean isLockTimeOut() {
        return isLockTimeOut;
    }

    public boolean isInGroupChat() {
        return isInGroupChat;
    }

    public void setInGroupChat(boolean inGroupChat) {
        isInGroupChat = inGroupChat;
    }

    public ChatMessageInfo getPlayItem() {
        // Message of the last started voice item, or null.
        return playItem != null ? playItem.getMessageInfo() : null;
    }

    public void setLockTimeOut(boolean lockTimeOut) {
        isLockTimeOut = lockTimeOut;
    }

    public void startGroupDetail() {
        GroupChatDetailActivity.jump(activity, groupId);
    }

    public void startTimer(long second) {
        // Replaces any running countdown; zero or negative seconds leave none running. Each tick
        // reports whole seconds left, with integer division truncating, and the finish reports 0.
        // Example: 90 runs 90,000 ms with a tick every 1,000 ms.
        stopTimer();
        if (second > 0) {
            timer = new CountDownTimer(second * 1000, 1000) {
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
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onPause() {
        // Shows the last played voice item as idle; the player is not stopped here.
        if (playItem != null && playItem.getMessageInfo() != null) {
            playItem.getMessageInfo().setVoicePlayStatus(0);
            activity.updateMessageItem(playItem, true);
        }
    }

    public void onStop() {
        // Posts conversation sync and unread-count events, then stops the polling loop:
        // isSyncStopped keeps a running sync from rescheduling and removeCallbacks drops the
        // pending post. startSyncTask restarts it.
        EventBus.getDefault().post(new EventSyncConversation());
        EventBus.getDefault().post(new EventConversationUnreadCount(groupId));
        isSyncStopped = true;
        handler.removeCallbacks(syncTask);
    }

    public void onDestroy() {
        // Pairs with the registration in the constructor.
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }


    public void queryAndPreview(@NonNull MessageItem item) {
        // Previews all images in the shown list, starting at this item.
        ChatUtils.previewAllImg(activity, activity.showedData(), item);
    }

    public void startClockInListActivity(@NonNull MessageItem item) {
        // Blocked with a toast after leaving the group; taps within 400 ms of the last accepted
        // one are ignored.
        ChatMessageInfo info = item.getMessageInfo();
        if (info == null) {
            return;
        }
        //判断是否退群
        if (!isInGroupChat) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_out_clock_in_message));
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > 400L) {
            ClockInListActivity.jump(activity, groupId, masterId, info.getCardId(), info.getCardTitle());
            mLastClickTime = currentTime;
        }
    }
}
