/*
 * Publishes a work (title, optional media objects, location and card) with offline support. The
 * local steps build a provisional WorkInfo with negative ids, store it and show it at once.
 * startRequest then uploads the media, saves the work on the server and loads its detail into
 * mResponse, and the remote steps swap the local record for the server one and announce it.
 * refreshMemoryDataAndDatabaseLocal sets param.createWorkInfo, which the other local steps, the
 * save request and createOfflineRequestInfo all read, so it must run first. For a queued retry,
 * the whole param is stored as JSON and rebuilt by handleOfflineRequestInfo before the request
 * restarts.
 */
package com.galvafen.miao.publish.offline;

import android.text.TextUtils;

import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.tribe.WorkDetail;
import com.galvafen.mini.api.business.tribe.WorkPublish;
import com.galvafen.mini.api.interfaces.IWorkApi;
import com.galvafen.mini.dao.WorkInfoDao;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.exception.ApiException;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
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
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WorkPublishOperate extends BaseOperate
{
    private static final String TAG = WorkPublishOperate.class.getName();

    /**
     * Holds everything needed to publish and is serialized whole into the offline queue entry.
     */
    private PublishParam param;
    /**
     * Detail of the work the server created. startRequest sets it and the remote refresh steps
     * read it; it stays null until a response arrives.
     */
    private WorkDetail.Response mResponse;


    /**
     * Leaves param null; handleOfflineRequestInfo fills it from the queued JSON.
     */
    public WorkPublishOperate()
    {
    }

    public WorkPublishOperate(PublishParam param)
    {
        this.param = param;
    }

    @Override
    public boolean checkValid()
    {
        // Rejects a missing param, and one that has neither a media list nor a title. An empty but
        // non-null list still counts as valid.
        if(param == null || !param.isValid())
        {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }

        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal()
    {
        // The local work is built first because the plus-one update and the save both need it.
        // Building it also assigns the object keys the upload uses later.
        param.createWorkInfo = buildWorkInfo();
        PlusOneDBUtils.publishWorkUpdateState(param.createWorkInfo);
        WorksDBUtils.saveWorkInfo(param.createWorkInfo);
    }

    @Override
    public void otherOperateLocal()
    {
        // Counts the new work toward the card summary and the user's work count before the server
        // confirms it.
        PlusOneDBUtils.addWorkUpdateSummary(param.createWorkInfo);
        UserInfoManager.getInstance().addWorkCount(1);
    }

    @Override
    public void refreshUILocal()
    {
        // 添加本地作品
        MiaoManager.getInstance().addLocalWorkInfo(param.createWorkInfo);
    }

    @Override
    public void createRequest()
    {
    }

    /**
     * Sets the save request type: no objects means text, exactly one object of type 2 means video,
     * and anything else means image, including several objects with a video among them. Days,
     * createTime and clientId come from param.createWorkInfo, so the server gets the values
     * already shown locally.
     */
    private Observable<WorkPublish.Response> buildSaveWorkObservable()
    {
        WorkPublish.Request saveRequest = new WorkPublish.Request();
        saveRequest.title = param.title;

        if(param.workObjs == null || param.workObjs.isEmpty())
        {
            saveRequest.type = WorkPublish.TYPE_TEXT;
        }
        else if(param.workObjs.size() == 1 && Objects.equals(param.workObjs.get(0).getType(), 2))
        {
            saveRequest.type = WorkPublish.TYPE_VIDEO;
        }
        else
        {
            saveRequest.type = WorkPublish.TYPE_IMAGE;
        }
        saveRequest.workObjects = param.workObjs;

        // 验证poi数据合法性
        if(param.poi != null && !Objects.equals(param.poi.id, "LOCAL_NO_SHOW")){
            saveRequest.address = param.poi.title;
            if(param.poi.ad_info != null) {
                saveRequest.city = param.poi.ad_info.city;
                saveRequest.province = param.poi.ad_info.province;
            }
            if(param.poi.location != null) {
                saveRequest.latitude = param.poi.location.lat;
                saveRequest.longitude = param.poi.location.lng;
            }
        }

        if(param.plusOneInfo != null)
        {
            saveRequest.days = param.createWorkInfo.getDays();
            saveRequest.cardId = param.plusOneInfo.getId();
            saveRequest.cardType = WorkInfo.CARD_TYPE_PLUS;
            saveRequest.cardTitle = param.plusOneInfo.getTitle();
        }
        saveRequest.createTime = param.createWorkInfo.getCreateTime();
        saveRequest.clientId = param.createWorkInfo.getClientId();

        return Api.api(IWorkApi.class, saveRequest).publishWork(saveRequest);
    }

    /**
     * Turns the save result into the detail request. A successful save with work id 0 becomes
     * ApiException code 501 carrying the lock hint. A failed save becomes ApiException with the
     * server's message and status.
     */
    private Observable<WorkDetail.Response> buildWorkDetailObservable(WorkPublish.Response saveResponse)
    {
        Observable<WorkDetail.Response> detailObservable;
        if(BaseResponse.checkContent(saveResponse, false))
        {
            Long workId = saveResponse.getContent();
            if(Objects.equals(workId, 0L))
            {
                detailObservable = Observable.error(new ApiException(RWrapper.getString(R.string.bottle_lock_hint), 501));
            }
            else
            {
                detailObservable = Api.api(IWorkApi.class).queryWorkDetail(workId);
            }
        }
        else
        {
            detailObservable = Observable.error(new ApiException(saveResponse.getMessage(), saveResponse.getStatus()));
        }

        return detailObservable;
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result)
    {
        Observable<WorkPublish.Response> saveObservable;

        // A text-only work skips the upload. Otherwise the upload runs first and the save reads
        // param.workObjs, which the upload has already stamped with object keys, so the emitted
        // list is not needed.
        if(param.workObjs == null || param.workObjs.isEmpty())
        {
            saveObservable = buildSaveWorkObservable();
        }
        else
        {
            saveObservable = WorkPublishHelper.buildUploadObservable(param.title, param.workObjs, WorkPublishHelper.FILE_TYPE_NOTE).flatMap(works -> buildSaveWorkObservable());
        }

        // Both network stages run on the IO scheduler, and results arrive on the main thread.
        saveObservable.flatMap(this::buildWorkDetailObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(disposable -> {
                })
                .doOnTerminate(() -> {
                })
                .subscribe(response -> {
                    // mResponse is stored even when the status check fails; the remote steps check
                    // its content before using it.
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
                    // Any ApiException with code 501 shows its message and reports success, so the
                    // operation is not retried. This covers the zero-id case and a server status
                    // of 501.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 501) {
                        ToastWrapper.showToast(throwable.getMessage());
                        ActionUtils.next(result, true);
                    } else {
                        WorkPublishHelper.publishFail(throwable);
                        // After publishFail has shown the error, a missing local file also marks
                        // the local work as having lost its file.
                        if (throwable instanceof FileNotFoundException) {
                            MiaoManager.markWorkFileLost(param.createWorkInfo, MiaoConfig.OFFLINE_TYPE_WORK_PUBLISH);
                        }

                        ActionUtils.next(result, false);
                    }
                });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo()
    {
        // The queue entry is keyed by the local negative work id, with parentId -1. The request
        // body is the full param, createWorkInfo included.
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setId(param.createWorkInfo.getId());
        offlineRequestInfo.setParentId(-1L);
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_WORK_PUBLISH);
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(param));

        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo info, OnNextAction<Boolean> result)
    {
        // Rebuilds param, including createWorkInfo and the preset object keys, so the retry reuses
        // the same keys and clientId.
        param = JsonUtils.parse(info.getRequest(), PublishParam.class);
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote()
    {
        // There is nothing to replace when the request failed or returned no content.
        if(mResponse == null || mResponse.getContent() == null) return;

        // The local copies are removed by record and then by the server work's clientId, and only
        // after that is the server work saved.
        WorkInfo newWorkInfo = mResponse.getContent();

        // 转移跟作品物体相关的object数据 内存中保存
        WorksDBUtils.transferWorkInfosMemory(newWorkInfo, param.workObjs);

        // 删除本地图片文件
        if(param.workObjs != null)
        {
            String cachePath = PhotoWrapper.getCachePath();
            // Deletes only image objects whose file sits directly in the photo cache folder; files
            // anywhere else are kept.
            for(WorkObj obj : param.workObjs)
            {
                if(Objects.equals(obj.getType(), 1))
                {
                    File file = new File(obj.getObjectUrl());
                    if(file.exists() && Objects.equals(file.getParent(), cachePath))
                    {
                        FileUtil.deleteFile(obj.getObjectUrl());
                    }
                }
            }
        }

        // 删除本地创建的作品数据
        if(param.createWorkInfo != null)
            WorksDBUtils.deleteWorkInfo(param.createWorkInfo);

        // 按clientId删除本地创建的作品数据
        WorksDBUtils.deleteWorkInfoByClientId(newWorkInfo.getClientId());

        // 作品信息存入数据库
        WorksDBUtils.saveWorkInfo(newWorkInfo);
    }

    @Override
    public void refreshUIRemote()
    {
        if(mResponse == null || mResponse.getContent() == null) return;

        // Reloads the work from the database by its server id so the UI gets the stored copy. It
        // replaces the local placeholder, then posts EventOfflineOperateSuccess.
        WorkInfo workInfo = WorksDBUtils.loadWorkInfo(mResponse.getContent().getId());
        MiaoManager.getInstance().refreshWorkInfo(workInfo, param.createWorkInfo);

        EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
        event.type = MiaoConfig.OFFLINE_TYPE_WORK_PUBLISH;
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }

    /**
     * Builds the provisional local work: a negative id, operate -2, zeroed counters, the current
     * user's profile, and a createTime and "an_" clientId taken from the current millis.
     */
    private WorkInfo buildWorkInfo()
    {
        WorkInfo workInfo = new WorkInfo();
        workInfo.setId(createWorkInfoId());
        workInfo.setOperate(-2);
        workInfo.setTitle(param.title);
        workInfo.setDeal(WorkInfo.DEAL_NORMAL);
        workInfo.setLikedCount(0);
        workInfo.setDislikeCount(0);
        workInfo.setCommentedCount(0);
        workInfo.setViewCount(0);
        workInfo.setWorkSource(1);
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo != null){
            workInfo.setPhoto(userInfo.getPhoto());
            workInfo.setUserId(userInfo.getUserId());
            workInfo.setNickName(userInfo.getNickName());
            workInfo.setUserGender(userInfo.getGender());
            UserInfo info = UserInfoManager.getInstance().getUserInfoSync(userInfo.getUserId());
            if (info != null) {
                workInfo.setUserCity(info.getCity());
            }
        }
        workInfo.setVerifyStatus(0);
        long createTime = System.currentTimeMillis();
        workInfo.setCreateTime(createTime);
        workInfo.setIsStick(0);
        workInfo.setSource("a");
        // createTime and clientId read the clock separately, so they can differ by a millisecond.
        workInfo.setClientId(String.format(Locale.US, "an_%d", System.currentTimeMillis()));

        // 设置作品对应的图片等数据
        if(param.workObjs != null)
        {
            Long minWorkObj = WorkObjDBUtils.getMinLocalWorkObjId();
            String basePath = AliOssTokenInfo.getBasePath();
            int workObjsSize = param.workObjs.size();
            for(int count = 0; count < workObjsSize; count++)
            {
                WorkObj workObj = param.workObjs.get(count);
                // Local object ids count down from the minimum: for three objects and minimum M
                // they are M, M-1, M-2.
                workObj.setId(minWorkObj - count);
                workObj.setOperate(-2);
                workObj.setWorkId(workInfo.getId());
                // Object keys are fixed now, using the local creation time, so later uploads and
                // offline retries reuse them. The same call sets video thumbnail keys.
                workObj.setObjectId(WorkPublishHelper.genObjFileName(basePath, count, workObj, WorkPublishHelper.FILE_TYPE_NOTE));
            }

            workInfo.setWorkObject(param.workObjs);
        }
        else
        {
            workInfo.setWorkObject(new ArrayList<>());
        }

        // 验证poi数据合法性
        if(param.poi != null && !Objects.equals(param.poi.id, "LOCAL_NO_SHOW")){
            workInfo.setAddress(param.poi.title);

            if(param.poi.ad_info != null) {
                workInfo.setCity(param.poi.ad_info.city);
                workInfo.setProvince(param.poi.ad_info.province);
            }
            if(param.poi.location != null) {
                workInfo.setLatitude(param.poi.location.lat);
                workInfo.setLongitude(param.poi.location.lng);
            }
        }

        // 设置卡片数据
        if(param.plusOneInfo != null)
        {
            workInfo.setCardId(param.plusOneInfo.getId());
            workInfo.setCardTitle(param.plusOneInfo.getTitle());
            workInfo.setCardType(WorkInfo.CARD_TYPE_PLUS);

            // Continues the card's day count. The stored card supplies the previous days, or
            // param's card when none is stored, with null read as 0, and one is added: stored days
            // 3 gives 4. A stored operate of -3 marks the card unusable on this work.
            int days = 0;
            PlusOneInfo plusOneInfo = PlusOneDBUtils.loadPlusOneByCardId(param.plusOneInfo.getId());
            if(plusOneInfo == null) plusOneInfo = param.plusOneInfo;
            if(plusOneInfo != null) {
                days = (plusOneInfo.getDays() == null) ? 0 : plusOneInfo.getDays();
                if(Objects.equals(plusOneInfo.getOperate(), -3))
                    workInfo.setCardCanUse(0);
            }else {
                days = (int) WorksDBUtils.plusOneWorkCount(param.plusOneInfo.getId());
            }
            days++;

            // param.plusOneInfo is updated too, so it carries the new day count and the last work
            // time.
            param.plusOneInfo.setWhetherPlus(1);
            param.plusOneInfo.setDays(days);
            param.plusOneInfo.setLastWorkCreateTime(createTime);

            workInfo.setDays(days);
        }

        return workInfo;
    }

    private Long createWorkInfoId()
    {
        // Local works use negative ids: the smallest existing negative id minus one, or -1 when
        // none exists. Existing ids -1 and -4 yield -5.
        List<WorkInfo> workInfos = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.Id.lt(0))
                .orderAsc(WorkInfoDao.Properties.Id)
                .limit(1)
                .list();

        return (workInfos == null || workInfos.isEmpty()) ? -1L : workInfos.get(0).getId() - 1;
    }

    /**
     * Serialized with JsonUtils into the offline queue, so its public fields are the saved state
     * of a pending publish.
     */
    public static class PublishParam
    {
        public List<WorkObj> workObjs;
        public String title;
        public POI poi;
        public PlusOneInfo plusOneInfo;
        public WorkInfo createWorkInfo;


        public PublishParam(List<WorkObj> workObjs, String title, POI poi)
        {
            this.workObjs = workObjs;
            this.title = title;
            this.poi = poi;
        }

        public PublishParam(List<WorkObj> workObjs, String title, PlusOneInfo plusOneInfo, POI poi)
        {
            this.workObjs = workObjs;
            this.title = title;
            this.plusOneInfo = plusOneInfo;
            this.poi = poi;
        }

        public boolean isValid()
        {
            return workObjs != null || !TextUtils.isEmpty(title);
        }
    }
}
