/*
 * Runs a notification thread screen: it pages notifications from the server, loads cached ones
 * from the local database, and sends the user's text and image replies. Each outgoing message is
 * first built with a local id, then shown, saved and sent. On success the server id replaces the
 * local one and operate becomes 0. On failure operate becomes -2, so the item can be resent and
 * survives a first-page refresh. Images wait in a queue, and each finished upload, whether it
 * succeeded or failed, polls the next one after 500 ms. cleanImage relies on photosPresenter,
 * which only createPhotosFragment sets.
 */
package com.galvafen.miao.homepage.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatSendPresenter;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.publish.PublishAlbumPresenter;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.NotificationFeedback;
import com.galvafen.mini.api.business.message.NotificationList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.NotificationContent;
import com.galvafen.mini.info.message.NotificationInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.NotificationDBUtils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

public class NotificationController {
    private static final String TAG = NotificationController.class.getName();
    /**
     * 申诉
     */
    public static final int REQUEST_CODE_COMPLAIN = 23;
    /**
     * Screen that owns the shown list; every UI update and most data reads go through it.
     */
    private NotificationListActivity activity;
    private PublishAlbumPresenter photosPresenter;
    private IChatSendContact.Presenter chatSendPresenter;
    /**
     * Images waiting to upload: sendImage fills it and nextImage takes one more after each upload
     * finishes.
     */
    private Queue<WorkObj> imageQueue = new LinkedList<>();
    /**
     * Posts the delayed start of the next queued image.
     */
    private WeakHandler weakHandler;
    private IChatSendContact.IChatSendView sendView;

    public NotificationController(NotificationListActivity activity, IChatSendContact.IChatSendView sendView) {
        this.activity = activity;
        this.sendView = sendView;
        weakHandler = new WeakHandler();
        // Holds the text and media the user is composing; sendMessage and checkMessage read from
        // it.
        chatSendPresenter = new ChatSendPresenter(sendView);
    }

    /**
     * 相册
     */
    public AlbumGridFragment createPhotosFragment(OnNextAction<List<LocalMedia>> onNextAction) {
        PhotoOperateParam param = new PhotoOperateParam();
        param.maxNum = 1;
        param.rightText = RWrapper.getString(R.string.tribe_publish);
        param.mimeType = 1;
        param.cancelFirstWhenMax = false;
        param.needCrop = false;
        param.needCompressImage = true;
        // 发帖压缩图片2M
        param.ignoreCompressImageSize = 2 * 1024;
        param.videoMaxLength = 60 * 1024;
        AlbumGridFragment albumGridFragment = new AlbumGridFragment();
        photosPresenter = new PublishAlbumPresenter(albumGridFragment, param);
        albumGridFragment.setPresenter(photosPresenter);
        // Each selection change goes to chatSendPresenter before the caller's action, so a later
        // sendMessage sees the picked media.
        photosPresenter.setOnSelectedMediaChangeAction(localMedia -> {
            chatSendPresenter.addMedias(localMedia);
            ActionUtils.next(onNextAction, localMedia);
        });
        return albumGridFragment;
    }

    /**
     * isMore asks for the next page, while showRefreshProgress decides whether the loader may show
     * the refresh spinner. A page shorter than PAGE_SIZE is reported as the last one.
     */
    public void loadServerData(boolean isMore, boolean showRefreshProgress) {
        NotificationList.Request request = new NotificationList.Request();
        // Paging uses the id of the last shown server item as the cursor; local items with a
        // negative id are skipped, and no server item falls back to a first-page request.
        if (isMore) {
            List<NotificationInfo> list = activity.getShowData();
            if (list != null && !list.isEmpty()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    NotificationInfo last = list.get(i);
                    if (last != null && last.getId() > 0) {
                        request.lastId = last.getId();
                        break;
                    }
                }
            }
        }
        request.rows = ViewConstants.PAGE_SIZE;
        Api.load(activity, Api.api(IMessageApi.class).notificationList(request.toMap())
                , (act, isShow) -> {
                    // The spinner shows only when the loader wants it and the caller asked for
                    // progress.
                    if (act instanceof NotificationListActivity) {
                        ((NotificationListActivity) act).setRefreshing(isShow && showRefreshProgress);
                    }
                }, response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<NotificationInfo> blackListInfoList = response.getContent();
                        if (blackListInfoList == null) {
                            blackListInfoList = new ArrayList<>();
                        }
                        // On a first-page load, shown items that failed to send (operate -2) are
                        // merged in, so a refresh does not drop them.
                        if (!isMore) {
                            List<NotificationInfo> list = waitSendContentList();
                            if (!list.isEmpty()) {
                                blackListInfoList.addAll(0, list);
                                Collections.sort(list, (o1, o2) -> TimeUtils.compareDesc(o1.getTimestamp(), o2.getTimestamp()));
                            }
                        }

                        // Server and merged local items are sorted together, newest timestamp
                        // first. Merged items count toward the size check: with a page size of 20,
                        // 18 server rows plus 2 failed local items make 20, so the page is not
                        // treated as the last.
                        Collections.sort(blackListInfoList, (o1, o2) -> TimeUtils.compareDesc(o1.getTimestamp(), o2.getTimestamp()));
                        activity.loadSuccess(isMore, blackListInfoList, blackListInfoList.size() < ViewConstants.PAGE_SIZE);
                    }
                }, (NotificationList.Response response) -> {
                    // Separate callback that stores the raw server page; isMore tells
                    // saveNoticeList whether it adds to earlier data.
                    if (BaseResponse.checkContent(response, false)) {
                        NotificationDBUtils.saveNoticeList(response.getContent(), isMore);
                    }
                }, (status, message) -> {
                    activity.setRefreshing(false);
                    activity.loadFail(message);
                });
    }

    /**
     * Collects shown items with operate -2, meaning sends that failed. Null entries are skipped,
     * and an empty or null list gives an empty result.
     */
    private List<NotificationInfo> waitSendContentList() {
        List<NotificationInfo> list = new ArrayList<>();
        List<NotificationInfo> allItems = activity.getShowData();
        if (allItems != null && !allItems.isEmpty()) {
            for (NotificationInfo info : allItems) {
                if (info != null) {
                    if (Objects.equals(info.getOperate(), -2)) {
                        list.add(info);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 从数据库加载本地通知
     */
    public void loadLocalData() {
        // Reads cached notices off the main thread. The result goes to the activity, which then
        // stops the spinner and scrolls to the bottom.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<NotificationInfo>>() {
            @Override
            public List<NotificationInfo> execute() {
                return NotificationDBUtils.loadNoticeListFromDB();
            }

            @Override
            public void executeSuccess(List<NotificationInfo> result) {
                activity.loadLocalData(result);
                activity.setRefreshing(false);
                activity.scrollBottom();
            }
        });
    }

    public void sendMessage() {
        // check(true) gates the whole send. Text and media are then sent independently, so one tap
        // can send both.
        if (!chatSendPresenter.check(true)) {
            return;
        }
        if (chatSendPresenter.checkTextMessage()) {
            sendMessage(chatSendPresenter.getMessage());
        }

        if (chatSendPresenter.checkMediasMessage()) {
            boolean isSend = sendImage(chatSendPresenter.getMediasMessage());
            // Selection is cleared only when the upload started; offline, the picked media stay
            // selected.
            if (isSend) {
                cleanImage();
            }
        }
    }

    /**
     * 申诉
     */
    public void appealCheck(NotificationInfo notificationInfo) {
        // A null notification does nothing. Otherwise the server decides: 1 opens the convention
        // page with this notification's id and REQUEST_CODE_COMPLAIN, so the result returns to the
        // activity; 2 and any other value show two different refusal toasts.
        if (notificationInfo != null) {
            Api.load(activity, Api.api(IUserApi.class).appealCheck(), response -> {
                if (BaseResponse.checkContent(response)) {
                    if (Objects.equals(response.getContent(), 1)) {
                        String app = "https://static.example/workshop/soup/convention.html";
                        ConventionActivity.jump(activity, app, notificationInfo.getId(), REQUEST_CODE_COMPLAIN);
                    } else if (Objects.equals(response.getContent(), 2)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.notification_can_not_complaint_two));
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.notification_can_not_complaint));
                    }
                }
            });
        }
    }


    //==========发文字start

    private void sendMessage(String message) {
        // The local copy is shown, the input is reset and the item is saved before the request, so
        // a failure only needs to flip its state for resend.
        NotificationInfo info = createNotificationTextMessage(message);
        // handleMessageData returns the item only if it is not shown yet; an already shown item
        // has its row updated instead.
        List<NotificationInfo> list = handleMessageData(new ArrayList<>(Collections.singletonList(info)));
        this.activity.loadMessageFinish(list);
        this.activity.onSendMessageFinish();
        NotificationDBUtils.saveNotification(info);
        startSendMessage(info);
    }

    private void startSendMessage(@NonNull NotificationInfo info) {
        NotificationFeedback.Request request = new NotificationFeedback.Request();
        request.content = info.getHtml();
        // Content type 3 matches the type given to text content in createNotificationTextMessage.
        request.contentType = 3;
        // Empty loading callback: no progress is shown for a text send.
        Api.load(activity, Api.api(IMessageApi.class, request).notificationFeedback(request), (a, b) -> {

                },
                response -> onSendFinish(info, response),
                (status, message) -> {
                    // Failure marks the item -2, refreshes its row and saves it, so it reloads
                    // from the database as resendable.
                    info.setOperate(-2);
                    this.activity.updateMessageItem(info);
                    this.activity.onSendMessageFinish();
                    NotificationDBUtils.saveNotification(info);
                });
    }

    /**
     * Shared by text and media success. A positive server id replaces the local id, and operate
     * becomes 0. The row is updated by position when the item is found in the shown list, or by
     * item lookup when the index is -1. The UI is touched only while the activity is alive, but
     * the database copy is saved either way.
     */
    private void onSendFinish(@NonNull NotificationInfo notificationInfo, NotificationFeedback.Response response) {
        if (BaseResponse.checkContent(response)) {
            Long id = response.getContent();
            if (id != null && id > 0) {
                notificationInfo.setId(id);
            }
            List<NotificationInfo> showedItems = showedItems();
            int index = showedItems.indexOf(notificationInfo);
            if (!Objects.equals(notificationInfo.getOperate(), 0)) {
                notificationInfo.setOperate(0);
            }
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (index == -1) {
                    activity.updateMessageItem(notificationInfo);
                } else {
                    activity.updateMessageItem(notificationInfo, index);
                }
                activity.onSendMessageFinish();
            }
            NotificationDBUtils.saveNotification(notificationInfo);
        }
    }
    //==========发文字end

    //==========发图片start

    /**
     * notice 上传媒体
     */
    private boolean sendImage(@NonNull List<WorkObj> workObjs) {
        // Returns false only when offline, and then nothing is queued. Otherwise every item is
        // queued but only the head is started now. For example, with three images one uploads at
        // once and two wait for nextImage.
        boolean isSendImage = false;
        if (NetWorkUtils.isNetworkConnected(activity)) {
            for (int i = 0; i < workObjs.size(); i++) {
                imageQueue.offer(workObjs.get(i));
            }
            WorkObj workObj = imageQueue.poll();
            if (workObj != null) {
                sendMedia(workObj);
            }
            isSendImage = true;
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
        }

        return isSendImage;
    }

    /**
     * A local image item is shown and saved before upload so it appears at once; unlike text, it
     * skips handleMessageData.
     */
    public void sendMedia(@NonNull WorkObj workObj) {
        NotificationInfo info = createNotificationMediaMessage(workObj);
        List<NotificationInfo> list = new ArrayList<>(Collections.singleton(info));
        this.activity.loadMessageFinish(list);
        NotificationDBUtils.saveNotification(info);
        startSendMedia(info, workObj);

    }

    private void startSendMedia(NotificationInfo info, WorkObj workObj) {
        // A name is generated only when missing, so a resent WorkObj keeps the object id it
        // already has.
        if (TextUtils.isEmpty(workObj.getObjectId())) {
            workObj.setObjectId(WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, workObj, "notice"));
        }
        // Upload first; only then is the feedback request built from the uploaded objects.
        Observable<NotificationFeedback.Response> observable = WorkPublishHelper.buildUploadObservable("feedback", Collections.singletonList(workObj), "notice")
                .flatMap(workObjList -> buildSaveMediaObservable(info, workObjList));
        // The upload runs on the io scheduler, and results arrive on the main thread because they
        // update the UI.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> LogWrapper.e(TAG, "error >>" + throwable.getMessage()))
                .doOnDispose(() -> {
                    // If disposed while the item still has a local negative id (no server id yet),
                    // it is marked failed and saved so it can be resent.
                    if (info.getId() < 0) {
                        info.setOperate(-2);
                        NotificationDBUtils.saveNotification(info);
                    }
                })
                .subscribe(response -> {
                    // On a bad status, the server message is shown, or a fallback text if it is
                    // empty, and the item is marked failed. Every path calls nextImage, so one
                    // failure does not stall the queue.
                    if (BaseResponse.checkStatus(response)) {
                        onSendFinish(info, response);
                    } else {
                        String msg = response.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = RWrapper.getString(R.string.server_return_empty);
                        }
                        ToastWrapper.showToast(msg);
                        sendMediaFail(info, workObj);
                    }
                    nextImage();
                }, (throwable) -> {
                    LogWrapper.e(TAG, "gor exception upload img>>" + throwable.getMessage());
                    WorkPublishHelper.publishFail(throwable);
                    sendMediaFail(info, workObj);
                    nextImage();
                });
    }

    /**
     * Saves the WorkObj as JSON so reSendMessage can rebuild the upload. The database copy is
     * updated even after the screen is gone.
     */
    private void sendMediaFail(NotificationInfo info, WorkObj workObj) {
        info.setOperate(-2);
        info.setWorkObjJson(JsonUtils.toString(workObj));
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.updateMessageItem(info);
        }
        NotificationDBUtils.saveNotification(info);
    }

    private void nextImage() {
        // Waits 500 ms, then starts the next queued image; an empty queue ends the chain.
        weakHandler.postDelayed(() -> {
            WorkObj workObj = imageQueue.poll();
            if (workObj != null) {
                sendMedia(workObj);
            }
        }, 500);
    }

    private Observable<NotificationFeedback.Response> buildSaveMediaObservable(NotificationInfo info, List<WorkObj> workObjList) {
        Observable<NotificationFeedback.Response> response;
        // Content type 1 matches the type given to image content. A null info or an empty upload
        // result becomes an error, which reaches the subscribe error path and marks the item
        // failed.
        if (info != null && workObjList != null && !workObjList.isEmpty()) {
            NotificationFeedback.Request request = new NotificationFeedback.Request();
            request.contentType = 1;
            request.workObject = workObjList;
            response = Api.api(IMessageApi.class, request).notificationFeedback(request);
        } else {
            response = Observable.error(new IllegalStateException("发送失败"));
        }

        return response;
    }

    public void cleanImage() {
        // Each selected media is unchecked in the album through photosPresenter, then the
        // composer's media are cleared; with no media nothing happens.
        List<LocalMedia> list = chatSendPresenter.getLocalMedia();
        if (list != null && !list.isEmpty()) {
            for (LocalMedia localMedia : list) {
                photosPresenter.handleCheckNum(localMedia);
            }
            chatSendPresenter.cleanMedia();
        }
    }
    //==========发图片end

    public void checkMessage() {
        // check(false) reports whether there is sendable content, and that result enables or
        // disables the send button.
        boolean checkMessage = chatSendPresenter.check(false);
        activity.setSendButtonStatus(checkMessage);
    }

    /**
     * Offline only shows a toast. An item without WorkObj JSON is resent as text. Otherwise the
     * stored WorkObj is parsed and uploaded again, with objectUrl set to its local path. JSON that
     * fails to parse returns with no change.
     */
    public void reSendMessage(NotificationInfo info) {
        if (info != null) {
            if (NetWorkUtils.isNetworkConnected(activity)) {
                String workObjJson = info.getWorkObjJson();
                if (TextUtils.isEmpty(workObjJson)) {
                    startSendMessage(info);
                } else {
                    WorkObj workObj = JsonUtils.parse(workObjJson, WorkObj.class);
                    if (workObj == null) {
                        return;
                    }
                    workObj.setObjectUrl(workObj.getObjectPath());
                    startSendMedia(info, workObj);
                }
                // 成功失败都会更新
                info.setOperate(0);
                // The row moves to operate 0 with a fresh timestamp before the request returns;
                // the async callbacks later set the final state.
                info.setTimestamp(System.currentTimeMillis());
                this.activity.updateMessageItem(info, true);
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            }
        }
    }

    @NonNull
    public List<NotificationInfo> showedItems() {
        List<NotificationInfo> list = activity.getShowData();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Keeps only items with operate 0 or -2. Kept items that are already shown update their row
     * instead of being returned, and the rest come back newest first. A null input returns an
     * empty list.
     */
    private List<NotificationInfo> handleMessageData(List<NotificationInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            // sort list
            if (list.size() > 1) {
                Collections.sort(list, (o1, o2) -> TimeUtils.compareDesc(o1.getTimestamp(), o2.getTimestamp()));
            }

            Iterator<NotificationInfo> iterator = list.iterator();
            List<NotificationInfo> result = new ArrayList<>();

            List<NotificationInfo> showedItems = showedItems();
            while (iterator.hasNext()) {
                NotificationInfo item = iterator.next();
                if (item.getOperate() == 0 || item.getOperate() == -2) {
                    int index = showedItems.indexOf(item);
                    if (index == -1) {
                        result.add(item);
                    } else {
                        activity.updateMessageItem(item);
                    }
                }
            }

            // sort result list
            if (result.size() > 1) {
                Collections.sort(result, (o1, o2) -> TimeUtils.compareDesc(o1.getTimestamp(), o2.getTimestamp()));
            }
            return result;
        }

        return list;
    }

    /**
     * Type 4 makes NotificationItem use the send-side layout. The id comes from createLocalId
     * until the server supplies one.
     */
    private NotificationInfo createNotificationTextMessage(String message) {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setHtml(message);
        notificationInfo.setId(NotificationDBUtils.createLocalId());
        notificationInfo.setTimestamp(System.currentTimeMillis());
        notificationInfo.setType(4);
        notificationInfo.setIsNew(1); // 本地数据
        notificationInfo.setTitle("");
        NotificationContent notificationContent = new NotificationContent();
        notificationContent.setContent(message);
        notificationContent.setType(3);
        notificationInfo.contents = Collections.singletonList(notificationContent);
        return notificationInfo;
    }

    private NotificationInfo createNotificationMediaMessage(WorkObj workObj) {
        NotificationInfo notificationInfo = new NotificationInfo();
        // The local path in an img tag lets the item render before the upload finishes.
        notificationInfo.setHtml(String.format("<img src='%s'/>", workObj.getObjectPath()));
        notificationInfo.setId(NotificationDBUtils.createLocalId());
        notificationInfo.setTimestamp(System.currentTimeMillis());
        notificationInfo.setType(4);
        notificationInfo.setIsNew(1); // 本地数据
        notificationInfo.setTitle("");
        notificationInfo.setWorkObjJson(JsonUtils.toString(workObj));
        NotificationContent notificationContent = new NotificationContent();
        // Content holds the object id, size and local path of the image.
        notificationContent.setContent(workObj.getObjectId());
        notificationContent.setHigh(workObj.getHigh());
        notificationContent.setWidth(workObj.getWidth());
        notificationContent.setType(1);
        notificationContent.setLocalPath(workObj.getObjectPath());
        notificationInfo.contents = Collections.singletonList(notificationContent);
        return notificationInfo;
    }
}
