/*
 * Publishes a circle work (text, video, voice or images) as an offline operation. The local phase
 * builds a placeholder CircleWorkInfo with a negative id and an "an_" client id, then stores and
 * shows it. The remote phase uploads any media, calls publish, then fetches the work detail. On
 * success it swaps the placeholder row for the server copy, deletes cached image files, refreshes
 * the UI and posts an EventOfflineOperateSuccess. PublishParam is saved as JSON so a queued
 * publish can be restored and run again. refreshMemoryDataAndDatabaseLocal must run before
 * startRequest or createOfflineRequestInfo, since both read param.createWorkInfo; mResponse
 * carries the startRequest result to the remote refresh steps.
 */
package com.galvafen.miao.circle.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleWorkDetail;
import com.galvafen.mini.api.business.circle.CircleWorkPublish;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.dao.CircleWorkInfoDao;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.exception.ApiException;
import com.galvafen.mini.info.circle.CircleTopicInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.util.WorksDBUtils;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.mini.configs.MiaoConfig;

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

public class CircleWorkPublishOperate extends BaseOperate {

    private static final String TAG = CircleWorkPublishOperate.class.getName();

    /**
     * Input of one publish; the whole object, including createWorkInfo, is written to JSON by
     * createOfflineRequestInfo and read back by handleOfflineRequestInfo.
     */
    public static class PublishParam {

        public List<WorkObj> workObjs;
        public String title;
        public PlusOneInfo plusOneInfo;
        public POI poi;
        public List<TopicInfo> topicList;
        /**
         * These defaults of 0 only hold when no constructor runs; both constructors copy the
         * bean's values over them, which may be null.
         */
        public Integer excellentStatus = 0;
        public Integer friendSwitch = 0;

        public CircleWorkInfo createWorkInfo;

        /**
         * Video time or audio time
         */
        private Integer fileSize;

        public PublishParam(@NonNull PublishBean bean) {
            workObjs = bean.convertWorkObjs();
            title = bean.content;
            plusOneInfo = bean.plusOneInfo;
            poi = bean.poi;
            excellentStatus = bean.excellentStatus;
            friendSwitch = bean.friendSwitch;
            topicList = bean.topicList;
        }

        /**
         * Same as the bean constructor, but uses the caller's object list in place of
         * bean.convertWorkObjs().
         */
        public PublishParam(@NonNull PublishBean bean, List<WorkObj> workObjs) {
            this.workObjs = workObjs;
            title = bean.content;
            plusOneInfo = bean.plusOneInfo;
            poi = bean.poi;
            excellentStatus = bean.excellentStatus;
            friendSwitch = bean.friendSwitch;
            topicList = bean.topicList;
        }

        /**
         * A non-null object list passes even when it is empty, so an empty list with an empty
         * title still counts as valid; only a null list together with an empty title fails.
         */
        public boolean isValid() {
            return workObjs != null || !TextUtils.isEmpty(title);
        }
    }

    private PublishParam param;

    /**
     * Set only on the success path of startRequest, even when the status check fails; it stays
     * unchanged on any error, and the remote refresh steps skip their work while it or its content
     * is null.
     */
    private CircleWorkDetail.Response mResponse;

    public CircleWorkPublishOperate() {
    }

    public CircleWorkPublishOperate(PublishParam param) {
        this.param = param;
    }

    @Override
    public boolean checkValid() {
        // Shows a toast and rejects the operation when there is nothing to publish.
        if (param == null || !param.isValid()) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }

        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        // Must precede the request: buildSaveWorkObservable reads the client id and days from
        // createWorkInfo, and createOfflineRequestInfo reads its id.
        param.createWorkInfo = buildWorkInfo();
        PlusOneDBUtils.updateCircleWorkUpdateState(param.createWorkInfo);
        CircleDBUtils.saveCircleWorkInfo(param.createWorkInfo);
    }

    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {
        CircleHelper.addLocalCircleWorkInfo(param.createWorkInfo);
    }

    @Override
    public void createRequest() {
    }

    /**
     * Returns true when the loop stops early at a type 4 object. Example: types [1, 4] stop at i =
     * 1, 1 != 2, so true, and fileSize takes that object's duration. Types [1, 1] run to i = 2, so
     * false. Although the loop is bounded by the argument's size, the objects are read from
     * param.workObjs.
     */
    private boolean isVoice(List<WorkObj> workObjects) {
        if (workObjects == null || workObjects.size() == 0) {
            return false;
        }
        int i;
        for (i = 0; i < workObjects.size(); i++) {
            if (Objects.equals(param.workObjs.get(i).getType(), 4)) {
                param.fileSize = param.workObjs.get(i).getDuration();
                break;
            }
        }
        return i != workObjects.size();
    }

    /**
     * Only a list with exactly one object gets a type 1 object whose id is the default voice cover
     * appended, so a voice posted with its own image keeps its list as is.
     */
    private void addDefaultVoiceCover(List<WorkObj> workObjects) {
        if (workObjects == null || workObjects.size() == 0) {
            return;
        }
        if (workObjects.size() == 1) {
            WorkObj workObj = new WorkObj();
            workObj.setType(1);
            workObj.setObjectId(CircleContact.CIRCLE_VOICE_DEFAULT_COVER);
            workObjects.add(workObj);
        }
    }

    /**
     * The type is chosen in a fixed order: no objects gives text, a single type 2 object gives
     * video, any type 4 object gives voice, anything else gives image. Example: types [2, 1] are
     * not a single video and contain no 4, so the work is sent as image.
     */
    private Observable<CircleWorkPublish.Response> buildSaveWorkObservable() {
        CircleWorkPublish.Request request = new CircleWorkPublish.Request();
        request.title = param.title;
        if (param.workObjs == null || param.workObjs.isEmpty()) {
            request.type = CircleWorkPublish.TYPE_TEXT;
        } else if (param.workObjs.size() == 1 && Objects.equals(param.workObjs.get(0).getType(), 2)) {
            request.type = CircleWorkPublish.TYPE_VIDEO;
        } else if (isVoice(param.workObjs)) {
            request.type = CircleWorkPublish.TYPE_VOICE;
            request.fileSize = param.fileSize;
            addDefaultVoiceCover(param.workObjs);
        } else {
            request.type = CircleWorkPublish.TYPE_IMAGE;
        }
        request.workObjects = param.workObjs;
        // A null identity counts as 0; location fields are sent only when a POI is set, its id is
        // not "LOCAL_NO_SHOW" and the identity is not 1.
        Integer identity = UserInfoManager.getInstance().userInfo().getIdentity() == null ? 0 :
                UserInfoManager.getInstance().userInfo().getIdentity();
        if (param.poi != null && !Objects.equals(param.poi.id, "LOCAL_NO_SHOW") && !identity.equals(1)) {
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
        if (param.plusOneInfo != null) {
            // The day count comes from the placeholder, where buildWorkInfo already added one to
            // the card's stored days.
            request.days = param.createWorkInfo.getDays();
            request.cardId = param.plusOneInfo.getId();
            request.cardType = WorkInfo.CARD_TYPE_PLUS;
            request.cardTitle = param.plusOneInfo.getTitle();
        }
        if (param.topicList != null) {
            List<Long> topics = new ArrayList<>();
            for (int i = 0; i < param.topicList.size(); i++) {
                topics.add(param.topicList.get(i).getId());
            }
            request.topics = topics;
        }
        // The client id ties the server work to the local placeholder;
        // refreshMemoryDataAndDatabaseRemote later deletes rows by this id.
        request.clientId = param.createWorkInfo.getClientId();
        request.excellentStatus = param.excellentStatus;
        request.friendSwitch = param.friendSwitch;
        return Api.api(ICircleApi.class, request)
                .publish(request);
    }

    private Observable<CircleWorkDetail.Response> buildWorkDetailObservable(CircleWorkPublish.Response response) {
        // On a failed content or status check, the response's own message and status become an
        // ApiException, so it reaches the error handler of startRequest.
        if (BaseResponse.checkContent(response, false) && BaseResponse.checkStatus(response)) {
            Long workId = response.getContent();
            // a work id of 0 is reported as an error with code 501
            if (Objects.equals(workId, 0L)) {
                return Observable.error(new ApiException(RWrapper.getString(R.string.bottle_lock_hint), 501));
            } else {
                return Api.api(ICircleApi.class)
                        .workDetail(workId);
            }
        } else {
            return Observable.error(new ApiException(response.getMessage(), response.getStatus()));
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        Observable<CircleWorkPublish.Response> observable;
        // Without media the publish call runs at once; otherwise every object is uploaded first
        // and the upload result is ignored before publishing.
        if (param.workObjs == null || param.workObjs.isEmpty()) {
            observable = buildSaveWorkObservable();
        } else {
            observable = WorkPublishHelper.buildUploadObservable(param.title, param.workObjs, "circle")
                    .flatMap(works -> buildSaveWorkObservable());
        }

        // Publish and detail calls run on the io scheduler, while the callbacks below run on the
        // Android main thread.
        observable.flatMap(this::buildWorkDetailObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(subscription -> {
                })
                .doOnTerminate(() -> {
                })
                .subscribe(response -> {
                    mResponse = response;
                    // A detail response with a failed status reports false and shows the server
                    // message when there is one.
                    if (BaseResponse.checkStatus(response)) {
                        ActionUtils.next(result, true);
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastWrapper.showToast(response.getMessage());
                        }
                        ActionUtils.next(result, false);
                    }
                }, throwable -> {
                    // Code 501 is raised for a work id of 0; it shows its message and still
                    // reports true, without setting mResponse.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 501) {
                        ToastWrapper.showToast(throwable.getMessage());
                        ActionUtils.next(result, true);
                    } else {
                        WorkPublishHelper.publishFail(throwable);
                        // A missing local file marks the placeholder's file as lost under the
                        // circle publish type, and the operation is reported as failed.
                        if (throwable instanceof FileNotFoundException) {
                            CircleHelper.markWorkFileLost(param.createWorkInfo, MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH);
                        }

                        ActionUtils.next(result, false);
                    }
                });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        // The queued request reuses the placeholder's negative id, has no parent (-1) and stores
        // the full param as JSON.
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setId(param.createWorkInfo.getId());
        offlineRequestInfo.setParentId(-1L);
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH);
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(param));
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // The local phase is not run again here; createWorkInfo comes back from the stored JSON
        // and is used as is.
        param = JsonUtils.parse(offlineRequestInfo.getRequest(), PublishParam.class);
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        if (mResponse != null && mResponse.getContent() != null) {
            CircleWorkInfo newWorkInfo = mResponse.getContent();
            // transferWorkInfoMemory receives the server copy together with the local object list,
            // whose objectUrl values are checked below as local file paths.
            CircleHelper.transferWorkInfoMemory(newWorkInfo, param.workObjs);

            if (param.workObjs != null) {
                String cachePath = PhotoWrapper.getCachePath();
                // Only type 1 files other than the default voice cover are deleted, and only if
                // the file exists directly inside the photo cache folder; files stored elsewhere
                // are kept.
                for (WorkObj obj : param.workObjs) {
                    if (Objects.equals(obj.getType(), 1) &&
                            !Objects.equals(obj.getObjectId(), CircleContact.CIRCLE_VOICE_DEFAULT_COVER)) {
                        File file = new File(obj.getObjectUrl());
                        if (file.exists() && Objects.equals(file.getParent(), cachePath)) {
                            FileUtil.deleteFile(obj.getObjectUrl());
                        }
                    }
                }
            }

            // Both the placeholder and any row with the server's client id are removed before
            // saving, so the server copy ends up as the single stored row for this work.
            if (param.createWorkInfo != null) {
                CircleDBUtils.deleteCircleWorkInfo(param.createWorkInfo);
            }
            CircleDBUtils.deleteWorkInfoByClientId(newWorkInfo.getClientId());
            CircleDBUtils.saveCircleWorkInfo(newWorkInfo);
        }
    }

    @Override
    public void refreshUIRemote() {
        if (mResponse != null && mResponse.getContent() != null) {
            // Reloads by the server id so the UI and the posted event use the row just saved, not
            // the raw response.
            CircleWorkInfo workInfo = CircleDBUtils.loadCircleWorkInfo(mResponse.getContent().getId());
            CircleHelper.refreshWorkInfo(workInfo, param.createWorkInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_BASE);

            EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
            event.type = MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH;
            event.circleWorkInfo = workInfo;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Builds the placeholder shown before the server answers: operate -2, source 2, zero counts,
     * the current user's data and a client id of "an_" followed by the current milliseconds.
     */
    private CircleWorkInfo buildWorkInfo() {
        CircleWorkInfo workInfo = new CircleWorkInfo();
        workInfo.setId(createWorkInfoId());
        workInfo.setOperate(-2);
        workInfo.setTitle(param.title);
        workInfo.setLikedCount(0);
        workInfo.setCommentedCount(0);
        workInfo.setFollowed(0);
        workInfo.setWorkSource(2);
        workInfo.setClientId(String.format(Locale.US, "an_%d",
                System.currentTimeMillis()));
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo != null) {
            workInfo.setPhoto(userInfo.getPhoto());
            workInfo.setUserId(userInfo.getUserId());
            workInfo.setNickName(userInfo.getNickName());
        }
        ConditionInfo conditionInfo = UserInfoManager.getInstance().userConditionInfo();
        if (conditionInfo != null) {
            workInfo.setConditionUrl(conditionInfo.getUrl());
        }
        long createTime = System.currentTimeMillis();
        workInfo.setCreateTime(createTime);
        if (param.topicList != null) {
            List<CircleTopicInfo> list = new ArrayList<>();
            for (int i = 0; i < param.topicList.size(); i++) {
                CircleTopicInfo circleTopicInfo = CircleHelper.topicInfoToCircleTopicInfo(param.topicList.get(i));
                if (circleTopicInfo != null) {
                    list.add(circleTopicInfo);
                }
            }
            workInfo.setTopics(list);
        }
        if (param.workObjs != null) {
            // Object ids count down from the smallest local object id: if it returns -5, three
            // objects get -5, -6 and -7. Each object id is replaced by a file name generated from
            // the upload base path and the index.
            Long minId = WorkObjDBUtils.getMinLocalWorkObjId();
            String basePath = AliOssTokenInfo.getBasePath();
            int size = param.workObjs.size();
            for (int i = 0; i < size; i++) {
                WorkObj workObj = param.workObjs.get(i);
                workObj.setId(minId - i);
                workObj.setOperate(-2);
                workObj.setWorkId(workInfo.getId());
                workObj.setObjectId(WorkPublishHelper.genObjFileName(basePath, i, workObj,
                        "circle"));
            }
            workInfo.setWorkObject(param.workObjs);
        } else {
            workInfo.setWorkObject(new ArrayList<>());
        }

        // Same type order as buildSaveWorkObservable; isVoice here also fills fileSize, which is
        // then read as a long.
        if (param.workObjs == null || param.workObjs.isEmpty()) {
            workInfo.setType(CircleWorkPublish.TYPE_TEXT);
        } else if (param.workObjs.size() == 1 && Objects.equals(param.workObjs.get(0).getType(), 2)) {
            workInfo.setType(CircleWorkPublish.TYPE_VIDEO);
        } else if (isVoice(workInfo.getWorkObject())) {
            workInfo.setType(CircleWorkPublish.TYPE_VOICE);
            workInfo.setFileSize(param.fileSize.longValue());
            addDefaultVoiceCover(workInfo.getWorkObject());
        } else {
            workInfo.setType(CircleWorkPublish.TYPE_IMAGE);
        }

        if (param.plusOneInfo != null) {
            workInfo.setCardId(param.plusOneInfo.getId());
            workInfo.setCardTitle(param.plusOneInfo.getTitle());
            workInfo.setCardType(WorkInfo.CARD_TYPE_PLUS);
            // The stored card is preferred over the one passed in, since its day count and operate
            // state are taken as the current ones.
            PlusOneInfo oneInfo = PlusOneDBUtils.loadPlusOneByCardId(param.plusOneInfo.getId());
            if (oneInfo == null) {
                oneInfo = param.plusOneInfo;
            }

            int days = 0;
            if (oneInfo != null) {
                if (oneInfo.getDays() != null) {
                    days = oneInfo.getDays();
                }
                if (Objects.equals(oneInfo.getOperate(), -3)) {//已参与，“+1”已取消
                    workInfo.setCardCanUse(0);
                }
            } else {
                days = (int) WorksDBUtils.plusOneWorkCount(param.plusOneInfo.getId());
            }
            // The new work counts as one more day. Example: stored days 3 give 4, and a null day
            // count gives 1.
            days += 1;

            // The passed-in card is updated in place (joined, new day count, last work time), so
            // these values are also saved in the JSON.
            param.plusOneInfo.setWhetherPlus(1);
            param.plusOneInfo.setDays(days);
            param.plusOneInfo.setLastWorkCreateTime(createTime);
            workInfo.setDays(days);
        }
        Integer identity = UserInfoManager.getInstance().userInfo().getIdentity() == null ? 0 :
                UserInfoManager.getInstance().userInfo().getIdentity();
        // Same location rule as the request: a POI other than "LOCAL_NO_SHOW", and an identity
        // other than 1.
        if (param.poi != null && !Objects.equals(param.poi.id, "LOCAL_NO_SHOW") && !identity.equals(1)) {
            workInfo.setAddress(param.poi.title);
            if (param.poi.ad_info != null) {
                workInfo.setCity(param.poi.ad_info.city);
                workInfo.setProvince(param.poi.ad_info.province);
            }
            if (param.poi.location != null) {
                workInfo.setLatitude(param.poi.location.lat);
                workInfo.setLongitude(param.poi.location.lng);
            }
        }
        return workInfo;
    }

    private Long createWorkInfoId() {
        // local works get negative ids, one below the smallest stored one
        List<CircleWorkInfo> list = DaoWrapper.getInstance()
                .getSession()
                .getCircleWorkInfoDao()
                .queryBuilder()
                .where(CircleWorkInfoDao.Properties.Id.lt(0))
                .orderAsc(CircleWorkInfoDao.Properties.Id)
                .limit(1)
                .list();
        // Takes the lowest negative id and steps one below it: a lowest id of -4 gives -5. With no
        // negative rows the first placeholder gets -1.
        if (list != null && !list.isEmpty()) {
            return list.get(0).getId() - 1;
        } else {
            return -1L;
        }
    }

}
