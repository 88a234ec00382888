/*
 * Publishes a new bottle with optional attached media, showing it locally at once and replacing it
 * with the server copy once publishing succeeds. refreshMemoryDataAndDatabaseLocal must run first.
 * It builds and saves a placeholder bottle with a negative id and a generated client id, and
 * refreshUILocal, createOfflineRequestInfo and the publish request all read that placeholder from
 * param. startRequest uploads any media, publishes, then fetches the created bottle's detail and
 * keeps it in mResponse. The two remote refresh methods then use mResponse to clear cached photos,
 * swap the placeholder for the server bottle and post a success event.
 */
package com.galvafen.miao.friend.offline;

import android.text.TextUtils;

import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.BottlePublish;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.dao.BottleInfoDao;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.friend.EventAddBottle;
import com.galvafen.mini.exception.ApiException;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.BottleDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.photo.PhotoWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WorryPublishOperate extends BaseOperate {

    private static final String TAG = WorryPublishOperate.class.getName();

    /**
     * Everything needed for one publish; the same object is the JSON payload of a queued entry, so
     * its public fields are what a replay gets back.
     */
    public static class PublishParam {
        public List<WorkObj> workObjs;
        public String title;
        public BottleInfo createBottleInfo;
        public List<Integer> tagId;
        public POI poi;
        public Integer pushType;
        public Integer talkType;

        public PublishParam(List<WorkObj> workObjs, String title, Integer pushType, List<Integer> tagId, POI poi, Integer talkType) {
            this.workObjs = workObjs;
            this.title = title;
            this.pushType = pushType;
            this.tagId = tagId;
            this.poi = poi;
            this.talkType = talkType;
        }

        /**
         * Only the title is required, so a null or empty title makes checkValid reject the
         * operation even when media is attached.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(title);
        }
    }

    private PublishParam param;

    public WorryPublishOperate() {
    }

    public WorryPublishOperate(PublishParam param) {
        this.param = param;
    }

    @Override
    public boolean checkValid() {
        if (param != null && param.isValid()) {
            return true;
        }
        ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
        return false;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        // Saving the placeholder here makes the bottle appear before any network call, and later
        // steps depend on param.createBottleInfo being set.
        param.createBottleInfo = buildBottleInfo();
        BottleDBUtils.saveBottle(param.createBottleInfo);
    }

    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {
        // Listeners receive the local placeholder with its negative id, not a server bottle.
        EventAddBottle success = new EventAddBottle(param.createBottleInfo);
        EventBus.getDefault().post(success);
    }

    @Override
    public void createRequest() {

    }

    private Observable<BottlePublish.Response> buildSaveWorkObservable() {
        BottlePublish.Request request = new BottlePublish.Request();
        request.title = param.title;
        // The request type comes from the attachments: none gives 3, exactly one object of type 2
        // gives 2, and anything else, such as two objects or one object of type 1, gives 1.
        if (param.workObjs == null || param.workObjs.isEmpty()) {
            request.type = 3;
        } else {
            if (param.workObjs.size() == 1 && Objects.equals(param.workObjs.get(0).getType(), 2)) {
                request.type = 2;
            } else {
                request.type = 1;
            }
        }
        // An empty tag list is left unset rather than sent as an empty list.
        if (param.tagId != null && !param.tagId.isEmpty()) {
            request.tagId = param.tagId;
        }
        request.talkType = param.talkType;

        request.workObjects = param.workObjs;
        // A POI whose id is LOCAL_NO_SHOW contributes no address, city, province or coordinates.
        if (param.poi != null && !Objects.equals(param.poi.id, "LOCAL_NO_SHOW")) {
            request.address = param.poi.title;
            if (param.poi.ad_info != null) {
                request.city = param.poi.ad_info.city;
                request.province = param.poi.ad_info.province;
            }
            if (param.poi.location != null) {
                request.latitude = param.poi.location.lat;
                request.longitude = param.poi.location.lng;
            }
        }
        request.pushType = param.pushType;
        // Requires param.createBottleInfo to be set, either by refreshMemoryDataAndDatabaseLocal
        // or by restoring param from a queued entry.
        request.clientId = param.createBottleInfo.getClientId();
        return Api.api(IBottleApi.class, request).publish(request);
    }

    private Observable<BaseResponse<BottleInfo>> buildWorkDetailObservable(BottlePublish.Response response) {
        Observable<BaseResponse<BottleInfo>> workDetailObservable;
        // A failed publish becomes an error carrying the server's message and status. A returned
        // id of 0 becomes a 501 error with the bottle_lock_hint text. Any other id has its detail
        // fetched.
        if (BaseResponse.checkContent(response, false)) {
            Long workId = response.getContent();
            if (Objects.equals(workId, 0L)) {
                workDetailObservable = Observable.error(new ApiException(RWrapper.getString(R.string.bottle_lock_hint), 501));
            } else {
                workDetailObservable = Api.api(IBottleApi.class).workDetail(workId);
            }
        } else {
            workDetailObservable = Observable.error(new ApiException(response.getMessage(), response.getStatus()));
        }
        return workDetailObservable;
    }

    /**
     * Holds the detail response, so the remote refresh methods can read the server bottle after
     * startRequest completes.
     */
    private BaseResponse<BottleInfo> mResponse;

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        Observable<BottlePublish.Response> publishRequest;
        // With attachments, WorkPublishHelper uploads them first, and the publish request is only
        // built after the upload emits.
        if (param.workObjs == null || param.workObjs.isEmpty()) {
            publishRequest = buildSaveWorkObservable();
        } else {
            publishRequest = WorkPublishHelper.buildUploadObservable(param.title, param.workObjs, "solve")
                .flatMap(works -> buildSaveWorkObservable());
        }
        // Network work runs on the io scheduler and results arrive on the main thread, where the
        // toasts are shown.
        publishRequest.flatMap(this::buildWorkDetailObservable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(throwable -> { })
            .doOnSubscribe(disposable -> { })
            .doOnTerminate(() -> { })
            .subscribe(response -> {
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
                // The 501 raised for a zero id shows the hint and still reports true. mResponse is
                // not set on this path, so the remote refresh methods skip their work.
                if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 501) {
                    ToastWrapper.showToast(throwable.getMessage());
                    ActionUtils.next(result, true);
                } else {
                    // Any other error is handed to WorkPublishHelper.publishFail and reported as
                    // false.
                    WorkPublishHelper.publishFail(throwable);
                    ActionUtils.next(result, false);
                }
            });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo info = new OfflineRequestInfo();
        // The entry uses the negative local id, which is what the delete operation passes when it
        // removes a pending publish of type OFFLINE_TYPE_HAPPY_PUBLISH.
        info.setId(param.createBottleInfo.getId());
        info.setParentId(-1L);
        info.setType(MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH);
        info.setCreateTime(System.currentTimeMillis());
        // The full param, including the placeholder, is stored so that a replay sends the same
        // client id as the first attempt.
        info.setRequest(JsonUtils.toString(param));
        return info;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // Restores param, placeholder included, from the stored JSON before sending; the raw JSON
        // is also written to the error log.
        param = JsonUtils.parse(offlineRequestInfo.getRequest(), PublishParam.class);
        LogWrapper.e(TAG, offlineRequestInfo.getRequest());
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {

        if (mResponse != null && mResponse.getContent() != null) {

            BottleInfo remoteBottleInfo = mResponse.getContent();

            if (param.workObjs != null) {
                // Only type 1 objects whose file sits directly in the photo cache directory are
                // deleted; files in any other directory are kept.
                String photoPath = PhotoWrapper.getCachePath();
                for (WorkObj workObj : param.workObjs) {
                    if (Objects.equals(workObj.getType(), 1)) {
                        File file = new File(workObj.getObjectUrl());
                        if (file.exists() && Objects.equals(file.getParent(), photoPath)) {
                            FileUtil.deleteFile(workObj.getObjectUrl());
                        }
                    }
                }
            }

            //删除之前的数据
            if (param.createBottleInfo != null) {
                BottleDBUtils.deleteBottle(param.createBottleInfo);
            }
            // Rows matching the server bottle's client id are cleared before the server bottle is
            // saved.
            BottleDBUtils.deleteWorkInfoByClientId(remoteBottleInfo.getClientId());

            BottleDBUtils.saveBottle(remoteBottleInfo);
        }

    }

    @Override
    public void refreshUIRemote() {
        if (mResponse != null && mResponse.getContent() != null) {
            // Reloads the bottle by its server id from the row saved in
            // refreshMemoryDataAndDatabaseRemote, so no event is posted if that row is missing.
            BottleInfo bottle = BottleDBUtils.loadBottle(mResponse.getContent().getId());
            if (bottle != null) {
                LogWrapper.i(TAG, "--refreshUIRemote>>" + bottle.getI() + "==" + bottle.getId());
                EventOfflineOperateSuccess success = new EventOfflineOperateSuccess();
                success.type = MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH;
                success.bottleInfo = bottle;
                EventBus.getDefault().post(success);
            }
        }
    }

    private BottleInfo buildBottleInfo() {

        BottleInfo bottleInfo = new BottleInfo();
        // The negative id marks the bottle as local-only, which the delete operation relies on to
        // skip the server request.
        bottleInfo.setId(createBottleId());
        bottleInfo.setOperate(-2);
        bottleInfo.setTitle(param.title);
        bottleInfo.setPushType(param.pushType);
        bottleInfo.setShareStatus(1);
        bottleInfo.setTalkUserCount(0);
        bottleInfo.setTalkType(param.talkType);
        // The client id is an_ followed by the current milliseconds, for example an_12345 at 12345
        // ms, and it is sent with the publish request.
        bottleInfo.setClientId(String.format(Locale.US, "an_%d", System.currentTimeMillis()));

        // For push type 2, the current user's photo, nickname and condition url are copied onto
        // the bottle when available.
        if (Objects.equals(2, param.pushType)) {
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            if (userInfo != null) {
                bottleInfo.setPhoto(userInfo.getPhoto());
                bottleInfo.setNickName(userInfo.getNickName());
            }
            ConditionInfo conditionInfo = UserInfoManager.getInstance().userConditionInfo();
            if (conditionInfo != null) {
                bottleInfo.setConditionUrl(conditionInfo.getUrl());
            }
        }
        bottleInfo.setUserId(UserInfoManager.getInstance().userId());

        long currentTime = System.currentTimeMillis();

        bottleInfo.setCreateTime(currentTime);

        // 86400000 ms is 24 hours, so the bottle ends one day after it is created.
        bottleInfo.setEndTime(currentTime + 86400000L);

        //id是负的
        if (param.workObjs != null) {
            Long minId = WorkObjDBUtils.getMinLocalWorkObjId();
            String basePath = AliOssTokenInfo.getBasePath();
            for (int i = 0, size = param.workObjs.size(); i < size; i++) {
                WorkObj workObj = param.workObjs.get(i);

                // Work objects get consecutive ids counting down from minId, so with minId -5 and
                // three objects they become -5, -6 and -7, each tied to the bottle's id.
                workObj.setId(minId - i);
                workObj.setOperate(-2);
                workObj.setWorkId(bottleInfo.getId());
                // The object id is generated from the storage base path and the object's index in
                // the list.
                workObj.setObjectId(WorkPublishHelper.genObjFileName(basePath, i, workObj, "solve"));
            }
            bottleInfo.setWorkObject(param.workObjs);
        } else {
            bottleInfo.setWorkObject(new ArrayList<>());
        }

        if (param.poi != null && !Objects.equals(param.poi.id, "LOCAL_NO_SHOW")) {
            if (param.poi.ad_info != null) {

            }
            if (param.poi.location != null) {

            }
        }

        return bottleInfo;
    }

    private Long createBottleId() {
        // Finds the smallest negative bottle id and goes one lower: with -3 as the smallest it
        // returns -4, and with no negative ids it returns -1, so local ids always stay below zero.
        List<BottleInfo> bottleInfoList = DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder()
                .where(BottleInfoDao.Properties.Id.lt(0))
                .orderAsc(BottleInfoDao.Properties.Id)
                .limit(1)
                .list();
        if (bottleInfoList == null || bottleInfoList.isEmpty()) {
            return -1L;
        } else {
            return bottleInfoList.get(0).getId() - 1;
        }
    }

}
