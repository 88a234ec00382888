/*
 * Re-publishes an existing work by first applying the edit to the local work record and database,
 * then sending it to the server and reading back the fresh detail. A PublishParam holds the title,
 * media objects, location and optional plus-one card. It either comes from the constructor or is
 * restored from JSON when a queued offline request is replayed. startRequest uploads media when
 * there is any, then calls the re-publish endpoint, then queries the work detail and keeps it in
 * mResponse. The remote refresh methods read mResponse, so they only act after that chain has
 * emitted a detail.
 */
package com.galvafen.miao.publish.offline;

import android.text.TextUtils;

import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.tribe.WorkDetail;
import com.galvafen.mini.api.business.tribe.WorkPublish;
import com.galvafen.mini.api.interfaces.IWorkApi;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.util.WorksDBUtils;
import com.galvafen.photo.PhotoWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WorkRePublishOperate extends BaseOperate {
    private static final String TAG = WorkRePublishOperate.class.getName();

    /**
     * Holds the detail emitted by the last startRequest chain; it stays null until then, and both
     * remote refresh methods skip their work while it or its content is null.
     */
    private WorkDetail.Response mResponse;

    /**
     * Set by the one-argument constructor or by handleOfflineRequestInfo; the no-argument
     * constructor leaves it null, and checkValid rejects that case.
     */
    private PublishParam param;

    public WorkRePublishOperate() {

    }

    public WorkRePublishOperate(PublishParam param) {
        this.param = param;
    }

    /**
     * Written to JSON by createOfflineRequestInfo and parsed back by handleOfflineRequestInfo, so
     * a replayed request sees the same title, media, location and card.
     */
    public static class PublishParam {
        public WorkInfo localWorkInfo;
        public PlusOneInfo plusOneInfo;
        public List<WorkObj> workObjs;
        public String title;
        public POI poi;

        public PublishParam(WorkInfo localWorkInfo, PlusOneInfo plusOneInfo, List<WorkObj> workObjs, String title, POI poi) {
            this.localWorkInfo = localWorkInfo;
            this.plusOneInfo = plusOneInfo;
            this.workObjs = workObjs;
            this.title = title;
            this.poi = poi;
        }

        /**
         * Only localWorkInfo is required; a null title, workObjs, poi or plusOneInfo still passes,
         * and the later code checks the last three before using them.
         */
        public boolean isValid() {
            return localWorkInfo != null;
        }
    }

    @Override
    public boolean checkValid() {
        // An invalid operation shows a toast and returns false instead of throwing.
        if (param == null || !param.isValid()) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }
        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        updateLocalWorkInfo();
    }

    /**
     * Mirrors the edit into the stored work before any network call, so the UI can show it while
     * the request is pending.
     */
    private void updateLocalWorkInfo() {
        param.localWorkInfo.setTitle(param.title);

        if (param.workObjs != null) {
            Long minId = WorkObjDBUtils.getMinLocalWorkObjId();
            for (int i = 0, size = param.workObjs.size(); i < size; i++) {
                WorkObj workObj = param.workObjs.get(i);
                workObj.setWorkId(param.localWorkInfo.getId());
                // objects not yet uploaded get temporary local ids below the current minimum
                if (TextUtils.isEmpty(workObj.getObjectId())) {
                    workObj.setId(minId - i);
                    workObj.setOperate(-2);
                }
            }

            param.localWorkInfo.setWorkObject(param.workObjs);
        } else {
            // A null media list is stored as an empty list, so the saved work ends up with no
            // objects instead of keeping old ones.
            param.localWorkInfo.setWorkObject(new ArrayList<WorkObj>());
        }

        if (param.poi != null) {
            // The LOCAL_NO_SHOW POI blanks address, city and province but leaves the coordinates
            // unchanged; a null poi leaves every location field as it was.
            if (!Objects.equals(param.poi.id, "LOCAL_NO_SHOW")) {
                param.localWorkInfo.setAddress(param.poi.title);
                if (param.poi.ad_info != null) {
                    param.localWorkInfo.setCity(param.poi.ad_info.city);
                    param.localWorkInfo.setProvince(param.poi.ad_info.province);
                }
                if (param.poi.location != null) {
                    param.localWorkInfo.setLatitude(param.poi.location.lat);
                    param.localWorkInfo.setLongitude(param.poi.location.lng);
                }
            } else {
                param.localWorkInfo.setAddress("");
                param.localWorkInfo.setCity("");
                param.localWorkInfo.setProvince("");
            }
        }

        param.localWorkInfo.setOperate(-2);

        // The stored version is loaded and compared before saveWorkInfo overwrites it, so this
        // call has to stay ahead of the save.
        PlusOneDBUtils.updateWorkUpdateSummary(param.localWorkInfo, WorksDBUtils.loadWorkInfo(param.localWorkInfo.getId()));

        WorksDBUtils.saveWorkInfo(param.localWorkInfo);
    }

    @Override
    public void otherOperateLocal() {
        // Removes the queued request stored under this work's id with the republish type.
        OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_WORK_REPUBLISH, param.localWorkInfo.getId());
    }

    @Override
    public void refreshUILocal() {
        MiaoManager.getInstance().refreshWorkInfo(param.localWorkInfo, param.localWorkInfo);
    }

    /**
     * The request is built inside startRequest through buildSaveWorkObservable instead.
     */
    @Override
    public void createRequest() {
    }

    private Observable<WorkPublish.Response> buildSaveWorkObservable() {
        WorkPublish.Request request = new WorkPublish.Request();
        request.title = param.title;

        // The type is chosen by media: none gives text, exactly one object whose type equals 2
        // gives video, and anything else gives image, including two objects of type 2.
        if (param.workObjs == null || param.workObjs.isEmpty()) {
            request.type = WorkPublish.TYPE_TEXT;
        } else if (param.workObjs.size() == 1 && Objects.equals(param.workObjs.get(0).getType(), 2)) {
            request.type = WorkPublish.TYPE_VIDEO;
        } else {
            request.type = WorkPublish.TYPE_IMAGE;
        }

        // Sends copies that carry only content, size, objectId and type, so local ids and file
        // URLs never reach the request.
        request.workObjects = refreshWorkObjs(param.workObjs);

        if (param.poi != null) {
            if (!Objects.equals(param.poi.id, "LOCAL_NO_SHOW")) {
                request.address = param.poi.title;
                if (param.poi.ad_info != null) {
                    request.city = param.poi.ad_info.city;
                    request.province = param.poi.ad_info.province;
                }
                if (param.poi.location != null) {
                    request.latitude = param.poi.location.lat;
                    request.longitude = param.poi.location.lng;
                }
            } else {
                request.address = "";
                request.city = "";
                request.province = "";
            }
        }

        if (param.plusOneInfo != null) {
            // With days 3, whetherPlus 0 gives 4 and whetherPlus 1 gives 3; null days with
            // whetherPlus 0 gives 1.
            int days = param.plusOneInfo.getDays() == null ? 0 : param.plusOneInfo.getDays();
            days = Objects.equals(param.plusOneInfo.getWhetherPlus(), 0) ? days + 1 : days;
            request.days = days;
            request.cardId = param.plusOneInfo.getId();
            request.cardType = WorkInfo.CARD_TYPE_PLUS;
            request.cardTitle = param.plusOneInfo.getTitle();
        }

        return Api.api(IWorkApi.class, request).rePublishWork(param.localWorkInfo.getId(), request);
    }

    /**
     * Returns a new list, which is empty for null or empty input, and sets the local work id on
     * each copy.
     */
    private List<WorkObj> refreshWorkObjs(List<WorkObj> srcWorkObjs) {
        List<WorkObj> dstWorkObjs = new ArrayList<>();
        if (srcWorkObjs != null && !srcWorkObjs.isEmpty()) {
            for (WorkObj src : srcWorkObjs) {
                WorkObj dst = new WorkObj();
                dst.setContent(src.getContent());
                dst.setHigh(src.getHigh());
                dst.setWidth(src.getWidth());
                dst.setObjectId(src.getObjectId());
                dst.setType(src.getType());
                dst.setOperate(-2);
                dst.setWorkId(param.localWorkInfo.getId());
                dstWorkObjs.add(dst);
            }
        }
        return dstWorkObjs;
    }

    private Observable<WorkDetail.Response> buildWorkDetailObservable() {
        return Api.api(IWorkApi.class).queryWorkDetail(param.localWorkInfo.getId());
    }

    @Override
    public void startRequest(final OnNextAction<Boolean> result) {
        Observable<WorkPublish.Response> observable;

        // buildSaveWorkObservable runs inside flatMap, so it reads param.workObjs only after the
        // upload emits, not when the chain is assembled.
        if (param.workObjs != null && !param.workObjs.isEmpty()) {
            observable = WorkPublishHelper.buildUploadObservable(param.title, param.workObjs, "note")
                    .flatMap(works -> buildSaveWorkObservable());
        } else {
            observable = buildSaveWorkObservable();
        }
        // The detail query follows the re-publish response whatever its status; the work runs on
        // the io scheduler and results arrive on the main thread.
        observable.flatMap(response -> buildWorkDetailObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(images -> {
                })
                .doOnTerminate(() -> {
                })
                .subscribe(response -> {
                    // The detail is stored even when its status check fails, so the remote refresh
                    // methods still see a non-null response in that case.
                    mResponse = response;
                    if (BaseResponse.checkStatus(response)) {
                        ActionUtils.next(result, true);
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastWrapper.showToast(response.getMessage());
                        }
                        ActionUtils.next(result, false);
                    }
                }, throwable -> {
                    WorkPublishHelper.publishFail(throwable);
                    // A missing local media file marks the work's file as lost before the failure
                    // is reported.
                    if (throwable instanceof FileNotFoundException) {
                        MiaoManager.markWorkFileLost(param.localWorkInfo, MiaoConfig.OFFLINE_TYPE_WORK_PUBLISH);
                    }
                    ActionUtils.next(result, false);
                });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setId(param.localWorkInfo.getId());
        offlineRequestInfo.setParentId(-1L);
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_WORK_REPUBLISH);
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        // The whole param is serialized as JSON, so a replay needs only this string and the work
        // id.
        offlineRequestInfo.setRequest(JsonUtils.toString(param));
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(final OfflineRequestInfo offlineRequestInfo, final OnNextAction<Boolean> result) {
        // A replay rebuilds param from the stored JSON and then runs the same chain as a live
        // publish.
        param = JsonUtils.parse(offlineRequestInfo.getRequest(), PublishParam.class);
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        if (mResponse != null && mResponse.getContent() != null) {
            WorkInfo newWorkInfo = mResponse.getContent();

            // After the memory transfer, local image files of type 1 are deleted only if they sit
            // directly in the photo cache directory, so files the user picked from elsewhere are
            // kept.
            WorksDBUtils.transferWorkInfosMemory(newWorkInfo, param.workObjs);
            if (param.workObjs != null) {
                String cachePath = PhotoWrapper.getCachePath();
                for (WorkObj workObj : param.workObjs) {
                    if (Objects.equals(workObj.getType(), 1)) {
                        File file = new File(workObj.getObjectUrl());
                        if (file.exists() && Objects.equals(file.getParent(), cachePath)) {
                            FileUtil.deleteFile(workObj.getObjectUrl());
                        }
                    }
                }
            }

            WorkInfo localWorkInfo = param.localWorkInfo;
            // Counts and times the server left null are filled from the local copy, so a partial
            // detail does not blank them in the database.
            if (newWorkInfo.getTalkUserCount() == null) {
                newWorkInfo.setTalkUserCount(localWorkInfo.getTalkUserCount());
            }
            if (newWorkInfo.getEndTime() == null) {
                newWorkInfo.setEndTime(localWorkInfo.getEndTime());
            }
            if (newWorkInfo.getCommentCount() == null) {
                newWorkInfo.setCommentCount(localWorkInfo.getCommentCount());
            }
            if (newWorkInfo.getStartTime() == null) {
                newWorkInfo.setStartTime(localWorkInfo.getStartTime());
            }

            WorksDBUtils.saveWorkInfo(newWorkInfo);
        }
    }

    @Override
    public void refreshUIRemote() {
        if (mResponse != null && mResponse.getContent() != null) {
            // Reads back from the database by the server id, so the event carries what
            // refreshMemoryDataAndDatabaseRemote saved when that method runs first.
            WorkInfo workInfo = WorksDBUtils.loadWorkInfo(mResponse.getContent().getId());

            EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
            event.type = MiaoConfig.OFFLINE_TYPE_WORK_REPUBLISH;
            event.workInfo = workInfo;

            EventBus.getDefault().post(event);
        }
    }
}
