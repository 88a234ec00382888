/*
 * Runs a group chat screen: sends text, @-mention, quote and custom-emoticon messages to the
 * server, uploads images and voice clips before posting them, polls for new messages, and merges
 * server and database messages into display items with time separators. Outgoing messages are
 * shown and saved first; onSendFinish then adopts the server's ids and time, while the failure
 * paths set operate -2. Images upload one at a time through imageQueue and isImgSending, with up
 * to three automatic retries via handlerReSendMsg. Polling runs through the single syncTask on
 * handler, is halted by onStop and resumed by onStart, and onDestroy unregisters the photo
 * observer that the constructor registers.
 */
package com.galvafen.miao.chat.group;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatSendPresenter;
import com.galvafen.miao.chat.ChatUtils;
import com.galvafen.miao.chat.ChatVoiceFragment;
import com.galvafen.miao.chat.ChatVoicePresenter;
import com.galvafen.miao.chat.IMessageType;
import com.galvafen.miao.chat.MediaPlayHelper;
import com.galvafen.miao.chat.MessageItem;
import com.galvafen.miao.chat.clockin.ClockInTagListActivity;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.chat.view.IChatVoiceContact;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.publish.PublishAlbumPresenter;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.util.QrCodeUtil;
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
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.event.conversation.EventUpdateConversationBySessionId;
import com.galvafen.mini.event.group.EventGroupChatMessageUpdate;
import com.galvafen.mini.event.group.EventGroupStatus;
import com.galvafen.mini.event.group.EventViewPagerScrollable;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.info.message.GroupQuoteMessageInfo;
import com.galvafen.mini.info.message.GroupVoteInfo;
import com.galvafen.mini.info.message.RecallMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CollectionPicDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.FileUtils;
import com.galvafen.mini.util.GroupChatDBUtils;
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
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class GroupChatFragmentController {
    private static final String TAG = GroupChatFragmentController.class.getName();
    /**
     * Largest gap between two neighbouring messages that handleMessageData allows without
     * inserting a time item: 5 * 60 * 1000 = 300,000 ms. For example, messages at 10:00 and 10:06
     * are 360,000 ms apart, so a time item goes before the second one.
     */
    private static final long DEFAULT_TIME_INTERVAL = 5 * 60 * 1000L;
    /**
     * Delay before the next poll whenever startSyncTask is asked not to run at once: 120,000 ms.
     * Every finished or failed sync, and every offline attempt, reschedules itself with this
     * delay.
     */
    private static final Long SYNC_MESSAGE_INTERVAL = 2 * 60 * 1000L;
    /**
     * Window used by checkRecall: a message can be offered for recall only while the time since
     * its send time is at most 120,000 ms.
     */
    private static final Long RECALL_MESSAGE_TIME = 2 * 60 * 1000L;
    private static final String KEY_IS_SHOW_GROUP_VOTE = "KeyIsShowGroupVote";
    /**
     * Measured in seconds, not milliseconds: isShowGroupTimeDialog divides the group's age by 1000
     * before comparing it with this value.
     */
    public static final long VOTE_START_TIME = 30 * 60;//半个小时
    /**
     * Also in seconds; isShowGroupTimeDialog offers the dialog only while its endTime argument is
     * strictly greater than this value, 300.
     */
    public static final long VOTE_END_TIME = 5 * 60;//五分钟

    /**
     * Time of the last accepted clock-in card tap, used by startClockInListActivity to ignore taps
     * that come within 400 ms of the previous one.
     */
    private long mLastClickTime = 0;
    private CountDownTimer timer;

    private Long groupId = 0L;
    private Long masterId;
    private GroupInfo groupInfo;
    /**
     * Passed to ChatUtils.restGroupTimeText when the time dialog is built; the value comes only
     * from setGroupEndTime.
     */
    private long groupEndTime;
    /**
     * While true, the text, emoticon, media and resend paths skip the server and add a tips
     * message to the chat instead.
     */
    private boolean isLockTimeOut = false;
    /**
     * True while a sync request is running, driven by the loading callback in
     * syncServerGroupMessage; while it is set, startSyncTask queues nothing, so at most one poll
     * is pending.
     */
    private boolean isSyncing = false;
    /**
     * Set by onStop. A sync that finishes while it is set does not reschedule itself, and onStart
     * uses it to decide whether to restart polling.
     */
    private boolean isSyncStopped = false;
    private MessageItem playItem;
    /**
     * Kept as one Runnable instance so that handler.removeCallbacks in startSyncTask and onStop
     * can find and cancel the pending post; a fresh lambda at each call would not match it.
     */
    private Runnable syncTask = this::syncServerGroupMessage;
    /**
     * Pending image messages in send order. The head is the image being uploaded, and only the
     * head's completion polls it and starts the next one.
     */
    private Queue<MessageItem> imageQueue = new LinkedList<>();
    /**
     * Used for the 500 ms image advance and for the 10-second delayed group and vote refreshes. It
     * is separate from handler, so onStop's removeCallbacks on handler leaves these posts alone.
     */
    private WeakHandler weakHandler = new WeakHandler();
    private GroupChatFragment activity;
    private WeakHandler handler;
    private IChatSendContact.Presenter chatSendPresenter;
    private IChatVoiceContact.Presenter chatVoicePresenter;

    private GroupTimeEndView groupTimeEndView;
    /**
     * Non-empty only while the group time dialog is open. It is set from the dialog builder and
     * cleared in onDismissAction; it stops a second dialog from opening and tells getVoteInfo to
     * refresh the open one.
     */
    private String timeDialogUuid;
    /**
     * Maps up to 100 user ids to display names, filled from the local member table and from friend
     * info. handleMessageData prefers a cached name and falls back to the name on the message when
     * the cached one is missing or empty.
     */
    private LruCache<Long, String> userNameCache = new LruCache<>(100);
    private boolean isInGroupChat = true;
    private GroupVoteInfo groupVoteInfo;
    /**
     * Compared both with an error status in getGroupInfoByServer and with message types in
     * handleMessageData and isLoadLocalData.
     */
    private final int NO_CURRENT_GROUP_MEMBER = 104;
    private Long groupCreateTime = 1544516395000L;
    /**
     * Blocks re-entry into sendMessage's image branch while a QR check is running; both branches
     * of the check's callback set it back to false.
     */
    private boolean isSynQrCode = false;
    private VoiceCallController voiceCallController;

    /**
     * Counts automatic resends per clientId. againSendImg schedules at most three, and nothing in
     * the class clears an entry, so the count carries over to later failures of the same message.
     */
    private Map<String, Integer> againSendNumbers = new HashMap<>();
    /**
     * When this list is non-empty, sendMessage(String) uses the @ endpoint and sends these ids as
     * userIdList; it is assigned from outside and never reset in this class.
     */
    public List<Long> atUserIds = null;
    /**
     * The message being quoted. It is read when sending an @ or quote message, and setQuoteJson
     * copies parts of it into the outgoing message.
     */
    public ChatMessageInfo quoteMsgInfo = null;

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * Added to outgoing and query requests only when it is non-null and positive.
     */
    private Long workId;
    private boolean isFirstLoadServerData = true;
    /**
     * The constructor appends the group id, making it per group. It is used as both the preference
     * name and the key, and it stores the send-time boundary isLoadLocalData compares against when
     * choosing database or server history.
     */
    private String SP_KEY_SAVE_GROUP_HISTORY_OFFSET = "SP_KEY_SAVE_GROUP_HISTORY_OFFSET";
    /**
     * Set by isLoadLocalData when a message time lies at or before the stored offset.
     * loadHistoryMessage then reads the database first, and it is cleared once a server history
     * request is made.
     */
    private boolean isLoadLocalHistoryData = false;
    /**
     * Set when handleMessageData meets a message that is already shown. Once set it stays set, and
     * the first server sync then passes false as the last argument to loadMessageFinish.
     */
    private boolean isRepeat = false;
    /**
     * True while the queue head's upload runs. sendImage starts the head only when it is false,
     * and nextImage clears it 500 ms after the head finishes.
     */
    private boolean isImgSending = false;
    public boolean isHaveNewMsg = false;

    /**
     * The voice call controller comes from the App instance, so the fragment must already be
     * attached to an activity. chooseUUID tags the photo operations this controller starts, so the
     * registered observer handles only their results; onDestroy must unregister it.
     */
    public GroupChatFragmentController(GroupChatFragment fragment, Long groupId, IChatSendContact.IChatSendView chatSendView) {
        voiceCallController = ((App) fragment.getActivity().getApplication()).getVoiceCallController();
        activity = fragment;
        this.groupId = groupId;
        handler = new WeakHandler();
        SP_KEY_SAVE_GROUP_HISTORY_OFFSET = SP_KEY_SAVE_GROUP_HISTORY_OFFSET + groupId;
        chooseUUID = Utils.buildUUID();
        chatSendPresenter = new ChatSendPresenter(chatSendView);
        PhotoWrapper.getInstance().registerObserver(observer);
    }


    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    /**
     * Clears the stop flag first, so a call made during a running sync still lets that sync
     * reschedule itself. Otherwise it drops any queued poll and posts a single new one, at once or
     * after SYNC_MESSAGE_INTERVAL; the progress flag only turns the title spinner on.
     */
    public void startSyncTask(boolean isAtOnce, boolean isShowProgress) {
        isSyncStopped = false;
        if (!isSyncing) {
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
    }

    @NonNull
    public ChatVoiceFragment createVoiceFragment() {
        ChatVoiceFragment chatVoiceFragment = new ChatVoiceFragment();
        String dir = FileUtils.getAppRecordDir(activity.getContext()).toString();
        chatVoicePresenter = new ChatVoicePresenter(chatVoiceFragment, dir);
        chatVoiceFragment.setPresenter((IChatVoiceContact.Presenter) chatVoicePresenter);
        chatVoicePresenter.setRecordAction(start -> {
            PlayManager.pause();
            EventBus.getDefault().post(new EventViewPagerScrollable(false));
            // Stopping the player alone would leave the previously playing item marked as playing;
            // stopVoicePlay resets its status and refreshes that row.
            if (MediaPlayManager.getInstance().isPlaying()) {
                MediaPlayManager.getInstance().stopPlayVoice();
                stopVoicePlay();
            }
            activity.voiceCoverViewVisibility(View.VISIBLE);
            // During a voice call, both remote and local streams are muted for the recording and
            // the recording signal volume is set to 100; the finish and cancel callbacks unmute
            // both streams.
            if (voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(true);
                voiceCallController.muteLocalAudioStream(true);
                voiceCallController.adjustRecordingSignalVolume(100);
            }
            if (activity.isMusicActive()) {
                activity.applyAudioPermission();
            }
        }, (seconds, filePath, status) -> {
            EventBus.getDefault().post(new EventViewPagerScrollable(true));
            activity.voiceCoverViewVisibility(View.GONE);
            activity.removeEmptyView();
            // The finished clip goes straight to sendVoiceMedia, which uploads it outside
            // imageQueue.
            sendVoiceMedia(seconds, filePath, status);
            if (voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(false);
                voiceCallController.muteLocalAudioStream(false);
            }
        }, cancel -> {
            EventBus.getDefault().post(new EventViewPagerScrollable(true));
            activity.voiceCoverViewVisibility(View.GONE);
            if (voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(false);
                voiceCallController.muteLocalAudioStream(false);
            }
        }, isRecordPermission -> {
            activity.recordInitial();
        });
        return chatVoiceFragment;
    }

    @NonNull
    public AlbumGridFragment createPhotosFragment(final OnNextAction<List<LocalMedia>> onNextAction) {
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
        // When folders load, media already held by chatSendPresenter are found again in the new
        // lists, marked checked with their old selection number, and the draft entries are
        // replaced with the folder instances, so the grid and the selection list hold the same
        // objects.
        photosPresenter.setOnLoadMediaFolderAction((List<LocalMediaFolder> localMediaFolders) -> {
            List<LocalMedia> selectedMedias = chatSendPresenter.getLocalMedia();
            if (!selectedMedias.isEmpty()) {
                int findCount = 0;
                for (LocalMediaFolder folder : localMediaFolders) {
                    List<LocalMedia> images = folder.getImages();
                    for (LocalMedia media : images) {
                        // indexOf relies on LocalMedia's equals to match a folder entry with a
                        // draft entry.
                        int index = selectedMedias.indexOf(media);
                        if (index != -1) {
                            findCount++;
                            LocalMedia draftMedia = selectedMedias.get(index);
                            media.setChecked(true);
                            media.setNum(draftMedia.getNum());

                            selectedMedias.set(index, media);
                        }

                        // Stops scanning as soon as the match count reaches the selection size.
                        // For example, with 2 selected items both found among the first 5 images
                        // of the first folder, the remaining images and folders are not visited.
                        if (findCount >= selectedMedias.size()) {
                            return;
                        }
                    }
                    if (findCount >= selectedMedias.size()) {
                        return;
                    }
                }
            }
        });
        photosPresenter.setOnSelectedMediaChangeAction((List<LocalMedia> localMedia) -> {
            chatSendPresenter.addMedias(localMedia);
            ActionUtils.next(onNextAction, localMedia);
        });

        return fragment;
    }

    /**
     * chatVoicePresenter is created only by createVoiceFragment, so this must be called after it.
     */
    public void setHasRecordPermission(boolean isHasRecordPermission) {
        chatVoicePresenter.setHasRecordPermission(isHasRecordPermission);
    }

    /**
     * Opens the camera for one compressed image. The chooseUUID tag lets the observer pick up the
     * result and send it through sendImage.
     */
    public void showCamera() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_CAMERA, activity.getActivity(), param, chooseUUID);
    }

    public void initMessage(@NonNull Long endTime) {
        // Starts an immediate sync without the title progress indicator.
        startSyncTask(true, false);
    }

    private String chooseUUID;
    private PublishAlbumPresenter photosPresenter;

    /**
     * Selected media take priority over text: when media are present, only they are sent. They
     * pass a QR-code check first; a hit shows a hint and drops the selection, otherwise the
     * selection is cleared only if sendImage accepted it, so offline media stay selected.
     */
    public void sendMessage() {
        if (chatSendPresenter.check(true)) {
            if (chatSendPresenter.checkMediasMessage()) {
                if (!isSynQrCode) {
                    isSynQrCode = true;
                    QrCodeUtil.detectionQrCode(chatSendPresenter.getLocalMedia(), activity.getContext(), hasQrCode -> {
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
            } else if (chatSendPresenter.checkTextMessage()) {
                sendMessage(chatSendPresenter.getMessage());
            }
        }
    }

    /**
     * Converts the recorded file into a WorkObj, then shows and saves a voice message before
     * uploading it. A duration of 0 or less is sent as 1, so a too-short clip still reports one
     * second. Voice bypasses imageQueue, so it can upload while images are queued.
     */
    private void sendVoiceMedia(long seconds, String filePath, int status) {
        LocalMedia recordModel = new LocalMedia();
        recordModel.setDuration(seconds <= 0 ? 1 : seconds);
        recordModel.setPath(filePath);
        List<LocalMedia> records = new ArrayList<>();
        records.add(recordModel);
        MessageItem messageItem = createChatMessageInfo(MeidaUtils.transferLocalVoice2WorkObj(records).get(0), ChatMessageInfo.MESSAGE_TYPE_VOICE);
        startSendMedia(messageItem.getMessageInfo(), messageItem.workObj);
        // Only status 4 hides the input panel.
        if (status == 4) {
            activity.hidePanel();
        }
    }

    /**
     * Each selected media is unchecked in the album through handleCheckNum before the send
     * presenter's list is cleared, so the grid and the draft stay in step. photosPresenter must
     * already exist, which createPhotosFragment ensures.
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
     * Empty text sends nothing. The message goes through handleMessageData so a time item can come
     * first; for example, with the last shown message at 10:00 and this one at 10:07, two items
     * are returned. It is saved before the request, and the endpoint depends on atUserIds and
     * quoteMsgInfo.
     */
    private void sendMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            Map<String, String> map = new HashMap<>();
            map.put("msg_length", String.valueOf(content.length()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_send_message", map);
            ChatMessageInfo info = ChatMessageHelper.createGroupTextMessage(groupId, null, content);
            List<MessageItem> items = handleMessageData(new ArrayList<>(Collections.singletonList(info)));
            startSyncTask(true, false);
            HappyMessageDBUtils.saveChatMessageInfo(info);
            // groupTimeOut changes operate after the first save, so the message is saved a second
            // time to keep that state in the database.
            if (isLockTimeOut()) {
                groupTimeOut(items, info);
                HappyMessageDBUtils.saveChatMessageInfo(info);
            } else {
                activity.loadMessageFinish(items, true, false);
                activity.clearEditData();
                activity.onSendMessageFinish();
                // Any non-empty @ list selects the @ endpoint, whether or not a quote is set;
                // startSendAtMessage adds the quote itself when present.
                if ((atUserIds != null && atUserIds.size() > 0 && quoteMsgInfo != null) || (atUserIds != null && atUserIds.size() > 0)) {
                    startSendAtMessage(info);
                } else if (quoteMsgInfo != null) {
                    startSendQuoteMessage(info);
                } else {
                    startSendMessage(info);
                }
            }
        }
    }

    /**
     * Offline, nothing is queued and false tells sendMessage to keep the selection. Otherwise each
     * WorkObj becomes a shown and saved image message at the queue tail, and the head starts only
     * when no image is uploading. For example, 3 images sent while idle start the first at once;
     * nextImage starts the other two in turn.
     */
    private boolean sendImage(@NonNull List<WorkObj> workObjs) {
        if (!NetWorkUtils.isNetworkConnected(activity.getContext())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return false;
        } else {
            for (int i = 0; i < workObjs.size(); i++) {
                imageQueue.offer(createChatMessageInfo(workObjs.get(i), ChatMessageInfo.MESSAGE_TYPE_IMG));
            }
            MessageItem messageItem = imageQueue.peek();
            if (messageItem != null && !isImgSending) {
                startSendMedia(messageItem.getMessageInfo(), messageItem.workObj);
            }
            return true;
        }
    }

    /**
     * Shows and saves the media message before any upload starts, and does not go through
     * handleMessageData, so no time item is added for it. The item keeps its WorkObj so a failed
     * upload can be retried from the same file.
     */
    public MessageItem createChatMessageInfo(@NonNull WorkObj workObj, Integer messageType) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, messageType) ? "send_group_voice_message" : "send_group_img_message");
        startSyncTask(true, false);
        ChatMessageInfo info = ChatMessageHelper.createGroupMediaMessage(groupId, null, workObj, messageType);
        MessageItem item = new MessageItem(info);
        item.workObj = workObj;
        List<MessageItem> items = new ArrayList<>(Collections.singleton(item));
        activity.loadMessageFinish(items, true, false);
        HappyMessageDBUtils.saveChatMessageInfo(info);
        return item;
    }

    /**
     * Ignores a null emoticon. Unlike text, the message is not saved before the request;
     * onSendFinish or the error callback of startSendMessage saves it.
     */
    public void sendCustomEmoticons(CustomEmoticonsInfo customEmoticonsInfo) {
        if (customEmoticonsInfo != null) {
            activity.removeEmptyView();
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_custom_emoticons_message");
            startSyncTask(true, false);
            ChatMessageInfo info = ChatMessageHelper.createGroupCustomEmoticonsMessage(groupId, workId, customEmoticonsInfo);
            MessageItem item = new MessageItem(info);
            List<MessageItem> items = new ArrayList<>(Collections.singleton(item));
            if (isLockTimeOut()) {
                groupTimeOut(items, info);
            } else {
                activity.loadMessageFinish(items, true, false);
                startSendMessage(info);
            }
        }
    }

    /**
     * Posts a text or emoticon message to the plain endpoint. clientId is sent so onSendFinish can
     * match the reply to the shown item. The loading callback does nothing; on error the message
     * gets operate -2 and is refreshed and saved, then status -1 or 202 shows a toast and other
     * statuses add the error text as a tips message.
     */
    private void startSendMessage(@NonNull ChatMessageInfo info) {
        final MessageSend.Request request = new MessageSend.Request();
        request.content = info.getContent();
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
        }
        request.messageType = info.getMessageType();
        if (workId != null && workId > 0) {
            request.workId = workId;
        }

        // Only custom emoticons need the meme id, size and object id.
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
            request.memeId = info.getMemeId();
            request.width = info.getWidth();
            request.high = info.getHigh();
            request.objectId = info.getObjectId();
        }
        request.clientId = info.getClientId();
        Api.load(activity.getActivity(), Api.api(IMessageApi.class, request).groupTalkSendBurn(request),
                (activity1, isShow) -> {
                }, (MessageSend.Response response) -> {
                    onSendFinish(info, response);
                }, (status, message) -> {
                    info.setOperate(-2);
                    activity.updateMessageItem(new MessageItem(info));
                    activity.onSendMessageFinish();
                    HappyMessageDBUtils.saveChatMessageInfo(info);
                    if (status == -1 || status == 202) {
                        ToastWrapper.showToast(message);
                    } else {
                        addTipsMessage(message, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                    }
                });
    }

    /**
     * Sends to the @ endpoint with atUserIds as the mention list. A quote, when set, goes as
     * msgId, and setQuoteJson stores it on the local message too. Errors are handled exactly as in
     * startSendMessage.
     */
    private void startSendAtMessage(@NonNull ChatMessageInfo info) {
        final MessageSend.Request request = new MessageSend.Request();
        request.content = info.getContent();
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
        }

        if (workId != null && workId > 0) {
            request.workId = workId;
        }

        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
            request.memeId = info.getMemeId();
            request.width = info.getWidth();
            request.high = info.getHigh();
            request.objectId = info.getObjectId();
        }
        request.userIdList = atUserIds;
        if (quoteMsgInfo != null) {
            request.msgId = quoteMsgInfo.getMsgId();
            setQuoteJson(info);
        }
        request.clientId = info.getClientId();
        Api.load(activity.getActivity(), Api.api(IMessageApi.class, request).groupTalkSendAt(request),
                (activity1, isShow) -> {
                }, (MessageSend.Response response) -> {
                    onSendFinish(info, response);
                }, (status, message) -> {
                    info.setOperate(-2);
                    activity.updateMessageItem(new MessageItem(info));
                    activity.onSendMessageFinish();
                    HappyMessageDBUtils.saveChatMessageInfo(info);
                    if (status == -1 || status == 202) {
                        ToastWrapper.showToast(message);
                    } else {
                        addTipsMessage(message, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                    }
                });
    }

    /**
     * Reached only from sendMessage(String) when quoteMsgInfo is non-null and no @ list is set, so
     * quoteMsgInfo is dereferenced without a check. Errors are handled as in startSendMessage.
     */
    private void startSendQuoteMessage(@NonNull ChatMessageInfo info) {
        final MessageSend.Request request = new MessageSend.Request();
        request.content = info.getContent();
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
        }
        if (workId != null && workId > 0) {
            request.workId = workId;
        }

        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS, info.getMessageType())) {
            request.memeId = info.getMemeId();
            request.width = info.getWidth();
            request.high = info.getHigh();
            request.objectId = info.getObjectId();
        }
        request.msgId = quoteMsgInfo.getMsgId();
        setQuoteJson(info);
        request.clientId = info.getClientId();
        Api.load(activity.getActivity(), Api.api(IMessageApi.class, request).groupTalkSendQuote(request),
                (activity1, isShow) -> {
                }, (MessageSend.Response response) -> {
                    onSendFinish(info, response);
                }, (status, message) -> {
                    info.setOperate(-2);
                    activity.updateMessageItem(new MessageItem(info));
                    activity.onSendMessageFinish();
                    HappyMessageDBUtils.saveChatMessageInfo(info);
                    if (status == -1 || status == 202) {
                        ToastWrapper.showToast(message);
                    } else {
                        addTipsMessage(message, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                    }
                });
    }

    /**
     * Builds a quote with the quoted sender's name, fromUid -1, type and msgId. Its body carries
     * only what each type needs: object and meme ids for emoticons, the object id for images, the
     * content for text, and nothing for other types. The quote is set on the message both as an
     * object and as Gson JSON.
     */
    private void setQuoteJson(@NonNull ChatMessageInfo info) {
        GroupQuoteMessageInfo quoteMessageInfo = new GroupQuoteMessageInfo();
        quoteMessageInfo.setFromName(quoteMsgInfo.getFromUserNickName());
        quoteMessageInfo.setFromUid(-1L);
        quoteMessageInfo.setType(quoteMsgInfo.getMessageType());
        quoteMessageInfo.setMsgId(quoteMsgInfo.getMsgId());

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
     * Sets operate -2 before the items are shown, so they appear in that state, then adds the
     * group-deleted tips message.
     */
    private void groupTimeOut(List<MessageItem> items, ChatMessageInfo info) {
        info.setOperate(-2);
        activity.loadMessageFinish(items, true, false);
        activity.onSendMessageFinish();
        addTipsMessage(RWrapper.getString(R.string.chat_group_delete_group), ChatMessageInfo.MESSAGE_TYPE_TIPS);
    }

    /**
     * Does nothing unless the response has content. The server's group id is adopted when this
     * controller had 0, and the server's clientId, message id and create time replace the local
     * values. operate becomes 0, the shown row is refreshed if the host activity is alive, and the
     * message is saved.
     */
    private void onSendFinish(@NonNull ChatMessageInfo info, MessageSend.Response response) {
        if (BaseResponse.checkContent(response)) {
            MessageSend.Ids ids = response.getContent();
            if (Objects.equals(groupId, 0L) && ids.getGroupId() != null) {
                groupId = ids.getGroupId();
            }

            String clientId = ids.getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                info.setClientId(clientId);
            }
            // The index is looked up before setId replaces the id, so findIndex can still match
            // the shown item by its old id, or by clientId.
            int index = findIndex(showedItems(), info);
            if (ids.getMessageId() != null) {
                //设置消息id避免重复
                info.setId(ids.getMessageId());
                info.setMsgId(ids.getMessageId());
            }
            if (Objects.equals(info.getGroupId(), 0L)) {
                info.setSessionId(groupId);
                info.setGroupId(groupId);
            }
            Long createTime = ids.getCreateTime();
            if (createTime != null && createTime > 0) {
                info.setSendTime(createTime);
            }
            if (!Objects.equals(info.getOperate(), 0)) {
                info.setOperate(0);
            }
            // UI updates are skipped once the activity is destroyed or finishing, but the database
            // save and events below still run.
            if (activity != null && !activity.getActivity().isDestroyed() && !activity.getActivity().isFinishing()) {
                // With no matching row, updateMessageItem is called without a position.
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
            // With a positive id, a conversation sync event is posted; otherwise the stored
            // conversation for this group just takes the message content as its preview.
            if (info.getId() != null && info.getId() > 0) {
                EventBus.getDefault().post(new EventSyncConversation());
            } else {
                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                if (conversationInfo != null) {
                    conversationInfo.setContent(info.getContent());
                    ConversationDBUtils.updateConversation(conversationInfo);
                    EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));
                }
            }
        }
    }

    /**
     * Uploads the file and then posts the message. While the group is timed out it only adds a
     * tips message and advances the queue. Uploading runs on the io scheduler and results arrive
     * on the main thread. Both the bad-response and error paths go through sendMediaFail, which
     * may retry, and only the queue head calls nextImage.
     */
    private void startSendMedia(ChatMessageInfo info, WorkObj workObj) {
        if (isLockTimeOut()) {
            activity.onSendMessageFinish();
            addTipsMessage(RWrapper.getString(R.string.chat_group_delete_group), ChatMessageInfo.MESSAGE_TYPE_TIPS);
            nextImage(info);
        } else {
            // Only the queue head sets the uploading flag; a resend of an older image does not
            // block the queue.
            if (Objects.equals(info.getType(), IMessageType.TYPE_IMAGE) && isQueueHead(info)) {
                isImgSending = true;
            }
            String title = groupId + "";
            // The object name is generated only once, so a retry of the same WorkObj uploads to
            // the same object id.
            if (TextUtils.isEmpty(workObj.getObjectId())) {
                workObj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, workObj, "chat"));
            }
            Observable<MessageSend.Response> observable = WorkPublishHelper.buildUploadObservable(title, Collections.singletonList(workObj), "chat")
                    .flatMap(works -> buildSaveMediaObservable(info, works));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()))
                    .doOnDispose(() -> {
                        // If the subscription is disposed while the message still has a negative
                        // id, it is given operate -2 and saved.
                        if (info.getId() < 0) {
                            info.setOperate(-2);
                            HappyMessageDBUtils.saveChatMessageInfo(info);
                        }
                    })
                    .subscribe((MessageSend.Response response) -> {
                        if (BaseResponse.checkStatus(response) && BaseResponse.checkContent(response)) {
                            info.setObjectId(workObj.getObjectId());
                            onSendFinish(info, response);
                        } else {
                            String msg = response.getMessage();
                            // Status -1 and empty messages do not add a tips message; the toast
                            // falls back to the server-empty text when the message is empty.
                            if (response.getStatus() != -1 && !TextUtils.isEmpty(msg)) {
                                addTipsMessage(msg, ChatMessageInfo.MESSAGE_TYPE_TIPS);
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = RWrapper.getString(R.string.server_return_empty);
                            }
                            ToastWrapper.showToast(msg);
                            sendMediaFail(info, workObj);
                        }
                        // Only the queue's head moves the queue on; a retry or resend does not.
                        if (isQueueHead(info)) {
                            nextImage(info);
                        }
                    }, (throwable) -> {
                        LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
                        WorkPublishHelper.publishFail(throwable);
                        sendMediaFail(info, workObj);
                        if (isQueueHead(info)) {
                            nextImage(info);
                        }
                    });
        }
    }

    /**
     * Sets operate -2, keeps the WorkObj on the item so a resend reuses the local file, refreshes
     * the row if the activity is alive, saves, and then asks againSendImg to schedule a retry.
     */
    private void sendMediaFail(ChatMessageInfo info, WorkObj workObj) {
        info.setOperate(-2);
        MessageItem item = new MessageItem(info);
        item.workObj = workObj;
        if (activity != null && !activity.getActivity().isDestroyed() && !activity.getActivity().isFinishing()) {
            activity.updateMessageItem(item);
        }

        HappyMessageDBUtils.saveChatMessageInfo(info);
        againSendImg(item);
    }

    /**
     * Only image messages are retried. The count per clientId goes 1, 2, 3 with delays of 0, 1000
     * and 2000 ms; on the fourth failure no message is scheduled and the item stays at operate -2.
     * Each scheduled message reaches handlerReSendMsg, which calls reSendMessage.
     */
    public void againSendImg(MessageItem item) {
        if (Objects.equals(item.getMessageInfo().getType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
            String clientId = item.getMessageInfo().getClientId();
            Integer againNumber = againSendNumbers.get(clientId);
            if (againNumber == null || againNumber < 3) {
                againSendNumbers.put(clientId, againNumber == null ? 1 : againNumber + 1);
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
     * Compares by reference, so only the exact ChatMessageInfo object queued by sendImage counts
     * as the head.
     */
    private boolean isQueueHead(ChatMessageInfo info) {
        MessageItem head = imageQueue.peek();
        return head != null && head.getMessageInfo() == info;
    }

    /**
     * Drops the finished queue head at once; after 500 ms it clears the sending flag and starts the
     * next image. Only image messages do this, because voice messages never enter the queue.
     */
    private void nextImage(ChatMessageInfo info) {
        if (Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
            imageQueue.poll();
        }
        weakHandler.postDelayed(() -> {
            if (Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
                isImgSending = false;
                MessageItem messageItem = imageQueue.peek();
                if (messageItem != null) {
                    startSendMedia(messageItem.getMessageInfo(), messageItem.workObj);
                }
            }
        }, 500);
    }

    @NonNull
    private Observable<MessageSend.Response> buildSaveMediaObservable(ChatMessageInfo info, List<WorkObj> works) {
        Observable<MessageSend.Response> observable;
        if (info != null && works != null && !works.isEmpty()) {
            WorkObj workObj = works.get(0);
            MessageSend.Request request = new MessageSend.Request();
            request.messageType = info.getMessageType();
            request.width = workObj.getWidth();
            request.high = workObj.getHigh();
            request.objectId = workObj.getObjectId();
            if (groupId != null && groupId > 0) {
                request.groupId = groupId;
            }
            if (ChatMessageInfo.MESSAGE_TYPE_VOICE.equals(info.getMessageType())) {
                request.duration = info.getDuration();
            }
            if (workId != null && workId > 0) {
                request.workId = workId;
            }
            observable = Api.api(IMessageApi.class, request).groupTalkSendBurn(request);
        } else {
            observable = Observable.error(new IllegalStateException("发送失败"));
        }
        return observable;
    }

    /**
     * Asks the presenter with false, unlike sendMessage's true, and reflects the result on the
     * send button.
     */
    public void checkMessage() {
        boolean check = chatSendPresenter.check(false);
        activity.setSendButtonStatus(check);
    }


    /**
     * Stops only the player; unlike stopVoicePlay, it does not reset the playing item's status.
     */
    public void checkPlayVoice() {
        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
        }
    }

    /**
     * Tapping a voice message toggles it. Any other item still marked as playing is reset first;
     * status 0 starts playback, and any other status stops the player, sets status 0 and unmutes
     * the voice call. A voice call is muted before playback starts.
     */
    public void playVoiceSound(MessageItem item) {
        if (item != null && item.getMessageInfo() != null) {
            if (voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(true);
                voiceCallController.muteLocalAudioStream(true);
            }
            if (activity.isMusicActive()) {
                activity.applyAudioPermission();
            }
            updatePlayItem(item.getMessageInfo());
            LogWrapper.e("=playVoiceSound=", "===" + item.getMessageInfo().getVoicePlayStatus());
            if (Objects.equals(item.getMessageInfo().getVoicePlayStatus(), 0)) {
                MediaPlayHelper.playVoice(activity.getContext(), item.getMessageInfo(), playStatus -> onVoicePlayStatus(item, playStatus));
            } else {
                item.getMessageInfo().setVoicePlayStatus(0);
                item.getMessageInfo().setVoicePlayStatus(0);
                MediaPlayManager.getInstance().stopPlayVoice();
                activity.updateMessageItem(item);
                if (voiceCallController.isChatting()) {
                    voiceCallController.muteAllRemoteAudioStreams(false);
                    voiceCallController.muteLocalAudioStream(false);
                }
            }
        }
    }

    // 1: playing, 3: voice file has to be downloaded first, otherwise playback stopped
    private void onVoicePlayStatus(MessageItem item, Integer playStatus) {
        // A null status is ignored.
        if (playStatus != null) {
            switch (playStatus) {
                case MiaoConfig.PLAY_VOICE_PLAYING:
                    PlayManager.pause();
                    playItem = item;
                    item.getMessageInfo().setVoicePlayStatus(1);
                    item.getMessageInfo().setReadStatus(1);
                    activity.updateMessageItem(item);
                    break;
                case MiaoConfig.PLAY_VOICE_DOWNLOAD:
                    // The downloaded file is played directly through MediaPlayManager with a null
                    // callback, and the item is marked playing and read here.
                    MediaPlayHelper.downLoadVoice(activity.getContext(), item.getMessageInfo(), voicePath -> {
                        MediaPlayManager.getInstance().playVoice(activity.getContext(), voicePath, null);
                        playItem = item;
                        item.getMessageInfo().setVoicePlayStatus(1);
                        item.getMessageInfo().setReadStatus(1);
                        activity.updateMessageItem(item);
                    });
                    break;
                // Any other status counts as stopped: the item goes back to 0 and the voice call
                // is unmuted.
                default:
                    playItem = item;
                    item.getMessageInfo().setVoicePlayStatus(0);
                    if (voiceCallController.isChatting()) {
                        voiceCallController.muteAllRemoteAudioStreams(false);
                        voiceCallController.muteLocalAudioStream(false);
                    }
                    activity.updateMessageItem(item);

            }
        }
    }

    /**
     * Only a different message, judged by getI(), has its playing mark cleared and its row
     * refreshed.
     */
    private void updatePlayItem(@NonNull ChatMessageInfo chatMessageInfo) {
        if (playItem != null && playItem.getMessageInfo() != null && !Objects.equals(chatMessageInfo.getI(), playItem.getMessageInfo().getI())) {
            playItem.getMessageInfo().setVoicePlayStatus(0);
            activity.updateMessageItem(playItem, true);
        }
    }

    /**
     * Only runs for a positive group id. The first response callback stores and shows the group
     * and posts its status. The second deletes the local conversation when the group status is 0.
     * An error with status NO_CURRENT_GROUP_MEMBER leaves the voice chat, dissolves the group on
     * screen and posts EventGroupStatus(10000).
     */
    void getGroupInfoByServer() {
        if (groupId != null && groupId > 0) {
            Api.load(activity.getActivity(), Api.api(IMessageApi.class).getGroupInfo(groupId), null, response -> {
                if (BaseResponse.checkContent(response)) {
                    groupInfo = response.getContent();
                    activity.showGroupInfo(groupInfo);
                    EventBus.getDefault().post(new EventGroupStatus(groupInfo.getGroupStatus()));
                }
            }, response -> {
                if (BaseResponse.checkContent(response)) {
                    GroupInfo groupInfo = (GroupInfo) response.getContent();
                    if (Objects.equals(0, groupInfo.getGroupStatus())) {
                        deleteConversation(groupId);
                    }
                }
            }, (status, message) -> {
                if (status == NO_CURRENT_GROUP_MEMBER) {
                    activity.exitVoiceChatAndHideVoiceIcon();
                    activity.dissolveGroup();
                    EventBus.getDefault().post(new EventGroupStatus(10000));
                }
            });
        }
    }

    /**
     * For a non-empty batch, runs the stored recall and kick-out handling for this group and posts
     * their results as update events with codes 0 and 2; the kick-out event is posted only for a
     * non-empty list.
     */
    private void handleMessage(List<ChatMessageInfo> latestList) {
        if (latestList != null && !latestList.isEmpty()) {
            HappyMessageDBUtils.handleRecallMessage(groupId, list -> {
                EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 0));
            });
            HappyMessageDBUtils.handleKickOutMessage(groupId, list -> {
                if (list != null && list.size() > 0) {
                    EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 2));
                }
            });
        }
    }

    private long uploadLastTime() {
        return HappyMessageDBUtils.queryLatestMessageTime(groupId, null);
    }

    /**
     * Caches nicknames of the sender and the invited user of each message from the local member
     * table, skipping the current user, and stores "" when the nickname is empty. With no
     * logged-in user nothing is cached. It runs before handleMessageData in each load path so
     * names are available there.
     */
    private void handleGroupMessage(List<ChatMessageInfo> latestList) {
        if (latestList != null && !latestList.isEmpty()) {
            SimpleUserInfo selfUserInfo = UserInfoManager.getInstance().userInfo();
            for (int i = 0; i < latestList.size(); i++) {
                GroupChatUserInfo groupChatUserInfo;
                ChatMessageInfo chatMessageInfo = latestList.get(i);
                if (selfUserInfo != null && !Objects.equals(selfUserInfo.getUserId(), chatMessageInfo.getFromUserId())) {
                    groupChatUserInfo = GroupChatUserDBUtils.getUserInfoByUserId(chatMessageInfo.getFromUserId());
                    if (groupChatUserInfo != null && groupChatUserInfo.getFromUserId() != null) {
                        userNameCache.put(groupChatUserInfo.getFromUserId(), TextUtils.isEmpty(groupChatUserInfo.getFromUserNickName()) ? "" : groupChatUserInfo.getFromUserNickName());
                    }
                }
                if (selfUserInfo != null && !Objects.equals(selfUserInfo.getUserId(), chatMessageInfo.getInvitedUserId())) {
                    groupChatUserInfo = GroupChatUserDBUtils.getUserInfoByUserId(chatMessageInfo.getInvitedUserId());
                    if (groupChatUserInfo != null && groupChatUserInfo.getFromUserId() != null) {
                        userNameCache.put(groupChatUserInfo.getFromUserId(), TextUtils.isEmpty(groupChatUserInfo.getFromUserNickName()) ? "" : groupChatUserInfo.getFromUserNickName());
                    }
                }
            }
        }
    }


    /**
     * Offline, only a toast is shown. Otherwise a sync is started, and unless the group is timed
     * out the message is resent: with a WorkObj, taken from the item or regenerated from the
     * message, it goes through startSendMedia using the local path as objectUrl; without one,
     * through startSendMessage.
     */
    public void reSendMessage(MessageItem messageItem) {
        if (!NetWorkUtils.isNetworkConnected(activity.getContext())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        } else {
            activity.removeEmptyView();
        }
        syncServerGroupMessage();
        ChatMessageInfo info = messageItem.getMessageInfo();
        if (info != null) {
            if (isLockTimeOut()) {
                addTipsMessage(RWrapper.getString(R.string.chat_group_delete_group), ChatMessageInfo.MESSAGE_TYPE_TIPS);
            } else {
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

                // These run after the asynchronous send has started; a later failure callback sets
                // operate -2 again.
                info.setOperate(0);
                info.setSendTime(System.currentTimeMillis());
                activity.updateMessageItem(messageItem, true);
            }
        }
    }

    @NonNull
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
        List<MessageItem> items = showedItems();
        // The previous message is the last shown item, or the one before it when the last has type
        // NO_CURRENT_GROUP_MEMBER.
        if (!items.isEmpty()) {
            if (!Objects.equals(items.get(items.size() - 1).getMessageInfo().getType(), NO_CURRENT_GROUP_MEMBER)) {
                lastItem = items.get(items.size() - 1);
            } else if (Objects.equals(items.get(items.size() - 1).getMessageInfo().getType(), NO_CURRENT_GROUP_MEMBER) && items.size() > 1)
                lastItem = items.get(items.size() - 2);
        }
        Long userId = UserInfoManager.getInstance().userId();
        while (iterator.hasNext()) {
            ChatMessageInfo next = iterator.next();
            if (next.getOperate() == 0 || next.getOperate() == -2) {
                if (Objects.equals(next.getSource(), ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE) && !Objects.equals(userId, next.getInvitedUserId()) && !Objects.equals(userId, this.masterId)) {
                    // Removes the message from the caller's list as well as skipping it.
                    iterator.remove();
                    continue;
                } else {
                    if (next.getFromUserId() != null) {
                        String fromUserName = userNameCache.get(next.getFromUserId());
                        if (TextUtils.isEmpty(fromUserName)) {
                            fromUserName = next.getFromUserNickName();
                        }
                        next.setFromUserNickName(fromUserName);
                    }
                    if (next.getInvitedUserId() != null) {
                        String invitedUserName = userNameCache.get(next.getInvitedUserId());
                        if (TextUtils.isEmpty(invitedUserName)) {
                            invitedUserName = next.getInvitedUserNickName();
                        }
                        next.setInvitedUserNickName(invitedUserName);
                    }

                    MessageItem messageItem = new MessageItem(next);
                    if (findIndex(items, next) == -1) {
                        // With no previous item, or with a previous item of type 3, a time item is
                        // added regardless of the gap.
                        if (lastItem != null && lastItem.getItemType() != 3) {
                            long interval = next.getSendTime() - lastItem.getMessageInfo().getSendTime();
                            if (Math.abs(interval) > DEFAULT_TIME_INTERVAL) {
                                MessageItem timeItem = ChatMessageHelper.createTimeMessageItem(next);
                                result.add(timeItem);
                            }
                        } else {
                            MessageItem timeItem = ChatMessageHelper.createTimeMessageItem(next);
                            result.add(timeItem);
                        }
                        result.add(messageItem);
                        lastItem = messageItem;
                    } else {
                        // An already shown message sets isRepeat and refreshes its row, and it
                        // does not become the previous item for the gap check.
                        isRepeat = true;
                        activity.updateMessageItem(messageItem);
                    }
                }
            }
        }
        // The result is re-sorted by item time so that time items stay next to their messages.
        if (result.size() > 1) {
            Collections.sort(result, (o1, o2) -> TimeUtils.compareAsc(o1.getTime(), o2.getTime()));
        }
        return result;
    }

    /**
     * Creates local tips messages with whetherSend 1.
     */
    public void addTipsMessage(String tipContent, Integer messageType) {
        addTextLocalMessage(tipContent, messageType, 1);
    }

    /**
     * Starts an immediate sync, builds a local message, runs it through handleMessageData so it
     * can get a time item, then shows and saves it.
     */
    private void addTextLocalMessage(String content, Integer messageType, Integer whetherSend) {
        startSyncTask(true, false);
        ChatMessageInfo info = ChatMessageHelper.createGroupTipsMessage(groupId, null, messageType, content, whetherSend);
        List<MessageItem> items = handleMessageData(new ArrayList<>(Collections.singletonList(info)));
        activity.loadMessageFinish(items, true, false);
        HappyMessageDBUtils.saveChatMessageInfo(info);
    }

    /**
     * Matches by id first, then by a non-null clientId; the first matching row wins, and -1 means
     * not shown.
     */
    private int findIndex(List<MessageItem> items, ChatMessageInfo info) {
        for (int i = 0, size = items.size(); i < size; i++) {
            MessageItem item = items.get(i);
            if (Objects.equals(item.getMessageInfo().getId(), info.getId())) {
                return i;
            } else if (info.getClientId() != null && Objects.equals(info.getClientId(), item.getMessageInfo().getClientId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks the server to delete the conversation up to this message. On success the second
     * response callback marks the message deleted locally and rebuilds the conversation preview
     * from the new latest message, using fixed labels for images from text sources, voice and
     * emoticons. The first callback and the error callback do nothing.
     */
    public void deleteLastMessage(ChatMessageInfo chatMessageInfo) {
        final GroupConversationDelete.Request request = new GroupConversationDelete.Request();
        request.groupId = groupId;
        request.lastMessageId = chatMessageInfo.getMsgId();
        Api.load(activity.getActivity(), Api.api(IMessageApi.class, request).groupConversationDelete(request), null,
                response -> {
                }, (GroupConversationDelete.Response response) -> {
                    if (BaseResponse.checkStatus(response)) {
                        HappyMessageDBUtils.deleteChatMessageInfoUpdateOperate(chatMessageInfo);
                        ChatMessageInfo lastMessage = HappyMessageDBUtils.queryLatestMessage(groupId, null);
                        ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                        if (conversationInfo != null && lastMessage != null) {
                            if (Objects.equals(lastMessage.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG) && Objects.equals(lastMessage.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_TEXT)) {
                                conversationInfo.setContent(RWrapper.getString(R.string.chat_image));
                            } else if (Objects.equals(lastMessage.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
                                conversationInfo.setContent(RWrapper.getString(R.string.chat_voice));
                            } else if (Objects.equals(lastMessage.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS)) {
                                conversationInfo.setContent(RWrapper.getString(R.string.chat_emoticons));
                            } else {
                                conversationInfo.setContent(lastMessage.getContent());
                            }
                            conversationInfo.setFromUserId(lastMessage.getFromUserId());
                            conversationInfo.setFromUserNickName(lastMessage.getFromUserNickName());
                            conversationInfo.setMessageType(lastMessage.getMessageType());
                            conversationInfo.setSource(lastMessage.getSource());
                            conversationInfo.setInvitedUserId(lastMessage.getInvitedUserId());
                            conversationInfo.setInvitedUserNickName(lastMessage.getInvitedUserNickName());
                            conversationInfo.setInvitedUserPhoto(lastMessage.getInvitedUserPhoto());
                            ConversationDBUtils.updateConversation(conversationInfo);
                            EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));
                        }
                    }
                }, (status, message) -> {

                });
    }

    /**
     * Both response callbacks set the recall time, taken from the server's create time or from the
     * current time. The first refreshes the row and the second updates the stored message; errors
     * show the server message.
     */
    public void recallMessage(ChatMessageInfo chatMessageInfo) {
        final RecallMessage.Request request = new RecallMessage.Request();
        request.groupId = groupId;
        request.recallMsgId = chatMessageInfo.getMsgId();
        Api.load(activity.getActivity(), Api.api(IMessageApi.class, request).groupRecallMessage(request), null,
                (RecallMessage.Response response) -> {
                    if (BaseResponse.checkStatus(response)) {
                        RecallMessageInfo recallMessageInfo = response.getContent();
                        if (recallMessageInfo != null && recallMessageInfo.getCreateTime() != null) {
                            chatMessageInfo.setRecallTime(recallMessageInfo.getCreateTime());
                        } else {
                            chatMessageInfo.setRecallTime(System.currentTimeMillis());
                        }
                        activity.updateMessageItem(new MessageItem(chatMessageInfo));
                    }
                }, (RecallMessage.Response response) -> {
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


    /**
     * Needs a message with an id. The second response callback stores a local collection record
     * holding the server's id, which cancelCollectionImage and checkCollection look up later by
     * object id.
     */
    public void collectionImage(ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo != null && chatMessageInfo.getId() != null) {
            PicCollect.Request request = new PicCollect.Request();
            request.type = PicCollect.COLLECT_TYPE_IMAGE;
            request.width = chatMessageInfo.getWidth();
            request.high = chatMessageInfo.getHigh();
            request.objectId = chatMessageInfo.getObjectId();
            Api.load(activity.getActivity(), Api.api(IUserApi.class, request).picCollect(request),
                    (PicCollect.Response response) -> {
                        if (BaseResponse.checkContent(response)) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_suc));
                        }
                    }, (PicCollect.Response response) -> {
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
     * Without a local collection record that has an id, nothing is sent. On success the local
     * record is deleted in the second response callback.
     */
    public void cancelCollectionImage(String objectId) {
        if (!TextUtils.isEmpty(objectId)) {
            final CancelCollect.Request request = new CancelCollect.Request();
            final CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(objectId);
            if (collectionPicInfo != null && collectionPicInfo.getId() != null) {
                request.ids = new ArrayList<>(Collections.singletonList(collectionPicInfo.getId()));
                Api.load(activity.getActivity(), Api.api(IUserApi.class, request).picCollectDelete(request), response -> {
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_suc));
                    }
                }, (CancelCollect.Response response) -> {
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

    void delayGetGroupInfoByServer() {
        // Runs on weakHandler, so onStop does not cancel it.
        weakHandler.postDelayed(() -> getGroupInfoByServer(), 10000L);
    }

    void delayGetVoteInfo() {
        weakHandler.postDelayed(() -> getVoteInfo(false), 10000L);
    }

    /**
     * Stores the vote info. The dialog is shown or refreshed only when asked to or when it is
     * already open; showGroupTimeDialog does nothing if the dialog is open, so only the vote data
     * is refreshed then.
     */
    public void getVoteInfo(boolean isShow) {
        final GroupVoteInfoRet.Request request = new GroupVoteInfoRet.Request();
        request.groupId = groupId;
        Api.load(activity.getActivity(), Api.api(IMessageApi.class).getVoteInfo(request.toMap()), null,
                (GroupVoteInfoRet.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        groupVoteInfo = (GroupVoteInfo) response.getContent();
                        if (isShow || !TextUtils.isEmpty(timeDialogUuid)) {
                            showGroupTimeDialog();
                            showGroupTimeDialogDate(groupVoteInfo);
                        }
                    }
                }, (GroupVoteInfoRet.Response response) -> {

                }, (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }

    /**
     * After a successful vote, both the group info and the vote info are fetched again, and the
     * vote info is fetched with the dialog forced open.
     */
    public void setVote(Long itemId, Long voteId) {
        final GroupVote.Request request = new GroupVote.Request();
        request.groupId = groupId;
        request.itemId = itemId;
        request.voteId = voteId;
        Api.load(activity.getActivity(), Api.api(IMessageApi.class, request).setVote(request), null,
                (GroupVote.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        groupVoteInfo = (GroupVoteInfo) response.getContent();
                        getGroupInfoByServer();
                        getVoteInfo(true);
                    }
                }, (GroupVote.Response response) -> {

                }, (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }

    /**
     * Needs loaded group info. Example: a group created 40 minutes ago is 2,400 s old, which is at
     * least 1,800, so with endTime 600 (greater than 300) and no stored flag the dialog is due.
     */
    public boolean isShowGroupTimeDialog(long endTime) {
        GroupInfo groupInfo = getGroupInfo();
        return groupInfo != null && groupInfo.getCreateTime() != null &&
                ((System.currentTimeMillis() - groupInfo.getCreateTime()) / 1000) >= VOTE_START_TIME && !isShowGroupVoteBySP() && endTime > VOTE_END_TIME;
    }

    /**
     * Opens a non-cancelable dialog only when none is open. Dismissing it clears both the view and
     * the uuid, so later calls to showDialogGroupTime and showGroupTimeDialogDate do nothing. A
     * vote needs vote info to be loaded.
     */
    public void showGroupTimeDialog() {
        if (TextUtils.isEmpty(timeDialogUuid)) {
            groupTimeEndView = new GroupTimeEndView(activity.getContext());
            timeDialogUuid = DialogWrapper.Builder.with(activity.getActivity())
                    .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM)
                    .customView(groupTimeEndView)
                    .isCancelable(false)
                    .onDismissAction((aBoolean) -> {
                        groupTimeEndView = null;
                        timeDialogUuid = null;
                    })
                    .show();
            groupTimeEndView.setTime(ChatUtils.restGroupTimeText(groupEndTime));
            groupTimeEndView.setCancelAction((aBoolean -> {
                dismissGroupTimeDialog();
            }));
            groupTimeEndView.setVoteAction(((view, voteItemList) -> {
                if (getGroupVoteInfo() != null) {
                    setVote(voteItemList.getItemId(), getGroupVoteInfo().getVoteId());
                }
            }));
        }
    }

    public void showDialogGroupTime(String endTime) {
        if (groupTimeEndView != null) {
            groupTimeEndView.setTime(endTime);
        }
    }

    public void showGroupTimeDialogDate(GroupVoteInfo groupVoteInfo) {
        if (groupTimeEndView != null) {
            groupTimeEndView.showDate(groupVoteInfo);
        }
    }

    /**
     * The uuid itself is cleared by the dialog's dismiss action, not here.
     */
    public void dismissGroupTimeDialog() {
        if (!TextUtils.isEmpty(timeDialogUuid)) {
            DialogWrapper.getInstance().dismiss(timeDialogUuid);
        }
    }

    public void setGroupEndTime(long groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public GroupVoteInfo getGroupVoteInfo() {
        return groupVoteInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Returns null unless the message is a custom emoticon.
     */
    public CustomEmoticonsInfo chatMessageInfoToCustomEmoticonsInfo(ChatMessageInfo chatMessageInfo) {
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

    /**
     * Marks the stored message deleted off the calling path; the success callback does nothing.
     */
    public void deleteMessage(ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo != null) {
            AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
                @Override
                public Boolean execute() {
                    HappyMessageDBUtils.deleteChatMessageInfoUpdateOperate(chatMessageInfo);
                    return true;
                }

                @Override
                public void executeSuccess(Boolean infos) {

                }
            });
        }
    }

    /**
     * Marks the stored conversation for the given session deleted through AsyncDBUtils; the result
     * is ignored.
     */
    public void deleteConversation(@NonNull Long groupId) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversationBySessionIdUpdateOperate(groupId);
                return true;
            }

            @Override
            public void executeSuccess(Boolean infos) {

            }
        });
    }

    /**
     * For example, a message sent 90 s ago is 90,000 ms old, within 120,000, so it can be recalled
     * if its operate is 0; at 130 s it cannot.
     */
    public boolean checkRecall(ChatMessageInfo chatMessageInfo) {
        return chatMessageInfo != null && chatMessageInfo.getSendTime() != null && System.currentTimeMillis() - chatMessageInfo.getSendTime() <= RECALL_MESSAGE_TIME && Objects.equals(chatMessageInfo.getOperate(), 0);
    }

    /**
     * Only image messages with a send time are checked, by whether a local collection record
     * exists for their object id.
     */
    public boolean checkCollection(ChatMessageInfo chatMessageInfo) {
        boolean collected = false;
        if (chatMessageInfo != null && chatMessageInfo.getSendTime() != null && Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, chatMessageInfo.getMessageType())) {
            CollectionPicInfo collectionPicInfo =
                    CollectionPicDBUtils.getCollectionPicInfoByObjectId(chatMessageInfo.getObjectId());
            if (collectionPicInfo != null) {
                collected = true;
            }
        }
        return collected;
    }

    @NonNull
    public List<MessageItem> showedItems() {
        List<MessageItem> list = activity.showedData();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A non-empty remark wins over the nickname. The name is cached for later batches, and the
     * shown messages from or inviting this user are updated before the whole list is redrawn.
     */
    public void updateFriendUserInfo(FriendUserInfo friendUserInfo) {
        if (friendUserInfo != null) {
            String name = friendUserInfo.getNickName();
            if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
                name = friendUserInfo.getRemark();
            }
            List<MessageItem> list = showedItems();
            userNameCache.put(friendUserInfo.getUserId(), TextUtils.isEmpty(name) ? "" : name);
            for (int i = 0; i < list.size(); i++) {
                ChatMessageInfo chatMessageInfo = list.get(i).getMessageInfo();
                if (Objects.equals(chatMessageInfo.getFromUserId(), friendUserInfo.getUserId())) {
                    chatMessageInfo.setFromUserNickName(name);
                    chatMessageInfo.setFromUserPhoto(friendUserInfo.getPhoto());
                    chatMessageInfo.setStarFlag(friendUserInfo.getStarFlag());
                }
                if (Objects.equals(chatMessageInfo.getInvitedUserId(), friendUserInfo.getUserId()))
                    chatMessageInfo.setInvitedUserNickName(name);
            }
            activity.notifyDataSetChanged();
        }
    }

    /**
     * Updates the card title on every shown message with this card id and stores each one, then
     * redraws the list.
     */
    public void updateClockIn(ClockInInfo clockInInfo) {
        if (clockInInfo != null && clockInInfo.getId() != null) {
            List<MessageItem> list = showedItems();
            for (int i = 0; i < list.size(); i++) {
                ChatMessageInfo chatMessageInfo = list.get(i).getMessageInfo();
                if (Objects.equals(chatMessageInfo.getCardId(), clockInInfo.getId())) {
                    chatMessageInfo.setCardTitle(clockInInfo.getTitle());
                    HappyMessageDBUtils.updateMessageInfo(chatMessageInfo);
                }
            }
            activity.notifyDataSetChanged();
        }
    }

    /**
     * For each changed member, updates the photo on shown messages and stores it for all of that
     * user's messages in the background; the list is redrawn only if a shown message changed.
     */
    public void updateGroupMember(List<ChatMessageInfo> list) {
        if (list != null && !list.isEmpty()) {
            List<MessageItem> messageItemList = showedItems();
            int size = messageItemList.size();
            boolean isNotify = false;
            for (int i = 0; i < list.size(); i++) {
                ChatMessageInfo chatMessageInfo = list.get(i);
                for (int j = 0; j < size; j++) {
                    ChatMessageInfo messageInfo = messageItemList.get(j).getMessageInfo();
                    if (Objects.equals(messageInfo.getFromUserId(), chatMessageInfo.getFromUserId())) {
                        messageInfo.setFromUserPhoto(chatMessageInfo.getFromUserPhoto());
                        isNotify = true;
                    }
                }
                asyncUpdateMessageListFromUserPhoto(chatMessageInfo.getFromUserId(), chatMessageInfo.getFromUserPhoto());
            }
            if (isNotify) {
                activity.notifyDataSetChanged();
            }
        }
    }

    /**
     * The key joins the group id and the user id, so the flag is kept per user and group; for
     * example, group 12 and user 34 give KeyIsShowGroupVote1234.
     */
    public boolean isShowGroupVoteBySP() {
        return PreWrapper.getBoolean(GlobalConfig.SP_NAME, KEY_IS_SHOW_GROUP_VOTE + groupId + UserInfoManager.getInstance().userId(), false);
    }

    public void setShowGroupVoteBySP(boolean isShow) {
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_IS_SHOW_GROUP_VOTE + groupId + UserInfoManager.getInstance().userId(), isShow);
    }

    /**
     * Rewrites the sender photo for all stored messages of the user off the calling path; a null
     * id does nothing.
     */
    private void asyncUpdateMessageListFromUserPhoto(Long userID, String fromUserPhoto) {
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
        return playItem != null ? playItem.getMessageInfo() : null;
    }

    public void setPlayItem(MessageItem playItem) {
        this.playItem = playItem;
    }

    public void setLockTimeOut(boolean lockTimeOut) {
        isLockTimeOut = lockTimeOut;
    }

    /**
     * time is in seconds. Any running timer is cancelled first, and time 0 or less leaves no
     * timer. Ticks report whole seconds by truncation, so 89,500 ms left shows 89; onFinish
     * reports 0.
     */
    public void startTimer(long time) {
        stopTimer();
        if (time > 0) {
            timer = new CountDownTimer(time * 1000L, 1000L) {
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

    public boolean isMaster() {
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // False when either the user or the group info is missing.
        return userInfo != null && groupInfo != null ? Objects.equals(userInfo.getUserId(), groupInfo.getMasterId()) : false;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Resets only the playing mark and refreshes the row; the player itself is not stopped here.
     */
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
        // Polling restarts only if onStop ran before; the first start comes from initMessage or
        // the history load.
        if (isSyncStopped) {
            startSyncTask(true, false);
        }
    }

    /**
     * A sync already running will see the flag and not reschedule itself.
     */
    public void onStop() {
        isSyncStopped = true;
        handler.removeCallbacks(syncTask);
    }

    public void onDestroy() {
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    public void queryAndPreview(@NonNull MessageItem item) {
        // Passes the whole shown list so the preview can page through every image starting at this
        // one.
        ChatUtils.previewAllImg(activity.getActivity(), activity.showedData(), item);
    }

    public void startClockInListActivity(@NonNull MessageItem item) {
        ChatMessageInfo chatMessageInfo = item.getMessageInfo();
        if (chatMessageInfo != null) {
            if (!isInGroupChat) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_out_clock_in_message));
            } else {
                long nowTime = System.currentTimeMillis();
                // Taps within 400 ms of the last accepted tap are ignored.
                if (nowTime - mLastClickTime > 400) {
                    checkWorksCard(chatMessageInfo);
                    mLastClickTime = nowTime;
                }
            }
        }
    }

    /**
     * Asks the server for the card id that belongs to the works; the message's own card id is used
     * when no content comes back. The list screen then opens with the group and master ids.
     */
    private void checkWorksCard(@NonNull ChatMessageInfo chatMessageInfo) {
        if (groupInfo != null && Objects.equals(0, groupInfo.getGroupStatus())) {
        }
        Api.load(activity.getActivity(), Api.api(IMessageApi.class).checkWorksCard(groupId, chatMessageInfo.getCardWorksId()),
                response -> {
                    Long cardId = chatMessageInfo.getCardId();
                    if (BaseResponse.checkContent(response) && response.getContent() != null) {
                        cardId = response.getContent();
                    }
                    ClockInTagListActivity.jump(activity.getActivity(), groupId, masterId, cardId, chatMessageInfo.getCardTitle(), chatMessageInfo.getDays());
                }, (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * Loads every stored message of the group with no limit, fills the name cache before
     * handleMessageData so names resolve, and shows the result if it is not empty.
     */
    public void loadLocalMessage() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ChatMessageInfo>>() {
            @Override
            public List<ChatMessageInfo> execute() {
                return HappyMessageDBUtils.loadGroupMessageInfos(groupId, null, Integer.MAX_VALUE);
            }

            @Override
            public void executeSuccess(List<ChatMessageInfo> messageInfos) {
                if (messageInfos != null) {
                    handleGroupMessage(messageInfos);
                    List<MessageItem> result = handleMessageData(messageInfos);
                    if (!result.isEmpty()) {
                        activity.loadMessageFinish(result, true, false);
                    }
                }
            }
        });
    }

    /**
     * True until the first server history request; that request starts polling when it ends.
     */
    private boolean isFirst = true;
    /**
     * Page size for history loads from both the database and the server.
     */
    private static final int LOAD_MESSAGE_COUNT = 30;

    /**
     * Uses the oldest shown item's time as the cursor, or 0 when nothing is shown. When the local
     * flag is set, up to 30 older messages come from the database; the server is also asked when
     * the flag is off or fewer than 30 came back. For example, 12 local results are shown and the
     * server is queried from the same cursor.
     */
    public void loadHistoryMessage() {
        long oldestTime = 0;
        List<MessageItem> items = showedItems();
        if (items.size() > 0) {
            oldestTime = items.get(0).getTime();
        }

        List<MessageItem> result = null;
        if (isLoadLocalHistoryData) {
            List<ChatMessageInfo> messageInfos = HappyMessageDBUtils.loadGroupHistory(groupId, null, true, oldestTime, LOAD_MESSAGE_COUNT);
            if (messageInfos != null && !messageInfos.isEmpty()) {
                result = handleMessageData(messageInfos);
                if (!result.isEmpty()) {
                    activity.loadMoreMessageFinish(result);
                }
            }
        }
        if (!isLoadLocalHistoryData || (result == null || result.size() < LOAD_MESSAGE_COUNT)) {
            loadHistoryMessageByServer(isFirst, oldestTime);
            isLoadLocalHistoryData = false;
            isFirst = false;
        }
    }

    /**
     * Offline, it stops the refresh indicator and returns. The second response callback downloads
     * voices, saves the batch and runs the recall, kick-out, name and user-status handling; the
     * first then reads up to 30 messages older than the cursor (the current time when the cursor
     * is 0) from the database and shows them. On the first request, success or failure starts
     * polling, and failure also shows the title progress.
     */
    public void loadHistoryMessageByServer(boolean isFirst, long timeStamp) {
        if (!NetWorkUtils.isNetworkConnected(activity.getContext())) {
            LogWrapper.i(TAG, "loadHistoryMessageByServer network error!!!");
            activity.stopRefresh();
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        }
        LogWrapper.e("==22=>groupId", groupId + "");
        final MessageUser.Request request = new MessageUser.Request();
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
            request.limitTime = timeStamp;
            if (workId != null && workId > 0) {
                request.workId = workId;
            }
            request.queryType = -1;
            Api.load(activity.getActivity(), Api.api(IMessageApi.class).getGroupMessageListBurn(request.toMap()),
                    (activity, isShow) -> {

                    }, (MessageUser.Response response) -> {
                        if (BaseResponse.checkContent(response) && response.getContent().size() > 0) {
                            List<ChatMessageInfo> messageInfos = HappyMessageDBUtils.loadGroupHistory(groupId, null, true,
                                    request.limitTime == 0 ? System.currentTimeMillis() : request.limitTime, LOAD_MESSAGE_COUNT);
                            if (messageInfos != null && !messageInfos.isEmpty()) {
                                // The oldest returned time decides whether later history pages can
                                // come from the database.
                                isLoadLocalData(messageInfos.get(0).getSendTime());
                                List<MessageItem> result = handleMessageData(messageInfos);
                                if (!result.isEmpty()) {
                                    activity.loadMoreMessageFinish(result);
                                }
                            }
                        }

                        if (isFirst) {
                            startSyncTask(true, false);
                        }
                        activity.stopRefresh();
                    }, (MessageUser.Response response) -> {
                        if (BaseResponse.checkContent(response, false)) {
                            LogWrapper.e("==size=>", response.getContent().size() + "====");
                            MediaPlayHelper.downLoadVoice(activity.getContext(), response.getContent());
                            HappyMessageDBUtils.saveGroupChatMessageInfos(response.getContent(), (update, list) -> {
                                if (update) {
                                    EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 1));
                                }
                            });
                            handleMessage(response.getContent());
                            handleGroupMessage(response.getContent());
                            GroupChatDBUtils.saveMoreUserStatus(response.getContent());
                        }
                    }, (status, message) -> {
                        LogWrapper.e(TAG, "loadHistoryMessageByServer fail>>" + message);
                        if (isFirst) {
                            startSyncTask(true, true);
                        }
                        activity.stopRefresh();
                    });
        }
    }

    /**
     * Offline, it reschedules itself after SYNC_MESSAGE_INTERVAL. The loading callback keeps
     * isSyncing and the title spinner in step with the request. Success and failure both
     * reschedule unless onStop ran, and if the fragment has no data list yet, history loading
     * starts.
     */
    public void syncServerGroupMessage() {
        if (!NetWorkUtils.isNetworkConnected(activity.getContext())) {
            LogWrapper.i(TAG, "syncServerGroupMessage network error!!!");
            startSyncTask(false, false);
            return;
        }
        final MessageUser.Request request = new MessageUser.Request();
        LogWrapper.e(TAG, "groupId==" + groupId);
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
            if (workId != null && workId > 0) {
                request.workId = workId;
            }
            request.queryType = 1;
            Api.load(activity.getActivity(), Api.api(IMessageApi.class).getGroupMessageListBurn(request.toMap()),
                    (activity, isShow) -> {
                        if (!isShow) {
                            GroupChatFragmentController.this.activity.setTitleProgress(false);
                        }
                        isSyncing = isShow;
                    }, (MessageUser.Response response) -> {
                        if (BaseResponse.checkContent(response) && response.getContent().size() > 0) {
                            // Reads back from the database from 10 ms before the first returned
                            // message; for example, a first send time of 1,000 reads from 990, so
                            // that message is included.
                            List<ChatMessageInfo> latestList = HappyMessageDBUtils.loadGroupLatestMessage(groupId, null, response.getContent().get(0).getSendTime() - 10);
                            if (latestList != null && !latestList.isEmpty()) {
                                // Only when the stored offset reads 0 is it set, to the earliest
                                // message of this batch.
                                if (PreWrapper.getLong(SP_KEY_SAVE_GROUP_HISTORY_OFFSET, SP_KEY_SAVE_GROUP_HISTORY_OFFSET) == 0) {
                                    PreWrapper.putLong(SP_KEY_SAVE_GROUP_HISTORY_OFFSET, SP_KEY_SAVE_GROUP_HISTORY_OFFSET, latestList.get(0).getSendTime());
                                }
                                isLoadLocalData(latestList.get(latestList.size() - 1).getSendTime());
                                List<MessageItem> result = handleMessageData(latestList);
                                if (!result.isEmpty()) {
                                    // Only the first server load marks recalled messages in the
                                    // result and may pass true as the last loadMessageFinish flag.
                                    if (isFirstLoadServerData) {
                                        recallMessage(response.getContent(), result);
                                    }
                                    activity.loadMessageFinish(result, false, isFirstLoadServerData && !isRepeat);
                                    activity.checkSort();
                                }
                            }
                        }
                        if (activity.showedData() == null) {
                            loadHistoryMessage();
                        }
                        isFirstLoadServerData = false;
                        isSyncing = false;
                        if (!isSyncStopped) {
                            startSyncTask(false, false);
                        }
                    }, (MessageUser.Response response) -> {
                        if (BaseResponse.checkContent(response, false)) {
                            MediaPlayHelper.downLoadVoice(activity.getContext(), response.getContent());
                            HappyMessageDBUtils.saveGroupChatMessageInfos(response.getContent(), (update, list) -> {
                                if (update) {
                                    EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 1));
                                }
                            });
                            handleMessage(response.getContent());
                            handleGroupMessage(response.getContent());
                            uploadLastTime();
                            GroupChatDBUtils.saveMoreUserStatus(response.getContent());
                        }
                    }, (status, message) -> {
                        LogWrapper.e(TAG, "syncServerMessage fail>>" + message);
                        isSyncing = false;
                        if (!isSyncStopped) {
                            startSyncTask(false, false);
                        }
                    });
        }
    }

    /**
     * For each server message from a recall source, any local item whose msgId equals its
     * recallMsgId gets the local recall status. This is a nested scan of server by local lists.
     */
    private void recallMessage(List<ChatMessageInfo> serverData, List<MessageItem> localData) {
        for (int i = 0; i < serverData.size(); i++) {
            if (serverData.get(i) != null && Objects.equals(serverData.get(i).getSource(), ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE)) {
                for (int j = 0; j < localData.size(); j++) {
                    if (localData.get(j).getMessageInfo() != null && Objects.equals(serverData.get(i).getRecallMsgId(), localData.get(j).getMessageInfo().getMsgId())) {
                        localData.get(j).getMessageInfo().setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Handles one pushed message: it sets status 1, runs it through the same save and handling
     * steps as a sync batch, then reloads from 10 ms before its send time. The reloaded items are
     * shown only when someone else sent the message, and checkSort runs either way.
     */
    public void syncMqttGroupMessage(ChatMessageInfo chatMessageInfo) {
        List<ChatMessageInfo> chatMessageInfos = new ArrayList<>();
        chatMessageInfo.setStatus(1);
        chatMessageInfos.add(chatMessageInfo);
        MediaPlayHelper.downLoadVoice(activity.getContext(), chatMessageInfos);
        HappyMessageDBUtils.saveGroupChatMessageInfos(chatMessageInfos, (update, list) -> {
            if (update) {
                EventBus.getDefault().post(new EventGroupChatMessageUpdate(list, 1));
            }
        });
        handleMessage(chatMessageInfos);
        handleGroupMessage(chatMessageInfos);
        uploadLastTime();
        GroupChatDBUtils.saveMoreUserStatus(chatMessageInfos);
        List<ChatMessageInfo> latestList = HappyMessageDBUtils.loadGroupLatestMessage(groupId, null, chatMessageInfos.get(0).getSendTime() - 10);
        if (latestList != null && !latestList.isEmpty()) {
            isLoadLocalData(latestList.get(latestList.size() - 1).getSendTime());
            List<MessageItem> result = handleMessageData(latestList);
            if (!result.isEmpty() && !Objects.equals(chatMessageInfo.getFromUserId(), UserInfoManager.getInstance().userId())) {
                activity.loadMessageFinish(result, false, false);
            }
            activity.checkSort();
        }
    }

    /**
     * Compares the time with the stored offset. When the time is at or before the offset, it sets
     * the local-history flag and moves the offset to the send time of the second-last shown item,
     * or of the single shown item unless its type is NO_CURRENT_GROUP_MEMBER. Example: offset
     * 5,000 and time 4,000 with shown items sent at 10, 20 and 30 give true and an offset of 20.
     */
    public boolean isLoadLocalData(Long oldMsgTime) {
        long localNewMsgTime = PreWrapper.getLong(SP_KEY_SAVE_GROUP_HISTORY_OFFSET, SP_KEY_SAVE_GROUP_HISTORY_OFFSET);
        if (oldMsgTime <= localNewMsgTime) {
            isLoadLocalHistoryData = true;
            if (!showedItems().isEmpty()) {
                if (showedItems().size() > 1) {
                    PreWrapper.putLong(SP_KEY_SAVE_GROUP_HISTORY_OFFSET, SP_KEY_SAVE_GROUP_HISTORY_OFFSET, showedItems().get(showedItems().size() - 2).getMessageInfo().getSendTime());
                } else {
                    if (!Objects.equals(showedItems().get(showedItems().size() - 1).getMessageInfo().getType(), NO_CURRENT_GROUP_MEMBER))
                        PreWrapper.putLong(SP_KEY_SAVE_GROUP_HISTORY_OFFSET, SP_KEY_SAVE_GROUP_HISTORY_OFFSET, showedItems().get(showedItems().size() - 1).getMessageInfo().getSendTime());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * chatVoicePresenter must exist, so createVoiceFragment has to run first.
     */
    public void cancelRecord() {
        chatVoicePresenter.cancelRecord();
        activity.voiceCoverViewVisibility(View.GONE);
    }


    /**
     * Handles only results of types 1, 2 and 3 that carry media and the chooseUUID this controller
     * created. A QR-code hit shows a hint; otherwise the media are sent through sendImage and its
     * queue.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        if ((type == 1 || type == 2 || type == 3) && localMedias != null && !localMedias.isEmpty()
                && TextUtils.equals(chooseUUID, this.chooseUUID)) {

            if (TextUtils.equals(chooseUUID, this.chooseUUID)) {
                QrCodeUtil.detectionQrCode(localMedias, activity.getContext(), hasQrCode -> {
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                    } else {
                        activity.removeEmptyView();
                        sendImage(MeidaUtils.transferLocalMedia2WorkObj(localMedias));
                    }
                });
            }
        }
    };

    /**
     * Built with the looper of the thread that creates the controller. Each message carries the
     * MessageItem from againSendImg and is passed to reSendMessage after the delay set there.
     */
    private Handler handlerReSendMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            reSendMessage((MessageItem) msg.obj);
        }
    };
}
