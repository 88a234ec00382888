/*
 * Coordinates a publish screen around one send presenter whose selected-media list is the shared
 * state: the album, camera, voice and cover-picker paths all read it, mutate it in place or
 * replace its contents. The factory methods build the album, plus-one, topic and voice fragments
 * and wire their callbacks back into that presenter and the activity. Camera results arrive
 * through a PhotoWrapper observer registered in the constructor, which must be removed by
 * onDestroy. Bottle publishing runs as bottleCheck, then startBottleCheck (uploading media when
 * needed), and then a separate publishBottle call. setBuilder must run before either bottle step,
 * because both read builder.publishSource.
 */
package com.galvafen.miao.publish;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.circle.CircleVoiceFragment;
import com.galvafen.miao.circle.CircleVoicePresenter;
import com.galvafen.miao.circle.FileUtil;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.one.IPlusOneContact;
import com.galvafen.miao.one.PlusOneListFlowFragment;
import com.galvafen.miao.one.PlusOneListPresenter;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.publish.view.IPublishSendContact;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.provider.Supplier;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.api.business.bottle.BottlePublishV3;
import com.galvafen.mini.api.business.bottle.PublishBottleCheck;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.EventStateConditionUpdate;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.bottle.PublishCheckBottleInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.BottleTagDBUtils;
import com.galvafen.mini.util.FileUtils;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;
import com.galvafen.photo.media.PictureMimeType;
import com.galvafen.photo.util.AlbumHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no Android lifecycle of its own; the owning activity forwards creation, pause, destroy and
 * activity results into it.
 */
public class PublishBoardController {

    /**
     * Receives every UI change this controller triggers, such as masks, enable flags, labels, tags
     * and the voice record view.
     */
    private PublishBoardActivity activity;
    private IPublishSendContact.IPublishView sendView;
    /**
     * Owns the selected-media list that the methods below share; most of them call
     * selectedMedias() and change the returned list directly.
     */
    private IPublishSendContact.Presenter sendPresenter;

    private IPlusOneContact.Presenter plusOnePresenter;

    /**
     * Stays null until createVoiceFragment runs, so pause and setHasRecordPermission check it
     * before use.
     */
    public CircleVoicePresenter circleVoicePresenter;

    /**
     * Cached so that a voice presenter created after the permission is granted still receives the
     * current value.
     */
    private boolean mHasRecordPermission = false;

    /**
     * Read without a null check in bottleCheck and publishBottle, so setBuilder must be called
     * first.
     */
    private PublishKeyboardWrapper.Builder builder;

    /**
     * Null until createPhotosFragment runs; the delete action and useDraft skip album updates in
     * that case.
     */
    private PublishAlbumPresenter photosPresenter;

    /**
     * 标签选择
     */
    public SelectTopicPresenter topicPresenter;
    public static int TOPIC_REQUEST_CODE = 1000;

    /**
     * Built once per controller and passed with every camera request; the observer accepts results
     * only when their uuid matches this value.
     */
    private String chooseUUID;
    /**
     * Caches the uploaded object from startBottleCheck so that a repeated check reuses it instead
     * of uploading again. It is reset to null whenever the album selection changes, so a changed
     * selection is never checked against an old upload.
     */
    private WorkObj workObj;

    /**
     * Registers the photo observer with the PhotoWrapper singleton, which onDestroy must undo, and
     * wires deletion from the send view back to the album selection.
     */
    public PublishBoardController(PublishBoardActivity activity, IPublishSendContact.IPublishView sendView) {
        this.activity = activity;
        this.sendView = sendView;
        this.chooseUUID = Utils.buildUUID();

        PhotoWrapper.getInstance().registerObserver(observer);

        sendPresenter = new PublishSendPresenter(sendView);
        sendView.setPresenter(sendPresenter);
        // Maps the deleted image-wall entry to a selected LocalMedia by comparing paths; the first
        // match wins, and nothing happens when no match exists or the album was never created.
        sendPresenter.setOnDeleteAction(imageWall -> {
            LocalMedia media = null;
            for (LocalMedia localMedia : sendPresenter.selectedMedias()) {
                if (Objects.equals(localMedia.getPath(), imageWall.getObjectPath())) {
                    media = localMedia;
                    break;
                }
            }

            if (photosPresenter != null && media != null) {
                photosPresenter.handleCheckNum(media);
            }
        });
    }

    public IPublishSendContact.Presenter getSendPresenter() {
        return sendPresenter;
    }

    /**
     * Builds the album page and keeps its check state in step with the shared selection. When
     * media is already selected, the first item's picture type becomes the album mime type, so
     * photos and videos cannot be mixed. The parameters come from the solve set for the three
     * solve sources, the circle set for circle publishing, and the default set otherwise.
     */
    public AlbumGridFragment createPhotosFragment(int publishSource) {
        int type = 0; // 互斥 照片和视频
        List<LocalMedia> selectedMedias = sendPresenter.selectedMedias();
        if (!sendPresenter.selectedMedias().isEmpty()) {
            type = PictureMimeType.getPictureType(selectedMedias.get(0).getPictureType());
        }
        PhotoOperateParam photoOperateParam = PublishUtils.genPublishParam();
        if (publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT
                || publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP
                || publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE
        ) {
            photoOperateParam = PublishUtils.getSolvePublishParam();
        } else if (publishSource == IPublishSource.SOURCE_CIRCLE_PUBLISH) {
            photoOperateParam = PublishUtils.genCirclePublishParam();
        }

        // Notifies the send presenter with the false flag and no list before the album exists; the
        // flag's meaning lives in the presenter.
        sendPresenter.addMedias(false, null);

        photoOperateParam.mimeType = type;
        AlbumGridFragment fragment = new AlbumGridFragment();
        photosPresenter = new PublishAlbumPresenter(fragment, photoOperateParam);
        fragment.setPresenter(photosPresenter);
        // Runs after the album loads its folders and re-marks previously selected items in the
        // freshly loaded instances.
        photosPresenter.setOnLoadMediaFolderAction(mediaFolders -> {
            List<LocalMedia> checkedList = sendPresenter.selectedMedias();
            // A folder reload discards the cached upload and hides the violation message, as a
            // selection change does.
            workObj = null;
            activity.violationsMsgVisibility(View.GONE);

            // With nothing selected there is nothing to restore.
            if (checkedList.isEmpty()) return;
            // 遍历所有已经选中的进入界面中
            int index;
            int count = 0;
            int maxCount = checkedList.size();
            for (LocalMediaFolder folder : mediaFolders) {
                List<LocalMedia> items = folder.getImages();

                for (LocalMedia item : items) {

                    // indexOf depends on LocalMedia equality. A match is marked checked, takes the
                    // old selection number, and replaces the entry in the shared list so that
                    // later toggles act on the loaded instance.
                    index = checkedList.indexOf(item);
                    if (index != -1) {
                        count++;
                        LocalMedia sample = checkedList.get(index);
                        item.setChecked(true);
                        item.setNum(sample.getNum());
                        checkedList.set(index, item);
                    }

                    // Stops scanning once every selected item is found. For example, with 2
                    // selected items both in the first folder, the inner loop breaks after the
                    // second match and the outer check returns.
                    if (count >= maxCount) {
                        break;
                    }
                }

                if (count >= maxCount) {
                    return;
                }
            }
        });
        // Replaces the shared list's contents in place rather than swapping the list, so any
        // holder of that list sees the new selection. It then tells the presenter with the true
        // flag.
        photosPresenter.setOnSelectedMediaChangeAction(localMedias -> {
            List<LocalMedia> shared = sendPresenter.selectedMedias();

            shared.clear();
            shared.addAll(localMedias);

            sendPresenter.addMedias(true, localMedias);

            workObj = null;
            activity.violationsMsgVisibility(View.GONE);
        });
        return fragment;
    }

    /**
     * Builds the plus-one page; selecting or deleting an entry there is forwarded straight to the
     * send presenter.
     */
    public PlusOneListFlowFragment createPlusOneFragment() {
        PlusOneListFlowFragment flowFragment = new PlusOneListFlowFragment();
        this.plusOnePresenter = new PlusOneListPresenter(flowFragment);
        flowFragment.setPresenter(plusOnePresenter);
        plusOnePresenter.setOnPlusOneSelectedAction(plusOneInfo -> {
            sendPresenter.selectedPlusInfo(plusOneInfo);
        });
        plusOnePresenter.setOnDeletePlusOneAction(plusOneInfo -> {
            sendPresenter.deletePlusInfo(plusOneInfo);
        });
        return flowFragment;
    }

    /**
     * Builds the topic page. A non-null topic is always shown on the activity, but it is kept in
     * the send presenter only while checked; an unchecked topic clears it with null. A null
     * callback value is ignored.
     */
    public SelectTopicFragment createSelectTopicFragment() {
        SelectTopicFragment selectTopicFragment = new SelectTopicFragment();
        this.topicPresenter = new SelectTopicPresenter(selectTopicFragment);
        selectTopicFragment.setPresenter(topicPresenter);
        topicPresenter.setOnSelectedTopicInfoAction((OnNextAction<TopicInfo>) topicInfo -> {
            if (topicInfo != null) {
                activity.setTopic(topicInfo);

                if (Objects.equals(topicInfo.getChecked(), true)) {
                    sendPresenter.selectedTopicList(topicInfo);
                } else {
                    sendPresenter.selectedTopicList(null);
                }
            }
        });
        return selectTopicFragment;
    }

    /**
     * Does nothing before the topic page exists. Unchecking also clears the presenter's topic,
     * because the topic presenter may not call back.
     */
    public void selectTopic(TopicInfo topicInfo, boolean isChecked) {
        if (topicPresenter != null) {
            topicPresenter.selectTopic(topicInfo, isChecked);

            if (!isChecked) {
                sendPresenter.selectedTopicList(null);
            }
        }
    }

    public boolean enableVoice() {
        return true;
    }

    /**
     * Decides whether the camera may open. The limit is 4 by default and the solve parameters'
     * maxNum for solve sources. For example, 4 selected images under the default source show the
     * over-limit toast and return false. If the first selected item is a video, it also refuses,
     * since a photo cannot join a video.
     */
    public boolean enableTakeCamera(int publishSource) {
        int maxSize = 4;
        if (publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT
                || publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP
                || publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE
        ) {
            PhotoOperateParam param = PublishUtils.getSolvePublishParam();
            maxSize = param.maxNum;
        }

        List<LocalMedia> selectedMedias = sendPresenter.selectedMedias();
        if (selectedMedias.size() >= maxSize) {
            ToastWrapper.showToast(RWrapper.getString(R.string.picture_more_than_max, maxSize));
            return false;
        } else if (selectedMedias.size() > 0) {
            LocalMedia media = selectedMedias.get(0);
            if (PictureMimeType.isVideo(media.getPictureType())) {
                ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_video_hint, maxSize));
                return false;
            }
        }
        return true;
    }

    /**
     * Requests one compressed camera shot. It is tagged with chooseUUID so that the observer adds
     * the result to this screen's selection.
     */
    public void showCamera() {
        PhotoOperateParam camera = new PhotoOperateParam();
        camera.needCompressImage = true;
        camera.cancelFirstWhenMax = true;
        camera.maxNum = 1;
        camera.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_CAMERA, activity, camera, chooseUUID);
    }


    /**
     * Ignored until the plus-one page exists. Unchecking clears the presenter's entry with null
     * instead of removing the given one, and the album-side state is then updated through the
     * plus-one presenter.
     */
    public void checkPlusInfo(boolean isChecked, PlusOneInfo plusOneInfo) {
        if (plusOnePresenter != null) {

            if (isChecked) {
                sendPresenter.selectedPlusInfo(plusOneInfo);
            } else {
                sendPresenter.selectedPlusInfo(null);
            }

            plusOnePresenter.checkPlusInfo(isChecked, plusOneInfo, false);
        }
    }

    /**
     * Only one bottle tag is kept; unchecking clears it whatever tag is passed.
     */
    public void checkBottleTagInfo(boolean isChecked, BottleTagInfo bottleTagInfo) {
        if (isChecked) {
            sendPresenter.selectedBottleTagInfo(bottleTagInfo);
        } else {
            sendPresenter.selectedBottleTagInfo(null);
        }

    }

    public void setPushType(Integer pushType) {
        sendPresenter.setPushType(pushType);
    }

    public void setChatType(Integer chatType) {
        sendPresenter.setChatType(chatType);
    }


    /**
     * Returns null when removeInvalidMedia rejects the draft. A draft with media overwrites the
     * shared selection in place; a draft without media leaves the current selection untouched.
     */
    public PublishBean checkDraft(PublishBean bean) {
        PublishBean publishBean = PublishUtils.removeInvalidMedia(bean);
        if (publishBean == null) {
            return null;
        } else if (publishBean.selectedMedias != null && !publishBean.selectedMedias.isEmpty()) {
            List<LocalMedia> selectedMedias = sendPresenter.selectedMedias();
            selectedMedias.clear();
            selectedMedias.addAll(publishBean.selectedMedias);
        }
        return publishBean;
    }

    public void setBuilder(PublishKeyboardWrapper.Builder builder) {
        this.builder = builder;
    }

    /**
     * Restores the draft into the send presenter first, then into whichever child presenters
     * exist; only the first topic of the draft's list is restored.
     */
    public void useDraft(PublishBean draft) {
        if (draft != null) {
            sendPresenter.restoreDraft(draft);
            if (photosPresenter != null) {
                photosPresenter.restoreDraft(draft.selectedMedias);
            }

            if (plusOnePresenter != null) {
                plusOnePresenter.restoreDraft(draft.plusOneInfo);
            }

            if (topicPresenter != null) {
                if (draft.topicList != null && !draft.topicList.isEmpty()) {
                    topicPresenter.restoreDraft(draft.topicList.get(0));
                }
            }
        }
    }

    /**
     * Loads up to 3 plus-one entries on a background DB task, ordered by last work creation time.
     * If that yields none, it falls back to the plain list of 3, and the result goes to the
     * activity.
     */
    public void getPublishLabel() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<PlusOneInfo>>() {
            @Override
            public List<PlusOneInfo> execute() {
                List<PlusOneInfo> infoList = PlusOneDBUtils.loadOneListByLastWorkCreateTime(3);
                if (infoList == null || infoList.isEmpty()) {
                    infoList = PlusOneDBUtils.loadOneList(3);
                }

                return infoList;
            }

            @Override
            public void executeSuccess(List<PlusOneInfo> plusOneInfos) {
                activity.showLabel(plusOneInfos);
            }
        });
    }

    /**
     * Loads bottle tags from the database in the background and passes them to the activity on
     * success.
     */
    public void getTag() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<BottleTagInfo>>() {
            @Override
            public List<BottleTagInfo> execute() {
                return BottleTagDBUtils.loadBottleTagsFromDB();
            }

            @Override
            public void executeSuccess(List<BottleTagInfo> bottleTagInfos) {
                activity.showTag(bottleTagInfos);
            }
        });
    }

    /**
     * Starts the pre-publish check. It logs a statistics event keyed by source (group, group
     * voice, or the default key) with the content length, so publishBean.content must be non-null.
     * With media selected, it reuses the cached upload if one exists; otherwise it first runs the
     * media through AlbumHelper with the solve parameters. A processing failure reports false with
     * no info.
     */
    public void bottleCheck(OnNextAction2<Boolean, PublishCheckBottleInfo> onNextAction) {
        PublishBean publishBean = getSendPresenter().getPublishBean();

        Map<String, String> params = new HashMap<>();
        params.put("send_length", String.valueOf(publishBean.content.length()));
        String key = "happy_send_bottle";
        switch (builder.publishSource) {
            case IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP:
                key = "happy_send_bottle_group";
                break;
            case IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE:
                key = "happy_send_bottle_group_k_song";
                break;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), key, params);

        List<LocalMedia> mediaList = publishBean.selectedMedias;
        if (mediaList != null && !mediaList.isEmpty()) {
            if (workObj != null) {
                publishBean.workObj = workObj;
                startBottleCheck(publishBean, onNextAction);
            } else {
                // The processed list replaces the bean's media before the check, so the upload
                // works on AlbumHelper's output rather than the raw selection.
                AlbumHelper.notifyMediaResult(activity, PublishUtils.getSolvePublishParam(), mediaList,
                        result -> {
                            publishBean.selectedMedias = result;
                            startBottleCheck(publishBean, onNextAction);
                        },
                        (code, error) -> {
                            ActionUtils.next(onNextAction, false, null);
                        });
            }
        } else {
            startBottleCheck(publishBean, onNextAction);
        }
    }

    /**
     * Picks one of three request shapes: an existing upload, upload then check, or a text-only
     * check. The check runs on the IO scheduler and delivers its result on the main thread.
     */
    private void startBottleCheck(PublishBean publishBean, OnNextAction2<Boolean, PublishCheckBottleInfo> onNextAction) {
        Observable<PublishBottleCheck.Response> observable;
        if (publishBean.selectedMedias != null && !publishBean.selectedMedias.isEmpty()) {
            if (publishBean.workObj != null) {
                observable = buildPublishBottleCheck(publishBean, publishBean.workObj);
            } else {
                // Uploads with the "solve" tag. Only the first uploaded object is used; it is
                // stored in both the bean and the field so that a later bottleCheck skips the
                // upload. An empty upload result still checks, without an image.
                observable = WorkPublishHelper.buildUploadObservable(publishBean.content,
                        publishBean.convertWorkObjs(), "solve")
                        .flatMap(workObjs -> {
                            if (workObjs != null && !workObjs.isEmpty()) {
                                publishBean.workObj = workObjs.get(0);
                                workObj = publishBean.workObj;
                                return buildPublishBottleCheck(publishBean, workObjs.get(0));
                            } else {
                                return buildPublishBottleCheck(publishBean, null);
                            }
                        });
            }
        } else {
            observable = buildPublishBottleCheck(publishBean, null);
        }

        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(disposable1 -> {

                })
                .doOnTerminate(() -> {

                })
                .subscribe(response -> {
                    // onNextAction gets true for a "pass" action and false for a failure or any
                    // other action.
                    if (BaseResponse.checkContent(response)) {
                        if (!Objects.equals("pass", response.getContent().getAction())) {
                            ActionUtils.next(onNextAction, false, response.getContent());
                        } else {
                            ActionUtils.next(onNextAction, true, response.getContent());
                        }
                    } else {
                        ActionUtils.next(onNextAction, false, response.getContent());
                    }
                }, throwable -> {
                    // Transport or upload errors go to publishFail and report false with no check
                    // info.
                    WorkPublishHelper.publishFail(throwable);
                    ActionUtils.next(onNextAction, false, null);
                });

        // Ties the subscription to the activity's lifecycle so that it is disposed with the
        // screen.
        Api.manageLifeCycle(activity, disposable);
    }

    /**
     * Always sends the content as the title. An image is attached only when the upload has a
     * non-empty object id, converted to a URL by AliOssTokenInfo.transferUrl.
     */
    private Observable<PublishBottleCheck.Response> buildPublishBottleCheck(PublishBean publishBean, WorkObj workObj) {
        PublishBottleCheck.Request request = new PublishBottleCheck.Request();
        request.title = publishBean.content;

        if (workObj != null && !TextUtils.isEmpty(workObj.getObjectId())) {
            String ossImage = AliOssTokenInfo.transferUrl(workObj.getObjectId());
            request.image = ossImage;
        }

        return Api.api(IBottleApi.class, request)
                .publishBottleCheck(request);
    }

    /**
     * Sends the bottle. The type is 3 without an upload, 2 when the upload's type is 2, and 1 for
     * any other upload. Only the group source sends talkType 2; every other source, group voice
     * included, sends 1.
     */
    public void publishBottle(PublishBean bean, OnNextAction2<Boolean, Long> onNextAction) {
        BottlePublishV3.Request request = new BottlePublishV3.Request();
        request.title = bean.content;
        if (bean.workObj == null) {
            request.type = 3;
        } else if (Objects.equals(bean.workObj.getType(), 2)) {
            request.type = 2; // 视频
        } else {
            request.type = 1; // 图片
        }
        // At most one tag id is sent, taken from the chosen bottle tag; with no tag, tagId stays
        // unset.
        ArrayList<Integer> tagsId = new ArrayList<>();
        if (bean.bottleTagInfo != null) {
            tagsId.add(bean.bottleTagInfo.getTagId());
        }

        if (tagsId != null && !tagsId.isEmpty()) {
            request.tagId = tagsId;
        }

        request.talkType = builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP ? 2 : 1;

        if (bean.workObj != null) {
            request.workObjects = Collections.singletonList(bean.workObj);
        }
        request.pushType = bean.pushType;

        // The client id is "an_" followed by the current epoch milliseconds.
        request.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());

        Api.LoadingAction loadingAction = Supplier.getInstance().getByClazz(Api.LoadingAction.class);

        // On a valid response, id 0 fails with the lock toast, and id -1 fails with the cooldown
        // toast and still saves the returned cooldown. Any other id counts as success: the
        // cooldown is saved, the id is passed on and a success event is logged.
        Api.load(activity, Api.api(IBottleApi.class, request).publishV3(request), loadingAction, response -> {
            if (BaseResponse.checkContent(response)) {
                Long id = response.getContent().id;
                Long cdTime = response.getContent().cdTime;
                if (Objects.equals(id, 0L)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.bottle_lock_hint));
                    ActionUtils.next(onNextAction, false, null);
                } else if (Objects.equals(id, -1L)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.bottle_lock_time_hint));
                    ActionUtils.next(onNextAction, false, null);
                    saveCdTime(cdTime);
                } else {
                    // For any push type other than 1, the converted state URL is written to
                    // preferences and an EventStateConditionUpdate is posted before success is
                    // reported.
                    if (bean.pushType != 1) {
                        PreWrapper.putString(activity, NowConditionService.getInstance().SP_NOW_CONDITION_KEY,
                                NowConditionService.getInstance().SP_NOW_CONDITION_KEY, AliOssTokenInfo.transferUrl(NowConditionService.getInstance().stateYingYe));
                        EventBus.getDefault().post(new EventStateConditionUpdate());
                    }
                    saveCdTime(cdTime);
                    ActionUtils.next(onNextAction, true, id);
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP ? "happy_send_bottle_group_suc" : "happy_send_bottle_suc");
                }
            } else {
                // An invalid response shows its message when there is one, and always reports
                // failure.
                if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    ToastWrapper.showToast(response.getMessage());
                }
                ActionUtils.next(onNextAction, false, null);
            }
        }, response -> {

        }, (code, message) -> {
            // Request errors show the message if it is non-empty and report failure.
            if (!TextUtils.isEmpty(message)) {
                ToastWrapper.showToast(message);
            }
            ActionUtils.next(onNextAction, false, null);
        });
    }

    /**
     * Stores two per-user values in milliseconds: the deadline and the interval. For example,
     * cdTime 300 stores now plus 300000 and 300000. A null, zero or negative value stores nothing.
     */
    private void saveCdTime(Long cdTime) {
        if (cdTime != null && cdTime > 0) {
            PreWrapper.putLong(GlobalConfig.SP_NAME, "publish_worry_time" + UserInfoManager.getInstance().userId(),
                    System.currentTimeMillis() + cdTime * 1000);

            PreWrapper.putLong(GlobalConfig.SP_NAME, "publish_worry_interval_time" + UserInfoManager.getInstance().userId(),
                    cdTime * 1000);
        }
    }

    /**
     * Balances the constructor's registration so the PhotoWrapper singleton stops calling into
     * this controller, and stops any voice playback still running.
     */
    public void onDestroy() {
        PhotoWrapper.getInstance().unregisterObserver(observer);

        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
        }
    }

    /**
     * Called for every PhotoWrapper operation. It always asks the activity to check the camera
     * keyboard, but adds media only for camera or album operations with a non-empty result whose
     * uuid matches this controller.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, medias, uuid) -> {
        activity.checkCameraKeyboard();

        if (type == PhotoOperateDefine.ONLY_CAMERA
                || type == PhotoOperateDefine.ONLY_ALBUM
                || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) {

            if (medias != null && !medias.isEmpty()) {
                if (TextUtils.equals(uuid, chooseUUID)) {
                    sendPresenter.addMedias(false, medias);

                    // Numbers the new items after the existing selection and then appends them.
                    // For example, with 2 selected and 1 new item, the new one gets number 3. The
                    // count must be read before addAll.
                    List<LocalMedia> selectMedias = sendPresenter.selectedMedias();
                    int count = selectMedias.size();
                    int size = medias.size();
                    for (int index = 0; index < size; index++) {
                        medias.get(index).setNum(count + index + 1);
                    }
                    selectMedias.addAll(medias);
                }
            }
        }
    };

    /**
     * Builds the voice page with the app record directory and the cached permission. The six
     * callbacks, in order, are: initialise recording; receive the finished recording, hide the
     * mask, disable voice and add it through showVoice; disable photo and camera and show
     * recording state with the mask; hide the mask and re-enable voice and photo; open the file
     * manager; clear the recording state.
     */
    public CircleVoiceFragment createVoiceFragment() {
        CircleVoiceFragment circleVoiceFragment = new CircleVoiceFragment();
        String recordDir = FileUtils.getAppRecordDir(activity).toString();
        circleVoicePresenter = new CircleVoicePresenter(circleVoiceFragment, recordDir);
        circleVoicePresenter.setHasRecordPermission(mHasRecordPermission);
        circleVoiceFragment.setPresenter(circleVoicePresenter);

        circleVoicePresenter.setRecordAction(onNextAction -> {
            activity.recordInitial();
        }, voiceObj -> {
            activity.showMask(false);
            activity.voiceEnable(false);
            showVoice(voiceObj);
        }, onNextAction -> {
            activity.photoAndCameraEnable(false);
            activity.recordingStatus(true);
            activity.showMask(true);
        }, onNextAction -> {
            activity.showMask(false);
            activity.voiceEnable(true);
            activity.photoAndCameraEnable(true);
        }, onNextAction -> {
            activity.intentFileManager();
        }, onNextAction -> {
            activity.recordingStatus(false);
        });
        return circleVoiceFragment;
    }

    public void clearPlusOneInfo() {
        if (sendPresenter != null) {
            sendPresenter.clearPlusOneInfo();
        }
    }

    /**
     * Adds a voice or image object to the shared selection and to the activity's record view;
     * workObj must be non-null, since its type is read unconditionally. For an image object,
     * existing image entries are removed only when more than one entry is selected, walking from
     * the end so removals don't shift unvisited indices.
     */
    public void showVoice(WorkObj workObj) {
        if (sendPresenter.selectedMedias() != null && sendPresenter.selectedMedias().size() > 1) {
            if (workObj != null && Objects.equals(workObj.getType(), 1)) {
                for (int i = sendPresenter.selectedMedias().size() - 1; i >= 0; i--) {
                    if (Objects.equals(sendPresenter.selectedMedias().get(i).getPictureType(), CircleContact.CIRCLE_TYPE_IMAGE)) {
                        sendPresenter.selectedMedias().remove(i);
                    }
                }
            }
        }
        LocalMedia media = new LocalMedia();
        // Type 4 replaces the whole selection with a single voice entry; any other type adds an
        // image entry numbered 1.
        if (Objects.equals(workObj.getType(), 4)) {
            clearSelectPic();
            media.setPictureType(CircleContact.CIRCLE_TYPE_VOICE);
        } else {
            media.setNum(1);
            media.setPictureType(CircleContact.CIRCLE_TYPE_IMAGE);
        }
        List<WorkObj> list = new ArrayList<>();
        list.add(workObj);
        activity.showRecord(list);
        if (workObj.getDuration() != null) {
            media.setDuration(workObj.getDuration());
        }
        media.setPath(workObj.getObjectUrl());
        sendPresenter.selectedMedias().add(media);
    }

    /**
     * Caches the flag and pushes it to the voice presenter if one exists, so a presenter created
     * later picks it up from the cache.
     */
    public void setHasRecordPermission(boolean hasRecordPermission) {
        mHasRecordPermission = hasRecordPermission;
        if (circleVoicePresenter != null) {
            circleVoicePresenter.setHasRecordPermission(mHasRecordPermission);
        }
    }

    /**
     * Clears the shared list in place, so any holder of that list sees it empty.
     */
    public void clearSelectPic() {
        sendPresenter.selectedMedias().clear();
    }

    public void pause() {
        if (circleVoicePresenter != null) {
            circleVoicePresenter.pauseRecord();
        }
    }

    /**
     * Handles only the record-file request and returns true whenever that request code matches,
     * whatever the outcome; other codes return false. The editor regains focus and the keyboard
     * 100 ms later, even on cancel.
     */
    public boolean selectorVoice(int requestCode, int resultCode, Intent data) {
        // 选择录音文件的返回结果
        if (requestCode == CircleContact.INTENT_SELECT_RECORD_FILE_CODE) {

            sendView.editText().postDelayed(() -> {
                sendView.editText().requestFocus();
                ViewUtils.showSoftInputImplicitly(this.activity, sendView.editText(), true);
            }, 100);
            if (data == null) {
                return true;
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String path = FileUtil.getFileAbsolutePath(this.activity, uri);
                // The last dot-separated part is the extension: "a.b.mp3" gives "mp3". A path
                // without a dot gives one part and the format toast.
                String[] arr = path.split("\\.");
                if (arr.length < 2) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.record_format));
                    return true;
                }
                boolean isRecordFile = false;
                if (arr[arr.length - 1].equals(CircleContact.CIRCLE_TYPE_VOICE) || arr[arr.length - 1].equals(CircleContact.CIRCLE_TYPE_VOICE_MP3) || arr[arr.length - 1].equals(CircleContact.CIRCLE_TYPE_VOICE_OGG) || arr[arr.length - 1].equals(CircleContact.CIRCLE_TYPE_VOICE_WAV)) {
                    isRecordFile = true;
                }
                if (!isRecordFile) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.record_format));
                    return true;
                }
                // Whole seconds come from integer division, so 59999 ms gives 59. An IOException
                // leaves 0, which fails the range check below.
                int seconds = 0;
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(path);
                    player.prepare();
                    int duration = player.getDuration();
                    if (duration > 0) {
                        seconds = duration / 1000;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    player.release();
                }
                // Accepts 10 to 60 seconds inclusive: 60999 ms gives 60 and passes, while 9999 ms
                // gives 9 and fails. An accepted file becomes a type 4 object that replaces the
                // selection and disables photo, camera and voice.
                if (seconds <= 60 && seconds >= 10) {
                    WorkObj obj = new WorkObj();
                    obj.setDuration(seconds);
                    obj.setObjectUrl(path);
                    obj.setType(4);
                    showVoice(obj);
                    this.activity.photoAndCameraEnable(false);
                    this.activity.voiceEnable(false);
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.record_time_max));
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles only the image-pick request and returns true for it whatever the outcome. The file
     * path comes from the first row of the MediaStore DATA column, and the cursor is closed in
     * finally.
     */
    public boolean selectorCover(int requestCode, int resultCode, Intent data) {
        if (requestCode == CircleContact.INTENT_SELECT_IMAGE_CODE) {
            if (data == null) {
                return true;
            }
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex != -1) {
                        picturePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
            // A missing row, a missing column or a null cursor leaves picturePath null, and the
            // selection stays unchanged.
            if (picturePath == null) {
                return true;
            }
            // The picked file becomes a type 1 object through showVoice. That adds an image entry
            // numbered 1, and removes existing image entries only when more than one entry was
            // selected.
            WorkObj obj = new WorkObj();
            obj.setObjectUrl(picturePath);
            obj.setType(1);
            showVoice(obj);
            return true;
        }
        return false;
    }
}
